package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Purchase codes run 0 to 5; the inline labels beside them differ from the summary comment above,
 * so go by the numbers.
 */
public class PurchaseListBean implements Serializable {

    //0 采购中  1已采购 2 收到修改 3 已完成 4已取消
    public static final int PUCHASEPROCESSING = 0;  //采购中
    public static final int PUCHASECOMPLETED = 1;  //待下单
    public static final int PUCHASKNOWNORDER = 2;  //已下单
    public static final int PUCHASKNOWNCHANGE = 3; //已下单修改
    public static final int PUCHASECHANGE = 4;  //修改
    public static final int PUCHASECANCEL = 5;  //取消

    /**
     * total : 1
     * per_page : 10
     * current_page : 1
     * last_page : 1
     */

    public int total;
    public String per_page;
    public int current_page;
    public int last_page;
    /**
     * changing_count is the number of rows still being modified and may drive a badge.
     */
    public int changing_count;
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * user_name : 我的名字
         * material_unit_id : 1
         * material_ge_name : 材料格名字
         * material_name_id : 1
         * material_name : 材料名字
         * material_unit : 材料单位
         * material_ge_id : 1
         * purchase_num : 7.0
         * num : 2
         * remark : 我是备注
         * serial_num : 200001
         * part : 已完成
         * time : 下单时间
         * intime : 日期
         * notice_time : 预计到场时间
         * status : 'uncommitted 未提交 progress 进行中 completed 采购完成 fail 采购取消',
         * change_status : 是否已收到修改
         * is_refund : 是否已退款1同意退款0不退款
         * supplier_id : 1
         * supplier_name : 供应商名字
         * total_price : 总价
         * unit_price : 总价
         * phone : 电话
         * p_type : 暂无供应商;1:未确认供应商;2:已确认供应商
         * s_type : 是否多单位,1:  多单位，2:  单单位
         * trans_unit : [{"num":10,"unit":"m"},{"num":10,"unit":"m"}]
         */

        public int id;
        public String user_name;
        public String material_unit_id;
        public String material_ge_name;
        public int material_name_id;
        public String material_name;
        public String material_unit;
        public int material_ge_id;
        /**
         * purchase_num is a double while num is a String; convert before comparing.
         */
        public double purchase_num;
        public String num;
        public String remark;
        public String serial_num;
        public String part;
        public String time;
        public String intime;
        public String notice_time;
        public String confirm_time;
        /**
         * status here is only 0 or 1, unlike the word states shown in the sample listing above.
         */
        public int status; //'采购状态，(0:未采购，1:已采购)',
        public int change_status; //是否已收到修改(0：待修改，1已收到修改，2:已修改)
        public int is_refund;
        public List<String> img;
        public int supplier_id;
        public String supplier_name;
        public String total_price;
        public String unit_price;
        public String phone;
        /**
         * p_type tells whether a supplier is confirmed, and s_type whether units are multiple;
         * trans_unit matters when s_type is 1.
         */
        public int p_type;
        public int s_type;
        public List<TransUnitBean> trans_unit;
        /**
         * isOpen is local UI state; read_only true blocks editing.
         */
        public boolean isOpen;
        public boolean read_only; //修改按钮是否可以点击false可修改，true不可修改
        public int userid;

        public static class TransUnitBean implements Serializable {
            /**
             * num : 10
             * unit : m
             */

            public String num;
            public String unit;
        }
    }
}
