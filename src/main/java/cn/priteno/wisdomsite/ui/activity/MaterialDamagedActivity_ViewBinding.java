/*
 * Wires the MaterialDamagedActivity screen to its layout. The constructor finds each required view
 * under the given root and stores the typed views into the activity's fields. It routes clicks on
 * the two title views, the date, type and unit selector layouts, and the submit and cancel buttons
 * to the activity's single onViewClicked, which must tell them apart by view id. Click targets are
 * also kept in this object's own fields so unbind can later detach their listeners. unbind may run
 * only once, after which the activity's view fields are null.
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

public class MaterialDamagedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MaterialDamagedActivity target;

  /**
   * These View fields, one per click target, exist only so unbind can later remove the listener
   * the constructor attached.
   */
  private View view7f07011b;

  private View view7f070200;

  private View view7f07006b;

  private View view7f07006a;

  private View view7f070069;

  private View view7f070032;

  private View view7f070030;

  public MaterialDamagedActivity_ViewBinding(MaterialDamagedActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // inflated; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialDamagedActivity_ViewBinding(final MaterialDamagedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this description if the id is absent,
    // so a layout without main_title_left fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView; the same instance then serves both as
    // the activity field and as a click target.
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    view7f07011b = view;
    // The debouncing listener drops clicks that arrive before the previous debounced click has
    // been re-enabled by a posted callback, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onViewClicked and passes the
        // clicked view, so the activity dispatches by view id.
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f070200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtMaterialName = Utils.findRequiredViewAsType(source, R.id.et_material_name, "field 'mEtMaterialName'", AppCompatEditText.class);
    target.mEtUsePart = Utils.findRequiredViewAsType(source, R.id.et_use_part, "field 'mEtUsePart'", AppCompatEditText.class);
    target.mDamagedEtType = Utils.findRequiredViewAsType(source, R.id.damaged_et_type, "field 'mDamagedEtType'", AppCompatEditText.class);
    target.mDamagedEtUnit = Utils.findRequiredViewAsType(source, R.id.damaged_et_unit, "field 'mDamagedEtUnit'", AppCompatEditText.class);
    target.mDamagedEtNum = Utils.findRequiredViewAsType(source, R.id.damaged_et_num, "field 'mDamagedEtNum'", AppCompatEditText.class);
    // damaged_et_date is bound as a plain TextView, not an edit text, and gets no listener here;
    // only clicks on the surrounding date_layout reach the activity.
    target.mDamagedEtDate = Utils.findRequiredViewAsType(source, R.id.damaged_et_date, "field 'mDamagedEtDate'", TextView.class);
    target.mDamagedEtPeople = Utils.findRequiredViewAsType(source, R.id.damaged_et_people, "field 'mDamagedEtPeople'", AppCompatEditText.class);
    target.mDamagedEtRemarks = Utils.findRequiredViewAsType(source, R.id.damaged_et_remarks, "field 'mDamagedEtRemarks'", AppCompatEditText.class);
    target.mMaterialSearchRv = Utils.findRequiredViewAsType(source, R.id.material_search_rv, "field 'mMaterialSearchRv'", RecyclerView.class);
    target.mTypeSearchRv = Utils.findRequiredViewAsType(source, R.id.type_search_rv, "field 'mTypeSearchRv'", RecyclerView.class);
    target.mUnitSearchRv = Utils.findRequiredViewAsType(source, R.id.unit_search_rv, "field 'mUnitSearchRv'", RecyclerView.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    // date_layout and the layouts and buttons below are bound for clicks only; no activity field
    // receives them, so this object's fields are their only reference here.
    view = Utils.findRequiredView(source, R.id.date_layout, "method 'onViewClicked'");
    view7f07006b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_select_layout, "method 'onViewClicked'");
    view7f07006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_select_layout, "method 'onViewClicked'");
    view7f070069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f070032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view7f070030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling this.target first makes a second unbind call throw instead of
    // repeating the work.
    MaterialDamagedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the view tree.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtMaterialName = null;
    target.mEtUsePart = null;
    target.mDamagedEtType = null;
    target.mDamagedEtUnit = null;
    target.mDamagedEtNum = null;
    target.mDamagedEtDate = null;
    target.mDamagedEtPeople = null;
    target.mDamagedEtRemarks = null;
    target.mMaterialSearchRv = null;
    target.mTypeSearchRv = null;
    target.mUnitSearchRv = null;
    target.mGroup = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity, since the views may outlive the binding.
    view7f07011b.setOnClickListener(null);
    view7f07011b = null;
    view7f070200.setOnClickListener(null);
    view7f070200 = null;
    view7f07006b.setOnClickListener(null);
    view7f07006b = null;
    view7f07006a.setOnClickListener(null);
    view7f07006a = null;
    view7f070069.setOnClickListener(null);
    view7f070069 = null;
    view7f070032.setOnClickListener(null);
    view7f070032 = null;
    view7f070030.setOnClickListener(null);
    view7f070030 = null;
  }
}
