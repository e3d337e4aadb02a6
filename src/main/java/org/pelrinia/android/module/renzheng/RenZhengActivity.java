/*
 * Shows four verification entries and a grid of privileges, loads the product list for the
 * logged-in user, and routes each tap to a follow-up screen based on the server's status for that
 * product. initData creates the privilege list, sets up the toolbar and grid, then requests the
 * list by uid. setData receives the result, stores it in data and fills the grid. A tap calls
 * getStatus with a product id and a type code from 5 to 8, and setRenZhengStatus receives the
 * status with that same type, uses it to pick the product entry again and opens the matching
 * activity. Because both steps share data, taps do nothing until setData has run.
 */
package org.pelrinia.android.module.renzheng;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.renzheng.Activity.RenZhengMediaActivity;
import org.pelrinia.android.module.renzheng.Adapter.RenZhengPrivilegeAdapter;
import org.pelrinia.android.module.renzheng.Model.RenZhengBean;
import org.pelrinia.android.module.renzheng.Model.RenZhengList;
import org.pelrinia.android.module.renzheng.Model.RenZhengPrivilege;
import org.pelrinia.android.module.renzheng.Model.RenZhengStatus;
import org.pelrinia.android.module.renzheng.Present.RenZhengPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

public class RenZhengActivity extends XActivity<RenZhengPresent> {
    /**
     * Starts this screen from the given activity through the Router intent builder; no extras are
     * passed, so everything shown is loaded later by getData.
     */
    public static void show(Activity mContext) {
        Router.newIntent(mContext)
                .to(RenZhengActivity.class)
                .launch();
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.renzheng_identity_lay)
    LinearLayout renzhengIdentityLay;
    @BindView(R.id.renzheng_study_lay)
    LinearLayout renzhengStudyLay;
    @BindView(R.id.renzheng_v_lay)
    LinearLayout renzhengVLay;
    @BindView(R.id.renzheng_media_lay)
    LinearLayout renzhengMediaLay;
    @BindView(R.id.renzheng_privilege_recyclerview)
    RecyclerView renzhengPrivilegeRecyclerview;

    /**
     * Backing list for the privilege grid; it is created in initData before initView, so the
     * adapter is built around it, and only setData adds to it.
     */
    private List<RenZhengPrivilege> lists;
    private RenZhengPrivilegeAdapter renZhengPrivilegeAdapter;
    /**
     * Last product list received for the user; it is null until setData runs, and onViewClicked
     * checks it before reading products. setRenZhengStatus indexes into it without a check, so it
     * relies on being reached only through that guarded path.
     */
    private RenZhengList data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ren_zheng;
    }

    @Override
    public RenZhengPresent newP() {
        return new RenZhengPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order matters: lists must exist before initView hands it to the adapter, and
        // initView must finish before getData so the adapter exists when setData notifies it.
        // initView also reads the bound view fields, so bindings must be in place by now.
        lists =new ArrayList<>();
        initView();
        getData();
    }

    public void initView(){
        // Both the toolbar title and the title view are set blank. The home button enabled below
        // shows an up arrow, which onOptionsItemSelected handles.
        mToolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        renZhengPrivilegeAdapter =new RenZhengPrivilegeAdapter(this,lists);
        renzhengPrivilegeRecyclerview.setAdapter(renZhengPrivilegeAdapter);
        // Three columns, so the privilege markers fill rows of three, e.g. seven markers take
        // three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        renzhengPrivilegeRecyclerview.setLayoutManager(gridLayoutManager);
    }

    public void getData(){
        Map<String,String> params = new HashMap<>();
        // The uid becomes a string by concatenation, e.g. uid 42 is sent as "42"; this line needs
        // an account to be present.
        params.put("uid",""+ AccountManager.getInstance(this).getAccount().getUid());
        getP().getRenZhengList(this,params);
    }

    public void setData(RenZhengList data){
        Log.i("TAG", "setData: ");
        this.data=data;
        // Only the markers of the first product_two entry fill the grid, the same entry the media
        // item uses. Items are appended rather than replaced, so a second call lists them twice.
        lists.addAll(data.getResult().getProduct_two().get(0).getMarker());
        renZhengPrivilegeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound after super.onCreate. After that, the fields declared above are
        // usable.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.renzheng_identity_lay, R.id.renzheng_study_lay, R.id.renzheng_v_lay, R.id.renzheng_media_lay})
    public void onViewClicked(View view) {
        // Each entry maps to a fixed product slot and type code: identity uses product_one[0] with
        // 5, study uses product_one[1] with 6, V uses product_one[2] with 7, and media uses
        // product_two[0] with 8. So product_one needs at least three entries and product_two at
        // least one.
        switch (view.getId()) {
            case R.id.renzheng_identity_lay:
                //身份证认证
                if(data!=null) {
                    getStatus(data.getResult().getProduct_one().get(0).getProduct_id(), 5);
                }
                break;
            case R.id.renzheng_study_lay:
                //学历资历认证
                if(data!=null) {
                    getStatus(data.getResult().getProduct_one().get(1).getProduct_id(), 6);
                }
                break;
            case R.id.renzheng_v_lay:
                //V认证
                if(data!=null) {
                    getStatus(data.getResult().getProduct_one().get(2).getProduct_id(), 7);
                }
                break;
            case R.id.renzheng_media_lay:
                //自媒体认证
                if(data!=null) {
                    getStatus(data.getResult().getProduct_two().get(0).getProduct_id(), 8);
                }
                break;
        }
    }

    public void getStatus(int product_id,int type){
        // Both values go out as strings, e.g. uid 42 and product 17 give uid "42" and product_id
        // "17". The type is not sent as a parameter; it travels alongside so setRenZhengStatus can
        // pick the same product slot.
        Map<String,String> params = new HashMap<>();
        params.put("uid",""+AccountManager.getInstance(this).getAccount().getUid());
        params.put("product_id",""+product_id);
        getP().getRenZhengStatus(this,params,type);
    }

    /**
     * A null status or an authentication_id of 0 opens the first-time screen. Otherwise
     * success_status chooses the screen. A status other than 1 to 4, or a type other than 5 to 8,
     * opens nothing. For example, type 6 with success_status 4 opens RenZhengResultActivity for
     * product_one[1] in mode 2, with the reason and the expiration time as a string.
     */
    public void setRenZhengStatus(RenZhengStatus renZhengStatus,int type){
        if(renZhengStatus!=null){
            // getResult is dereferenced directly, so a non-null status must carry a result.
            if(renZhengStatus.getResult().getAuthentication_id()==0){//用户从来没有认证过
                if(type==5){
                    // The first-time info screen receives the product's markers, type, id and
                    // price.
                    RenZhengInfoActivity.show(this,data.getResult().getProduct_one().get(0).getMarker(),type,data.getResult().getProduct_one().get(0).getProduct_id(),data.getResult().getProduct_one().get(0).getProduct_price());
                }else if(type==6){
                    RenZhengInfoActivity.show(this,data.getResult().getProduct_one().get(1).getMarker(),type,data.getResult().getProduct_one().get(1).getProduct_id(),data.getResult().getProduct_one().get(1).getProduct_price());
                }else if(type==7){
                    RenZhengInfoActivity.show(this,data.getResult().getProduct_one().get(2).getMarker(),type,data.getResult().getProduct_one().get(2).getProduct_id(),data.getResult().getProduct_one().get(2).getProduct_price());
                }else if(type==8){
                    // The media screen gets markers, type and id but no price, unlike the info
                    // screen.
                    RenZhengMediaActivity.show(this,data.getResult().getProduct_two().get(0).getMarker(),type,data.getResult().getProduct_two().get(0).getProduct_id());
                }
            }else{//用户已经认证过,
                // Success (1) and pending (4) both open the result screen, passing 1 or 2 as its
                // mode. Media (8) has no form or payment of its own, so its failure branches open
                // the media screen again.
                if(renZhengStatus.getResult().getSuccess_status()==1){//认证成功，展示结果
                    if(type==5){
                        // The expiration time is passed as a string by concatenation, and the
                        // authentication_id is passed unchanged.
                        RenZhengResultActivity.show(this,data.getResult().getProduct_one().get(0).getMarker(),type,data.getResult().getProduct_one().get(0).getProduct_id(),data.getResult().getProduct_one().get(0).getProduct_price(),1,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }else if(type==6){
                        RenZhengResultActivity.show(this,data.getResult().getProduct_one().get(1).getMarker(),type,data.getResult().getProduct_one().get(1).getProduct_id(),data.getResult().getProduct_one().get(1).getProduct_price(),1,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }else if(type==7){
                        RenZhengResultActivity.show(this,data.getResult().getProduct_one().get(2).getMarker(),type,data.getResult().getProduct_one().get(2).getProduct_id(),data.getResult().getProduct_one().get(2).getProduct_price(),1,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }else if(type==8){
                        RenZhengResultActivity.show(this,data.getResult().getProduct_two().get(0).getMarker(),type,data.getResult().getProduct_two().get(0).getProduct_id(),data.getResult().getProduct_two().get(0).getProduct_price(),1,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }
                }else if(renZhengStatus.getResult().getSuccess_status()==2){//认证失败
                    // For types 5-7, a notify_status of 0 opens RenZhengFourActivity in mode 0. Any
                    // other value uses mode 1, the same call that success_status 3 makes.
                    if(renZhengStatus.getResult().getNotify_status()==0){//查看失败详情
                        //请跳到该页面查看失败详情
                        if(type==5){
                            // Each RenZhengFourActivity launch is followed by finish(), so this
                            // screen leaves the back stack. The media and result branches keep it
                            // open underneath. The authentication_id is passed here as a string.
                            RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(0).getProduct_id(),0,data.getResult().getProduct_one().get(0).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                            finish();
                        }else if(type==6){
                            RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(1).getProduct_id(),0,data.getResult().getProduct_one().get(1).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                            finish();
                        }else if(type==7){
                            RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(2).getProduct_id(),0,data.getResult().getProduct_one().get(2).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                            finish();
                        }else if(type==8){
                            // Whatever notify_status holds, type 8 reopens the media screen with
                            // its markers and id.
                            RenZhengMediaActivity.show(this,data.getResult().getProduct_two().get(0).getMarker(),type,data.getResult().getProduct_two().get(0).getProduct_id());
                        }
                    }else{//重新认证
                        if(type==5){
                            // Mode 1 here matches the success_status 3 branch below, so both
                            // statuses lead to the same screen.
                            RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(0).getProduct_id(),1,data.getResult().getProduct_one().get(0).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                            finish();
                        }else if(type==6){
                            RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(1).getProduct_id(),1,data.getResult().getProduct_one().get(1).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                            finish();
                        }else if(type==7){
                            RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(2).getProduct_id(),1,data.getResult().getProduct_one().get(2).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                            finish();
                        }else if(type==8){
                            RenZhengMediaActivity.show(this,data.getResult().getProduct_two().get(0).getMarker(),type,data.getResult().getProduct_two().get(0).getProduct_id());
                        }
                    }
                }else if(renZhengStatus.getResult().getSuccess_status()==3){//重新认证
                    // Repeats the mode 1 launches and finish() calls of the notify_status branch
                    // above, slot for slot.
                    if(type==5){
                        RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(0).getProduct_id(),1,data.getResult().getProduct_one().get(0).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                        finish();
                    }else if(type==6){
                        RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(1).getProduct_id(),1,data.getResult().getProduct_one().get(1).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                        finish();
                    }else if(type==7){
                        RenZhengFourActivity.show(this,data.getResult().getProduct_one().get(2).getProduct_id(),1,data.getResult().getProduct_one().get(2).getProduct_price(),renZhengStatus.getResult().getAuthentication_id()+"");
                        finish();
                    }else if(type==8){
                        RenZhengMediaActivity.show(this,data.getResult().getProduct_two().get(0).getMarker(),type,data.getResult().getProduct_two().get(0).getProduct_id());
                    }
                }else if(renZhengStatus.getResult().getSuccess_status()==4){//认证中,查看审核中信息
                    if(type==5){
                        // Same arguments as the success_status 1 branch, except for mode 2.
                        RenZhengResultActivity.show(this,data.getResult().getProduct_one().get(0).getMarker(),type,data.getResult().getProduct_one().get(0).getProduct_id(),data.getResult().getProduct_one().get(0).getProduct_price(),2,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }else if(type==6){
                        RenZhengResultActivity.show(this,data.getResult().getProduct_one().get(1).getMarker(),type,data.getResult().getProduct_one().get(1).getProduct_id(),data.getResult().getProduct_one().get(1).getProduct_price(),2,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }else if(type==7){
                        RenZhengResultActivity.show(this,data.getResult().getProduct_one().get(2).getMarker(),type,data.getResult().getProduct_one().get(2).getProduct_id(),data.getResult().getProduct_one().get(2).getProduct_price(),2,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }else if(type==8){
                        RenZhengResultActivity.show(this,data.getResult().getProduct_two().get(0).getMarker(),type,data.getResult().getProduct_two().get(0).getProduct_id(),data.getResult().getProduct_two().get(0).getProduct_price(),2,renZhengStatus.getResult().getReason(),renZhengStatus.getResult().getExpiration_time()+"",renZhengStatus.getResult().getAuthentication_id());
                    }
                }
            }

        }else{
            // A null status is treated like an authentication_id of 0 and opens the same
            // first-time screens.
            if(type==5){
                RenZhengInfoActivity.show(this,data.getResult().getProduct_one().get(0).getMarker(),type,data.getResult().getProduct_one().get(0).getProduct_id(),data.getResult().getProduct_one().get(0).getProduct_price());
            }else if(type==6){
                RenZhengInfoActivity.show(this,data.getResult().getProduct_one().get(1).getMarker(),type,data.getResult().getProduct_one().get(1).getProduct_id(),data.getResult().getProduct_one().get(1).getProduct_price());
            }else if(type==7){
                RenZhengInfoActivity.show(this,data.getResult().getProduct_one().get(2).getMarker(),type,data.getResult().getProduct_one().get(2).getProduct_id(),data.getResult().getProduct_one().get(2).getProduct_price());
            }else if(type==8){
                RenZhengMediaActivity.show(this,data.getResult().getProduct_two().get(0).getMarker(),type,data.getResult().getProduct_two().get(0).getProduct_id());
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key; other items fall through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
