/*
 * Lays out sign-in entries as equal-width cells, each showing a weekday label and an icon passed
 * to GlideUtil with its image view.
 */
package cn.priteno.wisdomsite.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.SignListBean;
import cn.priteno.wisdomsite.utils.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class SignInAdapter extends BaseQuickAdapter<SignListBean.ListBean, BaseViewHolder> {

    public SignInAdapter() {
        super(R.layout.item_sign);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignListBean.ListBean item) {
        // If 20dp converts to 60 pixels on a 1080 pixel wide screen, 1020 / 7f gives about 145.7,
        // which the cast truncates to 145 pixels per cell. New params are built and applied on
        // every bind.
        LinearLayout.LayoutParams params;
        // seven items per row, splitting the screen width minus 20dp of padding
        params = new LinearLayout.LayoutParams((int) ((mContext.getResources().getDisplayMetrics().widthPixels - CommonUtil.dip2px(mContext, 20)) / 7f), ViewGroup.LayoutParams.WRAP_CONTENT);
        helper.getView(R.id.item_layout).setLayoutParams(params);
        GlideUtil.into(mContext, item.icon, (ImageView) helper.getView(R.id.item_sign_iv));
        helper.setText(R.id.item_tv_week, item.week);
    }
}
