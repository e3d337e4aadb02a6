package org.melrodor.mvp.net;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services (one per base URL, over one OkHttpClient with the registered
 * provider's interceptors) and the transformers every request goes through: getApiTransformer turns
 * a reply's error families into NetError types, getScheduler runs the request off the main thread.
 */
public class XApi {
    private static final long CONNECT_TIMEOUT_MILLS = 10 * 1000L;
    private static final long READ_TIMEOUT_MILLS = 10 * 1000L;

    private static NetProvider commonProvider;
    private static OkHttpClient client;
    private static final Map<String, Retrofit> retrofitMap = new HashMap<>();

    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
        clearCache(null);
    }

    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    public static <S> S get(String baseUrl, Class<S> service) {
        return getRetrofit(baseUrl).create(service);
    }

    public static synchronized Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = retrofitMap.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitMap.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_MILLS, TimeUnit.MILLISECONDS)
                    .readTimeout(READ_TIMEOUT_MILLS, TimeUnit.MILLISECONDS);
            if (commonProvider != null && commonProvider.configInterceptors() != null) {
                for (Interceptor interceptor : commonProvider.configInterceptors()) {
                    builder.addInterceptor(interceptor);
                }
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Drops the built clients and services, so the next request builds them again from the current
     * provider and base URL.
     */
    public static synchronized void clearCache(Context context) {
        retrofitMap.clear();
        client = null;
    }

    /**
     * Passes a successful reply (error_code 0) on; any other reply ends the stream with the NetError
     * of its error family, or a BusinessError carrying the server's message.
     */
    public static <T extends IModel> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.flatMap(new Function<T, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(T model) {
                        NetError error = toNetError(model);
                        return error == null ? Flowable.just(model) : Flowable.<T>error(error);
                    }
                });
            }
        };
    }

    /**
     * @return the NetError for a reply, or null when the reply is a success
     */
    private static NetError toNetError(IModel model) {
        if (model == null || model.isNull()) {
            return new NetError("", NetError.NoDataError);
        }
        int type;
        if (model.isAuthError()) {
            type = NetError.AuthError;
        } else if (model.isTimeError()) {
            type = NetError.TimeError;
        } else if (model.isRoomError()) {
            type = NetError.RoomError;
        } else if (model.isRoomRenZheng()) {
            type = NetError.RoomRenZhengError;
        } else if (model.isDelBbs()) {
            type = NetError.DelBbsError;
        } else if (model.isCrowdError()) {
            type = NetError.CrowdError;
        } else if (model.isPushError()) {
            type = NetError.PushError;
        } else if (model.getRequestCode() != 0) {
            type = NetError.BusinessError;
        } else {
            return null;
        }
        return new NetError(model.getErrorMsg(), type);
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Flowable<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
