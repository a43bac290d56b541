/*
 * Records voice clips with an AudioRecordCheckBox, lists them in a RecyclerView through
 * AudioDailyAdapter, and plays or deletes them when a row is tapped. init creates the list, gives
 * it to the adapter and then registers listeners. The recorder callback appends to mRecords, while
 * the row listener works on the adapter's data list. pos holds the index of the clip MediaManager
 * is playing, or -1.
 */
package cn.priteno.wisdomsite.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.manager.AudioRecordCheckBox;
import cn.priteno.wisdomsite.manager.MediaManager;
import cn.priteno.wisdomsite.manager.Record;
import cn.priteno.wisdomsite.manager.adapter.AudioDailyAdapter;
import cn.priteno.wisdomsite.widget.CommonDialog;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends BaseActivity {
    @BindView(R.id.em_tv_btn)
    AudioRecordCheckBox mEmTvBtn;
    @BindView(R.id.rv_recodeList)
    RecyclerView mRvRecodeList;
    List<Record> mRecords;

    AudioDailyAdapter mExampleAdapter;

    /**
     * Stays -1 until a clip is started, and the playback completion callback sets it back to -1.
     */
    private int pos = -1;

    @Override
    public int bindLayout() {
        return R.layout.activity_demo;
    }

    @Override
    public void init() {
        // Must come before initAdapter, which hands this list to the adapter.
        mRecords = new ArrayList<>();
        initAdapter();
        initListener();
    }

    private void initAdapter() {
        mExampleAdapter = new AudioDailyAdapter();
        mRvRecodeList.setAdapter(mExampleAdapter);
        mExampleAdapter.setNewData(mRecords);
    }

    private void initListener() {
        // 接收录制好的语音的回调
        mEmTvBtn.setAudioFinishRecorderListener((seconds, filePath) -> {
            // Clips shorter than 0.8 seconds are dropped with a toast and are never added to the
            // list.
            if (seconds < 0.8f) {
                Toasty.info(this, "录音时间过短!").show();
                return;
            }
            Record recorder = new Record();
            // The cast truncates, so 2.7 s is stored as 2 and 0.9 s becomes 0, which the next line
            // stores as 1.
            int second = (int) seconds;
            recorder.setSecond(second <= 0 ? 1 : second);
            recorder.setPath(filePath);
            recorder.setPlayed(false);
            mRecords.add(recorder);
            mExampleAdapter.notifyDataSetChanged();
        });

        // 设置item子布局控件的点击事件
        mExampleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Rows ignore taps while recording is in progress.
            if (mEmTvBtn.getRecording()) {
                Toasty.info(this, "语音录制中...").show();
                return;
            }
            List<Record> data = mExampleAdapter.getData();
            if (view.getId() == R.id.tv_delete) {
                new CommonDialog(this, R.style.dialog, "是否删除当前语音?", (dialog, confirm) -> {
                    if (confirm) {
                        // position is taken at tap time, but the item is removed only after the
                        // dialog is confirmed.
                        data.remove(position);
                        mExampleAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
            } else if (view.getId() == R.id.iea_iv_voiceLine) {
                data.get(position).setPlayed(true);
                // A second tap on the row at pos stops playback if it is still playing; otherwise
                // control falls through and the clip starts over.
                if (pos == position) {
                    if (data.get(position).isPlaying()) {
                        data.get(position).setPlaying(false);
                        // 停止播放
                        MediaManager.release();
                        return;
                    }
                    data.get(position).setPlaying(true);
                }
                pos = position;
                data.get(position).setPlaying(true);
                // Any earlier playback is released first, so only one clip plays at a time.
                MediaManager.release();
                // 开始播放
                MediaManager.playSound(data.get(position).getPath(), mediaPlayer -> {
                    // Once playback completes, pos is reset, so the next tap on the same row
                    // replays the clip instead of stopping it.
                    pos = -1;
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Playback is released before the activity is torn down.
        MediaManager.release();
        super.onDestroy();
    }
}
