// Stand-in for the BGA photo picker: the image loader the app plugs in (display, download, pause/resume).
package cn.bingoogolapple.photopicker.imageloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class BGAImageLoader {

    public abstract void display(ImageView imageView, String path, int loadingResId, int failResId, int width,
                                 int height, DisplayDelegate delegate);

    public abstract void download(String path, DownloadDelegate delegate);

    public abstract void pause(Activity activity);

    public abstract void resume(Activity activity);

    /** A local file path as a file:// uri; urls and empty paths are returned unchanged. */
    protected String getPath(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path == null ? "" : path;
        }
        return "file://" + path;
    }

    /** The Activity a view lives in, or null when it is not in one. */
    protected Activity getActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface DisplayDelegate {
        void onSuccess(View view, String path);
    }

    public interface DownloadDelegate {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }
}
