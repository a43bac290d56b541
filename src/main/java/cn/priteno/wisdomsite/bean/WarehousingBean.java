/*
 * Holds one page of warehousing records: paging counters, a changing_count total and a list of
 * DataBean rows. Each row nests a list of SpecifBean entries, and each entry has its own list of
 * unit strings. In the sample, last_page is 1 because total 5 fits within per_page 10. Rows also
 * carry client-side fields such as isOpen and read_only that the sample payload lacks.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every type reachable through data, namely DataBean and SpecifBean, must be
 * Serializable too, or Java serialization throws NotSerializableException; no serialVersionUID is
 * declared, so adding or removing fields changes the computed one.
 */
public class WarehousingBean implements Serializable{


    /**
     * current_page : 1
     * data : [{"id":2,"is_refund":0,"notice_time":"","pid":5,"purchase_num":"2","reason":"原因234","reject":"拒绝原因2","serial_num":"5bf8dc6beb46b","supplierid":4,"supplier_name":"","time":"2018-11-26 18:16:27","buyer_id":4,"icon":"买手1","user_name":"用户1","material_name":"122","material_ge_name":"2","material_unit":"块","specif":[{"aid":77,"id":135,"name":"0.5寸","unit":["1毫米","2毫米"]},{"aid":78,"id":136,"name":"2寸","unit":["3厘米","5毫米"]}],"status_str":"待收货","s_type":1},{"id":3,"is_refund":0,"notice_time":"","pid":5,"purchase_num":"5","reason":"原因234","reject":"拒绝原因5","serial_num":"5bf913f03e64f","supplierid":4,"supplier_name":"","time":"2018-11-26 18:24:48","buyer_id":4,"icon":"买手1","user_name":"用户1","material_name":"122","material_ge_name":"2","material_unit":"块","specif":[],"status_str":"待收货","s_type":1},{"id":4,"is_refund":0,"notice_time":"","pid":5,"purchase_num":"6","reason":"原因234","reject":"拒绝原因6","serial_num":"5bf913f03f2df","supplierid":4,"supplier_name":"","time":"2018-11-26 18:24:48","buyer_id":4,"icon":"买手1","user_name":"用户1","material_name":"122","material_ge_name":"2","material_unit":"块","specif":[],"status_str":"待收货","s_type":1},{"id":6,"is_refund":0,"notice_time":"2018-11-27 14:10:40","pid":5,"purchase_num":"33","reason":"没收到材料","reject":"收到了","serial_num":"5bfb7d485a70c","supplierid":3,"supplier_name":"供货人22","time":"2018-11-10 12:16:33","buyer_id":4,"icon":"买手1","user_name":"用户1","material_name":"带钢","material_ge_name":"篮球","material_unit":"克","specif":[],"status_str":"待收货","s_type":2},{"id":22,"is_refund":0,"notice_time":"2018-11-27 14:10:40","pid":25,"purchase_num":"44","reason":"不想要","reject":"不需要","serial_num":"5bfb64777d3e0","supplierid":6,"supplier_name":"供货人11","time":"2018-11-27 14:10:40","buyer_id":4,"icon":"买手1","user_name":"用户1","material_name":"鼠标","material_ge_name":"黑色","material_unit":"件","specif":[],"status_str":"待收货","s_type":2}]
     * last_page : 1
     * per_page : 10
     * total : 5
     * changing_count : 1
     */

    //待收货0   已收货1 已改变2
    public static final int STORAGEWAIT = 0;
    /**
     * The constants 0, 1 and 2 are not read inside this class, and nothing here ties them to a
     * particular field.
     */
    public static final int STORAGECOMPLETED = 1;
    public static final int STORAGECHANGE = 2;

    public int current_page;
    public int last_page;
    /**
     * per_page is a String though the sample value is numeric, so parse it before computing page
     * counts.
     */
    public String per_page;
    public int total;
    public int changing_count;
    public List<DataBean> data;

    public static class DataBean implements Serializable{
        /**
         * isOpen is not in the sample payload; as a primitive it starts false on every new row.
         */
        public boolean isOpen;
        //供货人 供货人id
        public int supplierid;
        public String supplier_name;
        public String phone;
        public int is_refund;
        //原因
        public String reason;
        //图片
        public List<String> img;
        //响应时间   应是这个时间
        public String notice_time;
        //计划id
        public int pid;
        //采购数量
        public String purchase_num;
        public int id;
        public String serial_num;
        public String time;


        public int buyer_id;
        public String material_name;
        public String material_unit;
        public String material_ge_name;

        /**
         * May arrive as an empty list, as in most sample rows, so iterate without assuming any
         * element exists.
         */
        public List<SpecifBean> specif;
        public String status_str;
        //供货类型 跟采购一样单1   供货2
        public int s_type;

        //单价
        public String price;
        //总价
        public String total_price;
        //进场
        public String plan_lst_intime;


        //状态：状态 0未提交工匠  1:已经提交工匠 2：已入库
        public int storage_status;
        //拒绝状态 0 无 1 拒绝 2同意
        public int change_status;


        public int project_id;
        public String confirm_time;

        public String remark;

        public int source;

        public int jid;

        //edittext是否可用
        public boolean read_only;


        public static class SpecifBean implements Serializable{
            public int id;
            public int aid;
            public String name;
            public List<String> unit;
        }
    }
}
