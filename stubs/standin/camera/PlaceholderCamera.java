// Stand-in for the device camera: "captures" by writing placeholder files into the app's files dir
// (a solid-colour JPEG for a photo, an empty file for a video) and returns their paths.
package standin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PlaceholderCamera {

    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    private PlaceholderCamera() {
    }

    /**
     * Writes a solid-colour JPEG into files/camera and returns its absolute path.
     */
    public static String takePhoto(Context context) throws IOException {
        File file = new File(cameraDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x78, 0xA8, 0xF0));
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot encode " + file);
            }
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }

    /**
     * Creates an empty placeholder video file in files/camera and returns its absolute path.
     */
    public static String recordVideo(Context context) throws IOException {
        File file = new File(cameraDir(context), "VID_" + System.currentTimeMillis() + ".mp4");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file.getAbsolutePath();
    }

    private static File cameraDir(Context context) throws IOException {
        File dir = new File(context.getFilesDir(), "camera");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }
}
