/*
 * Binds one daily report row: the date after a fixed label, today's work and tomorrow's plan as
 * text, and a horizontal strip of attachment thumbnails when the report has any. Tapping a
 * thumbnail first records where each thumbnail sits on screen. It then opens PreviewActivity
 * through GPreviewBuilder at the tapped index with a numeric indicator.
 */
package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.AudioDailyListBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.holder.ItemTxtDailyListHolder;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

public class TxtDailyListAdapter extends BaseQuickAdapter<AudioDailyListBean.DataBean, ItemTxtDailyListHolder> {
    public TxtDailyListAdapter() {
        super(R.layout.item_txt_daily_list);
    }

    @Override
    protected void convert(ItemTxtDailyListHolder helper, AudioDailyListBean.DataBean item) {
        helper.getSubmitDate().setText("提交日期: "+item.date);
        helper.getTodayTv().setText(item.work_today);
        helper.getTomorrowTv().setText(item.tomorrow_plan);

        // A null or empty attachment list hides the strip; the explicit GONE keeps a recycled row
        // from showing an older report's images.
        if (item.enclosure!=null&&item.enclosure.size()>0){

            // The layout manager and adapter are rebuilt on every bind, and the click lambda keeps
            // this row's manager, so bounds come from the strip that was tapped.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            helper.getImageRv().setLayoutManager(linearLayoutManager);
            MyBaseQuickAdapter imageAdapter = new MyBaseQuickAdapter();
            helper.getImageRv().setAdapter(imageAdapter);

            ArrayList<UserViewInfo> viewInfos = new ArrayList<>();

            for (String s : item.enclosure) {
                viewInfos.add(new UserViewInfo(s));
            }

            imageAdapter.setNewData(viewInfos);

            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Bounds are filled before start(), so the preview gets the thumbnails' current
                // screen rectangles.
                computeBoundsBackward(viewInfos,linearLayoutManager);
                GPreviewBuilder.from((Activity) mContext)
                        .setData(viewInfos)
                        .to(PreviewActivity.class)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });

            helper.getImageRv().setVisibility(View.VISIBLE);
        } else {
            helper.getImageRv().setVisibility(View.GONE);
        }


    }

    /**
     * 记录各缩略图在屏幕上的位置，供预览使用
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> mViewInfos, LinearLayoutManager mRecyclerView) {
        // Runs from the first visible, possibly partly visible, position to the list end. With 5
        // images and position 2 first visible, indices 2 to 4 are updated and indices 0 and 1 are
        // left as they were.
        int firstCompletelyVisibleItemPosition = mRecyclerView.findFirstVisibleItemPosition();
        for (int i = firstCompletelyVisibleItemPosition; i < mViewInfos.size(); i++) {
            View itemView = mRecyclerView.findViewByPosition(i);
            Rect bounds = new Rect();
            // A position beyond the visible area has no attached view, so it gets an empty Rect.
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mViewInfos.get(i).setBounds(bounds);
        }
    }
}
