/*
 * Connects a ContactActivity to its layout. The constructor finds the title bar's back image, the
 * title text, an image view and a content text view, and writes them into the activity's fields.
 * Clicks on the back image and on the code_btn_save view go through debounced listeners to the
 * activity's single onViewClicked handler. unbind undoes all of this and may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View view7f090434;

  private View view7f09012b;

  /**
   * The lookup root is the window's decor view, so this must run after the activity's content view
   * is set; otherwise the required lookups find nothing and throw.
   */
  public ContactActivity_ViewBinding(ContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f090434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mIvContactEwm = Utils.findRequiredViewAsType(source, R.id.iv_contact_ewm, "field 'mIvContactEwm'", ImageView.class);
    target.mTvContactContent = Utils.findRequiredViewAsType(source, R.id.tv_contact_content, "field 'mTvContactContent'", TextView.class);
    // This view gets no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.code_btn_save, "method 'onViewClicked'");
    view7f09012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // target is cleared on the first call, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mIvContactEwm = null;
    target.mTvContactContent = null;

    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
  }
}
