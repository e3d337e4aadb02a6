/*
 * A screen that inflates activity_vip and does nothing else of its own: it has no presenter, no
 * data setup and an empty API error handler. show starts it with no extras, and the home arrow
 * closes it through onBackPressed.
 */
package org.pelrinia.android.module.Vip.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class VipActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }



    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onApiError(NetError error) {

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();//点击返回箭头关闭页面
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike BuyActivity.show, no type extra is sent, so the caller cannot pick a starting page.
     */
    public static void show(Activity activity){
        Router.newIntent(activity)
                .to(VipActivity.class)
                .launch();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
