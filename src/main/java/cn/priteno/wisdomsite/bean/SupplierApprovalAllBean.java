package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged response for supplier material approvals; field names match the JSON keys, so renaming a
 * field breaks parsing.
 */
public class SupplierApprovalAllBean implements Serializable{

    /**
     * current_page : 1
     * last_page : 4
     * per_page : 5
     * total : 18
     */

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    //判断是列表
            // 、审批页、详情页
    public int type;
    public List<DataBean> data;

    /**
     * Codes for DataBean.approval_status: 0 pending, 1 approved, 2 rejected, matching the comment
     * on that field.
     */
    public static final int APPROVALWAIT = 0;
    public static final int APPROVALVERIFY = 1;
    public static final int APPROVALREJECT = 2;

    /**
     * Implements Serializable because the outer bean does, so a whole page can be serialized with
     * its items.
     */
    public static class DataBean implements Serializable{
        /**
         * approval_status : 0
         * approval_status_str : 待审批
         * cid : 3
         * id : 40
         * if_pass : 0
         * material_ge : 1
         * material_name : 大白
         * material_unit : 千克
         * materialid : 1
         * price : 12.00
         * remark : 不能加糖
         * userid : 3
         * user_name : 用户18
         * time : 2018-11-26 15:27
         * unit : 块
         * img : ["/uploads/material_img/20181126152716_5bfc23fc590c9.png","/uploads/material_img/20181126152717_5bfc23fd2951f.png"]
         */

        public int approval_status; // 0待审批   1已通过     2已拒绝
        public String approval_status_str;
        public int cid;
        public int id;
        public int if_pass;
        public String material_ge;//规格
        public String material_name;//名称
        public String material_unit;//材料单位
        public int materialid;
        /**
         * Price arrives as a decimal string such as "12.00" and is kept as text, not parsed.
         */
        public String price;
        public String remark;
        public int userid;
        public String user_name;
        public String time;
        public String unit;
        /**
         * Image paths are relative such as "/uploads/...", so a host must be prepended before
         * loading.
         */
        public List<String> img;
        public String name;
        public String phone;
    }
}
