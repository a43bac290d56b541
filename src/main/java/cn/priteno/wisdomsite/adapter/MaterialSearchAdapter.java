/*
 * Lists MaterialWaitBean.DataBean search results, one item_search_layout row each, showing only
 * the name; no click handling is set in this adapter.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.holder.ItemSearchLayoutHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MaterialSearchAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean, ItemSearchLayoutHolder> {
    public MaterialSearchAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(ItemSearchLayoutHolder helper, MaterialWaitBean.DataBean item) {
        // A null name leaves the row's text empty.
        helper.getItemSearchContent().setText(item.name);
    }
}
