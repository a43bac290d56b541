/*
 * Finds MechanicsWorkActivity's views in a source view tree, assigns them to the activity's
 * fields, and sends clicks from eleven of them to the activity's single onViewClicked method. The
 * constructor does every lookup and attaches every listener at once. Each clickable view is also
 * kept in a private field here, so that unbind can later detach its listener. unbind clears the
 * activity's fields and these listeners, and calling it a second time throws
 * IllegalStateException.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class MechanicsWorkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private MechanicsWorkActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners. For btn_update, btn_apply,
   * btn_cancel, type_select_layout and unit_select_layout the activity has no field, so these
   * references are the only handle on those views.
   */
  private View view2131296623;

  private View view2131297343;

  private View view2131297187;

  private View view2131297186;

  private View view2131297118;

  private View view2131296419;

  private View view2131296415;

  private View view2131296412;

  private View view2131296711;

  private View view2131296743;

  private View view2131296747;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or every required lookup fails.
   */
  public MechanicsWorkActivity_ViewBinding(MechanicsWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups are required: a missing id or a view of the wrong class throws during
   * construction, so the activity never runs with a null field from this binding.
   */
  public MechanicsWorkActivity_ViewBinding(final MechanicsWorkActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView here, so a layout mismatch fails at bind
    // time rather than at first use.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view2131296623 = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a field only and gets no click listener.
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtMachineName = Utils.findRequiredViewAsType(source, R.id.et_machine_name, "field 'mEtMachineName'", AppCompatEditText.class);
    // This id is bound as a plain TextView and made clickable. Because every clickable view shares
    // onViewClicked, the activity must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.et_machine_type, "field 'mTvMachineType' and method 'onViewClicked'");
    target.mTvMachineType = Utils.castView(view, R.id.et_machine_type, "field 'mTvMachineType'", TextView.class);
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_machine_unit, "field 'mTvMachineUnit' and method 'onViewClicked'");
    target.mTvMachineUnit = Utils.castView(view, R.id.et_machine_unit, "field 'mTvMachineUnit'", TextView.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_date, "field 'mEtDate' and method 'onViewClicked'");
    target.mEtDate = Utils.castView(view, R.id.et_date, "field 'mEtDate'", TextView.class);
    view2131297118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtUsePart = Utils.findRequiredViewAsType(source, R.id.et_use_part, "field 'mEtUsePart'", AppCompatEditText.class);
    // The RecyclerView fields only receive the view here; adapters and layout managers are left to
    // the activity.
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mMachineSearchRv = Utils.findRequiredViewAsType(source, R.id.machine_search_rv, "field 'mMachineSearchRv'", RecyclerView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // Bound for its click only, so this view is stored in the binding and not on the activity.
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_select_layout, "method 'onViewClicked'");
    view2131296743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_select_layout, "method 'onViewClicked'");
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so a repeated call
    // hits the null check and throws.
    MechanicsWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references to the views once it is torn down.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mEtMachineName = null;
    target.mTvMachineType = null;
    target.mTvMachineUnit = null;
    target.mEtNum = null;
    target.mEtDate = null;
    target.mEtUsePart = null;
    target.mUpdateRv = null;
    target.mBtnCall = null;
    target.mBranchSearchRv = null;
    target.mMachineSearchRv = null;
    target.mTypeSearchRv = null;
    target.mUnitSearchRv = null;
    target.mGroup = null;

    // Removing each listener releases the anonymous listener, which captures the activity through
    // target, then drops the binding's own reference to the view.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297187.setOnClickListener(null);
    view2131297187 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
  }
}
