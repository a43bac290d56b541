/*
 * Lists plain unit strings, one per item_search_layout row, with the string itself as the text.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.holder.ItemSearchLayoutHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MaterialUnitAdapter extends BaseQuickAdapter<String, ItemSearchLayoutHolder> {
    public MaterialUnitAdapter() {
        super(R.layout.item_search_layout);
    }

    @Override
    protected void convert(ItemSearchLayoutHolder helper, String item) {
        helper.getItemSearchContent().setText(item);
    }
}
