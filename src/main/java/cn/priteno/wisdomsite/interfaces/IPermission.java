/*
 * Implementers expose the PermissionHelper they hold through a single getter.
 */
package cn.priteno.wisdomsite.interfaces;

import cn.priteno.wisdomsite.helper.PermissionHelper;

/**
 *  我的接口 activity&fragment
 */

public interface IPermission {
    PermissionHelper getPermissionHelper();
}
