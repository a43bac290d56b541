package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * An adapter without items: a list that has nothing to show uses it for its empty view
 * (setEmptyView).
 */
public class EmptyListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public EmptyListAdapter() {
        super(R.layout.empty_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
