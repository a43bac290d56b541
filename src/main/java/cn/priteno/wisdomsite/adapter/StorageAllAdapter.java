/*
 * Binds warehousing records to a RecyclerView and picks one of three row layouts from each
 * record's s_type. Each bind first restores the row's collapsed or expanded state from
 * bean.isOpen. It then wires the expand and collapse buttons and fills the text fields and click
 * targets for that type. Buttons registered with addOnClickListener are reported to the item-child
 * click listener the owning screen sets. The message, edit and image buttons act here by starting
 * activities. Type 1 rows also host a horizontal image strip, and tapping an image computes
 * thumbnail bounds before opening a full-screen preview.
 */
package cn.priteno.wisdomsite.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.bean.WarehousingBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.EditStorageActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.previewlibrary.GPreviewBuilder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class StorageAllAdapter extends BaseQuickAdapter<WarehousingBean.DataBean, BaseViewHolder> {

    /**
     * Activity handed to the image preview builder; every other launch in this adapter goes
     * through the library's mContext.
     */
    private Activity mActivity;

    public StorageAllAdapter(Activity activity) {
        // Passing null starts the adapter with no data; rows arrive later through the library's
        // data setters.
        super(null);
        mActivity = activity;
        //设置不同类型的item布局
        setMultiTypeDelegate(new MultiTypeDelegate<WarehousingBean.DataBean>() {
            @Override
            protected int getItemType(WarehousingBean.DataBean entity) {
                // The row type is the raw s_type. Only 0, 1 and 2 are registered below and handled
                // in convert.
                return entity.s_type;
            }
        });
        //绑定布局
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_storage_wait)
                .registerItemType(1, R.layout.item_storage_completed)
                .registerItemType(2, R.layout.item_storage_change);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, WarehousingBean.DataBean bean) {
        // Rows are recycled, so the view may still show the previous record's state; bean.isOpen
        // decides what this record shows. Each branch swaps only when the wrong layout is visible,
        // which relies on exactly one of the pack-up and details layouts being visible at a time.
        // For example, an open record bound to a view that shows its pack-up layout hides that
        // layout and shows the details.
        if (bean.isOpen) {
            if (helper.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
            }
        } else {
            if (helper.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_details_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
            }
        }
        //收起图标的点击事件
        helper.getView(R.id.item_iv_pack_up).setOnClickListener(view -> {
            // Collapses only when the details are showing and records the choice in bean.isOpen,
            // so later binds keep it. notifyDataSetChanged then rebinds every row through the
            // restore step above.
            if (helper.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_details_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
                bean.isOpen = false;
            }
            notifyDataSetChanged();
        });
        //查看详情的点击事件
        helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
            // Mirror of the collapse handler: it expands only from the pack-up state and sets
            // bean.isOpen to true before rebinding all rows.
            if (helper.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
                bean.isOpen = true;
            }
            notifyDataSetChanged();
        });
        // One Intent per bind, filled only when the click handler of the chosen case runs.
        Intent intent = new Intent();
        switch (bean.s_type) {
            // The three buttons of a type 0 row are only registered here; the screen's item-child
            // click listener receives their clicks.
            case 0:
                helper
                        .addOnClickListener(R.id.item_tv_storage_wait_return)
                        .addOnClickListener(R.id.item_tv_storage_wait_section)
                        .addOnClickListener(R.id.item_tv_storage_wait_enter);
                ((TextView) helper.getView(R.id.tv_serial)).setText("序号" + bean.serial_num);
                ((TextView) helper.getView(R.id.tv_title_serial)).setText("序号" + bean.serial_num);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_date)).setText(bean.time);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_type)).setText(bean.status_str);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_title)).setText(bean.material_name);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_format)).setText(bean.material_ge_name);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_unit)).setText(bean.material_unit);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_num)).setText(bean.purchase_num);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_arrival_date)).setText(bean.plan_lst_intime);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_supplier)).setText(bean.supplier_name);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_remark)).setText(bean.remark);
                ((TextView) helper.getView(R.id.item_tv_storage_wait_name)).setText(bean.material_name);
                ((TextView) helper.getView(R.id.item_tv_storage_num)).setText(bean.purchase_num);
                ((TextView) helper.getView(R.id.item_tv_unit)).setText(bean.material_unit);
                // Opens the chat screen and passes the buyer's id as a string under the "userId"
                // extra.
                helper.getView(R.id.item_tv_wait_message).setOnClickListener(v -> {
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(bean.buyer_id));
                    mContext.startActivity(intent);
                });
                break;
            case 1:
                // A read-only record gets an info toast instead of the edit screen; otherwise the
                // whole bean goes to EditStorageActivity under the "bean" extra.
                helper.getView(R.id.item_tv_purchase_completed_edit).setOnClickListener(view -> {
                    if (bean.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.putExtra("bean", bean);
                        intent.setClass(mContext, EditStorageActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                // The update button is left to the screen's item-child click listener.
                helper.addOnClickListener(R.id.item_tv_purchase_completed_update);
                ((TextView) helper.getView(R.id.tv_serial)).setText("序号" + bean.serial_num);
                ((TextView) helper.getView(R.id.tv_title_serial)).setText("序号" + bean.serial_num);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_date)).setText(bean.time);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_type)).setText(bean.status_str);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_title)).setText(bean.material_name);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_format)).setText(bean.material_ge_name);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_unit)).setText(bean.material_unit);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_arrival_num)).setText(bean.purchase_num);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_unit_price)).setText(bean.price);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_total_price)).setText(bean.total_price);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_supplier)).setText(bean.supplier_name);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_name)).setText(bean.material_name);
                ((TextView) helper.getView(R.id.item_tv_storage_completed_num)).setText(bean.purchase_num);
                ((TextView) helper.getView(R.id.item_tv_storage_weight)).setText(bean.material_unit);

                // A fresh horizontal manager and image adapter are set on every bind, so a
                // recycled row never keeps the previous record's images. The click handler below
                // also captures this row's own list and manager.
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                ((RecyclerView) helper.getView(R.id.item_rv)).setLayoutManager(manager);
                MyBaseQuickAdapter adapter = new MyBaseQuickAdapter();
                ((RecyclerView) helper.getView(R.id.item_rv)).setAdapter(adapter);

                // A null or empty image list hides the strip entirely, so no click handler is set.
                if (null != bean.img && bean.img.size() > 0) {
                    ArrayList<UserViewInfo> list = new ArrayList<>();
                    for (String str : bean.img) {
                        list.add(new UserViewInfo(str));
                    }
                    adapter.setNewData(list);
                    helper.getView(R.id.item_rv).setVisibility(View.VISIBLE);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        // Bounds are computed at click time rather than at bind time because
                        // thumbnail positions change as the lists scroll. The preview then opens
                        // at the tapped position with a numeric indicator.
                        computeBoundsBackward(list, manager);
                        GPreviewBuilder.from(mActivity).setData(list).to(PreviewActivity.class).setCurrentIndex(position).setType(GPreviewBuilder.IndicatorType.Number).start();
                    });
                } else {
                    helper.getView(R.id.item_rv).setVisibility(View.GONE);
                }
                break;
            case 2:
                // Only the return button of a type 2 row is registered for the item-child listener
                // here; the phone button is registered below.
                helper.addOnClickListener(R.id.item_tv_storage_change_return);
                ((TextView) helper.getView(R.id.tv_serial)).setText("序号" + bean.serial_num);
                ((TextView) helper.getView(R.id.tv_title_serial)).setText("序号" + bean.serial_num);
                ((TextView) helper.getView(R.id.item_tv_storage_change_date)).setText(bean.time);
                ((TextView) helper.getView(R.id.item_tv_storage_change_type)).setText(bean.status_str);
                ((TextView) helper.getView(R.id.item_tv_storage_change_title)).setText(bean.material_name);
                ((TextView) helper.getView(R.id.item_tv_storage_change_format)).setText(bean.material_ge_name);
                ((TextView) helper.getView(R.id.item_tv_storage_change_unit)).setText(bean.material_unit);
                ((TextView) helper.getView(R.id.item_tv_storage_change_num)).setText(bean.purchase_num);
                ((TextView) helper.getView(R.id.item_tv_storage_change_arrival_date)).setText(bean.plan_lst_intime);
                ((TextView) helper.getView(R.id.item_tv_storage_change_supplier)).setText(bean.supplier_name);
                ((TextView) helper.getView(R.id.item_tv_storage_change_remark)).setText(bean.remark);
                ((TextView) helper.getView(R.id.item_tv_storage_change_name)).setText(bean.material_name);
                ((TextView) helper.getView(R.id.item_tv_storage_change_weight)).setText(bean.purchase_num);
                ((TextView) helper.getView(R.id.item_tv_unit)).setText(bean.material_unit);
                // The phone button is styled blue and made clickable only when bean.phone is
                // non-empty. A null or empty phone gets the gray style and no clicks.
                if (!TextUtils.isEmpty(bean.phone)) {
                    helper.getView(R.id.item_tv_storage_change_phone).setBackgroundResource(R.drawable.blue_btn_selector);
                    helper.getView(R.id.item_tv_storage_change_phone).setClickable(true);
                } else {
                    helper.getView(R.id.item_tv_storage_change_phone).setBackgroundResource(R.drawable.gray_btn_selector);
                    helper.getView(R.id.item_tv_storage_change_phone).setClickable(false);
                }
                helper.addOnClickListener(R.id.item_tv_storage_change_phone);
                // Set again after addOnClickListener, so the final clickable state follows
                // bean.phone whatever the registration changed.
                helper.getView(R.id.item_tv_storage_change_phone).setClickable(!TextUtils.isEmpty(bean.phone));
                break;
        }
    }

    /**
     * 遍历图片查找可见区域
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> list, LinearLayoutManager manager) {
        // Walks from the first visible thumbnail to the end of the list and stores each one's
        // global visible rectangle on its UserViewInfo. A position whose view is not laid out gets
        // an empty Rect, and positions before the first visible one are left unchanged. For
        // example, with five images and the strip scrolled so position 2 is first, positions 2 to
        // 4 are updated while 0 and 1 keep their earlier bounds.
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
