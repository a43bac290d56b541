/*
 * Subclasses the GSY standard video player without overriding anything; both constructors only
 * pass the context and optional XML attributes to the parent.
 */
package cn.priteno.wisdomsite.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 无控制界面的视频播放器，用于视频预览
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
