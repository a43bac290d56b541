package cn.obvofen.easeui.utils;

import android.graphics.Paint;
import android.text.TextPaint;

/**
 * Text drawing helpers.
 */
public class TextDrawUtils {

    /**
     * Baseline that centres a line of text of the given size vertically on centerY. The paint's own
     * text size is left as it was.
     */
    public static float getTextBaseLineByCenter(float centerY, TextPaint paint, int textSize) {
        float oldSize = paint.getTextSize();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setTextSize(oldSize);
        return centerY - (fm.top + fm.bottom) / 2;
    }
}
