/*
 * Shows the SpecifBean entries nested in a MaterialWaitBean.DataBean as plain name rows, reusing
 * the search row layout and holder.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MaterialWaitBean;
import cn.priteno.wisdomsite.holder.ItemSearchLayoutHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MaterialTypeAdapter extends BaseQuickAdapter<MaterialWaitBean.DataBean.SpecifBean, ItemSearchLayoutHolder> {
    public MaterialTypeAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(ItemSearchLayoutHolder helper, MaterialWaitBean.DataBean.SpecifBean item) {
        // Only name is bound, so rows with equal names look identical.
        helper.getItemSearchContent().setText(item.name);
    }
}
