/*
 * Holds two serializable user lists with the same contact fields. Only the list entries carry an
 * is_project_member flag. Both nested classes implement Serializable, so the whole holder can be
 * serialized.
 */
package cn.priteno.wisdomsite.bean;

import java.io.Serializable;
import java.util.List;

public class ClientListBean implements Serializable {

    /**
     * Neither list is initialized here, so either may be null until assigned.
     */
    public List<MailBean> mail;
    public List<ListBean> list;

    public static class MailBean implements Serializable {
        /**
         * user_id : 1
         * nick_name : 名字
         * logo : 头像
         * role_name : 业主
         */

        public int user_id;
        public String nick_name;
        public String mobile;
        public String logo;
        public String role_name;
    }

    public static class ListBean implements Serializable {
        /**
         * user_id : 8
         * role_name : 管理员
         * is_project_member : true
         */

        public int user_id;
        public String nick_name;
        public String mobile;
        public String logo;
        public String role_name;
        public boolean is_project_member; //是否是项目成员，true=是
    }
}
