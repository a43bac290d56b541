/*
 * Builds a voice daily report. The user records spoken clips into a list for today's log and a
 * list for tomorrow's plan, may pick up to nine photos, and then submits everything. Recording,
 * playback and scrolling are kept apart by three things: the shared pos index, the recording flags
 * of the two check boxes, and touch listeners that swallow events while a recording runs.
 * Submitting is a chain of requests. Photos, if any, are compressed and uploaded first, then
 * today's clips, then tomorrow's. Only the last upload's success posts the report with the
 * comma-joined URLs and durations. Any failure shows the error, closes the progress dialog and
 * stops the chain.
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
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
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

public class AudioDailyActivity extends BaseActivity implements IStatus {

    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.rv_today)
    RecyclerView mRvToday;
    @BindView(R.id.rv_tomorrow)
    RecyclerView mRvTomorrow;
    @BindView(R.id.cb_today_stop)
    AudioRecordCheckBox mCbTodayAudio;
    @BindView(R.id.cb_tomorrow_stop)
    AudioRecordCheckBox mCbTomorrowAudio;
    @BindView(R.id.daily_rv)
    RecyclerView mDailyRv;
    @BindView(R.id.daily_btn_update)
    TextView mDailyBtnUpdate;
    @BindView(R.id.daily_tv_report)
    TextView mDailyTvReport;
    @BindView(R.id.daily_layout_report)
    RelativeLayout mDailyLayoutReport;
    @BindView(R.id.daily_btn_submit)
    Button mDailyBtnSubmit;
    @BindView(R.id.daily_layout_today)
    LinearLayout mDailyLayoutToday;
    @BindView(R.id.daily_layout_tomorrow)
    LinearLayout mDailyLayoutTomorrow;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;


    /**
     * Request codes that let onActivityResult tell a picker result from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Holds the local paths of the chosen photos, and submit reads its data list to decide whether
     * an image upload comes first.
     */
    private ImageListAdapter mImageAdapter;
    /**
     * Latest selection returned by the picker or the preview screen. It is null until the first
     * result, and the photo click listener checks this before opening the preview.
     */
    private ArrayList<String> mSelectedPhotos;
    private AudioDailyAdapter mAudioTodayAdapter;
    private AudioDailyAdapter mAudioTomorrowAdapter;
    /**
     * Backing lists of the two audio adapters, handed to setNewData in initAdapter. The delete
     * handlers remove through the adapters' getData while submit and the exit checks count these
     * lists, so each list must stay the same instance its adapter shows.
     */
    private List<Record> mTodayRecords;
    private List<Record> mTomorrowRecords;
    /**
     * Refilled from the record paths on every submit and read by the chained upload calls.
     */
    private List<File> mTodayFiles;
    private List<File> mTomorrowFiles;

    /**
     * Comma-joined upload results and durations that submitData sends. They are fields rather than
     * locals because each step of the upload chain fills one and the last step reads them all.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    private StringBuilder mTodayUrlStr = new StringBuilder();
    private StringBuilder mTomorrowUrlStr = new StringBuilder();
    private StringBuilder mTodayTimeStr = new StringBuilder();
    private StringBuilder mTomorrowTimeStr = new StringBuilder();


    // Position of the record currently playing, -1 when nothing plays
    private int pos = -1;


    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("语音日志");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mTodayRecords = new ArrayList<>();
        mTomorrowRecords = new ArrayList<>();
        mTodayFiles = new ArrayList<>();
        mTomorrowFiles = new ArrayList<>();

        initAdapter();
        initListener();
        initClickListener();
    }

    private void initClickListener() {
        // Tapping a photo opens the preview only once a picker or preview result has set a
        // non-empty mSelectedPhotos. The preview gets the shown list, the tapped position, and a
        // max count equal to the shown count.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<String> data = mImageAdapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                Intent photoPreviewIntent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos((ArrayList<String>) data)
                        .selectedPhotos(mSelectedPhotos)
                        .maxChooseCount(data.size())
                        .currentPosition(position)
                        .isFromTakePhoto(false)
                        .build();
                // The result returns under RC_PHOTO_PREVIEW and replaces the shown photos.
                startActivityForResult(photoPreviewIntent, RC_PHOTO_PREVIEW);
            }
        });

        mAudioTodayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Both recorders are checked, so no clip in either list can be deleted or played while
            // any recording runs.
            if (mCbTodayAudio.getRecording() || mCbTomorrowAudio.getRecording()) {
                Toasty.info(this, "日志语音录制中...").show();
            } else {
                List<Record> data = mAudioTodayAdapter.getData();
                if (view.getId() == R.id.tv_delete) {
                    CommonDialog dialog = new CommonDialog(this, R.style.dialog, "是否删除当前语音?", (dialog1, confirm) -> {
                        if (confirm) {
                            // The clicked position indexes the adapter's own data list, and
                            // notifyDataSetChanged redraws it. Cancelling leaves the list
                            // unchanged.
                            data.remove(position);
                            mAudioTodayAdapter.notifyDataSetChanged();
                            dialog1.dismiss();
                        }
                    })
                            .setShowTitle(true);
                    dialog.show();
                } else if (view.getId() == R.id.iea_iv_voiceLine) {
                    // Tapping the clip marked by pos while it plays stops it and sets pos back to
                    // -1, which is the value the check box listeners require before recording can
                    // start.
                    if (pos == position) {
                        if (data.get(position).isPlaying()) {
                            data.get(position).setPlaying(false);
                            MediaManager.release();
                            pos = -1;
                            return;
                        }
                        data.get(position).setPlaying(true);
                    }
                    // Every clip in both lists is first marked as not playing, then the tapped one
                    // is marked and started. The completion callback resets pos to -1, so after a
                    // clip plays to its end the record boxes accept input again.
                    clearPlaying();
                    pos = position;
                    data.get(position).setPlaying(true);
                    MediaManager.release();
                    MediaManager.playSound(data.get(position).getPath(), mediaPlayer -> pos = -1);
                }
            }
        });

        // Mirrors the today handler for the tomorrow list, with the same recording check and the
        // same shared pos.
        mAudioTomorrowAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (mCbTomorrowAudio.getRecording() || mCbTodayAudio.getRecording()) {
                Toasty.info(this, "日志语音录制中...").show();
            } else {
                List<Record> data = mAudioTomorrowAdapter.getData();
                if (view.getId() == R.id.tv_delete) {
                    CommonDialog dialog = new CommonDialog(this, R.style.dialog, "是否删除当前语音?",
                            (dialog1, confirm) -> {
                                if (confirm) {
                                    data.remove(position);
                                    mAudioTomorrowAdapter.notifyDataSetChanged();
                                    dialog1.dismiss();
                                }
                            })
                            .setShowTitle(true);
                    dialog.show();
                } else if (view.getId() == R.id.iea_iv_voiceLine) {
                    if (pos == position) {
                        if (data.get(position).isPlaying()) {
                            data.get(position).setPlaying(false);
                            MediaManager.release();
                            pos = -1;
                            return;
                        }
                        data.get(position).setPlaying(true);
                    }
                    clearPlaying();
                    pos = position;
                    data.get(position).setPlaying(true);
                    MediaManager.release();
                    MediaManager.playSound(data.get(position).getPath(), mediaPlayer -> pos = -1);
                }
            }
        });
    }

    /**
     * Both lists are reset because the clip marked as playing may sit in either one.
     */
    private void clearPlaying() {
        for (Record record : mAudioTodayAdapter.getData()) {
            record.setPlaying(false);
        }
        for (Record record : mAudioTomorrowAdapter.getData()) {
            record.setPlaying(false);
        }
    }

    private void initAdapter() {
        mDailyRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mDailyRv.setAdapter(mImageAdapter);

        mAudioTodayAdapter = new AudioDailyAdapter();
        // Each audio adapter receives its backing record list here, which is why init must create
        // those lists before calling this.
        mRvToday.setAdapter(mAudioTodayAdapter);
        mAudioTodayAdapter.setNewData(mTodayRecords);

        mAudioTomorrowAdapter = new AudioDailyAdapter();
        mRvTomorrow.setAdapter(mAudioTomorrowAdapter);
        mAudioTomorrowAdapter.setNewData(mTomorrowRecords);
    }

    private void initListener() {
        mCbTodayAudio.setOnCheckedChangeListener((compoundButton, b) -> {
            // Recording starts or stops only when nothing is playing. Otherwise the toast is shown,
            // the recorder is left alone and the box is unchecked again.
            if (pos == -1) {
                if (b) {
                    // Checking a box disables the other, so only one list records at a time.
                    // Scrolling and the two buttons stay locked until the box is unchecked.
                    mCbTomorrowAudio.setEnabled(false);
                    mCbTodayAudio.startAudio();
                    preventSlide();
                    mDailyLayoutToday.setBackgroundColor(Color.RED);
                    mCbTodayAudio.setButtonDrawable(null);
                } else {
                    mCbTomorrowAudio.setEnabled(true);
                    mCbTodayAudio.stopAudio();
                    allowSlide();
                    mDailyLayoutToday.setBackgroundColor(Color.WHITE);
                    mCbTodayAudio.setButtonDrawable(getResources().getDrawable(R.mipmap.image_sound));
                }
            } else if (b) {
                // Unchecking re-enters this listener with b false. With pos still not -1, neither
                // branch runs on that second call, so stopAudio is never called for a recording
                // that never started.
                compoundButton.setChecked(false);
                Toasty.info(this, "录音播放中.").show();
            }
        });

        // Same rules as the today box, with the roles of the two boxes swapped.
        mCbTomorrowAudio.setOnCheckedChangeListener((compoundButton, b) -> {
            if (pos == -1) {
                if (b) {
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
            } else if (b) {
                compoundButton.setChecked(false);
                Toasty.info(this, "录音播放中.").show();
            }
        });

        // Receives the length in seconds and the saved file path when a recording ends. Clips
        // under 0.8 seconds are dropped with a toast and never reach the list.
        mCbTodayAudio.setAudioFinishRecorderListener((seconds, filePath) -> {
            if (seconds < 0.8f) {
                Toasty.info(this, "录音时间过短!").show();
                return;
            }
            Record record = new Record();
            // The cast truncates toward zero. For example, 0.9 seconds gives 0 and is stored as 1,
            // while 2.7 seconds is stored as 2.
            int TodayRecordSecond = (int) seconds;
            record.setSecond(TodayRecordSecond <= 0 ? 1 : TodayRecordSecond);
            record.setPath(filePath);
            record.setPlayed(false);
            mTodayRecords.add(record);
            mAudioTodayAdapter.notifyDataSetChanged();
        });
        // Same handling as the today box, adding to the tomorrow list and its adapter.
        mCbTomorrowAudio.setAudioFinishRecorderListener((seconds, filePath) -> {
            if (seconds < 0.8f) {
                Toasty.info(this, "录音时间过短!").show();
                return;
            }
            Record record = new Record();
            int mTomorrowRecordSecond = (int) seconds;
            record.setSecond(mTomorrowRecordSecond <= 0 ? 1 : mTomorrowRecordSecond);
            record.setPath(filePath);
            record.setPlayed(false);
            mTomorrowRecords.add(record);
            mAudioTomorrowAdapter.notifyDataSetChanged();
        });
    }


    /**
     * Touch listeners that return true consume every event, so the scroll view and both lists stop
     * moving while recording. Disabling submit and the photo button stops an upload or the picker
     * from starting mid-recording.
     */
    private void preventSlide() {
        mScrollview.setOnTouchListener((view, motionEvent) -> true);
        mRvToday.setOnTouchListener((view, motionEvent) -> true);
        mRvTomorrow.setOnTouchListener((view, motionEvent) -> true);
        mDailyBtnSubmit.setEnabled(false);
        mDailyBtnUpdate.setEnabled(false);
    }

    private void allowSlide() {
        // Listeners that return false let events through again, and both buttons are re-enabled.
        mScrollview.setOnTouchListener((view, motionEvent) -> false);
        mRvToday.setOnTouchListener((view, motionEvent) -> false);
        mRvTomorrow.setOnTouchListener((view, motionEvent) -> false);
        mDailyBtnSubmit.setEnabled(true);
        mDailyBtnUpdate.setEnabled(true);
    }


    @OnClick({R.id.main_title_left, R.id.main_title_right,
            R.id.daily_btn_update, R.id.daily_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.daily_btn_submit:{
                // Both lists must hold at least one clip. This ensures updateAudioFile finds files
                // for each list, which the upload chain needs in order to reach submitData.
                if (mTodayRecords.size() == 0) {
                    Toasty.info(this, "今日日志不可为空").show();
                    return;
                }
                if (mTomorrowRecords.size() == 0) {
                    Toasty.info(this, "明日计划不可为空").show();
                    return;
                }
                List<String> photos = mImageAdapter.getData();
                // With photos, the chain starts at compression and the image upload. Without them
                // it starts at the audio uploads, and mImageUrlStr keeps what it held, which is
                // empty on a first submit.
                if (photos.size() > 0) {
                    mDialog.show();
                    withRx(photos);
                } else {
                    mDialog.show();
                    updateAudioFile();
                }
            }
                break;
            case R.id.daily_btn_update:
                choicePhotoWrapper();
                break;
            case R.id.main_title_left:
                // Leaving is blocked while recording, and asks for confirmation when either list
                // holds a clip. Here the dialog is dismissed whichever button is chosen.
                if (mCbTodayAudio.getRecording() || mCbTomorrowAudio.getRecording()) {
                    Toasty.info(this, "日志语音录制中...").show();
                    return;
                }
                if (mTodayRecords.size() > 0 || mTomorrowRecords.size() > 0) {
                    CommonDialog dialog = new CommonDialog(this, R.style.dialog, "当前日志未保存 是否退出?", (dialog1, confirm) -> {
                        if (confirm) {
                            finish();
                        }
                        dialog1.dismiss();
                    }).setShowTitle(true);
                    dialog.show();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void choicePhotoWrapper() {
        // Camera shots taken in the picker are saved under a WisdomSite folder in external
        // storage. Up to nine photos can be chosen, starting from the current selection.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false)
                .build();
        // The result returns under RC_CHOOSE_PHOTO.
        startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the shown photos. The list is cleared first, then an empty
        // selection is set as new data, while a non-empty one is added to the cleared list.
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

    private void withRx(List<String> photos) {
        // Compression runs on an io thread and the compressed files return to the main thread for
        // upload. On failure the error is shown, the dialog is closed, and an empty stream ends
        // the chain so no upload starts.
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(throwable -> {
                    Toasty.error(this, new ErrorInfo(throwable).getErrorMsg()).show();
                    mDialog.dismiss();
                    return Flowable.empty();
                })
                .subscribe(this::uploadImageFile);
    }

    /**
     * Sends every compressed photo in one form under the file[] key with type image. The returned
     * list is joined with commas, so two entries a and b give a,b, and then the audio step begins.
     */
    private void uploadImageFile(List<File> files) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<String> list = response.getData().list;
                    // Emptied first so a repeated submit does not append to an earlier result.
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (i != list.size() - 1) {
                            mImageUrlStr.append(list.get(i)).append(",");
                        } else {
                            mImageUrlStr.append(list.get(i));
                        }
                    }
                    updateAudioFile();
                }, throwable -> {
                    Toasty.error(this, new ErrorInfo(throwable).getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    private void updateAudioFile() {
        // Start from scratch so a retried submit does not repeat earlier entries
        mTodayFiles.clear();
        mTomorrowFiles.clear();
        mTodayTimeStr.setLength(0);
        mTomorrowTimeStr.setLength(0);
        mTodayUrlStr.setLength(0);
        mTomorrowUrlStr.setLength(0);
        // Builds one File per record in list order and joins the seconds with commas. For example,
        // clips of 3, 1 and 5 seconds give 3,1,5, and the file order matches the duration order.
        for (int i = 0; i < mTodayRecords.size(); i++) {
            mTodayFiles.add(new File(mTodayRecords.get(i).getPath()));
            if (i != mTodayRecords.size() - 1) {
                mTodayTimeStr.append(mTodayRecords.get(i).getSecond()).append(",");
            } else {
                mTodayTimeStr.append(mTodayRecords.get(i).getSecond());
            }
        }
        for (int i = 0; i < mTomorrowRecords.size(); i++) {
            mTomorrowFiles.add(new File(mTomorrowRecords.get(i).getPath()));
            if (i != mTomorrowRecords.size() - 1) {
                mTomorrowTimeStr.append(mTomorrowRecords.get(i).getSecond()).append(",");
            } else {
                mTomorrowTimeStr.append(mTomorrowRecords.get(i).getSecond());
            }
        }
        // Only today's upload starts here. Tomorrow's upload starts from today's success, so the
        // two requests run one after the other.
        if (mTodayFiles.size() > 0) {
            upTodayAudioFile(mTodayFiles);
        }

    }

    /**
     * Appends to mTodayUrlStr, which updateAudioFile has just emptied. It moves on to tomorrow's
     * upload only when that list has files, which the submit check guarantees.
     */
    private void upTodayAudioFile(List<File> todayFiles) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "audio")
                .addFile("file[]", todayFiles)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<String> list = response.getData().list;
                    for (int i = 0; i < list.size(); i++) {
                        if (i != list.size() - 1) {
                            mTodayUrlStr.append(list.get(i)).append(",");
                        } else {
                            mTodayUrlStr.append(list.get(i));
                        }
                    }
                    if (mTomorrowFiles.size() > 0) {
                        upTomorrowAudioFile(mTomorrowFiles);
                    }
                }, throwable -> {
                    Toasty.error(this, new ErrorInfo(throwable).getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Last upload of the chain. Its success hands all five joined strings to submitData.
     */
    private void upTomorrowAudioFile(List<File> tomorrowFiles) {
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "audio")
                .addFile("file[]", tomorrowFiles)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    List<String> list = response.getData().list;
                    for (int i = 0; i < list.size(); i++) {
                        if (i != list.size() - 1) {
                            mTomorrowUrlStr.append(list.get(i)).append(",");
                        } else {
                            mTomorrowUrlStr.append(list.get(i));
                        }
                    }
                    submitData(mImageUrlStr.toString(),
                            mTodayUrlStr.toString(),
                            mTomorrowUrlStr.toString(),
                            mTodayTimeStr.toString(),
                            mTomorrowTimeStr.toString()
                    );
                }, throwable -> {
                    Toasty.error(this, new ErrorInfo(throwable).getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Posts the report with flag 0 and mode voice. Each value is a comma-joined string, and url is
     * empty when no photos were attached on a first submit.
     */
    private void submitData(String url, String todayAudioFile, String tomorrowAudioFile, String todayRecordStr,
                            String tomorrowRecordStr) {
        RxHttp.postForm("Daily/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("enclosure", url)
                .add("today_voice", todayAudioFile)
                .add("tomorrow_voice", tomorrowAudioFile)
                .add("today_duration", todayRecordStr)
                .add("tomorrow_duration", tomorrowRecordStr)
                .add("flag", 0)
                .add("mode", "voice")
                .asResponse(DailyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // When the response lists attached images, the marking screen opens with the
                    // report id and those images. This screen then shows success and finishes, so
                    // the user continues there.
                    if (response.getData().enclosure.size() > 0) {
                        Intent intent = new Intent(this, MarkImageActivity.class);
                        intent.putExtra("id", response.getData().id);
                        intent.putStringArrayListExtra("images", response.getData().enclosure);
                        startActivity(intent);
                    }
                    Toasty.success(this, "日志提交成功!").show();
                    mDialog.dismiss();
                    finish();
                }, throwable -> {
                    Toasty.error(this, new ErrorInfo(throwable).getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    @Override
    public void onBackPressed() {
        // Same exit rules as the title back button. Here the dialog is dismissed only together
        // with finishing on confirm.
        if (mCbTodayAudio.getRecording() || mCbTomorrowAudio.getRecording()) {
            Toasty.info(this, "日志语音录制中...").show();
            return;
        }
        if (mTodayRecords.size() > 0 || mTomorrowRecords.size() > 0) {
            CommonDialog dialog = new CommonDialog(this, R.style.dialog, "当前日志未保存 是否退出?", (dialog1, confirm) -> {
                if (confirm) {
                    finish();
                    dialog1.dismiss();
                }
            })
                    .setShowTitle(true);
            dialog.show();
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases MediaManager's player, as the play handlers do before starting a clip, once the
        // screen is destroyed.
        MediaManager.release();
    }

    @Override
    public int bindLayout() {
        // Layout whose views the BindView fields refer to.
        return R.layout.activity_audio_daily;
    }

}
