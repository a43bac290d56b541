/*
 * Lists unit names in single-line rows and draws a divider under every row except the last.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.ApprovalMaterialBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class UnitSelectAdapter extends BaseQuickAdapter<ApprovalMaterialBean.DataBean.TransUnitBean, BaseViewHolder> {

    public UnitSelectAdapter() {
        super(R.layout.item_unit_pop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApprovalMaterialBean.DataBean.TransUnitBean item) {
        helper.setText(R.id.tv_unit, item.unit);

        // With three units, rows 0 and 1 show the divider and row 2 hides it. The VISIBLE branch
        // restores the line on a recycled row that was last before.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            helper.getView(R.id.view_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
    }
}
