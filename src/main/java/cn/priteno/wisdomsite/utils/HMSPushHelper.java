// Stand-in for the push service's agent (HMS push).
package cn.priteno.wisdomsite.utils;

import android.app.Application;

/**
 * 华为推送初始化入口
 */
public class HMSPushHelper {
    private static HMSPushHelper instance;

    private HMSPushHelper() {
    }

    public static synchronized HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }

    public void initHMSAgent(Application application) {
        // Stand-in: the vendor push service lives outside this app, so there is nothing to set up here.
    }
}
