/*
 * Connects a DeskNewFragment to its inflated layout. The constructor looks up each view under
 * source, stores it in a field of the fragment, and attaches a click listener to thirteen views
 * that all forward to the fragment's onViewClicked(View). The binder keeps its own reference to
 * each clickable view so that unbind() can detach those listeners later. unbind() may run only
 * once after construction; it clears the fragment's fields, removes every listener and drops the
 * binder's references.
 */
package cn.priteno.wisdomsite.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

/**
 * Holding this binder keeps the fragment and its views reachable until unbind() is called.
 */
public class DeskNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null here means the bindings were already
   * cleared.
   */
  private DeskNewFragment target;

  /**
   * Each view7f… field holds one clickable view only so unbind() can reach it again; none of these
   * fields is read anywhere else.
   */
  private View view7f0905b6;

  private View view7f0903bc;

  private View view7f0903cf;

  private View view7f0903c9;

  private View view7f0903c4;

  private View view7f0903d0;

  private View view7f0903bb;

  private View view7f0903c0;

  private View view7f0903ca;

  private View view7f0903ce;

  private View view7f0903c6;

  private View view7f0903cb;

  private View view7f0903c2;

  /**
   * Every lookup here is required. If an id is missing from source, or the view has the wrong
   * class, the Utils helpers throw, and the description string such as "field 'mMainTitle'" names
   * the failing binding in the message. Because of that, the fragment never receives a partly
   * bound set of fields.
   */
  public DeskNewFragment_ViewBinding(final DeskNewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step, so every field from here
    // through mImageType holds a view of the declared class.
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mDeskBimIv = Utils.findRequiredViewAsType(source, R.id.desk_bim_iv, "field 'mDeskBimIv'", ImageView.class);
    target.mDeskZbIv = Utils.findRequiredViewAsType(source, R.id.desk_zb_iv, "field 'mDeskZbIv'", ImageView.class);
    target.mDeskRzIv = Utils.findRequiredViewAsType(source, R.id.desk_rz_iv, "field 'mDeskRzIv'", ImageView.class);
    target.mDeskJhIv = Utils.findRequiredViewAsType(source, R.id.desk_jh_iv, "field 'mDeskJhIv'", ImageView.class);
    target.mDeskZjIv = Utils.findRequiredViewAsType(source, R.id.desk_zj_iv, "field 'mDeskZjIv'", ImageView.class);
    target.mDeskAqIv = Utils.findRequiredViewAsType(source, R.id.desk_aq_iv, "field 'mDeskAqIv'", ImageView.class);
    target.mDeskCgIv = Utils.findRequiredViewAsType(source, R.id.desk_cg_iv, "field 'mDeskCgIv'", ImageView.class);
    target.mDeskSpIv = Utils.findRequiredViewAsType(source, R.id.desk_sp_iv, "field 'mDeskSpIv'", ImageView.class);
    target.mDeskYlIv = Utils.findRequiredViewAsType(source, R.id.desk_yl_iv, "field 'mDeskYlIv'", ImageView.class);
    target.mDeskKgIv = Utils.findRequiredViewAsType(source, R.id.desk_kg_iv, "field 'mDeskKgIv'", ImageView.class);
    target.mDeskTjIv = Utils.findRequiredViewAsType(source, R.id.desk_tj_iv, "field 'mDeskTjIv'", ImageView.class);
    target.mDeskDkIv = Utils.findRequiredViewAsType(source, R.id.desk_dk_iv, "field 'mDeskDkIv'", ImageView.class);
    // The four LinearLayout containers are bound as fields only and get no click handler here.
    target.mLayoutDeskTop = Utils.findRequiredViewAsType(source, R.id.layout_desk_top, "field 'mLayoutDeskTop'", LinearLayout.class);
    target.mLayoutDeskCenter = Utils.findRequiredViewAsType(source, R.id.layout_desk_center, "field 'mLayoutDeskCenter'", LinearLayout.class);
    target.mLayoutDeskBottom = Utils.findRequiredViewAsType(source, R.id.layout_desk_bottom, "field 'mLayoutDeskBottom'", LinearLayout.class);
    target.mLayoutDeskBottom2 = Utils.findRequiredViewAsType(source, R.id.layout_desk_bottom2, "field 'mLayoutDeskBottom2'", LinearLayout.class);
    // The iv_red_* image views are field-only bindings, one for each desk entry.
    target.mIvRedBim = Utils.findRequiredViewAsType(source, R.id.iv_red_bim, "field 'mIvRedBim'", ImageView.class);
    target.mIvRedZb = Utils.findRequiredViewAsType(source, R.id.iv_red_zb, "field 'mIvRedZb'", ImageView.class);
    target.mIvRedRz = Utils.findRequiredViewAsType(source, R.id.iv_red_rz, "field 'mIvRedRz'", ImageView.class);
    target.mIvRedJh = Utils.findRequiredViewAsType(source, R.id.iv_red_jh, "field 'mIvRedJh'", ImageView.class);
    target.mIvRedZj = Utils.findRequiredViewAsType(source, R.id.iv_red_zj, "field 'mIvRedZj'", ImageView.class);
    target.mIvRedAq = Utils.findRequiredViewAsType(source, R.id.iv_red_aq, "field 'mIvRedAq'", ImageView.class);
    target.mIvRedCg = Utils.findRequiredViewAsType(source, R.id.iv_red_cg, "field 'mIvRedCg'", ImageView.class);
    target.mIvRedSp = Utils.findRequiredViewAsType(source, R.id.iv_red_sp, "field 'mIvRedSp'", ImageView.class);
    target.mIvRedYl = Utils.findRequiredViewAsType(source, R.id.iv_red_yl, "field 'mIvRedYl'", ImageView.class);
    target.mIvRedKg = Utils.findRequiredViewAsType(source, R.id.iv_red_kg, "field 'mIvRedKg'", ImageView.class);
    target.mIvRedTjx = Utils.findRequiredViewAsType(source, R.id.iv_red_tjx, "field 'mIvRedTjx'", ImageView.class);
    target.mIvRedDk = Utils.findRequiredViewAsType(source, R.id.iv_red_dk, "field 'mIvRedDk'", ImageView.class);
    target.mImageType = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'mImageType'", ImageView.class);
    // title_layout is the only view bound both as a field and as a click target. It is looked up
    // once as a plain View and then cast, so the same instance serves both uses.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout' and method 'onViewClicked'");
    target.mTitleLayout = Utils.castView(view, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    view7f0905b6 = view;
    // Clicks go through DebouncingOnClickListener, which ignores a click that arrives before the
    // previous debounced click has been released on the main thread. A fast double tap therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the fragment must tell the thirteen sources apart
        // by view id.
        target.onViewClicked(p0);
      }
    });
    // From here on, each layout_desk_* container is bound for clicks only. The fragment gets no
    // field for it, so the binder's own reference is the only handle unbind() has.
    view = Utils.findRequiredView(source, R.id.layout_desk_bim, "method 'onViewClicked'");
    view7f0903bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_zb, "method 'onViewClicked'");
    view7f0903cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_rz, "method 'onViewClicked'");
    view7f0903c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_jh, "method 'onViewClicked'");
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_zj, "method 'onViewClicked'");
    view7f0903d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_aq, "method 'onViewClicked'");
    view7f0903bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_cg, "method 'onViewClicked'");
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_sp, "method 'onViewClicked'");
    view7f0903ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is layout_desk_ylsg, not the layout_desk_yl that the desk_yl_iv and iv_red_yl pattern
    // suggests. A layout change must keep this exact id, or the lookup throws.
    view = Utils.findRequiredView(source, R.id.layout_desk_ylsg, "method 'onViewClicked'");
    view7f0903ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_kg, "method 'onViewClicked'");
    view7f0903c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_desk_tjx, "method 'onViewClicked'");
    view7f0903cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the thirteen click bindings; the count here must match the listener removals in
    // unbind().
    view = Utils.findRequiredView(source, R.id.layout_desk_dk, "method 'onViewClicked'");
    view7f0903c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException instead of failing later on null fields.
   */
  @Override
  public void unbind() {
    DeskNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field is reset, so a call that re-enters after this point hits
    // the guard above.
    this.target = null;

    // Nulling the fragment's view fields releases the old view tree once the fragment's view is
    // destroyed, while the fragment object itself may live on.
    target.mMainTitle = null;
    target.mDeskBimIv = null;
    target.mDeskZbIv = null;
    target.mDeskRzIv = null;
    target.mDeskJhIv = null;
    target.mDeskZjIv = null;
    target.mDeskAqIv = null;
    target.mDeskCgIv = null;
    target.mDeskSpIv = null;
    target.mDeskYlIv = null;
    target.mDeskKgIv = null;
    target.mDeskTjIv = null;
    target.mDeskDkIv = null;
    target.mLayoutDeskTop = null;
    target.mLayoutDeskCenter = null;
    target.mLayoutDeskBottom = null;
    target.mLayoutDeskBottom2 = null;
    target.mIvRedBim = null;
    target.mIvRedZb = null;
    target.mIvRedRz = null;
    target.mIvRedJh = null;
    target.mIvRedZj = null;
    target.mIvRedAq = null;
    target.mIvRedCg = null;
    target.mIvRedSp = null;
    target.mIvRedYl = null;
    target.mIvRedKg = null;
    target.mIvRedTjx = null;
    target.mIvRedDk = null;
    target.mImageType = null;
    target.mTitleLayout = null;

    // Each listener is removed before its reference is dropped. This holds for title_layout too,
    // even though its field was already cleared above through the fragment.
    view7f0905b6.setOnClickListener(null);
    view7f0905b6 = null;
    view7f0903bc.setOnClickListener(null);
    view7f0903bc = null;
    view7f0903cf.setOnClickListener(null);
    view7f0903cf = null;
    view7f0903c9.setOnClickListener(null);
    view7f0903c9 = null;
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f0903d0.setOnClickListener(null);
    view7f0903d0 = null;
    view7f0903bb.setOnClickListener(null);
    view7f0903bb = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
    view7f0903ca.setOnClickListener(null);
    view7f0903ca = null;
    view7f0903ce.setOnClickListener(null);
    view7f0903ce = null;
    view7f0903c6.setOnClickListener(null);
    view7f0903c6 = null;
    view7f0903cb.setOnClickListener(null);
    view7f0903cb = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
  }
}
