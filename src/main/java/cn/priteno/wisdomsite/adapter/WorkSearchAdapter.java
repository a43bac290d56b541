/*
 * Shows each search result's name as the only text of a search row; no click handling is set here.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.WorkBean;
import cn.priteno.wisdomsite.holder.ItemSearchLayoutHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class WorkSearchAdapter extends BaseQuickAdapter<WorkBean.ListBean, ItemSearchLayoutHolder> {
    public WorkSearchAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(ItemSearchLayoutHolder helper, WorkBean.ListBean item) {
        helper.getItemSearchContent().setText(item.name);
    }
}
