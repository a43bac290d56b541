package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged supplier approvals; approval_status uses the same 0/1/2 codes as the constants below.
 */
public class ApprovalSupplierBean implements Serializable {

    /**
     * current_page : 1
     * last_page : 1
     * per_page : 1
     * total : 1
     */

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<DataBean> data;

    //审批状态(0:等待审批，1:审批通过，2:审批未通过)
    public static final int APPROVALWAIT = 0;
    public static final int APPROVALVERIFY = 1;
    public static final int APPROVALREJECT = 2;

    public static class DataBean implements Serializable {
        /**
         * name : 供应商名字
         * cid : 1
         * materialid : 1
         * if_pass : 1
         * reason : 收货原因
         * user_name : 创建人名字
         * time : 申请日期
         * id : 1
         * userid : 1
         * remark : 备注
         * material_ge : 3格
         * material_name : 材料名字
         * material_unit : 材料单位
         */
        public String name;
        /**
         * price and phone are Strings, so numeric use requires parsing and may meet an empty
         * value.
         */
        public String unit;
        public int cid;
        public int materialid;
        public String material_ge;
        public String material_name;
        public String price;
        public String phone;
        /**
         * if_pass is kept apart from approval_status; the two fields can hold different values for
         * the same row.
         */
        public int if_pass;
        public String reason;
        public String user_name;
        public String time;
        public int id;
        public int userid;
        public String remark;
        public String material_unit;
        public String approval_status_str;
        public String shen_reject; // 审批信息备注：
        public int approval_status; // 审批状态	 0:待审批 ,1:通过,2:未通过
        public List<String> img;
        public boolean is_read; //是否已读:true=已读,
    }
}
