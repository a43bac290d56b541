/*
 * Wires AddOtherCostActivity's seven @BindView fields to their views and sends clicks on five
 * views to its onViewClicked handler, matching the ids in that method's @OnClick list. The three
 * views that are both fields and click targets are found once and cast, while btn_add, btn_cancel
 * and btn_update get only listeners. Each listener-bearing view is kept here so that unbind can
 * detach its listener and release the activity. unbind may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class AddOtherCostActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  private AddOtherCostActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View btnAddView;

  private View btnCancelView;

  private View btnUpdateView;

  /**
   * Searches the whole window from its decor view, so the content view must be set before this
   * runs.
   */
  @UiThread
  public AddOtherCostActivity_ViewBinding(AddOtherCostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, naming the field or method, when its id is
   * missing from source or the view has an unexpected type.
   */
  @UiThread
  public AddOtherCostActivity_ViewBinding(AddOtherCostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The listener captures target, so the view keeps the activity reachable until unbind removes
    // it. Debouncing makes a rapid double tap call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", AppCompatEditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", AppCompatEditText.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", AppCompatEditText.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws on a second call, because target is nulled first. Afterwards, the activity's fields and
   * every stored view reference are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddOtherCostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtName = null;
    target.mEtDesc = null;
    target.mEtMoney = null;
    target.mUpdateRv = null;

    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
