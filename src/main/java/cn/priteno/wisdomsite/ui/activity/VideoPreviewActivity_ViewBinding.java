/*
 * Finds the player view for a VideoPreviewActivity and routes taps on the back text to the
 * activity's no-argument onViewClicked(). unbind() may run only once; it clears the player field
 * and detaches the back listener, which holds the activity.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.widget.EmptyControlVideo;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
    private VideoPreviewActivity target;

    /**
     * Keeps the back view so unbind() can detach its listener.
     */
    private View view7f0905dd;

    public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
        this.target = target;

        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", EmptyControlVideo.class);
        // Bound only for its click, so the activity has no field for this view.
        View view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view7f0905dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPreviewActivity target = this.target;
        // A second unbind() finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoPlayer = null;

        view7f0905dd.setOnClickListener(null);
        view7f0905dd = null;
    }
}
