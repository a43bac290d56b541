/*
 * Serializable wrapper around a single InfoBean of user profile fields. Both classes implement
 * Serializable, so the wrapper can be serialized together with its info.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {


    public InfoBean info;

    public static class InfoBean implements Serializable {
        /**
         * name : 张三
         * is_project : 1
         * is_sign : true
         * reg_time : 1591348423
         * integral : 积分100
         * id : 1
         * nick_name : 昵称12
         */

        public String name;
        public int is_project;
        public boolean is_sign;
        public String mobile;
        public String logo;
        /**
         * Held as a String, although the sample value is all digits.
         */
        public String reg_time;
        public int integral;
        public int id;
        public String nick_name;
    }
}
