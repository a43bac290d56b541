package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged quality-plan approvals; per_page is a String.
 */
public class QualityPlanApprovalBean implements Serializable {

    /**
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


    //审批状态,0待审批,1已通过,2未通过',
    public static final int WAIT_APPROVAL = 0;
    public static final int PASS = 1;
    public static final int REJECT = 2;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * userid : 1
         * user_name : 小王
         * time : 时间
         * approval_status_str : 审核状态
         * check_remark : 检测信息
         * fen : 分部分项
         * remark : 备注
         * standard : 验收标准
         * is_check : 0
         * part : 检测部位
         * approval_status : 审批状态,0待审批,1已通过,2未通过',
         */

        public int id;
        public int userid;
        public String user_name;
        public String time;
        public String approval_status_str; //审核状态
        public String check_remark;  //检测信息
        public String fen;
        public String remark;
        public String standard;
        public int is_check;
        public String part; //检测部位
        public int approval_status; // 审批状态	 0：待审批,1:通过,2:未通过
        public List<String> img;
        /**
         * order_status 1 sends the plan on into purchasing.
         */
        public int order_status; //		0不流转采购，1流转采购
        public boolean is_read; //是否已读:true=已读,
        public String shen_reject;
    }
}
