package cn.priteno.wisdomsite.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import standin.camera.PlaceholderCamera;

/**
 * Capture screen for the project circle: takes a photo or records a video and returns it to the
 * caller through the result code. A video comes back with result code 101 and the extras "path"
 * (cover image) and "url" (video file); a photo comes back with result code 201 and the extra
 * "path".
 */
public class CameraActivity extends BaseActivity {

    private static final int RESULT_CODE_VIDEO = 101;
    private static final int RESULT_CODE_PHOTO = 201;

    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.main_title)
    TextView mMainTitle;

    @Override
    public int bindLayout() {
        return R.layout.activity_camera;
    }

    @Override
    public void init() {
        mMainTitleLeft.setVisibility(View.VISIBLE);
        mMainTitle.setText("拍摄");
    }

    @OnClick({R.id.main_title_left, R.id.btn_take_photo, R.id.btn_record_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_title_left:
                finish();
                break;
            case R.id.btn_take_photo:
                try {
                    Intent data = new Intent();
                    data.putExtra("path", PlaceholderCamera.takePhoto(this));
                    setResult(RESULT_CODE_PHOTO, data);
                    finish();
                } catch (IOException e) {
                    Toasty.error(this, "拍照失败").show();
                }
                break;
            case R.id.btn_record_video:
                try {
                    Intent data = new Intent();
                    // The cover is a still taken for the video; the release screen shows and
                    // uploads it before the video itself.
                    data.putExtra("path", PlaceholderCamera.takePhoto(this));
                    data.putExtra("url", PlaceholderCamera.recordVideo(this));
                    setResult(RESULT_CODE_VIDEO, data);
                    finish();
                } catch (IOException e) {
                    Toasty.error(this, "录像失败").show();
                }
                break;
        }
    }
}
