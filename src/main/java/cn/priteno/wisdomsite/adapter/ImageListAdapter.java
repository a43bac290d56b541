package cn.priteno.wisdomsite.adapter;

import android.widget.ImageView;

import cn.priteno.wisdomsite.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Thumbnail strip of the photos picked on a form, one local file path per item. A tap on a
 * thumbnail goes to the item child click listener, which opens the picker preview.
 */
public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageListAdapter() {
        super(R.layout.item_image_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.item_iv);
        Glide.with(mContext)
                .load(item)
                .error(R.mipmap.global_img_default)
                .into(iv);
        helper.addOnClickListener(R.id.item_iv);
    }
}
