/*
 * Connects EditMechanicsWorkPeriodActivity's fields to its layout and routes clicks from nine
 * views to the activity's one onViewClicked method, which receives the clicked view and must tell
 * them apart by its id. Three clickable views (title left, title right, mechanics type) are also
 * activity fields. The other six (type layout, save, apply, date layout, update, cancel) exist
 * here only as listener holders. The constructor fills everything in layout-lookup order, and
 * unbind() reverses it once: activity fields first, then listeners.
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

/**
 * Binds EditMechanicsWorkPeriodActivity's views and click handlers by resource id, and releases them again in unbind().
 */
public class EditMechanicsWorkPeriodActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value here means the binding was already released.
   */
  private EditMechanicsWorkPeriodActivity target;

  /**
   * Each View field below is kept only to detach its click listener in unbind(); none of them is
   * handed to the activity.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View etMechanicsTypeView;

  private View typeLayoutView;

  private View btnSaveView;

  private View btnApplyView;

  private View dateLayoutView;

  private View btnUpdateView;

  private View btnCancelView;

  /**
   * Uses the decor view as the search root, so setContentView must already have run on the
   * activity.
   */
  public EditMechanicsWorkPeriodActivity_ViewBinding(EditMechanicsWorkPeriodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another class throws at bind time, naming
   * the field or method from the quoted text.
   */
  public EditMechanicsWorkPeriodActivity_ViewBinding(final EditMechanicsWorkPeriodActivity target, View source) {
    this.target = target;

    View view;
    // The title text is bound before the back arrow here. Each lookup stands alone, so the order
    // of these statements does not change the result.
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The Group is bound like any view; what it groups is set in the layout, not here.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // Field and id names differ here (et_mechanics_name to mEtMachineName, et_division to
    // mEtBranchName), so search for both when renaming.
    target.mEtMachineName = Utils.findRequiredViewAsType(source, R.id.et_mechanics_name, "field 'mEtMachineName'", AppCompatEditText.class);
    target.mMachineSearchRv = Utils.findRequiredViewAsType(source, R.id.machine_search_rv, "field 'mMachineSearchRv'", RecyclerView.class);
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.branch_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mEtTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'mEtTime'", AppCompatEditText.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
    // This edit text is both a field and a click source, so it is cast into the activity and its
    // View is also kept for unbind().
    view = Utils.findRequiredView(source, R.id.et_mechanics_type, "field 'mEtMechanicsType' and method 'onViewClicked'");
    target.mEtMechanicsType = Utils.castView(view, R.id.et_mechanics_type, "field 'mEtMechanicsType'", AppCompatEditText.class);
    etMechanicsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    target.mEtUsePart = Utils.findRequiredViewAsType(source, R.id.et_use_part, "field 'mEtUsePart'", AppCompatEditText.class);
    target.mTypeSelectRv = Utils.findRequiredViewAsType(source, R.id.type_select_rv, "field 'mTypeSelectRv'", RecyclerView.class);
    // Bound as a TextView despite the Et prefix, so changing the layout element to an edit text
    // with another class would make castView throw.
    target.mEtDate = Utils.findRequiredViewAsType(source, R.id.et_date, "field 'mEtDate'", TextView.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    // Clickable containers and buttons from here on have no activity field and are registered only
    // for onViewClicked.
    view = Utils.findRequiredView(source, R.id.type_layout, "method 'onViewClicked'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    // Debounced like the others: after one click, clicks on any debounced view are dropped until
    // the posted re-enable runs, so a double tap on save submits once.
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
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onViewClicked'");
    dateLayoutView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is cleared before any field is
   * touched.
   */
  @Override
  public void unbind() {
    EditMechanicsWorkPeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all seventeen view fields the constructor set, so the activity no longer points at
    // views from this layout.
    target.mMainTitle = null;
    target.mMainTitleLeft = null;
    target.mMainTitleRight = null;
    target.mGroup = null;
    target.mEtMachineName = null;
    target.mMachineSearchRv = null;
    target.mEtBranchName = null;
    target.mBranchSearchRv = null;
    target.mEtTime = null;
    target.mEtPeople = null;
    target.mEtNum = null;
    target.mEtMechanicsType = null;
    target.mType = null;
    target.mEtUsePart = null;
    target.mTypeSelectRv = null;
    target.mEtDate = null;
    target.mUpdateRv = null;

    // Each anonymous listener captured target, so removing all nine keeps the views from holding
    // the activity after unbind().
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    etMechanicsTypeView.setOnClickListener(null);
    etMechanicsTypeView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
