/*
 * Lets a user record voice clips for today's report and tomorrow's plan, attach up to nine photos,
 * and submit them as one daily report. Two recording check boxes feed two Record lists, and each
 * list is shown by its own adapter. The field pos tracks the single clip MediaManager is playing:
 * recording is refused while pos is set, and playback taps are refused while either box is
 * recording. Submitting runs a strict chain: optional image compression and upload, then today's
 * audio upload, then tomorrow's, then the report post. Each step appends server paths to
 * StringBuilder fields that the last step reads, and a loading dialog spans the chain until
 * success or an error callback dismisses it.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.baidu.aip.asrwakeup3.core.recog.IStatus;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.DailyBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.manager.AudioRecordCheckBox;
import cn.priteno.wisdomsite.manager.MediaManager;
import cn.priteno.wisdomsite.manager.Record;
import cn.priteno.wisdomsite.manager.adapter.AudioDailyAdapter;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

public class AudioReportActivity extends BaseActivity implements IStatus {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;

    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;

    @BindView(R.id.daily_rv)
    RecyclerView mDailyRv;
    @BindView(R.id.daily_tv_report)
    TextView mDailyTvReport;
    @BindView(R.id.daily_btn_update)
    TextView mDailyBtnUpdate;
    @BindView(R.id.daily_layout_report)
    RelativeLayout mDailyLayoutReport;

    @BindView(R.id.daily_layout_today)
    LinearLayout mDailyLayoutToday;
    @BindView(R.id.cb_today_stop)
    AudioRecordCheckBox mCbTodayAudio;
    @BindView(R.id.rv_today)
    RecyclerView mRvToday;

    @BindView(R.id.daily_layout_tomorrow)
    LinearLayout mDailyLayoutTomorrow;
    @BindView(R.id.cb_tomorrow_stop)
    AudioRecordCheckBox mCbTomorrowAudio;
    @BindView(R.id.rv_tomorrow)
    RecyclerView mRvTomorrow;

    @BindView(R.id.daily_btn_submit)
    Button mDailyBtnSubmit;

    //选择图片的请求码
    private static final int RC_CHOOSE_PHOTO = 1;
    //图片查看的请求码
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Comma-joined server paths of the uploaded images. It stays empty when no image is chosen, so
     * submitData then sends an empty enclosure.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Comma-joined server paths returned by the today audio upload. Each one is filled by a single
     * upload callback and reset at the start of every submit.
     */
    private StringBuilder mTodayUrlStr = new StringBuilder();
    private StringBuilder mTomorrowUrlStr = new StringBuilder();
    /**
     * Comma-joined clip durations in whole seconds, in list order. For example, clips of 3 and 5
     * seconds give "3,5". The order matches the file order sent to the upload.
     */
    private StringBuilder mTodayTimeStr = new StringBuilder();
    private StringBuilder mTomorrowTimeStr = new StringBuilder();
    /**
     * Files built from the record paths in updateAudioFile. They are cleared at the start of each
     * submit so a retry does not send duplicates.
     */
    private List<File> mTodayFiles;
    private List<File> mTomorrowFiles;

    private ImageListAdapter mImageAdapter;
    /**
     * The last selection returned by the picker or preview screen. It is null until the first
     * pick, which is why the image click handler checks it before opening a preview.
     */
    private ArrayList<String> mSelectedPhotos;

    /**
     * These list objects are handed to the audio adapters in initAdapter. Adding a record here and
     * calling notifyDataSetChanged therefore updates the visible list.
     */
    private List<Record> mTodayRecords;
    private List<Record> mTomorrowRecords;
    private AudioDailyAdapter mAudioTodayAdapter;
    private AudioDailyAdapter mAudioTomorrowAdapter;
    // 正在播放的语音位置，-1 表示未播放
    private int pos = -1;


    @Override
    public int bindLayout() {
        return R.layout.activity_audio_daily;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("语音汇报");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        // The lists must exist before initAdapter passes them to setNewData, and both adapters
        // must exist before initClickListener attaches handlers to them. Changing this order would
        // leave null references.
        mTodayRecords = new ArrayList<>();
        mTomorrowRecords = new ArrayList<>();
        mTodayFiles = new ArrayList<>();
        mTomorrowFiles = new ArrayList<>();

        initAdapter();
        initListener();
        initClickListener();
    }

    private void initClickListener() {
        // A tap on a thumbnail opens the preview only after a picker selection exists.
        // maxChooseCount is set to the current image count, so the preview cannot add more images
        // than are already shown.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> data = (ArrayList<String>) mImageAdapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                // 跳转到图片预览的界面
                Intent photoPickerPreviewIntent = new BGAPhotoPickerPreviewActivity
                        .IntentBuilder(this)
                        // 当前预览的图片路径集合
                        .previewPhotos(data)
                        // 当前已选中的图片路径集合
                        .selectedPhotos(mSelectedPhotos)
                        // 图片选择张数的最大值（可选参数）
                        .maxChooseCount(data.size())
                        // 当前预览图片的索引（可选参数）
                        .currentPosition(position)
                        // 是否是拍完照后跳转过来
                        .isFromTakePhoto(false)
                        .build();
                // The edited selection comes back through onActivityResult under RC_PHOTO_PREVIEW.
                startActivityForResult(photoPickerPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });


        // The lambda parameter pos shadows the field, so this.pos is the playing index and pos is
        // the tapped index.
        mAudioTodayAdapter.setOnItemChildClickListener((adapter, view, pos) -> {

            // Taps are ignored while either box records, so playback and recording never overlap.
            if (mCbTodayAudio.getRecording() || mCbTomorrowAudio.getRecording()) {
                Toasty.info(this, "日报语音录制中...").show();
                return;
            }

            List data = mAudioTodayAdapter.getData();

            // The record is deleted only after the user confirms. Removal uses the index captured
            // when the tap happened.
            if (view.getId() == R.id.tv_delete) {
                new CommonDialog(this, R.style.dialog, "是否删除当前语音?", (dialog, confirm) -> {
                    if (confirm) {
                        data.remove(pos);
                        mAudioTodayAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
            } else if (view.getId() == R.id.iea_iv_voiceLine) {

                // A second tap on the index that is already playing stops the clip and resets pos,
                // ending the handler. If that clip is no longer marked as playing, execution falls
                // through and the clip restarts.
                if (this.pos == pos) {  //重复点击
                    if (((Record) data.get(pos)).isPlaying()) { //播放中
                        ((Record) data.get(pos)).setPlaying(false);
                        MediaManager.release();
                        this.pos = -1;
                        return;
                    } else {  //播放停止
                        ((Record) data.get(pos)).setPlaying(true);
                    }
                }
                // Clears the flag on both lists so at most one clip is marked as playing before
                // the new one is flagged.
                clearPlaying();
                this.pos = pos;
                ((Record) data.get(pos)).setPlaying(true);
                // Releasing first stops any clip that is still playing before the new sound
                // starts.
                MediaManager.release();
                // When the clip completes, pos returns to -1, which lets the recording boxes work
                // again.
                MediaManager.playSound(((Record) data.get(pos)).getPath(), mediaPlayer -> this.pos = -1);
            }
        });

        // Mirrors the today handler. It uses the same shared pos field, but only a clip still
        // marked as playing counts as a repeated click.
        mAudioTomorrowAdapter.setOnItemChildClickListener((adapter, view, pos) -> {

            // Same recording guard as the today list, with the two boxes checked in the other
            // order.
            if (mCbTomorrowAudio.getRecording() || mCbTodayAudio.getRecording()) {
                Toasty.info(this, "日报语音录制中...").show();
                return;
            }

            List data = mAudioTomorrowAdapter.getData();
            if (view.getId() == R.id.tv_delete) {
                new CommonDialog(this, R.style.dialog, "是否删除当前语音?", (dialog, confirm) -> {
                    if (confirm) {
                        data.remove(pos);
                        mAudioTomorrowAdapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }).setShowTitle(true).show();
            } else if (view.getId() == R.id.iea_iv_voiceLine) {

                if (this.pos == pos) {  //重复点击
                    if (((Record) data.get(pos)).isPlaying()) { //播放中
                        ((Record) data.get(pos)).setPlaying(false);
                        MediaManager.release();
                        this.pos = -1;
                        return;
                    } else {  //播放停止
                        ((Record) data.get(pos)).setPlaying(true);
                    }
                }
                clearPlaying();
                this.pos = pos;
                ((Record) data.get(pos)).setPlaying(true);
                MediaManager.release();
                MediaManager.playSound(((Record) data.get(pos)).getPath(), mediaPlayer -> this.pos = -1);

            }
        });
    }

    /**
     * Resets the playing flag on every record in both lists. Callers then mark the chosen clip
     * themselves.
     */
    private void clearPlaying() {
        for (Record record : mTodayRecords) {
            record.setPlaying(false);
        }
        for (Record record : mTomorrowRecords) {
            record.setPlaying(false);
        }
    }

    private void initAdapter() {
        // Photo thumbnails scroll horizontally in a single row.
        mDailyRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mDailyRv.setAdapter(mImageAdapter);

        mAudioTodayAdapter = new AudioDailyAdapter();
        mRvToday.setAdapter(mAudioTodayAdapter);
        // The adapter receives the same list that the recording listener later appends to.
        mAudioTodayAdapter.setNewData(mTodayRecords);


        mAudioTomorrowAdapter = new AudioDailyAdapter();
        mRvTomorrow.setAdapter(mAudioTomorrowAdapter);
        mAudioTomorrowAdapter.setNewData(mTomorrowRecords);
    }

    private void initListener() {

        // A box can start or stop recording only while no clip plays (pos == -1). If a clip is
        // playing, for example pos == 2, checking the box calls setChecked(false). That call
        // re-enters this listener with isChecked false while pos is still 2, so neither branch
        // runs and stopAudio is not called.
        mCbTodayAudio.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (pos == -1) {
                if (isChecked) {
                    // Disabling the other box ensures only one of the two sections records at a
                    // time.
                    mCbTomorrowAudio.setEnabled(false);
                    mCbTodayAudio.startAudio();
                    // Blocks scrolling and the submit and photo buttons while recording.
                    // allowSlide in the stop branch undoes this.
                    preventSlide();
                    mDailyLayoutToday.setBackgroundColor(Color.RED);
                    // The icon is removed while recording and the sound icon is put back when
                    // recording stops.
                    mCbTodayAudio.setButtonDrawable(null);
                } else {
                    mCbTomorrowAudio.setEnabled(true);
                    mCbTodayAudio.stopAudio();
                    allowSlide();
                    mDailyLayoutToday.setBackgroundColor(Color.WHITE);
                    mCbTodayAudio.setButtonDrawable(getResources().getDrawable(R.mipmap.image_sound));
                }
            }else if (isChecked) {
                buttonView.setChecked(false);
                Toasty.info(this,"录音播放中.").show();
            }

        });

        mCbTomorrowAudio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (pos == -1) {
                if (isChecked) {
                    mCbTodayAudio.setEnabled(false);
                    mCbTomorrowAudio.startAudio();
                    preventSlide();
                    mDailyLayoutTomorrow.setBackgroundColor(Color.RED);
                    mCbTomorrowAudio.setButtonDrawable(null);
                } else {
                    mCbTodayAudio.setEnabled(true);
                    mCbTomorrowAudio.stopAudio();
                    allowSlide();
                    mDailyLayoutTomorrow.setBackgroundColor(Color.WHITE);
                    mCbTomorrowAudio.setButtonDrawable(getResources().getDrawable(R.mipmap.image_sound));
                }
            }else if (isChecked) {
                buttonView.setChecked(false);
                Toasty.info(this,"录音播放中.").show();
            }
        });

        // Clips shorter than 0.8 s are discarded with a toast. Longer ones are truncated to whole
        // seconds, with 0 raised to 1. For example, 2.7 s is stored as 2 and 0.9 s as 1.
        mCbTodayAudio.setAudioFinishRecorderListener((seconds, filePath) -> {

            if (seconds < 0.8f) {
                Toasty.info(AudioReportActivity.this, "录音时间过短!").show();
                return;
            }
            Record record = new Record();
            record.setSecond((int) seconds <= 0 ? 1 : (int) seconds);
            record.setPath(filePath);
            record.setPlayed(false);
            // The adapter shares this list, so a notify is enough to show the new clip.
            mTodayRecords.add(record);
            mAudioTodayAdapter.notifyDataSetChanged();
        });

        // Same rules as the today listener, but the clip goes into the tomorrow list.
        mCbTomorrowAudio.setAudioFinishRecorderListener((seconds, filePath) -> {

            if (seconds < 0.8f) {
                Toasty.info(AudioReportActivity.this, "录音时间过短!").show();
                return;
            }
            Record record = new Record();
            record.setSecond((int) seconds <= 0 ? 1 : (int) seconds);
            record.setPath(filePath);
            record.setPlayed(false);
            mTomorrowRecords.add(record);
            mAudioTomorrowAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Touch listeners that return true consume every touch on the scroll view and both lists. This
     * freezes scrolling and item taps during recording.
     */
    private void preventSlide() {
        mScrollview.setOnTouchListener((view, motionEvent) -> true);
        mRvToday.setOnTouchListener((view, motionEvent) -> true);
        mRvTomorrow.setOnTouchListener((view, motionEvent) -> true);

        // 禁用控件
        mDailyBtnSubmit.setEnabled(false);
        mDailyBtnUpdate.setEnabled(false);
    }

    private void allowSlide() {

        // Returning false passes touches on again, so scrolling and item taps resume.
        mScrollview.setOnTouchListener((view, motionEvent) -> false);
        mRvToday.setOnTouchListener((view, motionEvent) -> false);
        mRvTomorrow.setOnTouchListener((view, motionEvent) -> false);
        // 激活控件
        mDailyBtnSubmit.setEnabled(true);
        mDailyBtnUpdate.setEnabled(true);

    }

    @OnClick({R.id.daily_btn_update, R.id.daily_btn_submit, R.id.main_title_left,R.id.main_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_btn_update:
                // 选择图片
                choicePhotoWrapper();
                break;
            case R.id.daily_btn_submit:
                // Both lists must be non-empty. This guard guarantees the two audio upload steps
                // run and the chain reaches submitData.
                if (mTodayRecords.size() == 0) {
                    Toasty.info(this, "今日日报不可为空").show();
                    return;
                }
                if (mTomorrowRecords.size() == 0) {
                    Toasty.info(this, "明日计划不可为空").show();
                    return;
                }
                // 清空上一次提交残留的数据
                mImageUrlStr.setLength(0);
                mTodayUrlStr.setLength(0);
                mTomorrowUrlStr.setLength(0);
                mTodayTimeStr.setLength(0);
                mTomorrowTimeStr.setLength(0);
                mTodayFiles.clear();
                mTomorrowFiles.clear();
                List<String> paths = mImageAdapter.getData();
                // With photos, compression and image upload come first and then continue to
                // updateAudioFile. Without photos, the chain starts directly at the audio step.
                if (paths.size() > 0) {
                    mDialog.show();
                    withRx(paths);
                } else {
                    mDialog.show();

                    updateAudioFile();
                }

                break;
            case R.id.main_title_left:
                // Mirrors onBackPressed. Here, though, the dialog is dismissed on either choice.
                if (mCbTodayAudio.getRecording() || mCbTomorrowAudio.getRecording()) {
                    Toasty.info(this, "日报语音录制中...").show();
                    return;
                }

                if (mTodayRecords.size() > 0 || mTomorrowRecords.size() > 0) {
                    new CommonDialog(this, R.style.dialog, "当前日志未保存 是否退出?", (dialog, confirm) -> {
                        if (confirm) {
                            finish();
                        }
                        dialog.dismiss();
                    }).setShowTitle(true).show();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * @Describe 选择图片
     */
    private void choicePhotoWrapper() {
        // Photos taken with the camera are saved to a WisdomSite folder at the root of external
        // storage.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        // Passing the current selection keeps earlier picks checked in the picker, up to nine in
        // total.
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                // 保存图片的目录（可选参数）
                .cameraFileDir(takePhotoDir)
                // 图片选择张数的最大值
                .maxChooseCount(9)
                // 当前已选中的图片路径集合（可选参数）
                .selectedPhotos(mSelectedPhotos)
                // 滚动列表时是否暂停加载图片（可选参数）
                .pauseOnScroll(false)
                .build();
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result replaces the thumbnail list: the old data is cleared, then the new
        // selection is added. An empty selection goes through setNewData instead.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    /**
     * Compresses the chosen images with Luban on the io thread, then uploads them on the main
     * thread. If compression throws, the dialog is dismissed with a message and the stream ends
     * empty, so no upload and no later step runs.
     */
    private void withRx(List<String> paths) {

        // Flowable.just emits the whole path list once, so Luban compresses every image in a
        // single blocking get() call on the io thread.
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(photos -> Luban.with(AudioReportActivity.this)
                        .load(photos)
                        .get())
                .observeOn(AndroidSchedulers.mainThread())   // 最后在主线程中执行
                .doOnError(throwable -> {
                    mDialog.dismiss();
                    Toasty.error(this, "图片压缩失败").show();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(this::uploadImageFile);
    }


    /**
     * @Describe 上传文件
     */
    private void uploadImageFile(List<File> files) {

        // Uploads every compressed file in one multipart form, tagged as image. RxLife.asOnMain
        // delivers the callbacks on the main thread and ties the request to this activity's
        // lifecycle.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // The server paths are joined with commas and no trailing comma. For example,
                    // ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg".
                    List<String> strings = data.getData().list;
                    for (int i = 0; i < strings.size(); i++) {
                        if (i == strings.size() - 1) {
                            mImageUrlStr.append(strings.get(i));
                        } else {
                            mImageUrlStr.append(strings.get(i)).append(",");
                        }
                    }

                    // Continues the chain to the audio steps only after the image paths are
                    // stored.
                    updateAudioFile();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });

    }

    /**
     * Builds the file list and the duration string for each section from its records. It then
     * starts only the today upload, and the tomorrow upload is chained from that upload's success.
     */
    private void updateAudioFile() {
        for (int i = 0; i < mTodayRecords.size(); i++) {
            mTodayFiles.add(new File(mTodayRecords.get(i).getPath()));
            if (i == mTodayRecords.size() - 1) {
                mTodayTimeStr.append(mTodayRecords.get(i).getSecond());
            } else {
                mTodayTimeStr.append(mTodayRecords.get(i).getSecond()).append(",");
            }
        }

        for (int i = 0; i < mTomorrowRecords.size(); i++) {
            mTomorrowFiles.add(new File(mTomorrowRecords.get(i).getPath()));
            if (i == mTomorrowRecords.size() - 1) {
                mTomorrowTimeStr.append(mTomorrowRecords.get(i).getSecond());
            } else {
                mTomorrowTimeStr.append(mTomorrowRecords.get(i).getSecond()).append(",");
            }
        }

        // The submit guard keeps the today list non-empty, so this upload starts on every submit.
        if (mTodayFiles.size() > 0) {
            upTodayAudioFile(mTodayFiles);
        }
    }

    private void upTodayAudioFile(List<File> files) {
        // Same form as the image upload, but tagged as audio, and it stores its paths in
        // mTodayUrlStr.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "audio")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    List<String> strings = data.getData().list;
                    for (int i = 0; i < strings.size(); i++) {
                        if (i == strings.size() - 1) {
                            mTodayUrlStr.append(strings.get(i));
                        } else {
                            mTodayUrlStr.append(strings.get(i)).append(",");
                        }
                    }

                    // Tomorrow's upload starts only after today's paths are stored, so submitData
                    // sees both sections filled.
                    if (mTomorrowFiles.size() > 0) {
                        upTomorrowAudioFile(mTomorrowFiles);
                    }
                }, (OnError) error -> {

                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    private void upTomorrowAudioFile(List<File> files) {
        // The last upload in the chain. Its success handler calls submitData.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "audio")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    List<String> strings = data.getData().list;
                    for (int i = 0; i < strings.size(); i++) {
                        if (i == strings.size() - 1) {
                            mTomorrowUrlStr.append(strings.get(i));
                        } else {
                            mTomorrowUrlStr.append(strings.get(i)).append(",");
                        }
                    }
                    // Passes all five accumulated strings to the final request. The audio paths
                    // and their durations line up by position.
                    submitData(mImageUrlStr.toString(), mTodayUrlStr.toString(), mTomorrowUrlStr.toString(), mTodayTimeStr.toString(), mTomorrowTimeStr.toString());
                }, (OnError) error -> {

                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Posts the report with its attachments, voice paths and durations, using fixed flag 1 and
     * mode "voice".
     */
    private void submitData(String enclosure, String audios, String tomorrowAudios, String audioSecond, String tomorrowSecond) {
        RxHttp.postForm("Daily/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("enclosure", enclosure)
                .add("today_voice", audios)
                .add("tomorrow_voice", tomorrowAudios)
                .add("today_duration", audioSecond)
                .add("tomorrow_duration", tomorrowSecond)
                .add("flag", 1)
                .add("mode", "voice")
                .asResponse(DailyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {

                    // When the saved report has images, MarkImageActivity is opened with the
                    // report id and those images before this screen finishes.
                    if (data.getData().enclosure.size() > 0) {
                        Intent intent = new Intent(this, MarkImageActivity.class);
                        intent.putExtra("id", data.getData().id);
                        intent.putStringArrayListExtra("images", data.getData().enclosure);
                        startActivity(intent);
                    }
                    // The success message comes from the server response. The dialog is dismissed
                    // and the screen closes whether or not images were returned.
                    Toasty.success(this, data.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) error -> {
                    Toasty.error(this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while either box records, so a recording is never left running.
        if (mCbTodayAudio.getRecording() || mCbTomorrowAudio.getRecording()) {
            Toasty.info(this, "日报语音录制中...").show();
            return;
        }

        if (mTodayRecords.size() > 0 || mTomorrowRecords.size() > 0) {
            // Unsaved clips trigger a confirmation. Here the dialog is dismissed only when the
            // user confirms.
            new CommonDialog(this, R.style.dialog, "当前日志未保存 是否退出?", (dialog, confirm) -> {
                if (confirm) {
                    finish();
                    dialog.dismiss();
                }
            }).setShowTitle(true).show();
        } else {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared player so a clip does not keep playing after the screen is
        // destroyed.
        MediaManager.release();
    }
}
