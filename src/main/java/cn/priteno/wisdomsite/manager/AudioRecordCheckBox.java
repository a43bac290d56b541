/*
 * Records an MP3 from a check box and times it. startAudio starts the recorder with a random UUID
 * file name in the app's record directory, switches the button to its recording look and posts a
 * message to the handler. The handler then starts a timer thread that adds 0.1 to mTime every 100
 * ms. stopAudio stops the recorder and reports the elapsed seconds and the file path to the
 * listener. reset then clears the flag, restores the normal look and zeroes the time. The timer
 * thread and reset share mTime under the instance lock.
 */
package cn.priteno.wisdomsite.manager;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.buihha.audiorecorder.Mp3Recorder;

import java.io.IOException;
import java.util.UUID;

public class AudioRecordCheckBox extends AppCompatCheckBox {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private int mCurrentState = STATE_NORMAL;
    private volatile boolean isRecording = false;
    /**
     * Seconds counted in 0.1 steps. For example, about 30 ticks give roughly 3.0, with float
     * rounding.
     */
    private volatile float mTime = 0;
    /**
     * Marks the one live timer. A loop whose thread is no longer this value exits, so an older
     * timer stops counting.
     */
    private volatile Thread mTimerThread;
    private AudioFinishRecorderListener mListener;
    private static final int MSG_AUDIO_PREPARED = 0x110;
    Mp3Recorder mRecorder = new Mp3Recorder();
    Context mContext;

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public AudioRecordCheckBox(Context context) {
        this(context, null);
    }

    public AudioRecordCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    public void startAudio() {
        String appRecordDir = FileUtils.getAppRecordDir(mContext).toString();
        // A call made while already recording does nothing, so a second file is never opened.
        if (!mRecorder.isRecording()) {
            try {
                mRecorder.startRecording(appRecordDir, UUID.randomUUID().toString() + ".mp3");
                changeState(STATE_RECORDING);
                // The timer is started from the handler, which is bound to the looper of the
                // thread that constructed this view.
                mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopAudio() {
        mRecorder.stopRecording();
        // The time is read before reset zeroes it, so the listener must be called first.
        String absolutePath = mRecorder.mp3File.getAbsolutePath();
        if (mListener != null && !TextUtils.isEmpty(absolutePath)) {
            mListener.onFinished(mTime, absolutePath);
        }
        reset();
    }

    /**
     * Only MSG_AUDIO_PREPARED is handled. It creates a new timer thread and makes it the current
     * one before starting it.
     */
    private final Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    Thread timer = new Thread(mGetVoiceLevelRunnable);
                    mTimerThread = timer;
                    isRecording = true;
                    timer.start();
                    break;
            }
        }
    };

    /**
     * 录音计时线程，每0.1秒累加一次时长
     */
    private Runnable mGetVoiceLevelRunnable = () -> {
        while (isRecording && Thread.currentThread() == mTimerThread) {
            try {
                Thread.sleep(100);
                synchronized (AudioRecordCheckBox.this) {
                    // Re-checked under the lock, so a tick that wakes after reset cannot add to
                    // the freshly zeroed time.
                    if (isRecording && Thread.currentThread() == mTimerThread) {
                        mTime += 0.1f;
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    private void reset() {
        // Clearing the flag ends the timer loop once its current sleep returns.
        isRecording = false;
        changeState(STATE_NORMAL);
        synchronized (this) {
            mTime = 0;
        }
    }

    private void changeState(int state) {
        // Setting the same state again skips the restyle.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setText("开始录音");
                    this.setTextColor(Color.rgb(120, 168, 240));
                    this.setBackgroundColor(Color.rgb(255, 255, 255));
                    break;
                case STATE_RECORDING:
                    setText("停止录音");
                    this.setTextColor(Color.rgb(255, 255, 255));
                    this.setBackgroundColor(Color.rgb(255, 0, 0));
                    break;
            }
        }
    }

    /**
     * Reports the timer flag, which becomes true only when the handler starts the timer, not when
     * the recorder starts.
     */
    public boolean getRecording() {
        return isRecording;
    }
}
