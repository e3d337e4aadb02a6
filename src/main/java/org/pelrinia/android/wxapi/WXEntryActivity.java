/*
 * Reuses the social library's WeChat callback activity unchanged.
 */
package org.pelrinia.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
