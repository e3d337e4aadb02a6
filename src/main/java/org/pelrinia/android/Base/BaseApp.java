package org.pelrinia.android.Base;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.qcloud.tim.uikit.TUIKit;

import okhttp3.Interceptor;

import org.litepal.LitePal;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.HttpCommonInterceptor;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.NetProvider;
import org.melrodor.mvp.net.XApi;
import org.pelrinia.android.lib.help.ConfigHelper;

/**
 * The application: sets up what every screen relies on before the first one opens, the local
 * database (LitePal), the IM kit with the app's chat settings, the API client's common
 * interceptor (signed request headers and the logged-in user's token), and the image loaders.
 */
public class BaseApp extends Application {
    /** The IM application id; the IM here is the in-process stand-in. */
    private static final int IM_SDK_APP_ID = 0;

    public static BaseApp app;

    public static BaseApp getInstance() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        LitePal.initialize(this);
        TUIKit.init(this, IM_SDK_APP_ID, new ConfigHelper().getConfigs());
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{new HttpCommonInterceptor.Builder()
                        .init(AccountManager.getInstance(app), app)
                        .build()};
            }

            @Override
            public boolean handleError(NetError error) {
                // Each screen handles its errors itself (onApiError).
                return false;
            }
        });
        Fresco.initialize(this);
        Glide.get(this);
    }
}
