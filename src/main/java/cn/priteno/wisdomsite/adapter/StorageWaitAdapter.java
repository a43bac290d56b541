/*
 * Binds waiting warehousing records to the waiting-row layout through a typed holder. Each bind
 * restores the row's expanded state from bean.isOpen and wires the expand and collapse icons. It
 * registers the return, section and enter buttons for the screen's item-child click listener and
 * fills the text fields. The message button opens a chat with the record's buyer.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.WarehousingBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.holder.ItemStorageWaitHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class StorageWaitAdapter extends BaseQuickAdapter<WarehousingBean.DataBean, ItemStorageWaitHolder> {

    public StorageWaitAdapter() {
        super(R.layout.item_storage_wait);
    }

    @Override
    protected void convert(ItemStorageWaitHolder helper, WarehousingBean.DataBean bean) {
        // A recycled view may still show the previous record's state, so the layouts are swapped
        // only when the visible one disagrees with bean.isOpen.
        if (bean.isOpen) {
            if (helper.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
            }
        } else {
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
            }
        }
        //查看详情的点击事件
        helper.getTvLookDetails().setOnClickListener(view -> {
            // Expands only from the pack-up state and saves it in bean.isOpen, so the full rebind
            // that follows keeps this row open.
            if (helper.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
                bean.isOpen = true;
            }
            notifyDataSetChanged();
        });
        //收起图标的点击事件
        helper.getItemIvPackUp().setOnClickListener(view -> {
            // Collapses only when the details are showing; clearing bean.isOpen keeps the row
            // collapsed through later rebinds.
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                bean.isOpen = false;
            }
            notifyDataSetChanged();
        });
        // The three action buttons are only registered by view id; the screen's item-child
        // listener handles their clicks.
        helper
                .addOnClickListener(helper.getItemTvStorageWaitReturn().getId())
                .addOnClickListener(helper.getItemTvStorageWaitSection().getId())
                .addOnClickListener(helper.getItemTvStorageWaitEnter().getId());
        // Serial and title use bean.id, and the date carries a purchase-time prefix.
        helper.getTvSerial().setText("序号" + bean.id);
        helper.getItemTvStorageWaitDate().setText("购买时间：" + bean.time);
        helper.getItemTvStorageWaitType().setText(bean.status_str);
        helper.getItemTvStorageWaitTitle().setText("序号" + bean.id + "  " + bean.material_name);
        helper.getItemTvStorageWaitFormat().setText(bean.material_ge_name);
        helper.getItemTvStorageWaitUnit().setText(bean.material_unit);
        helper.getItemTvStorageWaitNum().setText(bean.purchase_num);
        helper.getItemTvStorageWaitSupplier().setText(bean.supplier_name);
        helper.getItemTvStorageWaitRemark().setText(bean.remark);
        helper.getItemTvStorageWaitArrivalDate().setText(bean.plan_lst_intime);
        // Each click builds its own Intent and passes the buyer's id as a string under the
        // "userId" extra to the chat screen.
        helper.getItemTvWaitMessage().setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ChatActivity.class);
            intent.putExtra("userId", String.valueOf(bean.buyer_id));
            mContext.startActivity(intent);
        });
        helper.getItemTvStorageWaitName().setText(bean.material_name);
        helper.getItemTvStorageNum().setText(bean.purchase_num);
        helper.getItemTvUnit().setText(bean.material_unit);
    }
}
