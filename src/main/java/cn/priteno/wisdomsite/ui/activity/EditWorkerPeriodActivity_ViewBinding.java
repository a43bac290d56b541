/*
 * Wires the views of the EditWorkerPeriodActivity layout into the activity's fields and routes
 * seven clickable views to its single onViewClicked(View) handler, then undoes all of it in
 * unbind. The constructor looks up each view by resource id under a source view and casts it where
 * a typed field is wanted. A missing id or a wrong type makes the Utils lookup throw, and the
 * quoted description names the field or method involved. Views that only carry a click handler are
 * kept in private fields so unbind can detach their listeners. unbind may run only once.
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

public class EditWorkerPeriodActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private EditWorkerPeriodActivity target;

    /**
     * These click-bearing views are held here only so unbind can clear their listeners. The
     * update, save, apply and cancel buttons have no matching field on the activity.
     */
    private View mMainTitleLeftView;
    private View mMainTitleRightView;
    private View mEtDateView;
    private View mBtnUpdateView;
    private View mBtnSaveView;
    private View mBtnApplyView;
    private View mBtnCancelView;

    @UiThread
    public EditWorkerPeriodActivity_ViewBinding(EditWorkerPeriodActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set, or the required-view lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditWorkerPeriodActivity_ViewBinding(final EditWorkerPeriodActivity target, View source) {
        this.target = target;

        View view;
        // One local variable is reused for each clickable view: the view is looked up once, cast
        // into the field, and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        mMainTitleLeftView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before delegating through
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same handler with the clicked view, so the handler
                // must tell sources apart by that view.
                target.onViewClicked(p0);
            }
        });
        target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_title_right, "field 'mMainTitleRight' and method 'onViewClicked'");
        target.mMainTitleRight = Utils.castView(view, R.id.main_title_right, "field 'mMainTitleRight'", TextView.class);
        mMainTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step.
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mGroup'", Group.class);
        target.mEtBranchName = Utils.findRequiredViewAsType(source, R.id.et_division, "field 'mEtBranchName'", AppCompatEditText.class);
        target.mEtWorkerType = Utils.findRequiredViewAsType(source, R.id.et_worker_type, "field 'mEtWorkerType'", AppCompatEditText.class);
        target.mEtNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mEtNum'", AppCompatEditText.class);
        target.mEtDuration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'mEtDuration'", AppCompatEditText.class);
        // The date field is bound as a TextView with a click handler. The other et_ fields are
        // AppCompatEditText without one.
        view = Utils.findRequiredView(source, R.id.et_date, "field 'mEtDate' and method 'onViewClicked'");
        target.mEtDate = Utils.castView(view, R.id.et_date, "field 'mEtDate'", TextView.class);
        mEtDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mUpdateRv = Utils.findRequiredViewAsType(source, R.id.update_rv, "field 'mUpdateRv'", RecyclerView.class);
        target.mBranchSearchRv = Utils.findRequiredViewAsType(source, R.id.division_search_rv, "field 'mBranchSearchRv'", RecyclerView.class);
        target.mMachineSearchRv = Utils.findRequiredViewAsType(source, R.id.machine_search_rv, "field 'mMachineSearchRv'", RecyclerView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", AppCompatEditText.class);
        // The four buttons are bound for clicks only, so the quoted text names just the method.
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
        mBtnUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        mBtnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
        mBtnApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        mBtnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditWorkerPeriodActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so any later unbind hits the check above.
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mGroup = null;
        target.mEtBranchName = null;
        target.mEtWorkerType = null;
        target.mEtNum = null;
        target.mEtDuration = null;
        target.mEtDate = null;
        target.mUpdateRv = null;
        target.mBranchSearchRv = null;
        target.mMachineSearchRv = null;
        target.mTvTime = null;
        target.mEtRemark = null;

        // Each listener is removed before its view is forgotten, so the anonymous listeners stop
        // holding the activity through target.
        mMainTitleLeftView.setOnClickListener(null);
        mMainTitleLeftView = null;
        mMainTitleRightView.setOnClickListener(null);
        mMainTitleRightView = null;
        mEtDateView.setOnClickListener(null);
        mEtDateView = null;
        mBtnUpdateView.setOnClickListener(null);
        mBtnUpdateView = null;
        mBtnSaveView.setOnClickListener(null);
        mBtnSaveView = null;
        mBtnApplyView.setOnClickListener(null);
        mBtnApplyView = null;
        mBtnCancelView.setOnClickListener(null);
        mBtnCancelView = null;
    }
}
