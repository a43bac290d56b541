/*
 * Binds purchase entries of six kinds, chosen by s_type, to six layouts, each with its own fields
 * and actions. Some buttons open purchase, edit or chat activities directly, after a read_only
 * check that blocks changes. Others are only registered so the owner's child-click callback can
 * handle them. Four of the kinds share an expand/collapse pair driven by the entry's isOpen flag.
 * Completed entries also show a horizontal strip of image thumbnails. Tapping a thumbnail first
 * records every visible thumbnail's screen bounds, then opens a full-screen preview at that image.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.PurchaseListBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.EditPurchaseActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;
import cn.priteno.wisdomsite.ui.activity.PurchaseAllCompleteActivity;
import cn.priteno.wisdomsite.ui.activity.PurchasePartCompleteActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.previewlibrary.GPreviewBuilder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class PurchaseAllAdapter extends BaseQuickAdapter<PurchaseListBean.DataBean, BaseViewHolder> {
    /**
     * Kept because the image preview builder starts from an Activity, not from the adapter's plain
     * context.
     */
    private Activity mActivity;

    public PurchaseAllAdapter(Activity activity) {
        // No default layout is given; each row's layout comes from the type delegate registered
        // below.
        super(null);
        this.mActivity = activity;
        // The entry's s_type is used directly as the view type. Only the values 0 to 5 are
        // registered.
        setMultiTypeDelegate(new MultiTypeDelegate<PurchaseListBean.DataBean>() {
            @Override
            protected int getItemType(PurchaseListBean.DataBean dataBean) {
                return dataBean.s_type;
            }
        });
        // These numbers must match the cases in convert, because each case only sets view ids that
        // belong to its own layout.
        getMultiTypeDelegate().registerItemType(0, R.layout.item_purchase_processing)
                .registerItemType(1, R.layout.item_purchase_completed)
                .registerItemType(2, R.layout.item_purchase_known_order)
                .registerItemType(3, R.layout.item_purchase_known_change)
                .registerItemType(4, R.layout.item_purchase_change)
                .registerItemType(5, R.layout.item_purchase_cancel);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchaseListBean.DataBean item) {
        // One Intent is made per bind and shared by all listeners of the row. Each listener sets
        // the target class and its extras before starting.
        Intent intent = new Intent();
        switch (item.s_type) {
            case 0:
                helper.setText(R.id.tv_serial, "序号 " + item.serial_num);
                helper.setText(R.id.tv_title_serial, "序号 " + item.serial_num);
                helper.setText(R.id.item_tv_purchase_processing_date, item.time);
                helper.setText(R.id.item_tv_purchase_processing_name, item.material_name);
                // Quantity and unit are joined with no separator; for example, num "20" and unit
                // "t" show as "20t".
                helper.setText(R.id.item_tv_purchase_processing_weight, item.num + item.material_unit);
                helper.setText(R.id.item_tv_purchase_processing_title, item.material_name);
                helper.setText(R.id.item_tv_purchase_processing_format, item.material_ge_name);
                helper.setText(R.id.item_tv_purchase_processing_unit, item.material_unit);
                helper.setText(R.id.iitem_tv_purchase_processing_num, item.num);
                helper.setText(R.id.item_tv_purchase_processing_part, item.part);
                helper.setText(R.id.item_tv_purchase_processing_details_date, item.intime);
                helper.setText(R.id.item_tv_purchase_processing_remark, item.remark);
                helper.setText(R.id.item_tv_purchase_processing_details_message, item.user_name);

                // Opens a chat with the entry's creator, passing userid as a string extra.
                helper.setOnClickListener(R.id.item_tv_purchase_processing_details_message,view->{
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(item.userid));
                    mContext.startActivity(intent);
                });
                // The expanded and collapsed layouts each have their own full-purchase and
                // partial-purchase buttons. All four check read_only first, then pass the entry
                // and a title extra to the matching purchase screen.
                helper.setOnClickListener(R.id.item_tv_purchase_processing_details_all_complete,view -> {
                    if (item.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, PurchaseAllCompleteActivity.class);
                        intent.putExtra("bean",item);
                        intent.putExtra("title", "全部采购");
                        mContext.startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.item_tv_purchase_processing_details_section_complete,view -> {
                    if (item.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, PurchasePartCompleteActivity.class);
                        intent.putExtra("bean",item);
                        intent.putExtra("title", "部分采购");
                        mContext.startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.item_tv_purchase_processing_up_all_complete,view -> {
                    if (item.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, PurchaseAllCompleteActivity.class);
                        intent.putExtra("bean",item);
                        intent.putExtra("title", "全部采购");
                        mContext.startActivity(intent);
                    }
                });
                helper.setOnClickListener(R.id.item_tv_purchase_processing_up_section_complete,view -> {
                    if (item.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, PurchasePartCompleteActivity.class);
                        intent.putExtra("bean",item);
                        intent.putExtra("title", "部分采购");
                        mContext.startActivity(intent);
                    }
                });
                break;
            // Completed type: adds price and supplier fields, an edit action and an image strip.
            case 1:
                helper.setText(R.id.tv_serial, "序号 " + item.serial_num);
                helper.setText(R.id.tv_title_serial, "序号 " + item.serial_num);
                helper.setText(R.id.item_tv_purchase_completed_date, item.time);
                helper.setText(R.id.item_tv_purchase_completed_name, item.material_name);
                helper.setText(R.id.item_tv_purchase_completed_weight, item.num + item.material_unit);
                helper.setText(R.id.item_tv_purchase_completed_title, item.material_name);
                helper.setText(R.id.item_tv_purchase_completed_format, item.material_ge_name);
                helper.setText(R.id.item_tv_purchase_completed_unit, item.material_unit);
                helper.setText(R.id.item_tv_purchase_completed_plan_num, item.num);
                helper.setText(R.id.item_tv_purchase_completed_buy_num, item.num);
                helper.setText(R.id.item_tv_purchase_completed_unit_price, item.unit_price);
                helper.setText(R.id.item_tv_purchase_completed_total_price, item.total_price);
                helper.setText(R.id.item_tv_purchase_completed_supplier, item.supplier_name);
                // Update goes to the owner's child-click callback, while edit is handled in this
                // adapter after the read_only check.
                helper.addOnClickListener(R.id.item_tv_purchase_completed_update);
                helper.setOnClickListener(R.id.item_tv_purchase_completed_edit,view -> {
                    if (item.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, EditPurchaseActivity.class);
                        intent.putExtra("bean",item);
                        mContext.startActivity(intent);
                    }
                });
                // A horizontal strip. The same manager is read again on tap to find which
                // thumbnails are on screen.
                LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                ((RecyclerView) helper.getView(R.id.item_rv)).setLayoutManager(manager);

                // A new thumbnail adapter is made on every bind and only receives data when the
                // entry has images.
                MyBaseQuickAdapter adapter = new MyBaseQuickAdapter();
                ((RecyclerView) helper.getView(R.id.item_rv)).setAdapter(adapter);

                // A null or empty image list hides the strip. For example, three image strings
                // become three UserViewInfo entries, and the strip is shown.
                if (item.img != null && item.img.size() > 0) {
                    ArrayList<UserViewInfo> list = new ArrayList<>();
                    for (String string : item.img) {
                        list.add(new UserViewInfo(string));
                    }
                    adapter.setNewData(list);
                    // Bounds are written into each UserViewInfo before the list goes to the
                    // preview builder. The preview then opens at the tapped index with a numeric
                    // indicator.
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        computeBoundsBackward(list, manager);
                        GPreviewBuilder.from(mActivity)
                                .setData(list)
                                .to(PreviewActivity.class)
                                .setCurrentIndex(position)
                                .setType(GPreviewBuilder.IndicatorType.Number)
                                .start();
                    });
                    helper.getView(R.id.item_rv).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.item_rv).setVisibility(View.GONE);
                }
                break;
            // Types 2 and 3 are single-line rows: the serial number, then name, quantity and unit.
            // For example, "Cement", "20" and "t" show as "Cement 20t". Each has one child-click
            // button.
            case 2:
                helper.setText(R.id.tv_serial, "序号 " + item.serial_num);
                helper.setText(R.id.item_tv_purchase_name, item.material_name + " " + item.num + item.material_unit);
                helper.addOnClickListener(R.id.item_tv_purchase_type);
                break;
            case 3:
                helper.setText(R.id.tv_serial, "序号 " + item.serial_num);
                helper.setText(R.id.item_tv_purchase_name, item.material_name + " " + item.num + item.material_unit);
                helper.addOnClickListener(R.id.item_tv_purchase_change);
                break;
            // Change type: shows notice and confirm dates alongside the claim date, plus chat,
            // wait and return actions.
            case 4:
                helper.setText(R.id.tv_serial, "序号 " + item.serial_num);
                helper.setText(R.id.tv_title_serial, "序号 " + item.serial_num);
                helper.setText(R.id.item_tv_purchase_change_date, item.time);
                helper.setText(R.id.item_tv_purchase_change_name, item.material_name);
                helper.setText(R.id.item_tv_purchase_change_weight, item.num + item.material_unit);
                helper.setText(R.id.item_tv_purchase_change_title, item.material_name);
                helper.setText(R.id.item_tv_purchase_change_format, item.material_ge_name);
                helper.setText(R.id.item_tv_purchase_change_unit, item.material_unit);
                helper.setText(R.id.item_tv_purchase_change_num, item.num);
                helper.setText(R.id.item_tv_purchase_change_supplier, item.supplier_name);
                helper.setText(R.id.item_tv_purchase_change_claim_date, item.intime);
                helper.setText(R.id.item_tv_purchase_change_notice_date, item.notice_time);
                helper.setText(R.id.item_tv_purchase_change_confirm_date, item.confirm_time);
                helper.setText(R.id.item_tv_purchase_change_remark, item.remark);
                helper.setText(R.id.item_tv_purchase_change_message, item.user_name);

                helper.setOnClickListener(R.id.item_tv_purchase_change_message,view->{
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(item.userid));
                    mContext.startActivity(intent);
                });
                // Wait uses the same full-purchase screen as processing, told apart only by its
                // title extra.
                helper.setOnClickListener(R.id.item_tv_purchase_change_wait,view -> {
                    if (item.read_only) {
                        Toasty.info(mContext, "暂无权限").show();
                    } else {
                        intent.setClass(mContext, PurchaseAllCompleteActivity.class);
                        intent.putExtra("bean",item);
                        intent.putExtra("title", "等待入库");
                        mContext.startActivity(intent);
                    }
                });
                // Return is left to the owner's child-click callback.
                helper.addOnClickListener(R.id.item_tv_purchase_change_return);
                break;
            // Cancel type shows fields only, plus a return button handled through the child-click
            // callback.
            case 5:
                helper.setText(R.id.tv_serial, "序号 " + item.serial_num);
                helper.setText(R.id.tv_title_serial, "序号 " + item.serial_num);
                helper.setText(R.id.item_tv_purchase_cancel_date, item.time);
                helper.setText(R.id.item_tv_purchase_cancel_name, item.material_name);
                helper.setText(R.id.item_tv_purchase_cancel_weight, item.num + item.material_unit);
                helper.setText(R.id.item_tv_purchase_cancel_title, item.material_name);
                helper.setText(R.id.item_tv_purchase_cancel_format, item.material_ge_name);
                helper.setText(R.id.item_tv_purchase_cancel_unit, item.material_unit);
                helper.setText(R.id.item_tv_purchase_cancel_num, item.num);
                helper.setText(R.id.item_tv_purchase_cancel_supplier, item.supplier_name);
                helper.setText(R.id.item_tv_purchase_cancel_claim_date, item.intime);
                helper.setText(R.id.item_tv_purchase_cancel_remark, item.remark);
                helper.setText(R.id.item_tv_purchase_cancel_notice_date, item.notice_time);
                helper.setText(R.id.item_tv_purchase_cancel_confirm_date, item.confirm_time);
                helper.addOnClickListener(R.id.item_tv_purchase_cancel_return);
                break;
        }
        // Only these four layouts contain the expand/collapse views, so types 2 and 3 skip this
        // block.
        if (item.s_type == 0 || item.s_type == 1 || item.s_type == 4 || item.s_type == 5) {
            // Matches the recycled holder to isOpen, swapping layouts only when the wrong one is
            // showing.
            if (item.isOpen) {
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
            helper.getView(R.id.tv_look_details).setOnClickListener(view -> {
                if (helper.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                    helper.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
                    item.isOpen = true;
                }
                // A full rebind reapplies each entry's isOpen to whichever holder shows it.
                notifyDataSetChanged();
            });
            helper.getView(R.id.item_iv_pack_up).setOnClickListener(view -> {
                if (helper.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.item_details_layout).setVisibility(View.GONE);
                    helper.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
                    item.isOpen = false;
                }
                notifyDataSetChanged();
            });
        }
    }

    /**
     * Records the on-screen rectangle of each thumbnail, from the first visible position to the
     * end of the list, into its UserViewInfo. A position with no attached view gets an empty Rect,
     * and entries before the first visible position keep whatever bounds they already had. For
     * example, with five images and positions 1 to 3 on screen, index 0 is untouched, indices 1 to
     * 3 get real bounds, and index 4 gets an empty Rect.
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> list, LinearLayoutManager manager) {
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();

        for (int i = firstVisibleItemPosition; i < list.size(); i++) {
            View itemView = manager.findViewByPosition(i);
            // A new Rect for each position, so a missing view never inherits the previous
            // thumbnail's bounds.
            Rect bounds = new Rect();

            if (itemView != null) {
                // getGlobalVisibleRect fills bounds with the visible part of the image view, in
                // screen coordinates.
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }

            list.get(i).setBounds(bounds);
        }
    }
}
