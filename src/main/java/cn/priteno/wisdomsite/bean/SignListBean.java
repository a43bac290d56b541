/*
 * Wraps a list of day entries, each with date and week text, a signed flag and an icon string.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class SignListBean {

    public List<ListBean> list;

    public static class ListBean {
        /**
         * date : 2020-06-16
         * week : 星期二
         * is_sign : true
         */
        public String date;
        public String week;
        public boolean is_sign;
        public String icon;
    }
}
