/*
 * Attaches ContactDetailsActivity's views. It finds the title bar's back image and title, the
 * avatar, the name, phone and xmq text views, and the image RecyclerView in the source view, then
 * writes them into the activity's fields. The back image and the four rows (remarks, call, send,
 * xmq) each get a debounced click listener that forwards to onViewClicked, which tells them apart
 * by view id. Every listened view is also kept in a field here so unbind can clear its listener;
 * unbind then nulls all fields and refuses a second call.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class ContactDetailsActivity_ViewBinding implements Unbinder {
  private ContactDetailsActivity target;

  private View view7f090434;

  private View view7f0903d2;

  private View view7f0903d1;

  private View view7f0903d3;

  private View view7f0903d4;

  /**
   * Uses the window's decor view as the root, so it must be called after the content view is set.
   */
  public ContactDetailsActivity_ViewBinding(ContactDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactDetailsActivity_ViewBinding(final ContactDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both a field and a click source, so one lookup is cast into the field and
    // also receives the listener.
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
    target.mIvDetailsHead = Utils.findRequiredViewAsType(source, R.id.iv_details_head, "field 'mIvDetailsHead'", RoundedImageView.class);
    target.mTvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'mTvDetailsName'", TextView.class);
    target.mTvDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_details_phone, "field 'mTvDetailsPhone'", TextView.class);
    target.mTvDetailsXmq = Utils.findRequiredViewAsType(source, R.id.tv_details_xmq, "field 'mTvDetailsXmq'", TextView.class);
    target.mRvDetailsImg = Utils.findRequiredViewAsType(source, R.id.daily_rv, "field 'mRvDetailsImg'", RecyclerView.class);
    // The remarks, call, send and xmq rows have no field on the activity; they are looked up only
    // to attach listeners.
    view = Utils.findRequiredView(source, R.id.layout_details_remarks, "method 'onViewClicked'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_details_call, "method 'onViewClicked'");
    view7f0903d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_details_send, "method 'onViewClicked'");
    view7f0903d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_details_xmq, "method 'onViewClicked'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactDetailsActivity target = this.target;
    // target is nulled on the first call, so this rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mIvDetailsHead = null;
    target.mTvDetailsName = null;
    target.mTvDetailsPhone = null;
    target.mTvDetailsXmq = null;
    target.mRvDetailsImg = null;

    // Each listener captures the activity, so it is removed from its view before the reference is
    // dropped.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f0903d1.setOnClickListener(null);
    view7f0903d1 = null;
    view7f0903d3.setOnClickListener(null);
    view7f0903d3 = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
  }
}
