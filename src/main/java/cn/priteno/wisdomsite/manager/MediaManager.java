package cn.priteno.wisdomsite.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice clip at a time through a single shared MediaPlayer.
 */
public class MediaManager {

    private static MediaPlayer sMediaPlayer;

    /**
     * Starts playing the file or URL at path. A clip that is still playing is stopped first. The
     * listener is called when the clip ends, and also when it cannot be played.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (sMediaPlayer == null) {
            sMediaPlayer = new MediaPlayer();
        } else {
            sMediaPlayer.reset();
        }
        MediaPlayer player = sMediaPlayer;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(onCompletionListener);
        // An error ends the clip the same way a finished one does, so the caller's play state is
        // reset; returning true keeps the player from also calling onCompletion a second time.
        player.setOnErrorListener((mp, what, extra) -> {
            mp.reset();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
            return true;
        });
        try {
            player.setDataSource(path);
            // Prepared asynchronously, so a remote clip does not block the main thread.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            e.printStackTrace();
            player.reset();
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(player);
            }
        }
    }

    /**
     * Stops any clip and frees the player; the next playSound creates a new one.
     */
    public static void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
