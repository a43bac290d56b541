/*
 * Generic read-only page holding a total page count and an item list. It has getters but no
 * setters.
 */
package cn.priteno.wisdomsite.bean;

import java.util.List;

public class PageList<T> {
    private int totalPage;//总页数
    private List<T> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }

}
