/*
 * Lets the user pick a font scale on a FontSizeView slider and previews it on three sample
 * TextViews. On back, a changed scale is saved and the app restarts from MainActivity. Slider
 * positions map to scales by 0.875 + 0.125 × position. When the screen opens, the stored value is
 * turned back into a position. fontSizeScale is shared by onChanged, the getResources override and
 * the back handler.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.base.BaseActivity;
import cn.priteno.wisdomsite.manager.AppManager;
import cn.priteno.wisdomsite.utils.DensityUtils;
import cn.priteno.wisdomsite.utils.SpUtils;
import cn.priteno.wisdomsite.widget.FontSizeView;

import com.blankj.utilcode.util.LogUtils;

public class FontSizeActivity extends BaseActivity {
    @BindView(R.id.main_title_left)
    ImageView mMainTitleLeft;
    @BindView(R.id.fsv_font_size)
    FontSizeView fsvFontSize;
    @BindView(R.id.main_title)
    TextView mMainTitle;
    /**
     * Scale last chosen on the slider. It stays zero until a change arrives, and getResources
     * applies it only when it is above 0.5, so the system scale stays in force until then.
     */
    private float fontSizeScale;

    /**
     * True when the current slider position differs from the one the screen opened at.
     */
    private boolean isChange;
    private int defaultPos;

    @Override
    public void init() {
        mMainTitle.setText("字体大小");
        mMainTitleLeft.setVisibility(View.VISIBLE);
        fsvFontSize.setChangeCallbackListener(this::onChanged);

        float font_size = SpUtils.getFloat("font_size", 0f);

        // Inverts the position formula: a stored 1.0 gives (1.0 − 0.875) / 0.125 = 1. A stored
        // value of 0.5 or less, including the 0 default when nothing is saved, falls back to
        // position 1, which is scale 1.0.
        if (font_size > 0.5) {
            defaultPos = (int) ((font_size - 0.875) / 0.125);
        } else {
            defaultPos = 1;
        }

        fsvFontSize.setDefaultPosition(defaultPos);

    }

    private void onChanged(int position) {

        int textSize = getResources().getDimensionPixelSize(R.dimen.sp_stander);
        // Position 0 gives 0.875, 1 gives 1.0 and 3 gives 1.25.
        float currentSP = 0.875f + 0.125f * position;

        fontSizeScale = currentSP;
        // Converts the base dimension to sp and truncates it to an int, then scales and truncates
        // again. For example, a 16 sp base at position 3 gives (int)(1.25 × 16) = 20.
        int sp = (int) (currentSP * (int) DensityUtils.px2sp(this, textSize));

        changeTextSize(sp);

        // Moving back to the opening position clears the flag, so back then just closes the
        // screen.
        isChange = position != defaultPos;
    }

    private void changeTextSize(int textSize) {
        tv_font_size1.setTextSize(textSize);
        tv_font_size2.setTextSize(textSize);
        tv_font_size3.setTextSize(textSize);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (fontSizeScale > 0.5) {
            config.fontScale = fontSizeScale;
        }

        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils.e("keyCode " + keyCode);

        LogUtils.e("event " + event.getAction());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onViewClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_font_size;
    }
    @BindView(R.id.tv_font_size1)
    TextView tv_font_size1;
    @BindView(R.id.tv_font_size2)
    TextView tv_font_size2;
    @BindView(R.id.tv_font_size3)
    TextView tv_font_size3;

    @OnClick(R.id.main_title_left)
    public void onViewClicked() {
        // Saves the scale under the same font_size key that init reads, finishes every activity
        // through AppManager, and starts MainActivity fresh.
        if (isChange) {
            SpUtils.save("font_size", fontSizeScale);
            AppManager.getAppManager().finishAllActivity();
            startActivity(MainActivity.class);
        } else {
            finish();
        }

    }
}
