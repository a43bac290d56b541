/*
 * Wraps a list of user entries, each with an int user id, a nickname and a logo string.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class ContactListBean {

    public List<ListBean> list;

    public static class ListBean {
        /**
         * user_id : 12
         * nick_name : aaaaaaaaa
         */

        public int user_id;
        public String nick_name;
        public String logo;
    }
}
