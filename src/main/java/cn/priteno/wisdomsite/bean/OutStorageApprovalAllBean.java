/*
 * Holds one int type and three constants starting at 1, not at 0 like the approval beans' codes.
 */
package cn.priteno.wisdomsite.bean;

public class OutStorageApprovalAllBean {

    //审核状态			1:待审核 2,审核通过，3,审核未通过
    public static final int APPROVALWAIT = 1;
    public static final int APPROVALVERIFY = 2;
    public static final int APPROVALREJECT = 3;

    public int type;
}
