package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ProblemListActivity_ViewBinding implements Unbinder {
  private ProblemListActivity target;

  private View viewMainTitleLeft;

  public ProblemListActivity_ViewBinding(ProblemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProblemListActivity_ViewBinding(final ProblemListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    viewMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", WebView.class);
  }

  @Override
  public void unbind() {
    ProblemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mWebLayout = null;

    viewMainTitleLeft.setOnClickListener(null);
    viewMainTitleLeft = null;
  }
}
