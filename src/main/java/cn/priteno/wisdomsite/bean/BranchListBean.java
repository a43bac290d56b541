/*
 * Wraps a list of entries, each holding an int id, a name, a project description and a phone
 * number.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class BranchListBean {


    public List<ListBean> list;

    public static class ListBean {
        /**
         * id : 1
         * name : 班组长名字
         * project_description : 工程描述
         */

        public int id;
        public String name;
        public String project_description;
        public String phone;
    }
}
