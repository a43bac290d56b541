package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged out-of-stock list; status -1 marks a draft, so not every row is a finished request.
 */
public class OutStockListBean implements Serializable {

    /**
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
         * user : 领用人
         * num : 数量
         * user_name : 创建人
         * time : 日期
         * status : 1
         * serial_num : 500002
         * material_unit_id : 合金板
         * usepart : 使用部分名字
         * material_name : 材料名字
         * material_name_id : 1
         * material_ge_name : 材料格名字
         * material_ge_id : 1
         * material_unit : 材料单位
         * user_id : 1
         * branch_name : 班组名称
         * flag : 1
         */
        public boolean isOpen;
        public int id;
        public String user;
        public String num;
        public String user_name;
        public String time;
        /**
         * -1 (draft) must be handled as well as 1 to 3; a check for greater than zero leaves
         * drafts out.
         */
        public int status; //	领用状态,'1:领用,2:拒绝,3:不领用，-1:草稿',
        public String serial_num;
        public String material_unit_id;
        public String usepart;
        public String material_name;
        public int material_name_id;
        public String material_ge_name;
        public int material_ge_id;
        public String material_unit;
        public int user_id;
        public String branch_name;
        public int branch_id;
        public int flag;
        public String status_str;
        public List<String> img;
    }
}
