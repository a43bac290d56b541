/*
 * Holds one page of storage records: paging counters plus a list of DataBean rows, each mixing
 * server fields with client-only flags.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class WaitStorageBean {
    public int current_page;
    public int last_page;
    /**
     * per_page is a String, unlike the other counters, so parse it before doing arithmetic.
     */
    public String per_page;
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        /**
         * id : 1
         * material_ge_name : 43
         * material_name : 1123
         * pid : 4
         * plan_lst_intime : 0000-00-00 00:00:00
         * project_id : 1
         * remark :
         * serial_num : 5bf8b7335466d
         * supplier_name :
         * supplierid : 4
         * time : 2018-11-26 16:38:59
         */
        public String material_ge_name;
        public String material_name;
        public int pid;
        /**
         * Kept as text; the sample carries an all-zero date, so guard any date parsing.
         */
        public String plan_lst_intime;
        public int project_id;
        public String remark;
        public String serial_num;
        public String supplier_name;
        public int supplierid;
        public String time;
        //codename: 正式数量
        public String num;
        public String material_unit;

        //是否打开
        public boolean isOpen;

        public boolean read_only;
    }
}
