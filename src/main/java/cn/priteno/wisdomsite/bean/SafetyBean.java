package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged safety plans; the constants mirror QualityPlanBean and are compared with status_flag.
 */
public class SafetyBean implements Serializable {


    /**
     * total : 1
     * per_page : 10
     * current_page : 1
     * last_page : 1
     */

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    public List<DataBean> data;

    //状态 : 状态','待提交,0 1:等待开工复核，2:等待检查质量 3:质量合格 4:质量不合格 5:检查记录(列表)
    public static final int WAIT_SUBMIT = 0;
    public static final int APPROVAL = 1;
    public static final int REJECT = 2;
    public static final int WAIT_CHECK = 3;
    public static final int DISQUALIFIED = 4;
    public static final int COMPLETE = 5;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * user_name : ，好好
         * time : 2020-06-04 18:09
         * status_flag : 1
         * status_str : 登录
         * fen : 分部分项
         * remark : 我也不知道
         * standard : 质量标准
         * check_remark : 质检数据
         * is_check : 合格
         * part : 汉字说不能
         * read_only : false
         * approval_status : 1    0 待审批，1，审核通过，2，审核不通过   null:审核拒绝   null 为法律强制拒绝的
         */

        public int id;
        public String user_name;
        public String time;
        public int status_flag;
        public String status_str;
        public String fen;
        public String remark;
        public String standard;
        public String check_remark;//检测信息
        /**
         * is_check is 0 for pass and 1 for fail, the reverse of a usual boolean reading.
         */
        public int is_check;  //（0合格，1不合格）
        public String part; //检测部位
        /**
         * read_only true disables editing.
         */
        public boolean read_only; //真不能修改，false可修改
        /**
         * The sample listing shows approval_status as possibly null; as an int, a null
         * deserializes to 0, which cannot be told apart from waiting.
         */
        public int approval_status; // 状态	 approval_status



        public int userid;
        public int branch_id;
        public String foreman_name;
        public int foreman_id;

        public List<String> img;
    }
}
