/*
 * Holds one int type alongside four int constants numbered 1 to 4.
 */
package cn.priteno.wisdomsite.bean;

public class PurchaseAllBean {

    public static final int PUCHASEPROCESSING = 1;
    public static final int PUCHASECOMPLETED = 2;
    public static final int PUCHASECHANGE = 3;
    public static final int PUCHASECANCEL = 4;

    public int type;
}
