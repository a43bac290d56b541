/*
 * Connects AddMechanicsActivity's annotated fields to the views in its layout and routes taps on
 * the title buttons, apply, cancel and the type selector to onViewClicked. The constructor looks
 * every view up and installs debouncing click listeners; unbind later clears the fields and
 * listeners and must run only once.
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

public class AddMechanicsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null and uses that as the sign that bindings were already
   * cleared.
   */
  private AddMechanicsActivity target;

  /**
   * Views that only carry click handlers are held here so unbind can remove their listeners.
   */
  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View btnApplyView;

  private View btnCancelView;

  private View typeSelectLayoutView;

  /**
   * Binds against the window's decor view, so every id below must exist in the activity's content.
   */
  public AddMechanicsActivity_ViewBinding(AddMechanicsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMechanicsActivity_ViewBinding(final AddMechanicsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // DebouncingOnClickListener drops a click that comes right after another handled click, so a
    // fast double tap on apply does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    mainTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtMechanicsType = Utils.findRequiredViewAsType(source, R.id.et_mechanics_type, "field 'mEtMechanicsType'", AppCompatEditText.class);
    target.mEtTime = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'mEtTime'", AppCompatEditText.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // Apply, cancel and the type selector have no field in the activity; they are bound only to
    // forward their clicks.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_select_layout, "method 'onViewClicked'");
    typeSelectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    AddMechanicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtMechanicsType = null;
    target.mEtTime = null;
    target.mEtPeople = null;
    target.mBranchSearchRv = null;
    target.mTypeSearchRv = null;
    target.mEtBranchName = null;
    target.mGroup = null;

    // Removing each listener drops the view's reference to the activity that the anonymous
    // listener holds.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    typeSelectLayoutView.setOnClickListener(null);
    typeSelectLayoutView = null;
  }
}
