package cn.priteno.wisdomsite.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  private View viewCallBtnHangup;

  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.mCallTvTitle = Utils.findRequiredViewAsType(source, R.id.call_tv_title, "field 'mCallTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_btn_hangup, "method 'onViewClicked'");
    viewCallBtnHangup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallTvTitle = null;

    viewCallBtnHangup.setOnClickListener(null);
    viewCallBtnHangup = null;
  }
}
