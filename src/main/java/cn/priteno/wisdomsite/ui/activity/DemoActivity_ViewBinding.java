/*
 * Finds the record list and record button of a DemoActivity by id and assigns them to its fields.
 * unbind sets those fields back to null. No listeners are attached here, and a second call to
 * unbind throws.
 */
package cn.priteno.wisdomsite.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.manager.AudioRecordCheckBox;

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  public DemoActivity_ViewBinding(DemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DemoActivity_ViewBinding(DemoActivity target, View source) {
    this.target = target;

    target.mRvRecodeList = Utils.findRequiredViewAsType(source, R.id.rv_recodeList, "field 'mRvRecodeList'", RecyclerView.class);
    target.mEmTvBtn = Utils.findRequiredViewAsType(source, R.id.em_tv_btn, "field 'mEmTvBtn'", AudioRecordCheckBox.class);
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.mRvRecodeList = null;
    target.mEmTvBtn = null;
  }
}
