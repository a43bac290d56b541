package cn.priteno.wisdomsite.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 环信帮助类
 * Initialises the chat client once for the application, keeps the chat settings model and wraps
 * login state and logout.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private DemoModel demoModel;
    /**
     * Created on the main looper by the splash screen; logout results are posted through it when
     * it exists.
     */
    private Handler handler;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * 初始化环信
     */
    public void init(Context context) {
        EMOptions options = new EMOptions();
        EMClient.getInstance().init(context, options);
        demoModel = new DemoModel(context);
    }

    public void initHandler(Looper looper) {
        handler = new Handler(looper);
    }

    /**
     * 是否登录过
     */
    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 退出登录
     *
     * @param unbindDeviceToken 是否解绑设备token（推送）
     * @param callback          结果回调，可为 null
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    post(callback::onSuccess);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    post(() -> callback.onError(code, error));
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * 消息设置
     */
    public DemoModel getModel() {
        return demoModel;
    }
}
