/*
 * Connects ToolDamagedActivity's annotated fields and its click handler to views in the layout,
 * and undoes that on unbind. The constructor finds each id under the source view and casts it to
 * the field's type. For the five clickable ids, it installs a listener that forwards to
 * target.onViewClicked and keeps the view so the listener can be removed later. unbind clears
 * every target field and listener reference, and it may be called only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ToolDamagedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ToolDamagedActivity target;

  /**
   * This and the four fields below hold clickable views only so that unbind can detach their
   * listeners.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View damagedEtDateView;

  private View btnSubmitView;

  private View btnCancelView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  public ToolDamagedActivity_ViewBinding(ToolDamagedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToolDamagedActivity_ViewBinding(final ToolDamagedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // castView fails with an error naming the field if the view is not an ImageView.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is not clickable, so it is only looked up and cast, and no view reference is kept.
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
    target.mDamagedEtName = Utils.findRequiredViewAsType(source, R.id.damaged_et_name, "field 'mDamagedEtName'", AppCompatEditText.class);
    target.mDamagedEtPart = Utils.findRequiredViewAsType(source, R.id.damaged_et_part, "field 'mDamagedEtPart'", AppCompatEditText.class);
    target.mDamagedEtModel = Utils.findRequiredViewAsType(source, R.id.damaged_et_model, "field 'mDamagedEtModel'", AppCompatEditText.class);
    target.mDamagedEtUnit = Utils.findRequiredViewAsType(source, R.id.damaged_et_unit, "field 'mDamagedEtUnit'", AppCompatEditText.class);
    target.mDamagedEtNum = Utils.findRequiredViewAsType(source, R.id.damaged_et_num, "field 'mDamagedEtNum'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.damaged_et_date, "field 'mDamagedEtDate' and method 'onViewClicked'");
    target.mDamagedEtDate = Utils.castView(view, R.id.damaged_et_date, "field 'mDamagedEtDate'", TextView.class);
    damagedEtDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDamagedEtPeople = Utils.findRequiredViewAsType(source, R.id.damaged_et_people, "field 'mDamagedEtPeople'", AppCompatEditText.class);
    target.mDamagedEtRemarks = Utils.findRequiredViewAsType(source, R.id.damaged_et_remarks, "field 'mDamagedEtRemarks'", AppCompatEditText.class);
    // Submit and Cancel have no field in the activity, so only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
  }

  @Override
  public void unbind() {
    ToolDamagedActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding, and later access
    // to them in the activity fails with a null reference.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mDamagedEtName = null;
    target.mDamagedEtPart = null;
    target.mDamagedEtModel = null;
    target.mDamagedEtUnit = null;
    target.mDamagedEtNum = null;
    target.mDamagedEtDate = null;
    target.mDamagedEtPeople = null;
    target.mDamagedEtRemarks = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the activity.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    damagedEtDateView.setOnClickListener(null);
    damagedEtDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
