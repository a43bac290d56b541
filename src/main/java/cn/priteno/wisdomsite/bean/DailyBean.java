/*
 * Holds an id string and a list of attachment strings.
 */
package cn.priteno.wisdomsite.bean;

import java.util.ArrayList;

public class DailyBean {
    public ArrayList<String> enclosure;

    public String id;
}
