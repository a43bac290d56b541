/*
 * Callback pair for permission results, each taking any number of permissions as varargs.
 */
package cn.priteno.wisdomsite.interfaces;

import cn.priteno.wisdomsite.helper.PermissionHelper;

/**
 * 我的接口
 */

public interface OnPermissionGrantListener {
    void onPermissionGranted(PermissionHelper.Permission... permissions);

    void onPermissionsDenied(PermissionHelper.Permission... permissions);

    /**
     * Both methods do nothing, so a subclass overrides only the callback it needs.
     */
    abstract class OnPermissionGrantListenerAdapter implements OnPermissionGrantListener {
        @Override
        public void onPermissionGranted(PermissionHelper.Permission... permissions) {

        }

        @Override
        public void onPermissionsDenied(PermissionHelper.Permission... permissions) {

        }
    }
}
