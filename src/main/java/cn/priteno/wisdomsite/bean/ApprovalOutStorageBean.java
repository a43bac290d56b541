package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged out-of-storage approvals; the three constants share their values with
 * ApprovalMaterialBean, so either set may be compared against approval_status.
 */
public class ApprovalOutStorageBean implements Serializable {
    public static final int APPROVALWAIT = 0;
    public static final int APPROVALVERIFY = 1;
    public static final int APPROVALREJECT = 2;
    public int total;

    /**
     * total : 9
     * per_page : 5
     * current_page : 1
     * last_page : 2
     */

    public int per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    /**
     * num is a String while surplus_num is an int, so comparing the two needs parsing, and a blank
     * num fails to parse.
     */
    public static class DataBean implements Serializable {
        /**
         * name : 名字
         * user_name : 创建人名字
         * num : 数量0
         * usepart : 工程使用部位
         * user : 领用人
         * status : 1
         * shen_reject : 审批拒绝原因
         * material_name : 石材料
         * material_ge_id : 1
         * time : 2020=05-29
         * reason : 外出领用旅游
         * id : 1
         * userid : 1
         * surplus_num : 10
         * material_ge : 3格
         * material_name_id : 1
         * approval_status : 1
         * approval_status_str : 待审批
         * material_unit : 单位
         * material_unit_id : 1
         */

        public String name;
        public String user_name;
        public String num;
        public String usepart;
        public String user;
        public int status;
        public String shen_reject;
        public String material_name;
        public int material_ge_id;
        public String time;
        public String reason;
        public int id;
        public int userid;
        public int surplus_num;
        public String material_ge;
        public int material_name_id;
        public int approval_status;
        public String approval_status_str;
        public String material_unit;
        public String material_unit_id;
        /**
         * img may be absent from the response, leaving it null; check for null before iterating.
         */
        public List<String> img;
        public boolean is_read; //是否已读:true=已读,
    }
}
