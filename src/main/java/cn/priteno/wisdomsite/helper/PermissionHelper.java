/*
 * Names the kinds of permission that permission callbacks report.
 */
package cn.priteno.wisdomsite.helper;

/**
 * 权限帮助类，回调里用到的权限类型
 */
public class PermissionHelper {

    public enum Permission {
        CAMERA,
        STORAGE,
        LOCATION,
        MICROPHONE,
        PHONE
    }
}
