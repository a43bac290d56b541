/*
 * Binds stock-out records to item_stock_out rows. Each row has an expandable details panel, the
 * record's fields, a status label coloured by status code, and a horizontal thumbnail strip.
 * Expansion is stored in each record's isOpen flag, and the click handlers call
 * notifyDataSetChanged so convert re-applies it on every bind. Tapping a thumbnail records the
 * on-screen bounds of the visible thumbnails with computeBoundsBackward and opens PreviewActivity
 * at the tapped position.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.OutStockListBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.holder.ItemStockOutHolder;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class StockListAdapter extends BaseQuickAdapter<OutStockListBean.DataBean, ItemStockOutHolder> {
    /**
     * Handed to GPreviewBuilder.from when a preview is started.
     */
    private Activity mActivity;

    public StockListAdapter(Activity mActivity) {
        super(R.layout.item_stock_out);
        this.mActivity = mActivity;

    }

    @Override
    protected void convert(ItemStockOutHolder holder, OutStockListBean.DataBean item) {
        // Recycled rows can carry the previous record's panel state, so the panels are swapped
        // only when they disagree with isOpen. Example: if isOpen is true on a row left collapsed,
        // details become VISIBLE and pack-up GONE.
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

        holder.getTvLookDetails().setOnClickListener(v -> {
            if (holder.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                holder.getItemDetailsLayout().setVisibility(View.VISIBLE);
                holder.getItemPackUpLayout().setVisibility(View.GONE);
                item.isOpen = true;
            }
            // Rebinding all rows makes each one re-check its own record's flag.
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
        // layout_pack_up collapses exactly as item_iv_pack_up does and also clears isOpen. A tap
        // while already collapsed changes nothing but still rebinds the list.
        holder.getLayoutPackUp().setOnClickListener(v -> {
            if (holder.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                holder.getItemPackUpLayout().setVisibility(View.VISIBLE);
                holder.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });

        holder.getTvSerial().setText("序号" + item.serial_num);
        holder.setText(R.id.tv_title_serial, "序号" + item.serial_num);
        holder.getItemTvStockOutName().setText(item.material_name);
        holder.getItemTvStockOutDate().setText(item.time);
        holder.getItemTvStockOutWeight().setText(String.valueOf(item.num));
        holder.getItemTvStockOutUnit().setText(item.material_unit);
        holder.getItemTvStockOutPeople().setText(item.user);
        holder.getItemTvStockOutTitle().setText(item.material_name);
        holder.getItemTvStockOutFormat().setText(item.material_ge_name);
        holder.getItemTvStockOutNum().setText(String.valueOf(item.num));
        holder.getItemTvStockOutPart().setText(item.usepart);
        holder.getTvType().setText(item.material_unit);
        holder.getItemTvStockOutType().setText(item.status_str);
        // Status 3, 1 and 2 each set their own opaque ARGB text colour. Any other status leaves
        // whatever colour the recycled TextView already had, while the text itself always comes
        // from status_str.
        if (item.status == 3) {
            ((TextView) holder.getView(R.id.item_tv_stock_out_type)).setTextColor(0xFFF28E0C);
        } else if (item.status == 1) {
            ((TextView) holder.getView(R.id.item_tv_stock_out_type)).setTextColor(0xFF2FA851);
        } else if (item.status == 2) {
            ((TextView) holder.getView(R.id.item_tv_stock_out_type)).setTextColor(0xFFD21E1E);
        }
        // A new horizontal manager and thumbnail adapter are made on each bind, so a recycled row
        // cannot show the previous record's images. The tap handler keeps this manager for
        // measuring.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        holder.getItemRv().setLayoutManager(manager);
        MyBaseQuickAdapter adapter = new MyBaseQuickAdapter();
        holder.getItemRv().setAdapter(adapter);
        // A null or empty image list hides the strip; otherwise one UserViewInfo is built per
        // image string, in list order.
        if (item.img == null || item.img.size() <= 0) {
            holder.getItemRv().setVisibility(View.GONE);
        } else {
            ArrayList<UserViewInfo> viewInfos = new ArrayList<>();
            for (String s : item.img) {
                UserViewInfo info = new UserViewInfo(s);
                viewInfos.add(info);
            }
            adapter.setNewData(viewInfos);
            // The tapped position indexes viewInfos directly, since the thumbnail adapter was
            // filled from that same list. Bounds are measured now because the thumbnails are laid
            // out by the time of a tap.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                computeBoundsBackward(viewInfos, manager);
                GPreviewBuilder.from(mActivity)
                        .setData(viewInfos)
                        .to(PreviewActivity.class)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });
            holder.getItemRv().setVisibility(View.VISIBLE);
        }
    }


    /**
     * 根据返回的item的位置信息，改变view的rect,以达到广播时正确显示正确的位置
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> infoArrayList, LinearLayoutManager manager) {
        //manager.findFirstVisibleItemPosition() - manager.findLastVisibleItemPosition() 为当期页面可见的item位置，其余不见的item的rect保持(0,0,0,0);
        for (int i = manager.findFirstVisibleItemPosition(); i < infoArrayList.size(); i++) {
            // The walk starts at the first visible position and runs to the end of the list.
            // Example: with five images and position 1 first visible, positions 1 to 4 get new
            // bounds (empty where no view is laid out), while position 0 keeps its earlier bounds.
            View itemView = manager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // The thumbnail's visible area is written into bounds in screen coordinates.
                thumbView.getGlobalVisibleRect(bounds);
            }
            infoArrayList.get(i).setBounds(bounds);
        }
    }
}
