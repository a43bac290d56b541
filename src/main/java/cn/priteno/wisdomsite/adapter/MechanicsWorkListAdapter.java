/*
 * Lists mechanics work records in a RecyclerView, picking one of four item layouts from each
 * record's approval_status. Binding fills the text fields, wires the buttons for that status, and
 * restores each row's expanded or collapsed state from the record's isOpen flag. It also builds a
 * horizontal thumbnail strip from the record's img paths. Tapping a thumbnail first measures where
 * the visible thumbnails sit on screen, then opens PreviewActivity at the tapped index so the
 * preview can animate from those positions. Child-button taps registered here go to whatever
 * item-child listener the host sets on this adapter.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.MechanicsListBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.chat.activity.ChatActivity;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class MechanicsWorkListAdapter extends BaseQuickAdapter<MechanicsListBean.DataBean, BaseViewHolder> {

    public MechanicsWorkListAdapter() {
        super(null);
        // 多布局
        setMultiTypeDelegate(new MultiTypeDelegate<MechanicsListBean.DataBean>() {
            @Override
            protected int getItemType(MechanicsListBean.DataBean entity) {
                // 根据状态显示布局
                return entity.approval_status;
            }
        });
        // Layout keys are the same approval_status values, 0 to 3, that convert switches on.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_mechanics_verify)
                .registerItemType(1, R.layout.item_mechanics_by)
                .registerItemType(2, R.layout.item_mechanics_reject)
                .registerItemType(3, R.layout.item_mechanics_wait)
        ;

    }

    @Override
    protected void convert(BaseViewHolder helper, MechanicsListBean.DataBean dataBean) {
        Intent intent = new Intent();
        // Rows are reused, so the shown section is reset from isOpen on every bind: open shows
        // item_details_layout and closed shows item_pack_up_layout, each branch swapping only when
        // the views are in the opposite state.
        if (dataBean.isOpen) {
            //如果为展开的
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
        // 下拉图标
        helper.getView(R.id.item_iv_pack_up).setOnClickListener((view) -> {
            // Collapsing stores isOpen=false in the record, and notifyDataSetChanged rebinds all
            // rows, so the stored flag rather than the current view state decides which section
            // each row shows.
            if (helper.getView(R.id.item_details_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_details_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.VISIBLE);
                dataBean.isOpen=false;
            }
            notifyDataSetChanged();
        });
        // 点击查看详情
        helper.getView(R.id.tv_look_details).setOnClickListener((view) -> {
            // Mirror of the collapse handler: expands the row and stores isOpen=true so rebinding
            // keeps it open.
            if (helper.getView(R.id.item_pack_up_layout).getVisibility() == View.VISIBLE) {
                helper.getView(R.id.item_pack_up_layout).setVisibility(View.GONE);
                helper.getView(R.id.item_details_layout).setVisibility(View.VISIBLE);
                dataBean.isOpen=true;
            }
            notifyDataSetChanged();
        });
        // Statuses 0 and 1 share the message and change wiring; 2 and 3 each register their own
        // edit, submit and delete buttons, whose taps go to the adapter's item-child click
        // listener instead of being handled here.
        switch (dataBean.approval_status) {
            case 0:
            case 1:
                helper.addOnClickListener(R.id.item_tv_by_change);
                helper.setText(R.id.item_tv_by_message, dataBean.user_name);
                helper.getView(R.id.item_tv_by_message).setOnClickListener(view -> {
                    // Target class and user id are set on the shared Intent only when the name is
                    // tapped; user_id is sent as a string extra named userId.
                    intent.setClass(mContext, ChatActivity.class);
                    intent.putExtra("userId", String.valueOf(dataBean.user_id));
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
        helper.setText(R.id.tv_serial, "序号" + dataBean.id);
        helper.setText(R.id.item_tv_title_name, dataBean.mechanical_name);
        helper.setText(R.id.item_tv_date, dataBean.use_time);
        helper.getView(R.id.item_tv_title_num).setVisibility(View.GONE);
        helper.setText(R.id.item_tv_time, String.valueOf(dataBean.time_length));
        helper.setText(R.id.item_tv_type, dataBean.mechanical_specif);
        helper.setText(R.id.item_tv_people, dataBean.operator);
        helper.setText(R.id.item_tv_part, dataBean.use_part);
        helper.setText(R.id.item_tv_title, dataBean.branch_name);
        helper.setText(R.id.item_tv_name, dataBean.mechanical_name);
        helper.setText(R.id.item_title_tv_type, dataBean.approval_status_str);
        // Views are reused only within one item type, so status 3 rows keep their layout's text
        // color without a reset here.
        if (dataBean.approval_status == 0) {
            ((TextView) helper.getView(R.id.item_title_tv_type)).setTextColor(0xfff28e0c);
        } else if (dataBean.approval_status == 1) {
            ((TextView) helper.getView(R.id.item_title_tv_type)).setTextColor(0xff2fa851);
        } else if (dataBean.approval_status == 2) {
            ((TextView) helper.getView(R.id.item_title_tv_type)).setTextColor(0xffd21e1e);
        }
        // A new layout manager and image adapter are made on each bind, so the strip never shows
        // another record's images; the same manager is later handed to computeBoundsBackward to
        // find thumbnail views.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        ((RecyclerView)helper.getView(R.id.item_rv)).setLayoutManager(linearLayoutManager);
        MyBaseQuickAdapter adapter=new MyBaseQuickAdapter();
        ((RecyclerView)helper.getView(R.id.item_rv)).setAdapter(adapter);
        if (dataBean.img!=null&&dataBean.img.size()>0){
            ArrayList<UserViewInfo> list = new ArrayList<>();
            for (String path : dataBean.img) {
                list.add(new UserViewInfo(path));
            }
            adapter.setNewData(list);
            // Bounds are measured at tap time because the strip may have scrolled since binding;
            // the cast needs mContext to be an Activity.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                computeBoundsBackward(list,linearLayoutManager);
                GPreviewBuilder.from((Activity) mContext)
                        .setData(list)
                        .to(PreviewActivity.class)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });
            helper.getView(R.id.item_rv).setVisibility(View.VISIBLE);
        }else{
            // Null or empty img hides the strip and leaves its adapter without data.
            helper.getView(R.id.item_rv).setVisibility(View.GONE);
        }
    }

    /**
     * Writes each thumbnail's on-screen rectangle into its UserViewInfo, from the first visible
     * position to the end of the list; positions with no laid-out view get an empty Rect. Example:
     * 5 images with positions 1 and 2 on screen gives real rects to 1 and 2, empty rects to 3 and
     * 4, and leaves item 0's bounds as they were.
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> userViewList,LinearLayoutManager linearLayoutManager) {
        //预览页的共享动画需要缩略图在屏幕上的位置,这里从第一个可见的item开始记录
        int mFirstVisibleItemPos = linearLayoutManager.findFirstVisibleItemPosition();
        //遍历 view 队列：如果当前 item 可见,则取其ImageView的屏幕位置,否则为空区域
        for (int i = mFirstVisibleItemPos; i < userViewList.size(); i++) {
            View itemView = linearLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                // Fills bounds with only the visible part of the thumbnail, in root-view
                // coordinates.
                thumbView.getGlobalVisibleRect(bounds);
            }
            userViewList.get(i).setBounds(bounds);
        }
    }
}
