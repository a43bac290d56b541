/*
 * Wraps a list of entries, each an id paired with a name.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class WorkBean {
    public List<ListBean> list;

    public static class ListBean {
        public int id;
        public String name;
    }
}
