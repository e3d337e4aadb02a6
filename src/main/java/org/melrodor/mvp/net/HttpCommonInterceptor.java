/*
 * OkHttp interceptor that signs every GET, POST, PUT and DELETE request and adds account and
 * device headers. For those methods it collects the parameters (the query string for GET, form
 * fields otherwise), sorts them by name and joins them as name=value pairs. It appends the current
 * time in seconds and a fixed constant, then sends the digest from ApiUtils.md5 plus that time as
 * the token header. The account manager and context from Builder.init supply the access token,
 * user id and version. Header lines and query parameters set on the Builder apply to every
 * request. Other methods keep their original headers and get no token.
 */
package org.melrodor.mvp.net;

import android.content.Context;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.melrodor.mvp.Account.AccountManager;

public class HttpCommonInterceptor implements Interceptor {
    /**
     * Set by Builder.init, which must run before the first signed request; otherwise this field is
     * null and dereferencing it throws NullPointerException.
     */
    AccountManager accountManager;
    Context context;
    /**
     * Added to the URL of every request after signing, so these pairs are not part of the token.
     */
    Map<String, String> queryParamsMap = new HashMap<>();
    Map<String, String> paramsMap = new HashMap<>();
    Map<String, String> headerParamsMap = new HashMap<>();
    /**
     * Raw "Name: value" lines, each checked for a colon by the Builder, appended to the headers of
     * every signed request.
     */
    List<String> headerLinesList = new ArrayList<>();


    /**
     * Private so that instances come only from Builder.
     */
    private HttpCommonInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();

        HttpUrl.Builder authorizedUrlBuilder = oldRequest.url()
                .newBuilder();
        // 新的请求
        Request.Builder newRequest = oldRequest.newBuilder();
        // Copies the original headers, so the added ones sit beside any the caller set; add
        // appends, so a repeated name yields two headers.
        Headers.Builder headerBuilder = oldRequest.headers().newBuilder();

            // sorted request parameters, used for the signed "token" header
            Map<String, String> _params = new HashMap<String, String>();
            if ("GET".equals(oldRequest.method())) {
                HttpUrl url = authorizedUrlBuilder.build();
                Set<String> nameSet = url.queryParameterNames();
                for (String name : nameSet) {
                    // queryParameter returns the first decoded value for a name, so ?a=1&a=2 is
                    // signed as a=1.
                    _params.put(name, url.queryParameter(name));
                }
                List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>();
                // Sorted by name with String.compareTo, e.g. {b=2, a=1} becomes a=1 then b=2.
                infoIds = sortMap(_params);
                String params = "";
                // Puts & between pairs and none after the last, giving a=1&b=2.
                for (int i = 0; i < infoIds.size(); i++) {
                    params+= infoIds.get(i).getKey()+"="+infoIds.get(i).getValue();
                    if (i!=infoIds.size()-1){
                        params+="&";
                    }
                }
                // Whole seconds as text: 1234567 ms gives "1234".
                String time = System.currentTimeMillis() / 1000 + "";
                // With no parameters params is still empty here, so the signed string then starts
                // with &.
                params += "&" + time + "&YOUR_API_SIGN_SECRET";
                try {
                    // The header value is the digest, a hyphen, and the same seconds used in the
                    // signed string. If the digest algorithm is unavailable, the token header is
                    // left out and the request still proceeds.
                    headerBuilder.add("token", ApiUtils.md5(params) + "-" + time);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                headerBuilder.add("access-token", accountManager.getAccount().getAccess_token());
                headerBuilder.add("header-uid", accountManager.getAccount().getUid()+"");
                headerBuilder.add("client", "0");
                headerBuilder.add("version", ApiUtils.getVersionName(context));
                headerBuilder.add("device", ApiUtils.getDeviceModel());
                // Headers.Builder.add(String) splits each line at its first colon into name and
                // value.
                if (headerLinesList.size() > 0) {
                    for (String line : headerLinesList) {
                        headerBuilder.add(line);
                    }
                }
                // The original URL rebuilt unchanged; query parameters from the Builder replace it
                // later if any are set.
                newRequest.url(url);
            } else if ("POST".equals(oldRequest.method())) {
                // The form fields are copied only to read names and values for signing; the body
                // that is sent comes from the original request.
                FormBody.Builder newFormBody = new FormBody.Builder();
                if (oldRequest.body() instanceof FormBody) {
                    FormBody oidFormBody = (FormBody) oldRequest.body();
                    for (int i = 0; i < oidFormBody.size(); i++) {
                        // Adding the encoded name and value encodes them again, and name(i) and
                        // value(i) below decode once. So _params holds each field as it was
                        // encoded in the original body; for example, a%20b stays a%20b.
                        newFormBody.add(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                    }
                }
                FormBody formBody = newFormBody.build();
                for (int i = 0; i < formBody.size(); i++) {
                    // put overwrites, so a repeated form field is signed with its last value; a
                    // body that is not a FormBody contributes no parameters.
                    _params.put(formBody.name(i), formBody.value(i));
                }
                List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>();
                infoIds = sortMap(_params);
                String params = "";
                for (int i = 0; i < infoIds.size(); i++) {
                    params+= infoIds.get(i).getKey()+"="+infoIds.get(i).getValue();
                    if (i!=infoIds.size()-1){
                        params+="&";
                    }
                }
                String time = System.currentTimeMillis() / 1000 + "";
                params += "&" + time + "&YOUR_API_SIGN_SECRET";
                try {
                    headerBuilder.add("token", ApiUtils.md5(params) + "-" + time);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                headerBuilder.add("access-token", accountManager.getAccount().getAccess_token());
                headerBuilder.add("header-uid", accountManager.getAccount().getUid()+"");
                headerBuilder.add("client", "0");
                headerBuilder.add("version", ApiUtils.getVersionName(context));
                headerBuilder.add("device", ApiUtils.getDeviceModel());
                if (headerLinesList.size() > 0) {
                    for (String header : headerLinesList) {
                        headerBuilder.add(header);
                    }
                }
                // The original body bytes are sent again under a form-urlencoded UTF-8 content
                // type, whatever type the original body had.
                String postBodyString = bodyToString(oldRequest.body());
                newRequest.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
            }else if ("PUT".equals(oldRequest.method())) {
                // PUT repeats the POST steps and sends the body again with put.
                FormBody.Builder newFormBody = new FormBody.Builder();
                if (oldRequest.body() instanceof FormBody) {
                    FormBody oidFormBody = (FormBody) oldRequest.body();
                    for (int i = 0; i < oidFormBody.size(); i++) {
                        newFormBody.add(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                    }
                }
                FormBody formBody = newFormBody.build();
                for (int i = 0; i < formBody.size(); i++) {
                    _params.put(formBody.name(i), formBody.value(i));
                }
                List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>();
                infoIds = sortMap(_params);
                String params = "";
                for (int i = 0; i < infoIds.size(); i++) {
                    params+= infoIds.get(i).getKey()+"="+infoIds.get(i).getValue();
                    if (i!=infoIds.size()-1){
                        params+="&";
                    }
                }
                String time = System.currentTimeMillis() / 1000 + "";
                params += "&" + time + "&YOUR_API_SIGN_SECRET";
                try {
                    headerBuilder.add("token", ApiUtils.md5(params) + "-" + time);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                headerBuilder.add("access-token", accountManager.getAccount().getAccess_token());
                headerBuilder.add("header-uid", accountManager.getAccount().getUid()+"");
                headerBuilder.add("client", "0");
                headerBuilder.add("version", ApiUtils.getVersionName(context));
                headerBuilder.add("device", ApiUtils.getDeviceModel());
                if (headerLinesList.size() > 0) {
                    for (String header : headerLinesList) {
                        headerBuilder.add(header);
                    }
                }
                String postBodyString = bodyToString(oldRequest.body());
                newRequest.put(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
            }else if ("DELETE".equals(oldRequest.method())) {
                // DELETE repeats the POST steps and sends the body again with delete.
                FormBody.Builder newFormBody = new FormBody.Builder();
                if (oldRequest.body() instanceof FormBody) {
                    FormBody oidFormBody = (FormBody) oldRequest.body();
                    for (int i = 0; i < oidFormBody.size(); i++) {
                        newFormBody.add(oidFormBody.encodedName(i), oidFormBody.encodedValue(i));
                    }
                }
                FormBody formBody = newFormBody.build();
                for (int i = 0; i < formBody.size(); i++) {
                    _params.put(formBody.name(i), formBody.value(i));
                }
                List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>();
                infoIds = sortMap(_params);
                String params = "";
                for (int i = 0; i < infoIds.size(); i++) {
                    params+= infoIds.get(i).getKey()+"="+infoIds.get(i).getValue();
                    if (i!=infoIds.size()-1){
                        params+="&";
                    }
                }
                String time = System.currentTimeMillis() / 1000 + "";
                params += "&" + time + "&YOUR_API_SIGN_SECRET";
                try {
                    headerBuilder.add("token", ApiUtils.md5(params) + "-" + time);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                headerBuilder.add("access-token", accountManager.getAccount().getAccess_token());
                headerBuilder.add("header-uid", accountManager.getAccount().getUid()+"");
                headerBuilder.add("client", "0");
                headerBuilder.add("version", ApiUtils.getVersionName(context));
                headerBuilder.add("device", ApiUtils.getDeviceModel());
                if (headerLinesList.size() > 0) {
                    for (String header : headerLinesList) {
                        headerBuilder.add(header);
                    }
                }
                String postBodyString = bodyToString(oldRequest.body());
                newRequest.delete(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
            }
        // Replaces the new request's headers with the originals plus those added above.
        newRequest.headers(headerBuilder.build());
        if (queryParamsMap.size() > 0) {
            // Runs after signing, so these parameters are not covered by the token.
            injectParamsIntoUrl(oldRequest, newRequest, queryParamsMap);
        }
        return chain.proceed(newRequest.build());
    }

    /**
     * Rebuilds the URL from the original request and appends each pair with addQueryParameter,
     * which encodes it. Parameters already in the URL stay, and a name already present is added a
     * second time rather than replaced.
     */
    private void injectParamsIntoUrl(Request originalRequest,Request.Builder builder, Map<String, String> paramsMap) {
        HttpUrl.Builder httpUrlBuilder = originalRequest.url().newBuilder();
        if (paramsMap.size() > 0) {
            for (Map.Entry<String, String> param :
                    paramsMap.entrySet()) {
                httpUrlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        builder.url(httpUrlBuilder.build());
    }

    /**
     * Serializes a body to text. A null body gives an empty string. An IOException while writing
     * gives the literal text "did not work", which the caller then sends as the body.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Returns the entries as a new list sorted by key with String.compareTo, which orders by
     * UTF-16 code unit: "B" sorts before "a", and "a10" before "a2". The map itself is not
     * changed.
     */
    public List<Map.Entry<String, String>> sortMap(Map<String,String> map){
        ArrayList<Map.Entry<String, String>> mappingList = new ArrayList<Map.Entry<String,String>>(map.entrySet());
        //通过ArrayList构造函数把map.entrySet()转换成list
        Collections.sort(mappingList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> mapping1, Map.Entry<String, String> mapping2) {
                return mapping1.getKey().toString().compareTo(mapping2.getKey());

            }

        });
        //sort与comparator结合使用可对list中的元素进行排序
        return mappingList;
    }

    /**
     * Fills one interceptor created along with the Builder; build returns that same instance each
     * time, so calls made after build still change it.
     */
    public static class Builder {

        HttpCommonInterceptor interceptor = new HttpCommonInterceptor();

        public Builder addParam(String key, String value) {
            interceptor.paramsMap.put(key, value);
            return this;
        }
        /**
         * Supplies the account manager and context read on every signed request; required before
         * the interceptor is used.
         */
        public Builder init(AccountManager accountManager,Context context) {
            interceptor.accountManager = accountManager;
            interceptor.context = context;
            return this;
        }

        public Builder addParamsMap(Map<String, String> paramsMap) {
            interceptor.paramsMap.putAll(paramsMap);
            return this;
        }

        public Builder addHeaderParam(String key, String value) {
            interceptor.headerParamsMap.put(key, value);
            return this;
        }

        public Builder addHeaderParamsMap(Map<String, String> headerParamsMap) {
            interceptor.headerParamsMap.putAll(headerParamsMap);
            return this;
        }

        /**
         * Rejects a line without a colon, since the first colon later separates name from value.
         */
        public Builder addHeaderLine(String headerLine) {
            int index = headerLine.indexOf(":");
            if (index == -1) {
                throw new IllegalArgumentException("Unexpected header: " + headerLine);
            }
            interceptor.headerLinesList.add(headerLine);
            return this;
        }

        /**
         * Checks and adds lines one at a time, so an invalid line throws after the earlier ones
         * are already stored.
         */
        public Builder addHeaderLinesList(List<String> headerLinesList) {
            for (String headerLine : headerLinesList) {
                int index = headerLine.indexOf(":");
                if (index == -1) {
                    throw new IllegalArgumentException("Unexpected header: " + headerLine);
                }
                interceptor.headerLinesList.add(headerLine);
            }
            return this;
        }

        /**
         * Stored in a map, so a repeated key keeps only the last value.
         */
        public Builder addQueryParam(String key, String value) {
            interceptor.queryParamsMap.put(key, value);
            return this;
        }

        public Builder addQueryParamsMap(Map<String, String> queryParamsMap) {
            interceptor.queryParamsMap.putAll(queryParamsMap);
            return this;
        }

        public HttpCommonInterceptor build() {
            return interceptor;
        }

    }

}
