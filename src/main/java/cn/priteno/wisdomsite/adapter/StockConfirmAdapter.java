/*
 * Binds stock-out records for confirmation. Each row can be expanded or collapsed through the
 * record's isOpen flag, shows the record's fields, and offers edit and confirm buttons to the
 * owner as child-click ids. Each row also holds a horizontal strip of image thumbnails. Tapping a
 * thumbnail first measures where the visible thumbnails sit on screen with computeBoundsBackward,
 * then opens PreviewActivity at that image with the same UserViewInfo list.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.OutStockListBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.holder.ItemStockOutHolder;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class StockConfirmAdapter extends BaseQuickAdapter<OutStockListBean.DataBean, ItemStockOutHolder> {
    /**
     * Handed to GPreviewBuilder.from when a thumbnail tap starts the preview.
     */
    private Activity mActivity;

    public StockConfirmAdapter(Activity mActivity) {
        super(R.layout.item_stock_out_confirm);
        this.mActivity = mActivity;

    }

    @Override
    protected void convert(ItemStockOutHolder holder, OutStockListBean.DataBean item) {

        // The recycled row's panels are swapped only when they disagree with isOpen. Example: if
        // isOpen is false on a row left expanded, pack-up becomes VISIBLE and details GONE.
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
            // notifyDataSetChanged rebinds every row, so each one re-applies its own record's
            // flag.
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
        //添加点击事件
        holder.addOnClickListener(R.id.item_tv_out_edit).addOnClickListener(R.id.item_tv_out_confirm);
        //图片轮播
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        // A new layout manager and thumbnail adapter are made on every bind, so a recycled row
        // never keeps the previous record's images. The tap handler captures this manager to read
        // view positions later.
        holder.getItemRv().setLayoutManager(manager);
        MyBaseQuickAdapter adapter = new MyBaseQuickAdapter();
        holder.getItemRv().setAdapter(adapter);

        // A null or empty image list hides the strip; the adapter attached just above stays set
        // but holds no data.
        if (item.img == null || item.img.size() <= 0) {
            holder.getItemRv().setVisibility(View.GONE);
        } else {
            ArrayList<UserViewInfo> viewInfos = new ArrayList<>();
            for (String s : item.img) {
                UserViewInfo info = new UserViewInfo(s);
                viewInfos.add(info);
            }
            adapter.setNewData(viewInfos);
            // Bounds are measured at tap time rather than at bind time, because only then are the
            // thumbnails laid out on screen.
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
            // Positions run from the first visible one to the end of the list. Example: with five
            // images and position 2 first visible, positions 2 to 4 get fresh bounds (empty where
            // findViewByPosition returns null), while 0 and 1 keep whatever bounds they already
            // held.
            View itemView = manager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);

                // getGlobalVisibleRect fills bounds with the visible part of the thumbnail in
                // screen coordinates.
                thumbView.getGlobalVisibleRect(bounds);
            }
            infoArrayList.get(i).setBounds(bounds);
        }
    }
}
