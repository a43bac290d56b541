package cn.priteno.wisdomsite.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.obvofen.easeui.utils.CommonsUtils;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.AudioDailyListBean;
import cn.priteno.wisdomsite.bean.UserViewInfo;
import cn.priteno.wisdomsite.manager.MediaManager;
import cn.priteno.wisdomsite.ui.activity.PreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;

/**
 * Voice daily report rows: the date, the clips recorded for today and for tomorrow, and an optional
 * strip of attachment thumbnails that open a full preview. Tapping a clip plays it; tapping the
 * clip that is playing stops it.
 */
public class AudioDailyListAdapter extends BaseQuickAdapter<AudioDailyListBean.DataBean, BaseViewHolder> {

    /**
     * Address of the clip that is playing, or null when none is. Only one clip plays at a time.
     */
    private String mPlayingUrl;

    public AudioDailyListAdapter() {
        super(R.layout.item_audio_daily_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioDailyListBean.DataBean item) {
        helper.setText(R.id.submit_date, "提交日期: " + item.date);

        // The clip rows are rebuilt on every bind, so a recycled row never shows another report's
        // clips.
        LinearLayout todayLayout = helper.getView(R.id.today_voice_layout);
        todayLayout.removeAllViews();
        if (item.today_voice != null) {
            for (AudioDailyListBean.DataBean.TodayVoiceBean voice : item.today_voice) {
                addVoiceView(todayLayout, voice.url, voice.duration);
            }
        }
        LinearLayout tomorrowLayout = helper.getView(R.id.tomorrow_voice_layout);
        tomorrowLayout.removeAllViews();
        if (item.tomorrow_voice != null) {
            for (AudioDailyListBean.DataBean.TomorrowVoiceBean voice : item.tomorrow_voice) {
                addVoiceView(tomorrowLayout, voice.url, voice.duration);
            }
        }

        RecyclerView imageRv = helper.getView(R.id.image_rv);
        // A null or empty enclosure list hides the strip.
        if (item.enclosure != null && item.enclosure.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            imageRv.setLayoutManager(linearLayoutManager);
            MyBaseQuickAdapter imageAdapter = new MyBaseQuickAdapter();
            imageRv.setAdapter(imageAdapter);

            ArrayList<UserViewInfo> viewInfos = new ArrayList<>();
            for (String s : item.enclosure) {
                viewInfos.add(new UserViewInfo(s));
            }
            imageAdapter.setNewData(viewInfos);

            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                computeBoundsBackward(viewInfos, linearLayoutManager);
                GPreviewBuilder.from((Activity) mContext)
                        .setData(viewInfos)
                        .to(PreviewActivity.class)
                        .setCurrentIndex(position)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            });

            imageRv.setVisibility(View.VISIBLE);
        } else {
            imageRv.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one clip row (the item_audio_daily row without its delete button) whose voice line is as
     * wide as the clip is long.
     */
    private void addVoiceView(LinearLayout parent, String url, int duration) {
        View voiceView = LayoutInflater.from(mContext).inflate(R.layout.item_audio_daily, parent, false);
        TextView timeTv = voiceView.findViewById(R.id.iea_tv_voicetime1);
        ImageView voiceLine = voiceView.findViewById(R.id.iea_iv_voiceLine);
        voiceView.findViewById(R.id.tv_delete).setVisibility(View.GONE);

        // Same display as while recording: a length of zero or less is shown as 1''.
        timeTv.setText(duration <= 0 ? "1''" : duration + "''");
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) voiceLine.getLayoutParams();
        param.width = CommonsUtils.getVoiceLineWight(mContext, duration);
        voiceLine.setLayoutParams(param);

        voiceLine.setOnClickListener(view -> {
            boolean sameClip = url != null && url.equals(mPlayingUrl);
            MediaManager.release();
            if (sameClip) {
                mPlayingUrl = null;
                return;
            }
            mPlayingUrl = url;
            MediaManager.playSound(url, mediaPlayer -> mPlayingUrl = null);
        });
        parent.addView(voiceView);
    }

    /**
     * 记录各缩略图在屏幕上的位置，供预览使用
     */
    private void computeBoundsBackward(ArrayList<UserViewInfo> mViewInfos, LinearLayoutManager mRecyclerView) {
        int firstCompletelyVisibleItemPosition = mRecyclerView.findFirstVisibleItemPosition();
        for (int i = firstCompletelyVisibleItemPosition; i < mViewInfos.size(); i++) {
            View itemView = mRecyclerView.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(R.id.item_iv);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mViewInfos.get(i).setBounds(bounds);
        }
    }
}
