package cn.priteno.wisdomsite.bean;

import java.util.List;

/**
 * Badge counts for tabbed list screens. Approval screens read wait_num, the count of items waiting
 * for approval. Plan and record lists read list, one entry per tab in tab order.
 */
public class MaterialStatusBean {

    /**
     * wait_num : 3
     * list : [{"count":0},{"count":2}]
     */

    public int wait_num;
    public List<ListBean> list;

    public static class ListBean {
        /**
         * count : 2
         */

        public int count;
    }
}
