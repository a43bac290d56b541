/*
 * Plays a raw PCM file (16 kHz, 16-bit, mono) through a streaming AudioTrack on a background
 * thread, one file at a time. startPlay first stops any current playback, then checks the path and
 * starts a new PlayThread. stopPlay only clears that thread's running flag, so the thread finishes
 * its current write and then closes the file and releases the track itself. release also drops the
 * singleton, so the next getInstance creates a new player.
 */
package cn.priteno.wisdomsite.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放语音识别保存下来的 PCM 文件（16k 采样，16bit，单声道）
 */
public class PCMAudioPlayer {
    private static final String TAG = "PCMAudioPlayer";
    /**
     * These three values must match how the file was recorded; a different rate or width would
     * play it at the wrong speed or as noise.
     */
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private static PCMAudioPlayer instance;

    private PlayThread mPlayThread;

    private PCMAudioPlayer() {
    }

    public static synchronized PCMAudioPlayer getInstance() {
        if (instance == null) {
            instance = new PCMAudioPlayer();
        }
        return instance;
    }

    /**
     * 开始播放，正在播放的会先停止
     */
    public void startPlay(String path) {
        // Runs before the path check, so a bad path still ends the previous playback.
        stopPlay();
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            Log.e(TAG, "file not found: " + path);
            return;
        }
        mPlayThread = new PlayThread(path);
        mPlayThread.start();
    }

    /**
     * 停止播放，播放线程写完当前一段后退出并释放 AudioTrack
     */
    public void stopPlay() {
        if (mPlayThread != null) {
            // running is volatile, so the thread sees the change at its next loop check; there is
            // no join, so the old thread may still be releasing while a new one starts.
            mPlayThread.running = false;
            mPlayThread = null;
        }
    }

    public void release() {
        stopPlay();
        synchronized (PCMAudioPlayer.class) {
            instance = null;
        }
    }

    private static class PlayThread extends Thread {
        private final String path;
        private volatile boolean running = true;

        PlayThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            // The minimum buffer size sets both the track's buffer and the chunk read from the
            // file each pass.
            int bufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, CHANNEL,
                    ENCODING, bufferSize, AudioTrack.MODE_STREAM);
            FileInputStream in = null;
            try {
                in = new FileInputStream(path);
                byte[] buffer = new byte[bufferSize];
                audioTrack.play();
                int len;
                // Ends at end of file or once stopped; for example, a 32000-byte file is 16000
                // samples of 2 bytes, about one second.
                while (running && (len = in.read(buffer)) > 0) {
                    audioTrack.write(buffer, 0, len);
                }
            } catch (IOException | IllegalStateException e) {
                Log.e(TAG, "play error", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                // stop is called only on an initialized track, while release runs in every case.
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
                audioTrack.release();
            }
        }
    }
}
