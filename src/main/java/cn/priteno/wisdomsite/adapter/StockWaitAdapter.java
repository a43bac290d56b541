/*
 * Binds WaitStorageBean records to item_stock_wait rows that switch between a collapsed summary
 * and an expanded details panel. Each record's isOpen flag holds the state. The three click
 * handlers update the flag and call notifyDataSetChanged, so convert re-applies the state to
 * whichever recycled row displays the record.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.WaitStorageBean;
import cn.priteno.wisdomsite.holder.ItemStockWaitHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class StockWaitAdapter extends BaseQuickAdapter<WaitStorageBean.DataBean, ItemStockWaitHolder> {

    public StockWaitAdapter() {
        super(R.layout.item_stock_wait);
    }

    @Override
    protected void convert(ItemStockWaitHolder holder, WaitStorageBean.DataBean item) {

        // The panels are swapped only when they disagree with isOpen, which corrects a recycled
        // row left in another record's state. Example: if isOpen is false on a row left expanded,
        // pack-up becomes VISIBLE and details GONE.
        if (!item.isOpen) {
            if (holder.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                holder.getItemPackUpLayout().setVisibility(View.VISIBLE);
                holder.getItemDetailsLayout().setVisibility(View.GONE);
            }
        } else {
            if (holder.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                holder.getItemDetailsLayout().setVisibility(View.VISIBLE);
                holder.getItemPackUpLayout().setVisibility(View.GONE);
            }
        }
        // tv_look_details expands, while item_iv_pack_up and layout_pack_up both collapse. Each
        // change is guarded by the current visibility, so a repeated tap sets nothing but still
        // rebinds every row.
        holder.getTvLookDetails().setOnClickListener(v -> {
            if (holder.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                holder.getItemDetailsLayout().setVisibility(View.VISIBLE);
                holder.getItemPackUpLayout().setVisibility(View.GONE);
                item.isOpen = true;
            }
            notifyDataSetChanged();
        });
        holder.getItemIvPackUp().setOnClickListener(v -> {
            if (holder.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                holder.getItemPackUpLayout().setVisibility(View.VISIBLE);
                holder.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });
        holder.getLayoutPackUp().setOnClickListener(v -> {
            if (holder.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                holder.getItemPackUpLayout().setVisibility(View.VISIBLE);
                holder.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });

        // Fields are copied straight from the record. material_name, material_unit and num each
        // fill two views, and plan_lst_intime goes into the arrival-date view.
        holder.getItemTvStockWaitDate().setText(item.time);
        holder.getTvSerial().setText("序号" + item.serial_num);
        holder.setText(R.id.tv_title_serial, "序号" + item.serial_num);
        holder.getItemTvStockWaitName().setText(item.material_name);
        holder.getItemTvStockWaitWeight().setText(item.num);
        holder.getItemTvType().setText(item.material_unit);
        holder.getItemTvStockWaitTitle().setText(item.material_name);
        holder.getItemTvStockWaitFormat().setText(item.material_ge_name);
        holder.getItemTvStockWaitUnit().setText(item.material_unit);
        holder.getItemTvStockWaitNum().setText(item.num);
        holder.getItemTvStockWaitArrivalDate().setText(item.plan_lst_intime);
        holder.getItemTvStockWaitSupplier().setText(item.supplier_name);
        holder.getItemTvStockWaitRemark().setText(item.remark);

    }
}
