/*
 * Launches the release build of a WeChat mini program: it creates a WeChat API handle for the
 * given app id and sends it a launch request that names the mini program by its id.
 */
package org.pelrinia.android.lib.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class OpenWxAPP {

    /**
     * 打开小程序
     *
     * @param appId 从官网申请的微信appId
     * @param miniAppId 小程序的id
     */
    public static void launchWXMiniProgram(Context context, String appId, String miniAppId) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appId); // 第一个参数是Context上下文，第二个参数为自己的appid
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniAppId;// 小程序的id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 小程序的状态 正式版本
        iwxapi.sendReq(req);
    }

}
