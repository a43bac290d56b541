/*
 * Shows each SpecifBean as one item_search_layout row, putting only its name into the holder's
 * search-content text view.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
import cn.priteno.wisdomsite.holder.ItemSearchLayoutHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MechanicsWorkTypeAdapter extends BaseQuickAdapter<MechanicsListBean.DataBean.SpecifBean, ItemSearchLayoutHolder> {

    public MechanicsWorkTypeAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(ItemSearchLayoutHolder helper, MechanicsListBean.DataBean.SpecifBean item) {
        helper.getItemSearchContent().setText(item.name);
    }
}
