/*
 * A ListView adapter over the same row layout that handles playback itself. Rows are reused
 * through ViewHolder tags. A click on the voice bar marks the record played and calls MediaManager
 * to stop or start its sound. pos holds the index of the last started item and shares that state
 * across all row listeners.
 */
package cn.priteno.wisdomsite.manager.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obvofen.easeui.utils.CommonsUtils;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.manager.MediaManager;
import cn.priteno.wisdomsite.manager.Record;

import java.util.ArrayList;
import java.util.List;

public class ExampleAdapter extends BaseAdapter {
    Context mContext;
    List<Record> mRecords;
    List<AnimationDrawable> mAnimationDrawables;

    public ExampleAdapter(Context context, List<Record> records) {

        mContext = context;
        mRecords = records;
        mAnimationDrawables = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return mRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids change when the list is reordered.
        return position;
    }

    class ViewHolder {
        ImageView ieaIvVoiceLine;
        TextView ieaTvVoicetime1;
        TextView ieaTvDelete;
    }

    /**
     * -1 means nothing is playing. The completion callback sets it back to -1.
     */
    int pos = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_audio_daily, null);
            holder = new ViewHolder();
            holder.ieaIvVoiceLine = (ImageView) convertView.findViewById(R.id.iea_iv_voiceLine);
            holder.ieaTvVoicetime1 = (TextView) convertView.findViewById(R.id.iea_tv_voicetime1);
            holder.ieaTvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Record record = mRecords.get(position);
        holder.ieaTvVoicetime1.setText(record.getSecond() <= 0 ? "1''" : record.getSecond() + "''");
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.ieaIvVoiceLine.getLayoutParams();//取控件当前的布局参数
        param.width = CommonsUtils.getVoiceLineWight(mContext, record.getSecond());// 控件的宽按录音时长设置
        holder.ieaIvVoiceLine.setLayoutParams(param);
        holder.ieaIvVoiceLine.setOnClickListener(v -> {
            record.setPlayed(true);
            // Redraws every row so the played flag shows.
            notifyDataSetChanged();
            //点击的是同一个语音
            if (pos == position) {
                if (record.isPlaying()) {
                    record.setPlaying(false);
                    MediaManager.release();
                    return;
                }
                record.setPlaying(true);
            }
            pos = position;
            record.setPlaying(true);
            // Releasing any current sound before playing keeps only one sound audible at a time.
            MediaManager.release();
            MediaManager.playSound(record.getPath(), mediaPlayer -> pos = -1);
        });

        return convertView;
    }

    /**
     * Clears the playing flag on every record.
     */
    private void resetData() {
        for (Record record : mRecords) {
            record.setPlaying(false);
        }
    }

    /**
     * Registers the drawable once, then rewinds every registered animation to its first frame and
     * stops it.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {

        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }

        for (AnimationDrawable anim : mAnimationDrawables) {
            anim.selectDrawable(0);
            anim.stop();
        }
    }
}
