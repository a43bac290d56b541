// Stand-in for the BGA photo picker: holds the app's image loader and shows thumbnails through it.
package cn.bingoogolapple.photopicker.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BGAImage {

    private static BGAImageLoader sImageLoader;

    private BGAImage() {
    }

    public static void setImageLoader(BGAImageLoader loader) {
        sImageLoader = loader;
    }

    /** Shows the image at path in imageView, at most size pixels wide and high. */
    public static void display(ImageView imageView, String path, int size) {
        if (sImageLoader != null) {
            sImageLoader.display(imageView, path, 0, 0, size, size, null);
            return;
        }
        // no loader set: decode a sampled bitmap here
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (size > 0 && Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= size) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(bitmap);
    }

    public static void pause(Activity activity) {
        if (sImageLoader != null) {
            sImageLoader.pause(activity);
        }
    }

    public static void resume(Activity activity) {
        if (sImageLoader != null) {
            sImageLoader.resume(activity);
        }
    }
}
