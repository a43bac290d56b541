/*
 * Binds stock records to item_stock rows that switch between a collapsed summary and an expanded
 * details panel. The expanded state lives in each record's isOpen flag. The click handlers set the
 * flag and call notifyDataSetChanged, and convert then re-applies it to whichever recycled row now
 * shows that record. Two more buttons leave the list: one opens a chat with the record's
 * storekeeper, and one opens the stock-out screen unless the record is read-only.
 */
package cn.priteno.wisdomsite.adapter;

import android.content.Intent;
import android.view.View;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.StorageBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.holder.ItemStockHolder;
import cn.priteno.wisdomsite.ui.activity.OutStorageActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import es.dmoral.toasty.Toasty;

public class StockAdapter extends BaseQuickAdapter<StorageBean.DataBean, ItemStockHolder> {
    public StockAdapter() {
        super(R.layout.item_stock);
    }

    @Override
    protected void convert(ItemStockHolder holder, StorageBean.DataBean item) {
        // Rows are recycled, so the panels may still show the previous record's state, and they
        // are swapped only when the visible panel disagrees with isOpen. Example: if isOpen is
        // true on a row left collapsed (pack-up VISIBLE), details become VISIBLE and pack-up GONE.
        // A row that already matches is left untouched.
        if (item.isOpen) {
            if (holder.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                holder.getItemDetailsLayout().setVisibility(View.VISIBLE);
                holder.getItemPackUpLayout().setVisibility(View.GONE);
            }
        } else {
            if (holder.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                holder.getItemPackUpLayout().setVisibility(View.VISIBLE);
                holder.getItemDetailsLayout().setVisibility(View.GONE);
            }
        }

        holder.getTvLookDetails().setOnClickListener(v -> {
            if (holder.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                holder.getItemDetailsLayout().setVisibility(View.VISIBLE);
                holder.getItemPackUpLayout().setVisibility(View.GONE);
                item.isOpen = true;
            }
            // Rebinding every row makes each one run the state check above against its own
            // record's flag.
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

        // Both serial views get the same "序号" (serial number) label plus serial_num; the second
        // view is found by id rather than through a holder getter.
        holder.getTvSerial().setText("序号" + item.serial_num);
        holder.setText(R.id.tv_title_serial, "序号" + item.serial_num);
        holder.getItemTvStockWaitName().setText(item.material_name);
        holder.getItemTvStockWaitWeight().setText(String.valueOf(item.num));
        holder.getItemTitleTime().setText(item.time);
        holder.getItemTvStockUnit().setText(item.material_unit);
        holder.getItemTvStockTitle().setText(item.material_name);
        holder.getItemTvStockFormat().setText(item.material_ge_name);
        holder.getItemTvStockNum().setText(String.valueOf(item.num));
        holder.getItemTvStockWaitTotalPrice().setText(item.total_price);
        holder.getItemTvStockWaitPrice().setText(item.supplier_unit_price);
        holder.getItemTvStockSupplier().setText(item.supplier_name);
        holder.getItemTvType().setText(item.material_unit);
        holder.getItemTvStockMessage().setText("保管员");
        // The storekeeper id is sent to ChatActivity as a String extra under "userId".
        holder.getItemTvStockMessage().setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, ChatActivity.class);
            intent.putExtra("userId", String.valueOf(item.storekeeper_user_id));
            mContext.startActivity(intent);
        });
        holder.getItemTvStockOut().setOnClickListener(v -> {
            // A read_only record only shows a "暂无权限" (no permission) toast. Otherwise the whole
            // record is passed under "bean", and putExtra accepts it only as a Serializable or
            // Parcelable.
            if (item.read_only) {
                Toasty.info(mContext, "暂无权限").show();
            } else {
                Intent intent = new Intent();
                intent.setClass(mContext, OutStorageActivity.class);
                intent.putExtra("bean", item);
                mContext.startActivity(intent);
            }

        });
    }
}
