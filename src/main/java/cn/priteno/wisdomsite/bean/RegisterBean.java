/*
 * Wraps one InfoBean of registration fields, whose toString renders them as a JSON-like object
 * string.
 */
package cn.priteno.wisdomsite.bean;

public class RegisterBean {

    public InfoBean info;

    public static class InfoBean {

        /**
         * id : 1
         * nick_name : 3
         * reg_time : 1204816623
         */

        public int id;
        public String nick_name;
        public String mobile;
        public String logo;
        public String reg_time;

        @Override
        public String toString() {
            // id prints as a bare number and each string field is quoted as is, so id 1 with a
            // null logo gives {"id":1, ... "logo":"null" ...}.
            return "{" +
                    "\"id\":" + id +
                    ", \"nick_name\":\"" + nick_name + '\"' +
                    ", \"mobile\":\"" + mobile + '\"' +
                    ", \"logo\":\"" + logo + '\"' +
                    ", \"reg_time\":\"" + reg_time + '\"' +
                    '}';
        }
    }
}
