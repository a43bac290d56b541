/*
 * Binds worker application rows that expand and collapse. Each item's isOpen flag decides whether
 * the summary or the details layout shows. The details link and both pack-up controls flip that
 * flag and then refresh the whole list. The status text is coloured by approval_status. Each row
 * also builds a horizontal image strip from img, and tapping a thumbnail opens PreviewActivity at
 * the tapped index after the thumbnails' screen positions are recorded.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.bean.WorkerListBean;
import cn.priteno.wisdomsite.holder.ItemWorkerApplyHolder;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class WorkerApplyAdapter extends BaseQuickAdapter<WorkerListBean.DataBean, ItemWorkerApplyHolder> {
    public WorkerApplyAdapter() {
        super(R.layout.item_worker_apply);
    }

    @Override
    protected void convert(ItemWorkerApplyHolder helper, WorkerListBean.DataBean item) {

        // The expanded state lives in isOpen on the bean, not on the view, so it survives
        // recycling. The swap happens only when the opposite layout is the visible one, so exactly
        // one of the two layouts must be visible at any time.
        if (!item.isOpen) {
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
            }
        } else {
            if (helper.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
            }
        }

        // Expands only from the collapsed state. notifyDataSetChanged then rebinds every row, and
        // each row syncs with its own isOpen.
        helper.getTvLookDetails().setOnClickListener(v -> {
            if (helper.getItemPackUpLayout().getVisibility() == View.VISIBLE) {
                helper.getItemDetailsLayout().setVisibility(View.VISIBLE);
                helper.getItemPackUpLayout().setVisibility(View.GONE);
                item.isOpen = true;
            }
            notifyDataSetChanged();
        });

        // The pack-up icon and the pack-up layout below both collapse the row in the same way and
        // clear isOpen.
        helper.getItemIvPackUp().setOnClickListener(v -> {
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });

        helper.getLayoutPackUp().setOnClickListener(v -> {
            if (helper.getItemDetailsLayout().getVisibility() == View.VISIBLE) {
                helper.getItemPackUpLayout().setVisibility(View.VISIBLE);
                helper.getItemDetailsLayout().setVisibility(View.GONE);
                item.isOpen = false;
            }
            notifyDataSetChanged();
        });

        // The serial label shows the item's id, not its position in the list.
        helper.getTvSerial().setText("序号" + item.id);
        helper.getItemTvTitle().setText(item.branch_name);
        helper.getItemTvDate().setText(item.up_work_time);
        // num fills both the count view and the title count view.
        helper.getItemTvNum().setText(String.valueOf(item.num));
        helper.getItemTvTitleName().setText(item.type_name);
        helper.getItemTvTitleNum().setText(String.valueOf(item.num));

        helper.getItemTvName().setText(item.type_name);
        helper.getItemTvType().setText(item.approval_status_str);

        // Status colours: 0 orange, 1 green, 2 red. Any other value gets the layout's own colour,
        // kept on the view the first time it is bound.
        if (helper.getItemTvType().getTag() == null) {
            // This is captured before the switch below changes any colour, so the stored list is
            // the layout's own and not a status colour from an earlier bind.
            helper.getItemTvType().setTag(helper.getItemTvType().getTextColors());
        }
        switch (item.approval_status) {
            case 0:
                helper.getItemTvType().setTextColor(0xFFF28E0C);
                break;
            case 1:
                helper.getItemTvType().setTextColor(0xFF2FA851);
                break;
            case 2:
                helper.getItemTvType().setTextColor(0xFFD21E1E);
                break;
            default:
                helper.getItemTvType().setTextColor((ColorStateList) helper.getItemTvType().getTag());
                break;
        }


        // A new manager and image adapter are set on every bind, even when img is empty, so the
        // strip never keeps a previous item's images.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        helper.getItemRv().setLayoutManager(manager);
        MyBaseQuickAdapter verifyImageAdapter = new MyBaseQuickAdapter();
        helper.getItemRv().setAdapter(verifyImageAdapter);


        if (item.img != null && item.img.size() > 0) {

            ArrayList<UserViewInfo> viewInfos = new ArrayList<>();

            for (String s : item.img) {
                viewInfos.add(new UserViewInfo(s));
            }

            verifyImageAdapter.setNewData(viewInfos);

            verifyImageAdapter.setOnItemClickListener((adapter, view, position) -> {

                // Positions are recorded when the thumbnail is clicked, not at bind time, because
                // the strip may have been scrolled since.
                computeBoundsBackward(viewInfos,manager);

                GPreviewBuilder.from((Activity) mContext)
                        .setData(viewInfos)
                        .to(PreviewActivity.class)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });

            helper.getItemRv().setVisibility(View.VISIBLE);
        } else {

            helper.getItemRv().setVisibility(View.GONE);
        }

    }


    /**
     * 记录各缩略图在屏幕上的位置，供预览使用
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> mViewInfos, LinearLayoutManager mRecyclerView) {
        // Covers the first visible position through the last image. With 4 images and position 1
        // first visible, index 0 keeps whatever bounds it had and indices 1 to 3 are set.
        int firstCompletelyVisibleItemPosition = mRecyclerView.findFirstVisibleItemPosition();
        for (int i = firstCompletelyVisibleItemPosition; i < mViewInfos.size(); i++) {
            View itemView = mRecyclerView.findViewByPosition(i);
            Rect bounds = new Rect();
            // An image scrolled out of view has no view at its position and gets an empty Rect.
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mViewInfos.get(i).setBounds(bounds);
        }
    }
}
