/*
 * Holds a selection flag and a list of reason entries, each pairing an int id with reason text.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class RefundReasonBean {

    public boolean isSelected;

    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 3
         * reason : 重复购买
         */
        public int id;
        public String reason;
    }
}
