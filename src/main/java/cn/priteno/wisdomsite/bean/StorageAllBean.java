/*
 * Holds an int type beside three constants numbered 1 to 3.
 */
package cn.priteno.wisdomsite.bean;

public class StorageAllBean {

    public static final int STORAGEWAIT = 1;
    public static final int STORAGECOMPLETED = 2;
    public static final int STORAGECHANGE = 3;

    public int type;
}
