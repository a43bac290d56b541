/*
 * Binds EditStorageActivity's views and clicks. The constructor looks up each bound id in the
 * source view, casts it into the matching activity field, and routes clicks on the two title views
 * and the update, submit and cancel buttons to onViewClicked through DebouncingOnClickListener.
 * The five clickable views are also kept in fields here, so unbind can detach their listeners.
 * unbind clears every field it set and may run only once.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class EditStorageActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; a null value marks the bindings as already cleared.
     */
    private EditStorageActivity target;

    /**
     * These five references exist only so unbind can remove each listener from the view it was set
     * on.
     */
    private View view7f090434;
    private View view7f090435;
    private View view7f0900f5;
    private View view7f0900f2;
    private View view7f0900b7;

    public EditStorageActivity_ViewBinding(EditStorageActivity target) {
        // The window's decor view is the search root, so ids are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public EditStorageActivity_ViewBinding(final EditStorageActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is not in the layout; the text names the field and method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
        target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
        view7f090434 = view;
        // Ignores clicks that arrive right after one it has just handled, so a quick double tap on
        // submit does not start two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and type-checked in one call.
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
        target.mAddStorageEtName = Utils.findRequiredViewAsType(source, R.id.add_storage_et_name, "field 'mAddStorageEtName'", AppCompatEditText.class);
        target.mAddStorageEtMaterialName = Utils.findRequiredViewAsType(source, R.id.add_storage_et_material_name, "field 'mAddStorageEtMaterialName'", AppCompatEditText.class);
        target.mAddStorageEtModel = Utils.findRequiredViewAsType(source, R.id.add_storage_et_model, "field 'mAddStorageEtModel'", AppCompatEditText.class);
        target.mAddStorageEtUnit = Utils.findRequiredViewAsType(source, R.id.add_storage_et_unit, "field 'mAddStorageEtUnit'", AppCompatEditText.class);
        target.mAddStorageEtNum = Utils.findRequiredViewAsType(source, R.id.add_storage_et_num, "field 'mAddStorageEtNum'", AppCompatEditText.class);
        target.mAddStorageEtPrice = Utils.findRequiredViewAsType(source, R.id.add_storage_et_price, "field 'mAddStorageEtPrice'", AppCompatEditText.class);
        target.mAddStorageEtTotalPrice = Utils.findRequiredViewAsType(source, R.id.add_storage_et_total_price, "field 'mAddStorageEtTotalPrice'", AppCompatEditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
        target.mAddStorageEtPhone = Utils.findRequiredViewAsType(source, R.id.add_storage_et_phone, "field 'mAddStorageEtPhone'", AppCompatEditText.class);
        target.mAddStorageEtRemarks = Utils.findRequiredViewAsType(source, R.id.add_storage_et_remarks, "field 'mAddStorageEtRemarks'", AppCompatEditText.class);
        target.mAddStorageRv = Utils.findRequiredViewAsType(source, R.id.add_storage_rv, "field 'mAddStorageRv'", RecyclerView.class);
        // The buttons get no field in the activity, only a listener, so the text names just the
        // method.
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
        view7f0900f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view7f0900f2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view7f0900b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EditStorageActivity target = this.target;
        // A second unbind throws instead of failing on the already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding onto its views after unbinding.
        target.mMainTitleLeft = null;
        target.mMainTitle = null;
        target.mMainTitleRight = null;
        target.mAddStorageEtName = null;
        target.mAddStorageEtMaterialName = null;
        target.mAddStorageEtModel = null;
        target.mAddStorageEtUnit = null;
        target.mAddStorageEtNum = null;
        target.mAddStorageEtPrice = null;
        target.mAddStorageEtTotalPrice = null;
        target.mPhone = null;
        target.mAddStorageEtPhone = null;
        target.mAddStorageEtRemarks = null;
        target.mAddStorageRv = null;

        // Each listener is removed before its reference is dropped, since the listener holds the
        // activity.
        view7f090434.setOnClickListener(null);
        view7f090434 = null;
        view7f090435.setOnClickListener(null);
        view7f090435 = null;
        view7f0900f5.setOnClickListener(null);
        view7f0900f5 = null;
        view7f0900f2.setOnClickListener(null);
        view7f0900f2 = null;
        view7f0900b7.setOnClickListener(null);
        view7f0900b7 = null;
    }
}
