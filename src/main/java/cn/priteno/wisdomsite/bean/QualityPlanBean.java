package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged quality plans; per_page is an int here but a String in the approval variant.
 */
public class QualityPlanBean implements Serializable {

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
         * id : 7
         * time : 2020-06-06 10:48
         * fen : 主体一
         * remark : 还有一次
         * status_flag : 1
         * status_str : 等待检查发布
         * standard : 延期
         * approval_status : 1
         * check_remark : 都不合格
         * is_check : 0
         * part : 哦哦哦
         * read_only : false
         */

        public int id;
        public String user_name;
        public String time;
        public String fen;
        public String remark;
        public int status_flag;
        public String status_str;
        public String standard;
        public boolean read_only; // 修改按钮是否可以点击false可修改，true不可修改
        /**
         * approval_status is a separate 0/1/2 code from status_flag, so do not compare it with the
         * constants above.
         */
        public int approval_status; // 审批状态	 0+ ,('0待审批', '1审核通过', '2审核未通过'),
        public String check_remark; // 检测信息
        public int is_check;
        public String part;

        public int branch_id;
        public int foreman_id;
        public String foreman_name;
        public int userid;

        public List<String> img;
    }
}
