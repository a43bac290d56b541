/*
 * Holds an int type beside three constants numbered 1 to 3.
 */
package cn.priteno.wisdomsite.bean;

public class StockAllBean {
    public static final int STOCKWAIT = 1;
    public static final int STOCK = 2;
    public static final int STOCKLIST = 3;

    public int type;
}
