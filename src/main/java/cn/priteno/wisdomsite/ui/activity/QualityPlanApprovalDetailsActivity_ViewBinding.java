/*
 * Finds each view of the details screen by id, casts it to the field's declared type and stores
 * it. Clicks on the back icon, the right title text, the date label and the retract button are
 * routed to onViewClicked. Binding happens once, when the constructor runs. unbind is the reverse:
 * it clears the twelve fields and detaches the four click listeners, and it may run only once.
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

public class QualityPlanApprovalDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, so its null state marks that the bindings are gone.
   */
  private QualityPlanApprovalDetailsActivity target;

  /**
   * Views with click listeners are kept in these fields only so unbind can detach them.
   */
  private View view7f090434;

  private View view7f090435;

  private View view7f0905fe;

  /**
   * The retract button has no field on the activity, so this reference is its only handle here.
   */
  private View view7f0900e7;

  public QualityPlanApprovalDetailsActivity_ViewBinding(
      QualityPlanApprovalDetailsActivity target) {
    // Uses the window's decor view as root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public QualityPlanApprovalDetailsActivity_ViewBinding(
      final QualityPlanApprovalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, naming the field and method in the message.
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
    view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
    target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
    view7f090435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
    target.mEtPart = Utils.findRequiredViewAsType(source, R.id.et_part, "field 'mEtPart'", AppCompatEditText.class);
    target.mEtCheck = Utils.findRequiredViewAsType(source, R.id.et_check, "field 'mEtCheck'", AppCompatEditText.class);
    // The date label is both stored as a field and made clickable, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view7f0905fe = view;
    // Repeated clicks close together are suppressed, so one tap opens only one time picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", AppCompatEditText.class);
    target.mEtPeople = Utils.findRequiredViewAsType(source, R.id.et_people, "field 'mEtPeople'", AppCompatEditText.class);
    target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
    target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
    // The Group is found like any other view; the activity toggles its visibility against the
    // branch search list.
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.btn_retract, "method 'onViewClicked'");
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QualityPlanApprovalDetailsActivity target = this.target;
    // Calling unbind a second time throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mMainTitleRight = null;
    target.mEtBranchName = null;
    target.mEtPart = null;
    target.mEtCheck = null;
    target.mTvDate = null;
    target.mEtRemarks = null;
    target.mEtPeople = null;
    target.mBranchSearchRv = null;
    target.mUpdateRv = null;
    target.mGroup = null;

    // Each listener is set to null before its reference is dropped, so the views no longer hold
    // the anonymous listeners, which capture the activity.
    view7f090434.setOnClickListener(null);
    view7f090434 = null;
    view7f090435.setOnClickListener(null);
    view7f090435 = null;
    view7f0905fe.setOnClickListener(null);
    view7f0905fe = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
  }
}
