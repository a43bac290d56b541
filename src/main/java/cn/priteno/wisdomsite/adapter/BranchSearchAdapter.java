/*
 * Binds branch list entries to search suggestion rows, writing each entry's name into the holder's
 * content text.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.BranchListBean;
import cn.priteno.wisdomsite.holder.ItemSearchLayoutHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Search suggestions that show each branch (team) entry's name.
 */
public class BranchSearchAdapter extends BaseQuickAdapter<BranchListBean.ListBean, ItemSearchLayoutHolder> {
    public BranchSearchAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(ItemSearchLayoutHolder helper, BranchListBean.ListBean item) {
        // The holder supplies the text view, so this adapter never looks up view ids itself.
        helper.getItemSearchContent().setText(item.name);
    }
}
