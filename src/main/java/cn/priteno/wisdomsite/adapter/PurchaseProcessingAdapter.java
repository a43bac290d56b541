/*
 * Binds processing purchase rows that toggle between a packed-up layout and a details layout. The
 * open state lives only in the holder's views and no item field is written to the row, so convert
 * only wires the two click listeners.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.PurchaseListBean;
import cn.priteno.wisdomsite.holder.ItemPurchaseProcessingHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PurchaseProcessingAdapter extends BaseQuickAdapter<PurchaseListBean.DataBean, ItemPurchaseProcessingHolder> {

    public PurchaseProcessingAdapter() {
        super(R.layout.item_purchase_processing);
    }

    @Override
    protected void convert(ItemPurchaseProcessingHolder helper, PurchaseListBean.DataBean item) {
        helper.getItemIvPackUp().setOnClickListener(view ->  {
            // Collapsing acts only when details are showing, so repeated taps change nothing.
            if (helper.getItemDetailsLayout().getVisibility() ==View.VISIBLE){
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
            }
        });
        helper.getTvLookDetails().setOnClickListener(view -> {
            if(helper.getItemPackUpLayout().getVisibility() ==View.VISIBLE){
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
            }
        });
    }
}
