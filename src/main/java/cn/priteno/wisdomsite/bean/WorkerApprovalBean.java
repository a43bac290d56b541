/*
 * Holds one page of worker approval records: paging counters and DataBean rows carrying status
 * codes, person and trade ids, timing and image lists. In the sample, total 20 at per_page 5 gives
 * last_page 4.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable with a list of DataBean, which therefore must be Serializable as well; because no
 * serialVersionUID is declared, field changes alter the computed one.
 */
public class WorkerApprovalBean implements Serializable{


    /**
     * current_page : 1
     * data : [{"approval_status":2,"approval_status_str":"已拒绝","constuction_id":7,"id":65,"reason":"填写错误000","time":"2018-11-28 15:44","time_length":2,"time_part":"上午","time_part_id":1,"type_name":"兄弟1","up_work_time":"2018-11-28","user_name":"工长1"},{"approval_status":0,"approval_status_str":"待审批","constuction_id":4,"id":35,"reason":"忘打","time":"2018-11-26 16:23","time_length":4,"time_part":"全天","time_part_id":3,"type_name":"兄弟4","up_work_time":"2018-11-26","user_name":"工长4"},{"approval_status":0,"approval_status_str":"待审批","constuction_id":5,"id":37,"reason":"怎么打的卡都忘了","time":"2018-11-26 16:30","time_length":8,"time_part":"全天","time_part_id":3,"type_name":"工长","up_work_time":"2018-11-26","user_name":"1"},{"approval_status":0,"approval_status_str":"待审批","constuction_id":6,"id":38,"reason":"vhjcyuyubu61yvyjvybv","time":"2018-11-26 16:31","time_length":0,"time_part":"","time_part_id":0,"type_name":"木工00","up_work_time":"2018-11-26","user_name":"王五5"},{"approval_status":0,"approval_status_str":"待审批","constuction_id":6,"id":39,"reason":"gggvxfffvcv","time":"2018-11-26 16:54","time_length":0,"time_part":"","time_part_id":0,"type_name":"木工00","up_work_time":"2018-11-26","user_name":"王五5"}]
     * last_page : 4
     * per_page : 5
     * total : 20
     */
    //待审批 0  已通过1 已拒绝2
    public static final int APPROVALWAIT = 0;
    /**
     * The three status constants are not referenced in this class, and nothing here ties them to a
     * field.
     */
    public static final int APPROVALVERIFY = 1;
    public static final int APPROVALREJECT = 2;

    public int current_page;
    public int last_page;
    /**
     * per_page is a String, while the other counters are ints.
     */
    public String per_page;
    public int total;
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        /**
         * approval_status : 2
         * approval_status_str : 已拒绝
         * constuction_id : 7
         * id : 65
         * reason : 填写错误000
         * time : 2018-11-28 15:44
         * time_length : 2
         * time_part : 上午
         * time_part_id : 1
         * type_name : 兄弟1
         * up_work_time : 2018-11-28
         * user_name : 工长1
         */

        public int approval_status;
        /**
         * Sample keys such as constuction_id and time_part_id have no matching field in this
         * class.
         */
        public String shen_reject;
        public String approval_status_str;
        public int id;
        //用户id
        public int userid;
        //签到的人员id
        public int peopleid;
        //是否是外省  0不是  1是的
        public int flag;
        //工种id
        public int branch_id;

        //工种名称
        public String branch_name;
        public String reason;
        //申请标题或者眼睑错误原因备注
        public String time;

        public String time_part;
        public String type_name;
        public String user_name;
        public String up_work_time;
        /**
         * In the sample, entries with time_length 0 also carry an empty time_part.
         */
        public int time_length;
        //未读
        public boolean is_read;
        /**
         * Not present in the sample rows; a reference field left unset stays null.
         */
        public List<String> img;

        /**
         * num is a double here, whereas WorkerListBean.DataBean.num is an int.
         */
        public double num;
    }
}
