/*
 * Holds one page of worker records: paging counters and DataBean rows with approval status,
 * project, person, trade, timing and quantity fields, plus a client-side isOpen flag. In the
 * sample, total 12 at per_page 5 gives last_page 3, since 12 / 5 rounds up to 3.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so DataBean, which is held in data, must stay Serializable too.
 */
public class WorkerListBean implements Serializable{


    /**
     * current_page : 1
     * data : [{"approval_status":2,"approval_status_str":"已拒绝","constuction_id":3,"explain":"test2","id":10,"project_id":1,"time_part":"上午","time_part_id":1,"type_name":"学科17","up_work_time":"2018-09-06","num":22,"user_id":14,"user_name":"学科带头人66","work_id":3,"time":"2018-11-28 14:07","time_length":2},{"approval_status":1,"approval_status_str":"已通过","constuction_id":7,"explain":"测试37","id":32,"project_id":1,"time_part":"上午","time_part_id":1,"type_name":"兄弟1","up_work_time":"2018-11-28","num":11,"user_id":14,"user_name":"学科带头人66","work_id":7,"time":"2018-11-28 15:41","time_length":2},{"approval_status":0,"approval_status_str":"待审批","constuction_id":4,"explain":"test2","id":11,"project_id":1,"time_part":"上午","time_part_id":1,"type_name":"兄弟2","up_work_time":"2018-09-06","num":33,"user_id":14,"user_name":"学科带头人66","work_id":4,"time":"2018-11-26 15:58","time_length":4},{"approval_status":0,"approval_status_str":"待审批","constuction_id":5,"explain":"test2","id":12,"project_id":1,"time_part":"上午","time_part_id":1,"type_name":"兄弟3","up_work_time":"2018-09-06","num":44,"user_id":14,"user_name":"学科带头人66","work_id":5,"time":"2018-11-26 15:59","time_length":8},{"approval_status":0,"approval_status_str":"待审批","constuction_id":5,"explain":"test2","id":13,"project_id":1,"time_part":"上午","time_part_id":1,"type_name":"兄弟3","up_work_time":"2018-09-06","num":55,"user_id":13,"user_name":"学科带头人55","work_id":5,"time":"2018-11-26 21:05","time_length":8}]
     * last_page : 3
     * per_page : 5
     * total : 12
     */

    public static final int PLANAPPROVA = 0;
    /**
     * There are four codes, 0 to 3, while the sample approval_status values span only 0 to 2;
     * nothing in this class links the constants to a field.
     */
    public static final int PLANBY = 1;
    public static final int PLANREJECT = 2;
    public static final int PLANWAIT = 3;

    public int current_page;
    public int last_page;
    /**
     * per_page is a String, unlike the int page counters.
     */
    public String per_page;
    public int total;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * approval_status : 2
         * approval_status_str : 已拒绝
         * constuction_id : 3
         * explain : test2
         * id : 10
         * project_id : 1
         * time_part : 上午
         * time_part_id : 1
         * type_name : 学科17
         * up_work_time : 2018-09-06
         * num : 22
         * user_id : 14
         * user_name : 学科带头人66
         * work_id : 3
         * time : 2018-11-28 14:07
         * time_length : 2
         */

        public int approval_status;
        public String approval_status_str;
        public int id;
        /**
         * Sample keys constuction_id, explain and time_part_id have no matching field here.
         */
        public int flag;
        public int project_id;
        public String time_part;
        public String type_name;
        public String up_work_time;
        /**
         * num is an int here, so it cannot hold a fractional value, unlike
         * WorkerApprovalBean.DataBean.num.
         */
        public int num;
        public int user_id;
        public String user_name;
        public int work_id;
        public String time;
        public int time_length;

        public String remark;

        public List<String> img;

        /**
         * isOpen is absent from the sample payload and starts false on each new row.
         */
        public boolean isOpen;

        public int peopleid;

        /**
         * branch_id and branch_name are absent from the sample rows, so they keep their defaults
         * of 0 and null unless set.
         */
        public int branch_id;
        public String branch_name;
    }
}
