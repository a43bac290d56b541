/*
 * Binds UserViewInfo entries into item_image_list rows, loading each URL into the item_iv image
 * view with Glide and showing global_img_default when loading fails.
 */
package cn.priteno.wisdomsite.adapter;

import android.widget.ImageView;

import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.bean.UserViewInfo;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MyBaseQuickAdapter extends BaseQuickAdapter<UserViewInfo, BaseViewHolder> {


    public MyBaseQuickAdapter() {
        super(R.layout.item_image_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserViewInfo item) {
        ImageView iv=(ImageView) helper.getView(R.id.item_iv);
        Glide.with(mContext)
                .load(item.getUrl())
                .error(R.mipmap.global_img_default)
                .into(iv);
        // 赋值TAG
        helper.getView(R.id.item_iv).setTag(R.id.item_iv, item.getUrl());
    }
}
