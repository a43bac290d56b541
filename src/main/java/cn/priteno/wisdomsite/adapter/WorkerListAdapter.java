/*
 * Binds work applications into cards whose layout depends on approval_status. Each card has a
 * collapsible details section, buttons that differ by status, and a horizontal strip of photo
 * thumbnails. The constructor maps each status value to a layout. convert fills in the text,
 * restores the expanded or collapsed state from the item's isOpen flag, and wires up clicks.
 * Buttons registered with addOnClickListener report to the adapter's item-child listener, which is
 * set by whoever uses the adapter. Tapping a thumbnail first records thumbnail screen bounds
 * through computeBoundsBackward and then opens the full-screen preview.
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
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.bean.WorkerListBean;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

/**
 * Function: 点工申请列表
 */
public class WorkerListAdapter extends BaseQuickAdapter<WorkerListBean.DataBean, BaseViewHolder> {

    /**
     * Passing null starts the adapter with no rows; the data is supplied later through the base
     * adapter's data-setting methods.
     */
    public WorkerListAdapter() {
        super(null);
        // A row's view type is simply its approval_status value, so only the values 0 to 3
        // registered below have a layout.
        setMultiTypeDelegate(new MultiTypeDelegate<WorkerListBean.DataBean>() {
            @Override
            protected int getItemType(WorkerListBean.DataBean zhXJItemData) {
                return zhXJItemData.approval_status;
            }
        });
        // Maps status values to layouts: 0 to item_worker_verify, 1 to item_worker_by, 2 to
        // item_worker_reject and 3 to item_worker_wait. For example, an item with approval_status
        // 2 inflates item_worker_reject.
        getMultiTypeDelegate().registerItemType(0, R.layout.item_worker_verify)
                .registerItemType(1, R.layout.item_worker_by)
                .registerItemType(2, R.layout.item_worker_reject)
                .registerItemType(3, R.layout.item_worker_wait);
    }


    @Override
    protected void convert(BaseViewHolder helper, WorkerListBean.DataBean item) {
        // One Intent is created per bind and captured by the message click below, so it always
        // carries this row's user id.
        Intent intent = new Intent();
        // Views are recycled, so the collapsed or expanded visibility is reset from isOpen on
        // every bind. Without this, a row would show the state left by the item that last used the
        // view.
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

        // Collapsing stores isOpen=false on the item and then refreshes the whole list, so the
        // next bind rebuilds the row from the stored flag.
        helper.getView(R.id.item_iv_pack_up).setOnClickListener(view -> {
            if (helper.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_details_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });

        // Mirror of the collapse arrow: expands the row, stores isOpen=true, then refreshes the
        // whole list.
        helper.getView(R.id.tv_look_details).setOnClickListener(v -> {
            if (helper.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
                item.isOpen = true;
            }
            notifyDataSetChanged();
        });

        helper.setText(R.id.tv_serial, "序号" + item.id);
        helper.setText(R.id.item_tv_title_name, item.branch_name);

        helper.setText(R.id.item_tv_date, item.up_work_time);

        helper.setText(R.id.item_tv_title_num, String.valueOf(item.num));

        helper.setText(R.id.item_tv_num, String.valueOf(item.num));

        // A later setText on the same view replaces the earlier one, so item_tv_title_name ends up
        // showing type_name rather than branch_name.
        helper.setText(R.id.item_tv_title_name, item.type_name);

        helper.setText(R.id.item_tv_title, item.branch_name);

        helper.setText(R.id.item_tv_name, item.type_name);

        helper.setText(R.id.item_tv_period, item.time_part);

        helper.setText(R.id.item_tv_time, String.valueOf(item.time_length));
        // Child-click ids are attached per status because each status inflates a different layout,
        // and each branch names only buttons from its own layout. Any other status attaches
        // nothing.
        switch (item.approval_status) {
            case 0:
            case 1:
                helper.addOnClickListener(R.id.item_tv_by_change);
                helper.setText(R.id.item_tv_by_message, item.user_name);
                // Tapping the user name opens the chat screen and passes user_id converted to a
                // String under the extra "userId".
                helper.getView(R.id.item_tv_by_message).setOnClickListener(v -> {
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(item.user_id));
                    mContext.startActivity(intent);
                });
                break;
            case 2:
                helper.addOnClickListener(R.id.item_tv_reject_edit)
                        .addOnClickListener(R.id.item_tv_reject_submit)
                        .addOnClickListener(R.id.item_tv_reject_delete);
                break;
            case 3:
                helper.addOnClickListener(R.id.item_tv_wait_edit)
                        .addOnClickListener(R.id.item_tv_wait_submit)
                        .addOnClickListener(R.id.item_tv_wait_delete);
                break;
            default:
                break;
        }

        // A fresh layout manager and inner adapter are created on every bind, so a recycled row
        // never keeps thumbnails from its previous item.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) helper.getView(R.id.item_rv)).setLayoutManager(manager);
        MyBaseQuickAdapter adapter = new MyBaseQuickAdapter();
        ((RecyclerView) helper.getView(R.id.item_rv)).setAdapter(adapter);
        // A null or empty image list hides the thumbnail strip entirely.
        if (item.img != null && item.img.size() > 0) {
            ArrayList<UserViewInfo> userInfoList = new ArrayList<>();
            for (String str : item.img) {
                UserViewInfo userViewInfo = new UserViewInfo(str);
                userInfoList.add(userViewInfo);
            }
            adapter.setNewData(userInfoList);
            // position is the tapped thumbnail's index in userInfoList and becomes the preview's
            // starting page. The cast requires mContext to be an Activity.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                computeBoundsBackward(userInfoList, manager);

                GPreviewBuilder.from((Activity) mContext)
                        .setData(userInfoList)
                        .to(PreviewActivity.class)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });
            helper.getView(R.id.item_rv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_rv).setVisibility(View.GONE);
        }
    }

    //遍历图片大小和位置  如果看不见这重新赋值大小  防止放大缩小出现黑屏
    private void computeBoundsBackward(ArrayList<UserViewInfo> datas, LinearLayoutManager
            lm) {
        // Starts at the first thumbnail that is at least partly visible, not necessarily one that
        // is fully visible.
        int firstCompletelyVisiableItemPosition = lm
                .findFirstVisibleItemPosition();
        for (int i = firstCompletelyVisiableItemPosition; i < datas
                .size(); i++) {
            View itemView = lm.findViewByPosition(i);
            // A position whose view is not laid out gets an empty Rect, and positions before the
            // first visible one are left untouched. Example: with 5 images and positions 1 and 2
            // on screen, index 0 is skipped, indices 1 and 2 get their screen rectangles, and
            // indices 3 and 4 get empty rectangles.
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.item_iv);
                // getGlobalVisibleRect fills bounds with the visible part of the image in screen
                // coordinates. setBounds then stores it on the item, which is passed to
                // GPreviewBuilder in the same list.
                imageView.getGlobalVisibleRect(bounds);
            }
            datas.get(i)
                    .setBounds(bounds);

        }
    }
}
