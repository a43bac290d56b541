/*
 * Serializable page of machinery request rows. Its counters are ints except per_page, which is a
 * String. Each DataBean row holds machine names, unit and specification text, the requesting user
 * and branch, use time and length, approval codes, image strings, and a list of SpecifBean entries
 * with their own unit lists.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

public class MechanicsListBean implements Serializable {

    /**
     * These PLAN values differ from the same-named constants in MaterialWaitBean. Here PLANAPPROVA
     * is 0 and PLANWAIT is 3, so compare this class's rows only against these.
     */
    public static final int PLANBY = 1;
    public static final int PLANAPPROVA = 0;
    public static final int PLANREJECT = 2;
    public static final int PLANWAIT = 3;

    /**
     * data : [{"id":1,"bid":1,"name":"机械名称","unit":"机械单位","user_id":1,"user_name":"张三","num":1,"use_time":"使用日期","time_length":1,"use_part":"使用部位","operator":"操作者","project_id":1,"branch_id":1,"branch_name":"班组","flag":1,"approval_status":0,"approval_status_str":"审核状态"}]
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
         * name : 机械名称
         * unit : 机械单位
         * user_id : 1
         * user_name : 张三
         * num : 1
         * use_time : 使用日期
         * time_length : 1
         * use_part : 使用部位
         * operator : 操作者
         * project_id : 1
         * branch_id : 1
         * branch_name : 班组
         * flag : 1
         * approval_status : 0
         * approval_status_str : 审核状态
         */
        public boolean isOpen;
        public int id;
        public int bid;
        public String name;
        public String mechanical_name;
        public String mechanical_unit;
        public int user_id;
        public String user_name;
        /**
         * Held as an int here, whereas MechanicsApprovalBean reads its num as a double.
         */
        public int num;
        public String use_time;
        public int time_length;
        public String use_part;
        public String operator;
        public int project_id;
        public int branch_id;
        public String branch_name;
        public int flag;
        public int approval_status;
        public String approval_status_str;
        public String mechanical_specif;
        public List<SpecifBean> specif;
        public String time;

        public List<String> img;

        /**
         * Each entry gives a name, a specification text, pid and id ints, and a list of unit
         * strings.
         */
        public static class SpecifBean implements Serializable {
            public String name;
            public String specification;
            public int pid;
            public int id;
            public List<String> unit;
        }
    }
}
