/*
 * Binds warehousing records to the completed-row layout through a holder that exposes each view by
 * getter. Each bind restores the collapsed or expanded state from bean.isOpen and wires the
 * expand, collapse and edit buttons. It also sets up the image strip and registers the update
 * button for the screen's item-child click listener. Image taps compute thumbnail bounds on the
 * horizontal strip and then open the preview activity at the tapped index.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.bean.WarehousingBean;
import cn.priteno.wisdomsite.holder.ItemStorageCompletedHolder;
import cn.priteno.wisdomsite.ui.activity.EditStorageActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class StorageCompletedAdapter extends BaseQuickAdapter<WarehousingBean.DataBean, ItemStorageCompletedHolder> {

    /**
     * Activity handed to the preview builder for image taps.
     */
    private Activity mActivity;

    public StorageCompletedAdapter(Activity activity) {
        super(R.layout.item_storage_completed);
        mActivity = activity;
    }

    @Override
    protected void convert(ItemStorageCompletedHolder helper, WarehousingBean.DataBean bean) {
        // Restores the state from bean.isOpen because a recycled view may show another record's
        // state. A swap happens only when the visible layout disagrees with the flag.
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
            // Expands only from the pack-up state and records it in bean.isOpen; the full rebind
            // then reapplies every row's saved state.
            if (helper.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
                bean.isOpen = true;
            }
            notifyDataSetChanged();
        });
        //收起图标的点击事件
        helper.getItemIvPackUp().setOnClickListener(view -> {
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                bean.isOpen = false;
            }
            notifyDataSetChanged();
        });
        // No read-only check is made here: every click opens the edit screen with the bean under
        // the "bean" extra.
        helper.getItemTvPurchaseCompletedEdit().setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(mContext, EditStorageActivity.class);
            intent.putExtra("bean", bean);
            mContext.startActivity(intent);
        });
        // The update button is registered by its view id, so the screen's item-child listener can
        // tell it apart.
        helper.addOnClickListener(helper.getItemTvPurchaseCompletedUpdate().getId());
        // The serial number shown here comes from bean.id, not serial_num, and the title repeats
        // it before the material name.
        helper.getTvSerial().setText("序号" + bean.id);
        helper.getItemTvStorageCompletedDate().setText("入库时间：" + bean.time);
        helper.getItemTvStorageCompletedType().setText(bean.status_str);
        helper.getItemTvStorageCompletedTitle().setText("序号" + bean.id + " " + bean.material_name);
        helper.getItemTvStorageCompletedFormat().setText(bean.material_ge_name);
        helper.getItemTvStorageCompletedUnit().setText(bean.material_unit);
        helper.getItemTvStorageCompletedArrivalNum().setText(bean.purchase_num);
        helper.getItemTvStorageCompletedUnitPrice().setText(bean.price);
        helper.getItemTvStorageCompletedTotalPrice().setText(bean.total_price);
        helper.getItemTvStorageCompletedSupplier().setText(bean.supplier_name);
        helper.getItemTvStorageCompletedName().setText(bean.material_name);
        helper.getItemTvStorageCompletedNum().setText(bean.purchase_num);
        helper.getItemTvStorageWeight().setText(bean.material_unit);

        // New manager and image adapter on every bind, so a recycled row cannot keep the previous
        // record's images or click handler.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        helper.getItemRv().setLayoutManager(manager);
        MyBaseQuickAdapter adapter = new MyBaseQuickAdapter();
        helper.getItemRv().setAdapter(adapter);
        // A null or empty image list hides the strip and sets no click handler.
        if (null != bean.img && bean.img.size() > 0) {
            ArrayList<UserViewInfo> list = new ArrayList<>();
            for (String str : bean.img) {
                list.add(new UserViewInfo(str));
            }
            adapter.setNewData(list);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                computeBoundsBackward(list, manager);
                GPreviewBuilder.from(mActivity).setData(list).to(PreviewActivity.class).setCurrentIndex(position).setType(GPreviewBuilder.IndicatorType.Number).start();
            });
            helper.getItemRv().setVisibility(View.VISIBLE);
        } else {
            helper.getItemRv().setVisibility(View.GONE);
        }
    }

    /**
     * 遍历图片查找可见区域
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> list, LinearLayoutManager manager) {
        // Stores the global visible rectangle of each thumbnail from the first visible position to
        // the end of the list. Views not laid out leave an empty Rect, and earlier positions keep
        // their old bounds.
        for (int i = manager.findFirstVisibleItemPosition(); i < list.size(); i++) {
            View itemView = manager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            list.get(i).setBounds(bounds);
        }
    }
}
