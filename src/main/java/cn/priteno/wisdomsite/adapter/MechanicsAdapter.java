/*
 * Binds MechanicsBean.DataBean entries to item_mechanics rows showing type, branch, time and
 * people. Each row registers its delete view for child clicks. The divider view is hidden on the
 * last row.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MechanicsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MechanicsAdapter extends BaseQuickAdapter<MechanicsBean.DataBean, BaseViewHolder> {
    public MechanicsAdapter() {
        super(R.layout.item_mechanics);
    }

    @Override
    protected void convert(BaseViewHolder helper, MechanicsBean.DataBean item) {
        helper.setText(R.id.tv_mechanics, item.mechanicsType);
        helper.setText(R.id.tv_branch, item.branchName);
        helper.setText(R.id.tv_time, item.mechanicsTime);
        helper.setText(R.id.tv_people, item.mechanicsPeople);
        // Registers tv_delete so that taps on it reach the adapter's item-child click listener,
        // set by whoever owns the adapter.
        helper.addOnClickListener(R.id.tv_delete);

        // The divider shows between rows only; with 3 items, position 2 equals 3 - 1 and hides
        // zw_view while positions 0 and 1 show it.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.zw_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.zw_view).setVisibility(View.VISIBLE);
        }
    }
}
