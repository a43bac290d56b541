/*
 * Application subclass that sets up shared libraries in onCreate and exposes itself and its
 * Context through static fields. The static initializer registers default header and footer
 * builders for every pull-to-refresh layout. Those builders read MApp.context, which is assigned
 * only in onCreate. onCreate then sets up the utility toolkit, image loaders, chat and push, and
 * the HTTP client, which adds version and platform parameters to every request.
 */
package cn.priteno.wisdomsite.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.multidex.MultiDex;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.obvofen.easeui.EaseUI;
import cn.lzy.ninegrid.NineGridView;
import cn.priteno.wisdomsite.R;
import cn.priteno.wisdomsite.chat.DemoHelper;
import cn.priteno.wisdomsite.circle.NineImgGlideImageLoader;
import cn.priteno.wisdomsite.loader.TestImageLoader;
import cn.priteno.wisdomsite.utils.BGAGlideImageLoader3;
import cn.priteno.wisdomsite.utils.HMSPushHelper;
import cn.priteno.wisdomsite.utils.SpUtils;

import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vondear.rxtool.RxTool;

import io.reactivex.functions.Function;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttp;

public class MApp extends Application {

    private static MApp instance;
    public static Context context;

    public static boolean isOpenAnimation;
    public static int AnimationType = 2;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Refresh headers use these two colours and block touches on the content while a
            // refresh or load-more is running.
            layout.setPrimaryColorsId(R.color.colorTransparent, R.color.colorPrimary);
            layout.setDisableContentWhenRefresh(true);
            layout.setDisableContentWhenLoading(true);
            // The builder ignores its own context argument and uses MApp.context, which is null
            // until onCreate runs.
            return new ClassicsHeader(MApp.context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // With auto load-more off, the footer loads only when the user pulls up, not when the
            // list merely reaches its end.
            layout.setEnableAutoLoadMore(false);
            return new ClassicsFooter(MApp.context);
        });

    }


    /**
     * 存储的字体大小，默认 0
     */
    public static float getFontSize() {
        // Returns the float stored under "font_size", or 0 when nothing has been stored.
        return SpUtils.getFloat("font_size", 0);
    }

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        // context and instance are assigned before any init call because initEaseUI reads both
        // statics.
        context = this;
        instance = this;
        RxTool.init(this);
        BGAImage.setImageLoader(new BGAGlideImageLoader3());
        initEaseUI();
        initRxHttp();

        NineGridView.setImageLoader(new NineImgGlideImageLoader()); //图片加载器

    }

    /**
     * fix Android P call hidden method
     */
    private void closeAndroidPDialog() {
        try {
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            // Each reflective step sits in its own try block, so a failure is printed and the next
            // block still runs.
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets mHiddenApiWarningShown to true on the current ActivityThread, marking the
            // hidden-API warning as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static MApp getInstance() {
        return instance;
    }

    /**
     * 环信初始化
     */
    private void initEaseUI() {
        // The chat helper receives the application context. The preview library's image loader is
        // also registered here, before any GPreviewBuilder call.
        DemoHelper.getInstance().init(context);
        ZoomMediaLoader.getInstance().init(new TestImageLoader());//设置LOADER的处理类

        // Application.onCreate runs in every process of the app, so push setup is limited to the
        // main process.
        if (EaseUI.getInstance().isMainProcess(this)) {
            //init huawei push
            HMSPushHelper.getInstance().initHMSAgent(MApp.getInstance());
            //register listener for push client
            PushListener pushListener = new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    // Push errors are only logged with their type and code; nothing retries.
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
            };
            EMPushHelper.getInstance().setPushListener(pushListener);
        }
    }

    /**
     * 网络请求框架初始化
     */
    private void initRxHttp() {
        // Request parameters and responses are logged only in debuggable builds.
        RxHttp.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0); //是否打印请求参数和返回数据
        // The converter returns the response string unchanged.
        RxHttp.setOnConverter(s -> s);
        RxHttp.setOnParamAssembly(new Function<Param, Param>() {
            @Override
            public Param apply(Param p) {
                // Every request gets version=1 and platform=Android appended to its parameters.
                return p.add("version",1).add("platform","Android");
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is installed here before any other
        // code in the app runs.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
