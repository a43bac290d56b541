/*
 * Lets a user write and submit a daily text report with two fields, today's work and tomorrow's
 * plan, plus optional photos. Either field can be filled by typing or by speech recognition. The
 * `type` field picks which field a finished recognition result is appended to, and it also picks
 * the recording file that `start()` names and saves under a `SpUtils` key. The playback toggles
 * later read that path back from the same key. On submit, any images are compressed and uploaded
 * first, and the report is posted from the upload callback. The same dialog stays open across the
 * whole chain until a callback dismisses it.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.baidu.aip.asrwakeup3.core.mini.AutoCheck;
import cn.baidu.aip.asrwakeup3.core.recog.IStatus;
import cn.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import cn.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import cn.baidu.aip.asrwakeup3.core.util.FileUtil;
import cn.baidu.aip.asrwakeup3.core.util.MyLogger;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.adapter.ImageListAdapter;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.bean.DailyBean;
import cn.priteno.wisdomsite.bean.UpLoadFileBean;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.PCMAudioPlayer;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

/**
 * Implements `IStatus` so that status constants such as `STATUS_FINISHED` can be compared directly
 * in the recognition handler.
 */
public class TxtReportActivity extends BaseActivity implements IStatus {

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.daily_rv)
    RecyclerView mDailyRv;
    @BindView(R.id.daily_layout_today)
    LinearLayout mDailyLayoutToday;
    @BindView(R.id.daily_cb_today_play)
    CheckBox mDailyCbTodayPlay;
    @BindView(R.id.cb_today_stop)
    CheckBox mCbTodayStop;
    @BindView(R.id.daily_et_today)
    AppCompatEditText mDailyEtToday;
    @BindView(R.id.daily_layout_tomorrow)
    LinearLayout mDailyLayoutTomorrow;
    @BindView(R.id.daily_cb_tomorrow_play)
    CheckBox mDailyCbTomorrowPlay;
    @BindView(R.id.cb_tomorrow_stop)
    CheckBox mCbTomorrowStop;
    @BindView(R.id.daily_et_tomorrow)
    AppCompatEditText mDailyEtTomorrow;
    @BindView(R.id.daily_btn_submit)
    Button mDailyBtnSubmit;
    @BindView(R.id.daily_btn_update)
    TextView mDailyBtnUpdate;
    @BindView(R.id.daily_tv_report)
    TextView mDailyTvReport;
    @BindView(R.id.scrollview)
    NestedScrollView mNestedScrollView;

    /**
     * Request codes that let `onActivityResult` tell a picker result from a preview result.
     */
    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;

    /**
     * Stays null until the first picker or preview result. It is passed back to both pickers so
     * earlier choices appear preselected.
     */
    private ArrayList<String> mSelectedPhotos;
    private ImageListAdapter mImageAdapter;
    /**
     * 1：今日工作 2：明日计划
     */

    private int type = 1;
    /**
     * Upper limit handed to the photo picker, so at most 9 images can be chosen.
     */
    private int maxCount = 9;
    /**
     * Created in `recording()`, driven by `start()` and `stop()`, and released in `onDestroy`.
     */
    private MyRecognizer myRecognizer;
    private List<File> mAudioFiles;
    /**
     * Reused buffer for the comma-joined image URLs sent as the report's enclosure. It is cleared
     * before each fill so earlier uploads do not leak into a new submit.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    /**
     * Directory for recorded audio. `initSamplePath` sets it before any `start()` call.
     */
    protected String samplePath;
    /**
     * Shared by the recognition listener and `MyLogger`, and created in `init` before either of
     * them is wired up.
     */
    protected Handler handler;
    /**
     * Singleton player used by both playback toggles. Playback stops in `onPause` and the player
     * is released in `onDestroy`.
     */
    private PCMAudioPlayer mPlayer;
    private File mTodayFile;
    private File mTomorrowFile;

    /**
     * Rebuilt on every `start()` from the current date in yyyyMMdd form, so all recordings made
     * for one field on the same day share one path.
     */
    private String mTodayPath;
    private String mTomorrowPath;


    @Override
    public int bindLayout() {
        return R.layout.activity_daily;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("文字汇报");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");

        mDailyRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mDailyRv.setAdapter(mImageAdapter);
        // Only `STATUS_FINISHED` messages are handled; all others are ignored. The recognized text
        // in `msg.obj` is appended to the field chosen by `type`, and the cursor is moved to the
        // end so the next result follows on.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == STATUS_FINISHED) {
                    if (type == 1) {
                        mDailyEtToday.setText( mDailyEtToday.getText().toString() + msg.obj.toString());
                        mDailyEtToday.setSelection(mDailyEtToday.getText().toString().length());
                    } else {
                        mDailyEtTomorrow.setText(mDailyEtTomorrow.getText().toString() + msg.obj.toString());
                        mDailyEtTomorrow.setSelection(mDailyEtTomorrow.getText().toString().length());
                    }
                }
            }
        };
        // Order matters here. `samplePath` must exist before `start()` builds the output paths,
        // and `recording()` creates `myRecognizer` and `mPlayer`, which the toggle listeners rely
        // on.
        initSamplePath();
        recording();
        playRecording();

        // Tapping an image opens the preview over every image in the adapter, starting at the
        // tapped position. `maxChooseCount` equals the current count, so the preview cannot add
        // images. Nothing opens while `mSelectedPhotos` is null or empty.
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> images = ((ArrayList<String>) mImageAdapter.getData());
            if (null != mSelectedPhotos && mSelectedPhotos.size() > 0) {
                startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                        .previewPhotos(images) // 当前预览的图片路径集合
                        .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                        .maxChooseCount(images.size()) // 图片选择张数的最大值
                        .currentPosition(position) // 当前预览图片的索引
                        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                        .build(), RC_PHOTO_PREVIEW);
            }

        });
    }

    /**
     * Wires up recognition output and the two speech toggles. Each toggle starts a session when
     * checked and stops it when unchecked.
     */
    private void recording() {
        MyLogger.setHandler(handler);
        //百度语音识别
        MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(this, listener);

        //音频播放器
        mPlayer = PCMAudioPlayer.getInstance();
        // While a today session runs, the other toggle, submit, upload and both text fields are
        // locked. The only way out is to uncheck this toggle, which calls `stop()` and restores
        // every control.
        mCbTodayStop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCbTodayStop.setText(isChecked ? "停止" : "语音转文字");
            if (isChecked) {
                // Must be set before `start()`, because `start()` reads `type` to pick the output
                // file, and the handler reads it to pick the target field.
                type = 1;
                start();
                // Blocks the tomorrow toggle so only one recognition session can run at a time.
                mCbTomorrowStop.setClickable(false);
                mDailyBtnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_btn_selector));
                mDailyBtnSubmit.setEnabled(false);
                mDailyBtnUpdate.setEnabled(false);
                mDailyEtToday.setEnabled(false);
                mDailyEtTomorrow.setEnabled(false);
                mDailyLayoutToday.setBackgroundColor(Color.RED);
                mCbTodayStop.setTextColor(Color.WHITE);
                mCbTodayStop.setButtonDrawable(0);
                mNestedScrollView.setNestedScrollingEnabled(false);
            } else {
                stop();
                mCbTomorrowStop.setClickable(true);
                mDailyBtnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn_selector));
                mDailyBtnSubmit.setEnabled(true);
                mDailyBtnUpdate.setEnabled(true);
                mDailyEtToday.setEnabled(true);
                mDailyEtTomorrow.setEnabled(true);
                mCbTodayStop.setButtonDrawable(getResources().getDrawable(R.mipmap.image_sound));
                mDailyLayoutToday.setBackgroundColor(Color.WHITE);
                mCbTodayStop.setTextColor(0xffee7407);
                mNestedScrollView.setNestedScrollingEnabled(true);
            }
        });

        // Mirror of the today toggle, with `type` 2 sending both the output file and the
        // recognized text to tomorrow's plan.
        mCbTomorrowStop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCbTomorrowStop.setText(isChecked ? "停止" : "语音转文字");
            if (isChecked) {
                type = 2;
                start();
                mCbTodayStop.setClickable(false);
                mDailyBtnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_btn_selector));
                mDailyBtnSubmit.setEnabled(false);
                mDailyBtnUpdate.setEnabled(false);
                mDailyEtToday.setEnabled(false);
                mDailyEtTomorrow.setEnabled(false);
                mDailyLayoutTomorrow.setBackgroundColor(Color.RED);
                mCbTomorrowStop.setButtonDrawable(0);
                mCbTomorrowStop.setTextColor(Color.WHITE);
                mNestedScrollView.setNestedScrollingEnabled(false);
            } else {
                stop();
                mCbTodayStop.setClickable(true);
                mDailyBtnSubmit.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_btn_selector));
                mDailyBtnSubmit.setEnabled(true);
                mDailyBtnUpdate.setEnabled(true);
                mDailyEtToday.setEnabled(true);
                mDailyEtTomorrow.setEnabled(true);
                mCbTomorrowStop.setButtonDrawable(getResources().getDrawable(R.mipmap.image_sound));
                mDailyLayoutTomorrow.setBackgroundColor(Color.WHITE);
                mCbTomorrowStop.setTextColor(0xffee7407);
                mNestedScrollView.setNestedScrollingEnabled(true);
            }
        });


    }

    private void playRecording() {
        // Checking one playback toggle first unchecks the other. If the other was playing, its
        // listener fires and calls `stopPlay()` before `startPlay()` runs here. The path comes
        // from the key that `start()` saved.
        mDailyCbTodayPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDailyCbTodayPlay.setText(isChecked ? "停止" : "播放");
            if (isChecked) {
                mDailyCbTomorrowPlay.setChecked(false);
                String todayPath = SpUtils.getString("today_path");
                mPlayer.startPlay(todayPath);
            } else {
                mPlayer.stopPlay();
            }
        });
        mDailyCbTomorrowPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDailyCbTomorrowPlay.setText(isChecked ? "停止" : "播放");
            if (isChecked) {
                mDailyCbTodayPlay.setChecked(false);
                String tomorrowPath = SpUtils.getString("tomorrow_path");
                mPlayer.startPlay(tomorrowPath);
            } else {
                mPlayer.stopPlay();
            }
        });
    }

    @OnClick({R.id.main_title_left, R.id.main_title_right, R.id.daily_btn_update, R.id.daily_layout_report, R.id.daily_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
            case R.id.daily_btn_update:
                choicePhotoWrapper();
                break;
            case R.id.daily_btn_submit:
                // Only today's work is required. An empty tomorrow plan is allowed and replaced
                // inside `submitData`.
                String todayText = mDailyEtToday.getText().toString().trim();
                String tomorrowText = mDailyEtTomorrow.getText().toString().trim();
                if (TextUtils.isEmpty(todayText)) {
                    Toasty.info(this, "请填写今日工作!").show();
                    return;
                }
                // Images are compressed and uploaded first, and submitData then runs from the
                // upload callback. With no images, the report is sent straight away with an
                // empty URL string. The dialog is shown in both paths and dismissed by the
                // network callbacks or a failed compression.
                List<String> imageList = mImageAdapter.getData();
                if (imageList.size() > 0) {
                    withRx(imageList);
                    mDialog.show();
                } else {
                    // Clears URLs from any earlier upload so a report with no images sends an
                    // empty enclosure.
                    mImageUrlStr.setLength(0);
                    submitData(mImageUrlStr.toString(), todayText, tomorrowText);
                    mDialog.show();
                }

                break;
        }
    }

    /**
     * Tries a `WS_ASR` folder at the external storage root first and falls back to the app's own
     * external files directory. It throws if neither directory can be made, so `init` never
     * continues without a usable path.
     */
    private void initSamplePath() {
        // 数据保存在sd卡 WS_ASR 目录中
        samplePath = Environment.getExternalStorageDirectory().toString() + "/WS_ASR";
        if (!FileUtil.makeDir(samplePath)) {
            samplePath = context.getExternalFilesDir("WS_ASR").getAbsolutePath();
            System.out.println("创建目录成功!!!");
            if (!FileUtil.makeDir(samplePath)) {
                throw new RuntimeException("创建临时目录失败 :" + samplePath);
            }
        }
    }

    /**
     * Builds the recognition parameters, then runs `AutoCheck` and starts the recognizer with the
     * same map. Both dated paths are computed, but only the one matching `type` becomes `outfile`,
     * and only that one is saved for playback.
     */
    protected void start() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        // 长语音
        params.put("vad.endpoint-timeout", 0);
        params.put("pid", 1537); // 中文输入法模型，有逗号

        params.put("accept-audio-data", true);

        String dateString = DateUtils.getDateString("yyyyMMdd");
        mTodayPath = samplePath + "/today_" + dateString + ".pcm";
        mTomorrowPath = samplePath + "/tomorrow_" + dateString + ".pcm";

        if (type == 1) {
            params.put("outfile", mTodayPath);
            SpUtils.save("today_path", mTodayPath);
        } else {
            params.put("outfile", mTomorrowPath);
            SpUtils.save("tomorrow_path", mTomorrowPath);
        }

        // Only messages whose `what` is 100 are read. The error text is fetched while holding the
        // `AutoCheck` object's lock and is written to the log; nothing is shown to the user.
        new AutoCheck(getApplicationContext(), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 100) {
                    AutoCheck autoCheck = (AutoCheck) msg.obj;
                    synchronized (autoCheck) {
                        String message = autoCheck.obtainErrorMessage();
                        Log.w("AutoCheckMessage", message);
                    }
                }

            }

        }, false).checkAsr(params);
        myRecognizer.start(params);
    }

    /**
     * 停止录音。
     */
    protected void stop() {
        myRecognizer.stop();
    }

    /**
     * 取消本次识别，取消后将立即停止，不会返回识别结果。
     */
    protected void cancel() {
        myRecognizer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Releases the recognizer and the player before `super.onDestroy()`, while both objects
        // are still reachable.
        myRecognizer.release();
        mPlayer.stopPlay();
        mPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops audio when the screen leaves the foreground. Unchecking both toggles resets their
        // labels to the play text, and their listeners call `stopPlay()` again.
        mPlayer.stopPlay();
        mDailyCbTodayPlay.setChecked(false);
        mDailyCbTomorrowPlay.setChecked(false);
    }

    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");

        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                .maxChooseCount(maxCount) // 图片选择张数的最大值
                .selectedPhotos(mSelectedPhotos) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build(), RC_CHOOSE_PHOTO);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result replaces the adapter contents rather than adding to them. The list is
        // cleared first so the old selection is not duplicated. An empty selection goes through
        // `setNewData` instead of `addData`.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            if (data == null) {
                return;
            }
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }


    /**
     * Compression runs on the io scheduler and the upload starts on the main thread. Any
     * compression error is shown to the user, the dialog is dismissed, and the error is then
     * turned into an empty stream, so uploadImageFile is not called in that case.
     */
    private void withRx(List<String> paths) {
        Flowable.just(paths)
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> list) throws Exception {
                        // `Luban.get()` compresses synchronously on the io thread and returns one
                        // file per input path.
                        return Luban.with(TxtReportActivity.this)
                                .load(list)
                                .get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Toasty.error(TxtReportActivity.this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.<List<File>>empty())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(List<File> files) throws Exception {

                        // Runs on the main thread because of the `observeOn` above, so the upload
                        // request is built there.
                        uploadImageFile(files);
                    }
                });
    }

    private void uploadImageFile(List<File> files) {
        // Sends every compressed file under the single form field `file[]` in one request, with
        // the stored user id. On failure the dialog is dismissed and no report is posted.
        RxHttp.postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", files)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(uploadFileBeanBaseResponse -> {
                    List<String> list = uploadFileBeanBaseResponse.getData().list;
                    mImageUrlStr.setLength(0);
                    // Joins the returned URLs with commas and no trailing comma; for example, a, b
                    // and c become "a,b,c", and a single URL stays as it is.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    // Reads the fields again at callback time, so the report carries whatever they
                    // hold once the upload finishes.
                    String todayText = mDailyEtToday.getText().toString().trim();
                    String tomorrowText = mDailyEtTomorrow.getText().toString().trim();
                    submitData(mImageUrlStr.toString(), todayText, tomorrowText);
                }, (OnError) error -> {
                    ErrorInfo info = error;
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Posts the report in text mode with `flag` 1. An empty tomorrow plan is sent as the
     * placeholder "无", so that field is never blank.
     */
    private void submitData(String images, String todayText, String tomorrowText) {
        String txt = "";
        if (TextUtils.isEmpty(tomorrowText)) {
            txt = "无";
        } else {
            txt = tomorrowText;
        }
        RxHttp.postForm("Daily/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("enclosure", images)
                .add("work_today", todayText)
                .add("tomorrow_plan", txt)
                .add("flag", 1)
                .add("mode", "text")
                .asResponse(DailyBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(data -> {
                    // When the server returns attachments, `MarkImageActivity` is opened with the
                    // report id and the image list before this screen finishes. `enclosure` must
                    // be non-null for this check.
                    if (data.getData().enclosure.size() > 0) {
                        Intent intent = new Intent(this, MarkImageActivity.class);
                        intent.putExtra("id", data.getData().id);
                        intent.putStringArrayListExtra("images", data.getData().enclosure);
                        startActivity(intent);
                    }

                    Toasty.success(this, data.getMsg()).show();
                    mDialog.dismiss();
                    // The activity closes only on success. On error it stays open with its
                    // contents, so the user can submit again.
                    finish();
                }, (OnError) error -> {

                    ErrorInfo info = error;
                    Toasty.error(this, info.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }


}
