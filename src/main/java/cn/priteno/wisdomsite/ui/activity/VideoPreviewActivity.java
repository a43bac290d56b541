/*
 * Plays the video named by the "url" extra on a loop and shows the image decoded from the "path"
 * extra as its thumbnail. Pause and resume are forwarded to the player. Destroying the activity
 * releases every video held by GSYVideoManager, not only this one.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.widget.EmptyControlVideo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class VideoPreviewActivity extends AppCompatActivity {

    @BindView(R.id.video_player)
    EmptyControlVideo mVideoPlayer;
    private String mUrl;
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("url");
        mPath = getIntent().getStringExtra("path");
        // The true argument turns on the player's cache-while-playing option; the title is empty.
        mVideoPlayer.setUp(mUrl, true, "");
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        // decodeFile returns null when the file cannot be decoded, which leaves the thumbnail
        // blank.
        imageView.setImageBitmap(BitmapFactory.decodeFile(mPath));
        mVideoPlayer.setThumbImageView(imageView);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos is a global call on the manager, so any other player it tracks is
        // released as well.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // Finishes with the shared-element return transition where the platform supports it, then
        // runs the normal back handling.
        ActivityCompat.finishAfterTransition(this);
        onBackPressed();
    }
}
