/*
 * Wires AddMechanicsWorkPeriodActivity's layout into the activity's view fields and sends clicks
 * on eight views to its single onViewClicked handler, which must tell them apart by view id. The
 * constructor finds each view once, assigns it to a field or attaches a listener, or both. Views
 * that get a listener are also kept in this object's own fields, because unbind has to detach
 * those listeners later. unbind undoes the work in reverse: it nulls the activity's fields,
 * detaches every listener and drops the stored views. It may be called only once per instance.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class AddMechanicsWorkPeriodActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and nulled by unbind; a null value means the
   * bindings are already cleared, which unbind checks for.
   */
  private AddMechanicsWorkPeriodActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View etDateView;

  private View btnUpdateView;

  private View btnSaveView;

  private View btnApplyView;

  private View btnCancelView;

  private View addTypeLayoutView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise each required lookup below fails.
   */
  @UiThread
  public AddMechanicsWorkPeriodActivity_ViewBinding(AddMechanicsWorkPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException when an id is absent from source, using the
   * quoted description in the message, and castView throws when the view has a different type. A
   * view that is both a field and a click target is looked up once and then cast, so the field and
   * the listener share the same View object.
   */
  @UiThread
  public AddMechanicsWorkPeriodActivity_ViewBinding(AddMechanicsWorkPeriodActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // The debouncing listener ignores a click that follows too soon after a previous one, so a
    // quick double tap runs onViewClicked once. The anonymous class captures target, which means
    // the view holds the activity until unbind detaches it.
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
    target.mEtMachineName = Utils.findRequiredViewAsType(source, R.id.et_mechanics_name, "field 'mEtMachineName'", AppCompatEditText.class);
    target.mEtMachineUnit = Utils.findRequiredViewAsType(source, R.id.et_machine_unit, "field 'mEtMachineUnit'", AppCompatEditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_date, "field 'mEtDate' and method 'onViewClicked'");
    target.mEtDate = Utils.castView(view, R.id.et_date, "field 'mEtDate'", TextView.class);
    etDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtUsePart = Utils.findRequiredViewAsType(source, R.id.et_use_part, "field 'mEtUsePart'", AppCompatEditText.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    target.mMechanicsRv = Utils.findRequiredViewAsType(source, R.id.mechanics_rv, "field 'mMechanicsRv'", RecyclerView.class);
    target.mMachineSearchRv = Utils.findRequiredViewAsType(source, R.id.machine_search_rv, "field 'mMachineSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // The next five views have only a click handler and no activity field, so this object is the
    // only place that keeps them for later detaching.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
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
    view = Utils.findRequiredView(source, R.id.add_type_layout, "method 'onViewClicked'");
    addTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is nulled before any cleanup.
   * Subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddMechanicsWorkPeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtMachineName = null;
    target.mEtMachineUnit = null;
    target.mEtNum = null;
    target.mEtDate = null;
    target.mEtUsePart = null;
    target.mUpdateRv = null;
    target.mMechanicsRv = null;
    target.mMachineSearchRv = null;
    target.mGroup = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target. Nulling only the fields would leave that path in place.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    etDateView.setOnClickListener(null);
    etDateView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    addTypeLayoutView.setOnClickListener(null);
    addTypeLayoutView = null;
  }
}
