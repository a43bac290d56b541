/*
 * Extends the library's image preview with a save button. The image list comes from the imagePaths
 * extra. A click asks for confirmation, then saves the image on the current pager page.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.utils.BitmapUtil;
import cn.priteno.wisdomsite.widget.CommonDialog;

import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.enitity.IThumbViewInfo;

import es.dmoral.toasty.Toasty;

import java.util.List;

public class PreviewActivity extends GPreviewActivity {

  private List<IThumbViewInfo> imgUrls;
  private TextView mTvSave;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
    mTvSave = findViewById(R.id.tv_save_image);
    mTvSave.setOnClickListener(v -> {
      // Without the extra, clicks do nothing. The pager index goes straight into imgUrls, so the
      // list must hold one entry per page.
      if (imgUrls != null){
        CommonDialog commonDialog = new CommonDialog(this, R.style.dialog, "是否保存图片?", (dialog, confirm) -> {
          if (confirm){
            // An empty url skips both the save and the toast; the dialog is dismissed on either
            // answer.
            if (!TextUtils.isEmpty(imgUrls.get(getViewPager().getCurrentItem()).getUrl())){
              BitmapUtil.saveCapture(this, imgUrls.get(getViewPager().getCurrentItem()).getUrl());
              Toasty.success(this,"保存成功").show();
            }
          }
          dialog.dismiss();
        });
        commonDialog.show();
      }
    });
  }

  /**
   * onCreate expects a tv_save_image view once super.onCreate returns; if none is found, setting
   * its listener throws.
   */
  @Override
  public int setContentLayout() {
    return R.layout.activity_custom_preview;
  }

}
