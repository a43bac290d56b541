/*
 * Binds purchase list items into rows that can each be expanded to a details layout or collapsed
 * to a packed-up layout. The expanded state is kept on the item's isOpen flag. convert first
 * brings the recycled views in line with that flag. The two click listeners then change the views,
 * update the flag and ask the adapter to rebind every row.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.PurchaseListBean;
import cn.priteno.wisdomsite.holder.ItemPurchaseCompletedHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class PurchaseCompletedAdapter extends BaseQuickAdapter<PurchaseListBean.DataBean, ItemPurchaseCompletedHolder> {

    public PurchaseCompletedAdapter() {
        super(R.layout.item_purchase_completed);
    }

    @Override
    protected void convert(ItemPurchaseCompletedHolder helper, PurchaseListBean.DataBean item) {
        // Holders are reused, so the views may still show another item's state. For example, a
        // holder left collapsed but now bound to an item with isOpen true switches to details
        // here.
        if (item.isOpen) {
            if (helper.getItemPackUpLayout().getVisibility() ==View.VISIBLE){
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
            }
        }else {
            if (helper.getItemDetailsLayout().getVisibility() ==View.VISIBLE){
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
            }
        }
        helper.getTvLookDetails().setOnClickListener(view -> {
            if (helper.getItemPackUpLayout().getVisibility() ==View.VISIBLE){
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
                item.isOpen = true;
            }
            // Rebinding all rows makes each convert call reapply its own item's isOpen flag.
            notifyDataSetChanged();
        });
        helper.getItemIvPackUp().setOnClickListener(view -> {
            if (helper.getItemDetailsLayout().getVisibility() ==View.VISIBLE){
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });
        // The serial line is a fixed prefix followed by the item's id.
        helper.getTvSerial().setText("序号" + item.id);
        helper.getItemTvPurchaseCompletedName().setText(item.material_name);
        helper.getItemTvPurchaseCompletedDate().setText(item.time);
    }
}
