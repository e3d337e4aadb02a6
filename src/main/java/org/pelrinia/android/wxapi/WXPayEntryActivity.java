/*
 * Receives WeChat payment results. initData creates the API and passes it the launching intent,
 * and onNewIntent does the same for later intents, so it depends on api already existing. onResp
 * turns errCode into a status on a WxPayREsult, posts it on the shared bus and finishes the
 * activity.
 */
package org.pelrinia.android.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.WxPayREsult;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;

public class WXPayEntryActivity extends XActivity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    
	private IWXAPI api;
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this delivery.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) { }

	// Status codes posted on the bus: 2 = success, 3 = cancelled, 1 = failed
	@Override
	public void onResp(BaseResp resp) {
		// Only 0 and -2 get their own branch; any other code, for example -1, posts status 1.
		if(resp.errCode==0){
			WxPayREsult entity = new WxPayREsult();
			entity.setStatus(2);
			BusProvider.getBus().post(entity);
			this.finish();
		}else if(resp.errCode==-2){
			WxPayREsult entity = new WxPayREsult();
			entity.setStatus(3);
			BusProvider.getBus().post(entity);
			this.finish();
		}else{
			WxPayREsult entity = new WxPayREsult();
			entity.setStatus(1);
			BusProvider.getBus().post(entity);
			this.finish();
		}
	}
	@Override
	public void initData(Bundle savedInstanceState) {
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.pay_result;
	}

	@Override
	public Object newP() {
		// Returns no presenter, since this activity makes no network calls of its own.
		return null;
	}

	@Override
	public void onApiError(NetError error) {

	}
}
