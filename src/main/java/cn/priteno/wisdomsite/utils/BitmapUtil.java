/*
 * Saves images into the device gallery: either a picture downloaded over HTTP or a snapshot of an
 * on-screen view. Both public entry points run the save on a new thread and pick the route by API
 * level. Up to level P, a JPEG file is written to a WisdomSite folder on external storage and then
 * registered with the media store. Newer levels insert a MediaStore row and stream the JPEG into
 * it. Failures are only printed as stack traces, and neither entry point returns a result.
 */
package cn.priteno.wisdomsite.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class BitmapUtil {

    /**
     * Result flag shared by every saveImageToGallery call; it is reset to true at the start and
     * cleared by either failing step.
     */
    private static Boolean mBoolean = true;

    public static void saveCapture(Activity activity, String url) {
        new Thread(new Runnable() {//新建一个线程，目的是对文件操作(保存)
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    // getBitmap opens a network connection, so the download also has to happen on
                    // this worker and not on the main thread.
                    saveImageToGallery(activity, getBitmap(url), "WisdomSite");
                } else {
                    addPictureToAlbum(activity, getBitmap(url), "WisdomSite");
                }
            }
        }).start();

    }

    public static void saveScreenshot(Activity activity, View screenImage) {
        // The view is read on the calling thread before the worker starts; only the finished
        // Bitmap is handed across.
        final Bitmap skylineBm = takeScreenShotOfView(screenImage);

        new Thread(new Runnable() {//新建一个线程，目的是对文件操作(保存)
            public void run() {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    saveImageToGallery(activity, skylineBm, "WisdomSite");
                } else {
                    addPictureToAlbum(activity, skylineBm, "WisdomSite");
                }
            }
        }).start();
    }

    /**
     * 屏幕截图
     * 对该View及其子视图绘制缓存。
     */
    public static Bitmap takeScreenShotOfView(View v) {


        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        //从该视图里得到一个Bitmap对象
        Bitmap viewImage = Bitmap.createBitmap(v.getDrawingCache());
        // The cache is switched off only after createBitmap has produced the result, so the view
        // keeps no drawing cache after the call.
        v.setDrawingCacheEnabled(false);
        return viewImage;
    }

    /**
     * Downloads and decodes one image synchronously. Any failure prints the stack trace and yields
     * null, including a non-HTTP URL failing the cast or a body that cannot be decoded.
     */
    private static Bitmap getBitmap(String path) {
        Bitmap imgScr = null;//下载得到的位图对象
        BufferedInputStream stream = null;
        try {
            URL oURL = new URL(path);
            URLConnection conn = oURL.openConnection();
            int leng = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream ins = conn.getInputStream();// 以输入流的形式下载
            // 长度未知时(-1)使用默认缓冲区大小
            stream = leng > 0 ? new BufferedInputStream(ins, leng) : new BufferedInputStream(ins);
            imgScr = BitmapFactory.decodeStream(stream);
            stream.close();
            ins.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgScr;
    }

    /**
     * 保存图片到图库中
     */
    private static boolean saveImageToGallery(Activity activity, Bitmap bmp, String name) {
        // 首先保存图片
        mBoolean = true;

        File appDir = new File(Environment.getExternalStorageDirectory(), "WisdomSite");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        File file = null;
        try {
            // The name argument plus a timestamp and .jpg forms the file name inside the WisdomSite directory.
            file = new File(appDir, name + "_" + System.currentTimeMillis() + ".jpg");

            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG quality; a null bmp throws here and is caught
                // below as a failure.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

        } catch (NullPointerException | IOException e) {
            e.printStackTrace();
            mBoolean = false;
        }

        // 其次把文件插入到系统图库
        try {
            // Registers the written file with the media store under the title name; a missing file
            // raises FileNotFoundException and clears the flag.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mBoolean = false;
        }

        // 最后通知图库更新
        String path = Environment.getExternalStorageDirectory().getPath();
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));

        return mBoolean;
    }

    private static boolean addPictureToAlbum(Context context, Bitmap bmp, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.DESCRIPTION, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        try {

            try (OutputStream outStream = context.getContentResolver().openOutputStream(uri)) {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // insert created the gallery row before any bytes were written, so on failure that row
            // is deleted and no empty entry is left; a null uri skips the cleanup.
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
        }

        return false;
    }
}
