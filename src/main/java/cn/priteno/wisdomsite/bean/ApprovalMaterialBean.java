/*
 * Serializable page of material approval records: page counters plus a list of DataBean rows, each
 * row carrying status codes and a nested list of unit conversions. The class-level constants name
 * the approval_status codes, so code comparing a row's approval_status can use them instead of
 * bare numbers. Every nested class also implements Serializable, which Java serialization needs so
 * an outer object can serialize its rows and unit entries.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

public class ApprovalMaterialBean implements Serializable {

    /**
     * current_page : 1
     * last_page : 1
     * per_page : 10
     * total : 1
     */

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    /**
     * Never initialized here, so it stays null until assigned; check before iterating.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String name;
        public String user_name;
        public String num;
        public String fen;
        public String part;
        public String remark;
        public String material_name;
        public int material_ge_id;
        public String intime;
        public String ca_qs;
        public String time;
        public String reason;
        public int id;
        public String material_ge;
        public int userid;
        public int material_name_id;
        public int serial_num;
        public int order_status;  //是否需要下单(0:不需要，1：需要)
        public int purchase_status; //采购状态 1已采购 0未采购 -1未走采购流程 -2已取消
        public int change_status;  //(已收到修改状态) 0修改中 1已收到修改 2已收到订单
        public int entry_lib_status;  //(已入库)是否入库('1:已入库', '2:未入库', '3:不入库'',')
        public int approval_status;  //审批状态(0:等待审批，1:审批通过，2:审批未通过)
        public String material_unit_id; //材料单位
        public String shen_reject;
        public String material_unit;
        public String approval_status_str;
        public boolean is_read; //是否已读:true=已读,
        /**
         * Each entry pairs a unit name with a quantity, both held as strings.
         */
        public List<TransUnitBean> trans_unit;

        public static class TransUnitBean implements Serializable {
            public String unit;
            public String num;
        }
    }

    //审批状态(0:等待审批，1:审批通过，2:审批未通过)
    public static final int APPROVALWAIT = 0;
    /**
     * These values match the codes documented on DataBean.approval_status, so the two must change
     * together.
     */
    public static final int APPROVALVERIFY = 1;
    public static final int APPROVALREJECT = 2;
}
