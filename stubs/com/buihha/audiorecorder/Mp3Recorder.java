// Stand-in for the MP3 audio recorder: records the microphone (AAC in an ADTS stream, which media players
// read whatever the file name says) into dir/fileName.
package com.buihha.audiorecorder;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {

    /** The file of the current or last recording; null before the first start. */
    public File mp3File;

    private MediaRecorder recorder;
    private boolean recording;

    public boolean isRecording() {
        return recording;
    }

    /** Creates dir/fileName and records into it until stopRecording(); does nothing while recording. */
    public void startRecording(String dir, String fileName) throws IOException {
        if (recording) {
            return;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, fileName);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setAudioSamplingRate(44100);
            r.setAudioEncodingBitRate(96000);
            r.setOutputFile(file.getAbsolutePath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            throw new IOException("cannot record into " + file, e);
        }
        recorder = r;
        mp3File = file;
        recording = true;
    }

    public void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped right after starting: no audio was written
            Log.w("Mp3Recorder", "recording too short", e);
        } finally {
            recorder.release();
            recorder = null;
        }
    }
}
