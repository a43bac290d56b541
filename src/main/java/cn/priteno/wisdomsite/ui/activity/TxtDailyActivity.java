/*
 * Screen for writing a text daily log: today's work, tomorrow's plan and photos picked through a
 * photo picker. Two stop checkboxes start and stop a speech recognizer that writes a PCM file for
 * the chosen day, and the shared handler appends each final result to the field picked by type.
 * Two play checkboxes replay those saved files through the PCMAudioPlayer singleton. On submit,
 * any photos are compressed and uploaded, the returned URLs are joined with commas, and then the
 * log is posted; after a successful post the screen finishes, first opening MarkImageActivity if
 * the server returned attachments.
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
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.utils.DateUtils;
import cn.priteno.wisdomsite.utils.PCMAudioPlayer;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.rxjava.rxlife.RxLife;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import top.zibin.luban.Luban;

public class TxtDailyActivity extends BaseActivity implements IStatus {
    /**
     * Request codes tell onActivityResult whether the result came from the picker
     * (RC_CHOOSE_PHOTO) or from the preview screen (RC_PHOTO_PREVIEW).
     */
    private static final int RC_CHOOSE_PHOTO = 0x01;
    private static final int RC_PHOTO_PREVIEW = 2;
    /**
     * Handler shared by the recognizer listener and MyLogger; it is created in init before
     * recording() passes it to both, so that order must stay.
     */
    protected Handler handler;
    @BindView(R.id.daily_rv)
    RecyclerView mDailyRv;
    @BindView(R.id.daily_tv_report)
    TextView mDailyTvReport;
    @BindView(R.id.daily_cb_today_play)
    CheckBox mDailyCbTodayPlay;
    @BindView(R.id.daily_et_today)
    AppCompatEditText mDailyEtToday;
    @BindView(R.id.daily_cb_tomorrow_play)
    CheckBox mDailyCbTomorrowPlay;
    @BindView(R.id.daily_et_tomorrow)
    AppCompatEditText mDailyEtTomorrow;
    @BindView(R.id.daily_btn_update)
    TextView mDailyBtnUpdate;
    @BindView(R.id.daily_btn_submit)
    Button mDailyBtnSubmit;
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    @BindView(R.id.main_title_right)
    TextView mMainTitleRight;
    @BindView(R.id.cb_today_stop)
    CheckBox mCbTodayStop;
    @BindView(R.id.cb_tomorrow_stop)
    CheckBox mCbTomorrowStop;
    @BindView(R.id.daily_layout_today)
    LinearLayout mDailyLayoutToday;
    @BindView(R.id.daily_layout_tomorrow)
    LinearLayout mDailyLayoutTomorrow;
    @BindView(R.id.scrollview)
    NestedScrollView mNestedScrollView;
    private ImageListAdapter mImageAdapter;
    /**
     * Stays null until the picker or the preview returns a result; the thumbnail click opens the
     * preview only when it holds at least one path.
     */
    private ArrayList<String> mSelectedPhotos;
    /**
     * Holds the comma-joined URLs from the last upload; it is cleared before each fill, and also
     * before a submit without photos, so it never carries URLs from an earlier attempt.
     */
    private StringBuilder mImageUrlStr = new StringBuilder();
    private File mTodayFile;
    private File mTomorrowFile;
    private MyRecognizer myRecognizer;
    private PCMAudioPlayer mPlayer;
    /**
     * Set when a stop checkbox is checked; start() reads it to choose the output file, and the
     * handler reads it to choose which field gets the recognized text.
     */
    private int type = 1;//1代表今天 2代表明天
    /**
     * Directory for recordings, set by initSamplePath() before any recording can start.
     */
    protected String samplePath;
    private int maxCount = 9;

    @Override
    public int bindLayout() {
        return R.layout.activity_daily;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("文字日志");
        mMainTitleRight.setVisibility(View.VISIBLE);
        mMainTitleRight.setText("通讯录");
        // Thumbnails scroll horizontally in a single row.
        mDailyRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mImageAdapter = new ImageListAdapter();
        mDailyRv.setAdapter(mImageAdapter);
        // 识别结果追加到当前录音对应的输入框
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages with what == STATUS_FINISHED are applied; every other message from the
                // recognizer listener and MyLogger on this handler is ignored.
                if(msg.what==STATUS_FINISHED){
                    // setText moves the cursor, so setSelection puts it back at the end of the
                    // appended text; for example, "A" plus result "B" gives "AB" with the cursor
                    // at 2.
                    if(type==1){
                    mDailyEtToday.setText(mDailyEtToday.getText().toString()+msg.obj.toString());
                    mDailyEtToday.setSelection(mDailyEtToday.getText().toString().length());
                    }else {
                        mDailyEtTomorrow.setText(mDailyEtTomorrow.getText().toString()+msg.obj.toString());
                        mDailyEtTomorrow.setSelection(mDailyEtTomorrow.getText().toString().length());
                    }
                }
            }
        };
        // samplePath must exist before start() builds file paths, and recording() must run before
        // playRecording() because the play listeners use the mPlayer that recording() fetches.
        initSamplePath();
        recording();
        playRecording();
        mImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The cast assumes the adapter's backing list is an ArrayList, because the preview
            // builder takes ArrayList arguments.
            ArrayList<String> images = (ArrayList<String>) mImageAdapter.getData();
            if (mSelectedPhotos != null && mSelectedPhotos.size() > 0) {
                // maxChooseCount is the number of shown images, so in the preview the user can
                // only keep or drop photos, never add more.
                startActivityForResult(
                        new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                                .previewPhotos(images)
                                .selectedPhotos(mSelectedPhotos)
                                //最大可选的张数
                                .maxChooseCount(images.size())
                                .currentPosition(position)
                                .isFromTakePhoto(false)
                                .build(), RC_PHOTO_PREVIEW);
            }
        });
    }


    /**
     * Creates the recognizer and wires both stop checkboxes; a checkbox staying checked marks one
     * recording session.
     */
    private void recording() {
        MessageStatusRecogListener listener = new MessageStatusRecogListener(handler);
        myRecognizer = new MyRecognizer(this, listener);
        MyLogger.setHandler(handler);
        mPlayer = PCMAudioPlayer.getInstance();
        // While recording, the other day's toggle cannot be clicked, submit and upload are
        // disabled, and both text fields are locked, so only one session runs at a time and text
        // can change only through the handler.
        mCbTodayStop.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCbTodayStop.setText(isChecked ? "停止" : "语音转文字");
            if (isChecked) {
                type = 1;
                start();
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
                // Unchecking stops recording and lets the SDK recognize what was captured; the
                // text comes later through the handler, after the controls are enabled again.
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
        // Mirror of the today toggle: type 2 sends the audio to the tomorrow file and the text to
        // the tomorrow field.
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

    /**
     * The two play toggles exclude each other: checking one calls setChecked(false) on the other,
     * and if that one was playing its listener fires and calls stopPlay before the new file
     * starts.
     */
    private void playRecording() {
        mDailyCbTodayPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDailyCbTodayPlay.setText(isChecked ? "停止" : "播放");
            if (isChecked) {
                mDailyCbTomorrowPlay.setChecked(false);
                // Reads the path that start() saved for the last today recording, so playback
                // works after the screen is reopened on the same day.
                String today_path = SpUtils.getString("today_path");
                mPlayer.startPlay(today_path);
            } else {
                mPlayer.stopPlay();
            }
        });

        mDailyCbTomorrowPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mDailyCbTomorrowPlay.setText(isChecked ? "停止" : "播放");
            if (isChecked) {
                mDailyCbTodayPlay.setChecked(false);
                String tomorrow_path = SpUtils.getString("tomorrow_path");
                mPlayer.startPlay(tomorrow_path);
            } else {
                mPlayer.stopPlay();
            }
        });
    }

    /**
     * cb_today_stop is in the id list but has no case below, so a click on it does nothing here;
     * its checked-change listener does the work.
     */
    @OnClick({R.id.daily_btn_update, R.id.daily_btn_submit, R.id.main_title_right, R.id.cb_today_stop, R.id.main_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //文字日志提交
            case R.id.daily_btn_submit:
                // Both texts are trimmed; an empty today text shows a toast and returns before any
                // dialog or network call.
                String workToday = mDailyEtToday.getText().toString().trim();
                String tomorrow = mDailyEtTomorrow.getText().toString().trim();
                if (TextUtils.isEmpty(workToday)) {
                    Toasty.info(TxtDailyActivity.this, "请填写今日工作!").show();
                    return;
                }
                List<String> data = mImageAdapter.getData();
                // With photos, the log is submitted only after compression and upload succeed.
                // Without photos, mImageUrlStr is cleared and sent empty.
                if (data.size() > 0) {
                    withRx(data);
                    // The dialog is shown after the async work starts; every error path and the
                    // success path dismiss it.
                    mDialog.show();
                }else {
                    mImageUrlStr.setLength(0);
                    submitData(mImageUrlStr.toString(),workToday,tomorrow);
                    mDialog.show();
                }
                break;
            //上传照片
            case R.id.daily_btn_update:
                choicePhotoWrapper();
                break;
            case R.id.main_title_left:
                finish();
                break;
            case R.id.main_title_right:
                startActivity(BookListActivity.class);
                break;
        }
    }

    /**
     * Tries a WS_ASR folder in the external storage root first, then falls back to the
     * app-specific external files directory; if that also fails to be created it throws, and the
     * screen cannot start.
     */
    private void initSamplePath() {
        samplePath = Environment.getExternalStorageDirectory().toString() + "/" + "WS_ASR";
        boolean mk = FileUtil.makeDir(samplePath);

        if (!mk) {
            samplePath = context.getExternalFilesDir("WS_ASR").getAbsolutePath();
            System.out.println("创建目录成功!!!");
            if (!FileUtil.makeDir(samplePath)) {
                throw new RuntimeException("创建临时目录失败 :" + samplePath);
            }
        }
    }

    /**
     * 提交给语音识别SDK的参数，用于启动SDK识别。启动时就不能修改了，所以中途修改的参数，不会实际影响到识别引擎。
     */
    protected void start() {
        // LinkedHashMap keeps the keys in insertion order when the map is handed to the check and
        // to the recognizer.
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("accept-audio-volume", false);
        params.put("vad.endpoint-timeout", 0);
        params.put("pid", 1537);
        params.put("accept-audio-data", true);// 是否需要语音音频数据回调，注意PCM数据会很大
        // Paths contain the yyyyMMdd date, so a second recording for the same day on the same date
        // reuses the same file name.
        String today = DateUtils.getDateString("yyyyMMdd");
        mTodayPath = samplePath + "/today_" + today + ".pcm";
        mTomorrowPath = samplePath + "/tomorrow_" + today + ".pcm";
        // Only the file for the current type is set as outfile and saved in preferences; the other
        // path is computed but not stored.
        if(type==1){
           params.put("outfile", mTodayPath);// 需要保存音频数据文件，设置输出音频文件的路径。
            SpUtils.save("today_path",mTodayPath);
        }else {
            params.put("outfile", mTomorrowPath);
            SpUtils.save("tomorrow_path",mTomorrowPath);
        }

        // The check reports back on this handler; a message with what == 100 carries the AutoCheck
        // itself, whose error text is read while holding its lock and then logged.
        AutoCheck autoCheck = new AutoCheck(getApplicationContext(), new Handler() {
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
        }, false);
        autoCheck.checkAsr(params);
        // Recognition is started right after the check is requested; the check result is only
        // logged and does not block the start.
        myRecognizer.start(params);
    }

    /**
     * 开始录音后，手动停止录音。SDK会识别在此过程中的录音。点击“停止”按钮后调用。
     */
    protected void stop() {
        myRecognizer.stop();
    }

    /**
     * 开始录音后，取消这次录音。SDK会取消本次识别，回到原始状态。
     */
    protected void cancel() {
        myRecognizer.cancel();
    }

    /**
     * Photos taken with the camera are stored in a WisdomSite folder; passing the current
     * selection makes the picker open with those photos already chosen.
     */
    private void choicePhotoWrapper() {
        // 拍照后照片的存放目录
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                .cameraFileDir(takePhotoDir)
                .maxChooseCount(9)
                .selectedPhotos(mSelectedPhotos)
                .pauseOnScroll(false)
                .build(), RC_CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is used only with RESULT_OK, but a preview result is used whenever
        // data is non-null, whatever the result code.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            //在页面中显示出来;
            //必须的要清空中的集合内容,因为中间调用了预览,所以选中的集合有变化;
            mImageAdapter.getData().clear();
            mSelectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            if (mSelectedPhotos.size() == 0) {
                // With an empty selection, setNewData swaps in the empty list; otherwise the
                // photos are appended to the just-cleared data, so the adapter shows exactly the
                // new selection.
                mImageAdapter.setNewData(mSelectedPhotos);
            } else {
                mImageAdapter.addData(mSelectedPhotos);
            }
        } else if (requestCode == RC_PHOTO_PREVIEW && data != null) {
            // The preview returns the photos the user kept, and that list replaces both the
            // selection and the adapter data.
            mSelectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            mImageAdapter.setNewData(mSelectedPhotos);
        }
    }

    private void withRx(List<String> photos) {
        // Luban compresses the images on the io thread, and the upload runs on the main thread.
        // Any error is shown and closes the progress dialog shown by the caller, then becomes an
        // empty stream, so upload and submit never happen.
        Flowable.just(photos)
                .observeOn(Schedulers.io())
                .map(list -> Luban.with(this).load(list).get())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(error -> {
                    Toasty.error(TxtDailyActivity.this, "图片压缩失败").show();
                    mDialog.dismiss();
                })
                .onErrorResumeNext(Flowable.empty())
                .subscribe(list -> {
                    // Receives the compressed File list, in the order the paths were loaded into
                    // Luban.
                    uploadImageFile(list);
                });
    }

    /**
     * Sends every compressed file under the repeated form field file[] in a single request,
     * together with the user id and type image.
     */
    private void uploadImageFile(List<File> file) {
        RxHttp
                .postForm("upload/files")
                .add("user_id", SpUtils.getInt("userId"))
                .add("type", "image")
                .addFile("file[]", file)
                .asResponse(UpLoadFileBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(response -> {
                    // Joins the returned URLs with commas and no trailing comma, so ["a","b","c"]
                    // becomes "a,b,c" and an empty list gives "".
                    List<String> list = response.getData().list;
                    mImageUrlStr.setLength(0);
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            mImageUrlStr.append(list.get(i));
                        } else {
                            mImageUrlStr.append(list.get(i)).append(",");
                        }
                    }
                    // The texts are read again here, when the upload succeeds, not taken from the
                    // values checked at click time.
                    String todayStr = mDailyEtToday.getText().toString().trim();
                    String tomorrowStr = mDailyEtTomorrow.getText().toString().trim();
                    submitData(mImageUrlStr.toString(),todayStr,tomorrowStr);
                }, (OnError) error -> {
                    Toasty.error(TxtDailyActivity.this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }

    /**
     * Posts the log as a form; a blank tomorrow plan is sent as "无", while flag is always 0 and
     * mode is always "text".
     */
    private void submitData(String img,String workToday,String tomorrow) {
        RxHttp
                .postForm("Daily/submit")
                .add("user_id", SpUtils.getInt("userId"))
                .add("enclosure", img)
                .add("work_today", workToday)
                .add("tomorrow_plan", TextUtils.isEmpty(tomorrow) ? "无" : tomorrow)
                .add("flag", 0)
                .add("mode", "text")
                .asResponse(DailyBean.class)
                .as(RxLife.asOnMain(TxtDailyActivity.this))
                .subscribe(response -> {
                    // When the response has attachments, MarkImageActivity gets the log id and the
                    // image URLs; in either case the screen then shows the message and finishes.
                    if (response.getData().enclosure.size() > 0) {
                        Intent intent = new Intent(TxtDailyActivity.this, MarkImageActivity.class);
                        intent.putExtra("id", response.getData().id);
                        intent.putStringArrayListExtra("images", response.getData().enclosure);
                        startActivity(intent);
                    }
                    Toasty.success(TxtDailyActivity.this, response.getMsg()).show();
                    mDialog.dismiss();
                    finish();
                }, (OnError) error -> {
                    // On failure the screen stays open with the user's input kept, so submit can
                    // be pressed again.
                    Toasty.error(TxtDailyActivity.this, error.getErrorMsg()).show();
                    mDialog.dismiss();
                });
    }


    @Override
    protected void onDestroy() {
        // The recognizer and the player are released before super.onDestroy(); mPlayer is set in
        // recording(), which runs during init.
        myRecognizer.release();
        mPlayer.stopPlay();
        mPlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unchecking the play boxes puts their labels back and fires their listeners, which call
        // stopPlay again on a player that has already stopped.
        mPlayer.stopPlay();
        mDailyCbTodayPlay.setChecked(false);
        mDailyCbTomorrowPlay.setChecked(false);
    }
    /**
     * Both paths are rebuilt on every start() from samplePath and the current date.
     */
    private String mTodayPath;
    private String mTomorrowPath;
}
