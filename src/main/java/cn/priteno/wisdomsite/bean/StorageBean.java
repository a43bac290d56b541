package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged storage records; per_page is a String.
 */
public class StorageBean implements Serializable {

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
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        /**
         * id : 1
         * num : 数量
         * serial_num : 日期编号
         * time : 时间
         * material_name : 材料名字
         * material_name_id : 1
         * material_ge_id : 1
         * material_unit : 材料单位
         * material_unit_id ： 1
         * storekeeper_user_id : 1
         * technician_user_id : 1
         * technician_user_name : 技术员名字
         * read_only : false     修改按钮是否可以点击
         * supplier_unit_price : 供应商单价
         * trans_num : 2     转换数量
         * supplier_name: 供应商名称
         * total_price   供应商总费用
         */
        public int id;
        public String supplier_name;
        public String total_price;
        /**
         * trans_num and num are doubles, while the price fields are Strings that need parsing
         * before any arithmetic.
         */
        public double trans_num;
        public String time;
        public String serial_num;
        public String material_unit;
        public String material_unit_id;
        public String technician_user_name;
        public String supplier_unit_price;
        public String material_ge_name;
        public String material_name;
        public int technician_user_id;
        public int material_name_id;
        public int material_ge_id;
        public int storekeeper_user_id; //保管员
        public double num;
        /**
         * read_only true disables the edit button; a missing key gives false, which leaves editing
         * enabled.
         */
        public boolean read_only; //点击按钮

        /**
         * isOpen is local expand state only, never sent to the server.
         */
        public boolean isOpen;  //是否展开
    }
}
