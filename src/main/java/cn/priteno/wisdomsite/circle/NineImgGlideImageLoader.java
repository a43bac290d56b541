/*
 * Supplies nine-grid cell images by loading each URL with Glide into the cell's view, with a
 * default image shown while loading and on error.
 */
package cn.priteno.wisdomsite.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.lzy.ninegrid.NineGridView;
import cn.priteno.wisdomsite.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class NineImgGlideImageLoader implements NineGridView.ImageLoader {

    /**
     * 缓存
     */
    @Override
    public Bitmap getCacheImage(String url) {
        // Always null, so this loader never hands back a stored bitmap.
        return null;
    }

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.global_img_default)
                .error(R.mipmap.global_img_default);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }
}
