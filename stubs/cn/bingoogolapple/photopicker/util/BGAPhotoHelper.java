// Stand-in for the BGA photo picker: keeps the directory that photos taken with the camera go to.
package cn.bingoogolapple.photopicker.util;

import java.io.File;

public class BGAPhotoHelper {

    /** Where taken photos are stored; created when missing. */
    private final File cameraFileDir;

    public BGAPhotoHelper(File cameraFileDir) {
        this.cameraFileDir = cameraFileDir;
        if (cameraFileDir != null && !cameraFileDir.exists()) {
            cameraFileDir.mkdirs();
        }
    }
}
