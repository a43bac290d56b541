// Stand-in for the video player library: a player view (a VideoView under an optional cover image) that
// keeps the url and the play state.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_COMPLETED = 3;
    private static final int STATE_ERROR = 4;

    private VideoView videoView;
    private View thumbView;
    private String url;
    private boolean looping;
    private int state = STATE_IDLE;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            if (thumbView != null) {
                thumbView.setVisibility(View.GONE);
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (!looping) {
                state = STATE_COMPLETED;
                if (thumbView != null) {
                    thumbView.setVisibility(View.VISIBLE);
                }
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            state = STATE_ERROR;
            return true;
        });
    }

    /** Sets the video to play; false when url is empty. No cache and no title bar here: those two are unused. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            videoView.stopPlayback();
        }
        this.url = url;
        state = STATE_IDLE;
        return true;
    }

    /** A cover shown over the player until the video is ready. */
    public void setThumbImageView(View view) {
        if (thumbView != null) {
            removeView(thumbView);
        }
        thumbView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER));
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Starts playing the url given to setUp. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        state = STATE_PLAYING;
        GSYVideoManager.register(this);
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) {
            videoView.pause();
            state = STATE_PAUSED;
        }
    }

    public void onVideoResume() {
        if (state == STATE_PAUSED) {
            videoView.start();
            state = STATE_PLAYING;
        }
    }

    /** Playing or paused (started and not completed, failed or released). */
    public boolean isInPlayingState() {
        return state == STATE_PLAYING || state == STATE_PAUSED;
    }

    /** Stops playback and frees the player (GSYVideoManager.releaseAllVideos). */
    public void release() {
        videoView.stopPlayback();
        state = STATE_IDLE;
        if (thumbView != null) {
            thumbView.setVisibility(View.VISIBLE);
        }
        GSYVideoManager.unregister(this);
    }
}
