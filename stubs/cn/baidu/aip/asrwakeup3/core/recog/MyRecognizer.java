// Stand-in for the speech-recognition core module: one recognition session at a time; the audio is
// captured to the "outfile" param, the text is taken from the system property standin.speech.text.
package cn.baidu.aip.asrwakeup3.core.recog;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import cn.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;
import cn.baidu.aip.asrwakeup3.core.util.MyLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

public class MyRecognizer {

    /** System property holding the text a session recognizes; unset means nothing was recognized. */
    public static final String SPEECH_TEXT_PROPERTY = "standin.speech.text";

    private static final String TAG = "MyRecognizer";
    private static final int SAMPLE_RATE = 16000;

    private final Context context;
    private final IRecogListener listener;
    private boolean running;
    private boolean released;
    private PcmCapture capture;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /**
     * Starts listening. The result is reported when the session is stopped: stop() gives the final
     * text, cancel() gives none.
     */
    public synchronized void start(Map<String, Object> params) {
        if (released) {
            listener.onAsrFinishError(-1, "recognizer already released");
            return;
        }
        if (running) {
            cancel();
        }
        running = true;
        Object outfile = params == null ? null : params.get("outfile");
        boolean acceptData = params != null && Boolean.TRUE.equals(params.get("accept-audio-data"));
        if (outfile != null && acceptData) {
            try {
                capture = new PcmCapture(new File(outfile.toString()), canRecord());
                capture.start();
            } catch (IOException e) {
                capture = null;
                MyLogger.info(TAG, "cannot write audio to " + outfile + ": " + e.getMessage());
            }
        }
        MyLogger.info(TAG, "start " + params);
        // This stub reports ready at once, inside start(), whether or not the microphone or the
        // optional PCM capture works; the real module reports it only when the recognition service
        // signals that listening began.
        listener.onAsrReady();
    }

    /** Stops listening and reports the recognized text. */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        stopCapture();
        listener.onAsrEnd();
        // The final text is not recognized from the audio here: it is read from the system
        // property (an empty string when unset) and delivered synchronously within stop(), whereas
        // the real module gets the text from the speech service through its listener callbacks.
        String text = System.getProperty(SPEECH_TEXT_PROPERTY, "");
        MyLogger.info(TAG, "result: " + text);
        listener.onAsrFinalResult(text);
    }

    /** Drops the running session without a result. */
    public synchronized void cancel() {
        if (!running) {
            return;
        }
        running = false;
        stopCapture();
        listener.onAsrExit();
    }

    public synchronized void release() {
        cancel();
        released = true;
    }

    private void stopCapture() {
        if (capture != null) {
            capture.finish();
            capture = null;
        }
    }

    private boolean canRecord() {
        return context.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Writes 16 kHz mono 16-bit PCM from the microphone to a file, at most in real time. */
    private static final class PcmCapture extends Thread {

        private final OutputStream out;
        private final boolean useMicrophone;
        private volatile boolean stopped;

        PcmCapture(File file, boolean useMicrophone) throws IOException {
            super("pcm-capture");
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            this.out = new FileOutputStream(file);
            this.useMicrophone = useMicrophone;
            setDaemon(true);
        }

        @Override
        public void run() {
            AudioRecord record = null;
            try {
                if (!useMicrophone) {
                    return;
                }
                int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT);
                int size = Math.max(min, SAMPLE_RATE / 5);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, size);
                if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                    return;
                }
                record.startRecording();
                byte[] buffer = new byte[size];
                long begin = System.currentTimeMillis();
                long total = 0;
                while (!stopped) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                        total += read;
                    }
                    // never get ahead of real time, whatever the source delivers
                    long due = begin + total * 1000 / (SAMPLE_RATE * 2);
                    long wait = Math.max(due - System.currentTimeMillis(), read > 0 ? 0 : 10);
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "audio capture failed", e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                if (record != null) {
                    try {
                        record.stop();
                    } catch (IllegalStateException ignored) {
                        // never started
                    }
                    record.release();
                }
                try {
                    out.close();
                } catch (IOException ignored) {
                    // nothing more to write
                }
            }
        }

        void finish() {
            stopped = true;
            interrupt();
            try {
                join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
