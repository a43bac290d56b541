/*
 * Binds QualityApprovalWaitDetailsActivity to its layout. The constructor looks up each required
 * view by id, casts it into the activity's field and gives every clickable view a debouncing
 * listener that forwards to onViewClicked. The clickable views are also kept in private fields so
 * that unbind can remove their listeners later. unbind clears the activity's fields and those
 * listeners, and it can run only once per binding.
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

public class QualityApprovalWaitDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind uses null here to detect a second call.
   */
  private QualityApprovalWaitDetailsActivity target;

  private View mainTitleLeftView;

  private View mainTitleRightView;

  private View btnCallView;

  private View btnByView;

  private View btnRejectView;

  public QualityApprovalWaitDetailsActivity_ViewBinding(QualityApprovalWaitDetailsActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public QualityApprovalWaitDetailsActivity_ViewBinding(final QualityApprovalWaitDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    mainTitleLeftView = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap cannot, for example, open
    // two approval dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast; no reference is kept here.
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
    target.mTvDivision = Utils.findRequiredViewAsType(source, R.id.tv_division, "field 'mTvDivision'", TextView.class);
    target.mTvPart = Utils.findRequiredViewAsType(source, R.id.tv_part, "field 'mTvPart'", TextView.class);
    target.mTvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'mTvPeople'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mSupplierRv = Utils.findRequiredViewAsType(source, R.id.supplier_rv, "field 'mSupplierRv'", RecyclerView.class);
    // The call button is both a bound field, whose text shows the submitter's name, and a click
    // source.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'onViewClicked'");
    target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", TextView.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_by and btn_reject have no field in the activity, only the click method, so only the
    // local view reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_by, "method 'onViewClicked'");
    btnByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onViewClicked'");
    btnRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityApprovalWaitDetailsActivity target = this.target;
    // A second unbind throws instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views after unbind.
    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mTvDivision = null;
    target.mTvPart = null;
    target.mTvStandard = null;
    target.mTvTime = null;
    target.mTvPeople = null;
    target.mTvResult = null;
    target.mTvRemarks = null;
    target.mSupplierRv = null;
    target.mBtnCall = null;

    // The listeners capture target, so they are removed to drop that reference from the views.
    mainTitleLeftView.setOnClickListener(null);
    mainTitleLeftView = null;
    mainTitleRightView.setOnClickListener(null);
    mainTitleRightView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    btnByView.setOnClickListener(null);
    btnByView = null;
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
  }
}
