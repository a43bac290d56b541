package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged machinery approvals; num is a double here, so fractional quantities such as 1.5 survive.
 */
public class MechanicsApprovalBean implements Serializable {

    /**
     * data : [{"id":1,"bid":1,"mechanical_name":"机械名字","mechanical_unit":"机械单位","mechanical_specif":"机械规格","num":1,"use_time":"使用日期","time_length":1,"use_part":"使用部分","operator":"大神","branch_id":1,"branch_name":"班组","flag":1,"approval_status":0,"shen_reject":"审批信息备注","reason":"操作原因","time":"申请时间","user_name":"创建人的名字","userid":1,"is_read":true}]
     * total : 1
     * per_page : 1
     * current_page : 1
     * last_page : 1
     */

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * bid : 1
         * mechanical_name : 机械名字
         * mechanical_unit : 机械单位
         * mechanical_specif : 机械规格
         * num : 1
         * use_time : 使用日期
         * time_length : 1
         * use_part : 使用部分
         * operator : 大神
         * branch_id : 1
         * branch_name : 班组
         * flag : 1
         * approval_status : 0
         * approval_status_str : 审核状态
         * shen_reject : 审批信息备注
         * reason : 操作原因
         * time : 申请时间
         * user_name : 创建人的名字
         * userid : 1
         * is_read : true
         */

        public int id;
        public int bid;
        public String mechanical_name;
        public String mechanical_unit;
        public String mechanical_specif;
        public double num;
        public String use_time;
        public int time_length;
        public String use_part;
        public String operator;
        public int branch_id;
        public String branch_name;
        public int flag;
        /**
         * Compare with the constants at the bottom of this class, whose values are 0, 1 and 2.
         */
        public int approval_status; // 状态	 0 待审批，1 申请通过，2申请拒绝
        public String approval_status_str; // 审核状态
        public String shen_reject;
        public String reason;
        public String time;
        public String user_name;
        public int userid;
        public boolean is_read; //是否已读:true=已读,
        public List<String> img;
    }

    //状态	 0 待审批，1 申请通过，2申请拒绝
    public final static int APPROVALWAIT = 0;
    public final static int APPROVALVERIFY = 1;
    public final static int APPROVALREJECT = 2;

}
