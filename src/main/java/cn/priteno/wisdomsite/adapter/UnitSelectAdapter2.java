/*
 * Shows the unit names of purchase-list entries, one per row, with a divider line between rows.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.PurchaseListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UnitSelectAdapter2 extends BaseQuickAdapter<PurchaseListBean.DataBean.TransUnitBean, BaseViewHolder> {

    public UnitSelectAdapter2() {
        super(R.layout.item_unit_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseListBean.DataBean.TransUnitBean item) {
        helper.setText(R.id.tv_unit, item.unit);

        // Only the row whose layout position equals the last index hides its line. For two units,
        // row 1 hides it. The else branch is needed because rows are reused.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }
}
