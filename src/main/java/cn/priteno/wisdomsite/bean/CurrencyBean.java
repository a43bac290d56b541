/*
 * Flat public-field holder that mixes a number, a message, an attachment list, a QR code, user
 * fields and contact fields.
 */
package cn.priteno.wisdomsite.bean;

import java.util.ArrayList;

public class CurrencyBean {
    public double num;
    public String msg;
    public ArrayList<String> enclosure;

    public String qrcode;

    public int user_id;
    public String user_name;

    public String id;

    public String contact_tel;
}
