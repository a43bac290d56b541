/*
 * Lists MechanicsListBean.DataBean search results as one-line rows showing each item's name.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
import cn.priteno.wisdomsite.holder.ItemSearchLayoutHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MechanicsSearchAdapter extends BaseQuickAdapter<MechanicsListBean.DataBean, ItemSearchLayoutHolder> {
    public MechanicsSearchAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(ItemSearchLayoutHolder helper, MechanicsListBean.DataBean item) {
        // A null name shows as an empty row.
        helper.getItemSearchContent().setText(item.name);
    }
}
