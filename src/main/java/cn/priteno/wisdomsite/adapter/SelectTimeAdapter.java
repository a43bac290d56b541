/*
 * Lists selectable times, hiding the divider line under the last row and routing taps on the time
 * text to the adapter's child-click listener.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.SelectTimeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectTimeAdapter extends BaseQuickAdapter<SelectTimeBean, BaseViewHolder> {

    public SelectTimeAdapter() {
        super(R.layout.item_time);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTimeBean item) {
        // Both branches set visibility because rows are reused. With three items, only position 2
        // hides its line.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.item_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_line).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.item_tv_time, item.time);
        helper.addOnClickListener(R.id.item_tv_time);
    }

}
