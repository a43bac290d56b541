/*
 * Serializable page of material plan rows. Its page counters are ints except per_page, which is a
 * String. Each DataBean row carries an approval status, purchase and storage state codes, optional
 * specifications, and an approval progress list of steps. Each step lists its users, and each user
 * has an approval_status of their own. The PLAN constants name the codes 0 to 3 that the comment
 * on DataBean.status documents.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialWaitBean implements Serializable {

    /**
     * Values 0 to 3 mirror the status codes documented on DataBean.status, so keep the two in
     * step.
     */
    public static final int PLANWAIT = 0;
    public static final int PLANAPPROVA = 1;
    public static final int PLANREJECT = 2;
    public static final int PLANBY = 3;

    public int total;

    /**
     * per_page : 1
     * current_page : 1
     * last_page : 1
     */

    public String per_page;
    public int current_page;
    public int last_page;
    /**
     * Never initialized here, so it stays null until assigned.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * name : 名字
         * user_name : 创建人名字
         * num : 数量
         * fen : 分部分项
         * part : 其他
         * time : 时间
         * status : 0
         * shen_reject : 审批信息备注
         * material_name : 材料名字
         * material_ge_id : 1
         * material_ge_name : 材料格名字
         * userid : 1
         */

        public int id;
        public String name;
        public String user_name;
        public String num;
        public String fen;
        public String part;
        public String time;
        public String remark;
        public int status; // 状态	 0:待审核,1:审核通过,2:审核拒绝，3已被修改
        public String shen_reject;
        public String material_name;
        public int material_ge_id;
        public String material_ge_name;
        public int userid;
        public String material_unit;
        public String material_unit_id;
        public boolean read_only; //修改按钮是否可以点击false可修改，true不可修改
        public String intime;

        public String branch_id;
        public int project_id; //项目id
        public String serial_num; //序列号
        public int entry_lib_status; //	(已入库)是否入库('1:已入库', '2:未入库', '3:不入库'',')
        public int order_status; //是否需要下单(0:不需要，1：需要)
        public int purchase_status; //是否需要下单(0:已采购，1：未采购)-1:未走采购流程 -2:-取消采购
        public int change_status;  //(已收到修改状态)('0:修改中', '1: 已收到修改', '2:已收到订单修改')
        /**
         * Not among the sample fields. As a Java boolean it starts false on each new row.
         */
        public boolean isOpen;

        public int source; //是否有特殊单位，1代表有，0没有
        public String status_str; //(string, optional):审批状态
        public int material_name_id;
        /**
         * Each spec entry has a name, two int ids and a list of unit strings.
         */
        public List<SpecifBean> specif;

        public List<ApprovalProgressBean> approval_progress; //审批进度

        /**
         * One step of the approval progress: an icon string, a step status and the users attached
         * to that step.
         */
        public static class ApprovalProgressBean implements Serializable {
            public String icon;
            public int status;
            public List<UserBean> user;

            /**
             * Each user carries their own approval_status, separate from the step status above.
             */
            public static class UserBean implements Serializable {
                public String user_id;
                public String user_name;
                public String mobile;
                public String role_name;
                public int approval_status;
            }
        }

        public static class SpecifBean implements Serializable {
            public String name;
            public int aid;
            public int id;
            public List<String> unit;
        }
    }

}
