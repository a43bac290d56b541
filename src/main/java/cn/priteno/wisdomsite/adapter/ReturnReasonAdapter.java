/*
 * Shows refund reasons as rows with a checkbox. It keeps at most one row checked by comparing each
 * row's layout position with a single selected position.
 */
package cn.priteno.wisdomsite.adapter;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.RefundReasonBean;
import cn.priteno.wisdomsite.holder.ItemReturnReasonHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ReturnReasonAdapter extends BaseQuickAdapter<RefundReasonBean.ListBean, ItemReturnReasonHolder> {

    /**
     * -1 matches no layout position, so no row is checked until a selection is made.
     */
    private int mSelectedPos = -1;

    public void setSelectedPos(int pos) {
        // Every row must be rebound so that the previously checked row is unchecked.
        mSelectedPos = pos;
        // 刷新
        notifyDataSetChanged();
    }

    public ReturnReasonAdapter() {
        super(R.layout.item_return_reason);
    }

    @Override
    protected void convert(ItemReturnReasonHolder helper, RefundReasonBean.ListBean item) {
        helper.getItemTvContent().setText(item.reason);
        if (mSelectedPos == helper.getLayoutPosition() ) {
            helper.getItemCb().setChecked(true);
        } else {
            helper.getItemCb().setChecked(false);
        }
    }
}
