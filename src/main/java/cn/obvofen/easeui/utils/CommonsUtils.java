package cn.obvofen.easeui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Chat UI helpers.
 */
public class CommonsUtils {

    /**
     * Recordings of this length or longer get the widest line.
     */
    private static final int MAX_SECONDS = 60;

    /**
     * Width in px of a voice message line: a sixth of the screen width for the shortest clip,
     * growing evenly with the length up to 60 seconds, where it reaches 60 % of the screen.
     */
    public static int getVoiceLineWight(Context context, int seconds) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int minWidth = metrics.widthPixels / 6;
        int maxWidth = metrics.widthPixels * 6 / 10;
        int clamped = Math.max(0, Math.min(seconds, MAX_SECONDS));
        return minWidth + (maxWidth - minWidth) * clamped / MAX_SECONDS;
    }
}
