/*
 * Lets the user pick one identity entry from a two-level list and returns it to the caller. show()
 * starts the screen for a result with the current UserGardBean; initData reads that bean back,
 * sets up the toolbar and list, then asks the presenter for the groups. setData takes the loaded
 * groups, fills the shared list and pre-marks the entry whose id matches the passed bean. The
 * adapter's selection callback leaves only the tapped entry marked, and the submit click sends the
 * marked entry back with RESULT_OK.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Room.persent.RoomGardenPresent;
import org.pelrinia.android.module.User.Adapter.SelectGradeSecAdapter;
import org.pelrinia.android.module.User.Model.SelectGardeSec;
import org.pelrinia.android.module.User.Model.UserGardBean;
import org.melrodor.mvp.router.Router;

public class RoomGardenActivity extends XActivity<RoomGardenPresent> {

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.select_garde_recyclerview)
    RecyclerView selectGardeRecyclerview;
    @BindView(R.id.select_garde_submit)
    TextView selectGardeSubmit;

    /**
     * Groups shown by the adapter; the adapter is built on this same list object, so it is filled
     * and edited in place and never replaced.
     */
    private List<SelectGardeSec> lists;
    UserGardBean userGardBean;
    private SelectGradeSecAdapter selectGradeSecAdapter;

    /**
     * Request code 34 is what the caller's onActivityResult sees; the bean travels as a
     * Serializable extra under the key userGardBean, the same key used for the result.
     */
    public static void show(Activity context, UserGardBean userGardBean){
        Router.newIntent(context)
                .to(RoomGardenActivity.class)
                .putSerializable("userGardBean",userGardBean)
                .requestCode(34)
                .launch();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // lists is created before initView because the adapter is built on this exact instance.
        lists=new ArrayList<>();
        userGardBean=(UserGardBean) getIntent().getSerializableExtra("userGardBean");
        initView();
        getData();
    }
    public void initView(){
        mToolbar.setTitle("");
        mToolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        selectGradeSecAdapter=new SelectGradeSecAdapter(context,lists);
        selectGardeRecyclerview.setAdapter(selectGradeSecAdapter);
        selectGardeRecyclerview.setLayoutManager(linearLayoutManager);

        selectGradeSecAdapter.setSelectGrade(new SelectGradeSecAdapter.onSelectGrade() {
            @Override
            public void setSelectGrade(int fatherPosition, int sonPosition) {
                for (int i=0;i<lists.size();i++){
                    if (i==fatherPosition) {
                        for (int j = 0; j < lists.get(i).getSon().size(); j++) {
                            if (j == sonPosition) {
                                lists.get(i).getSon().get(j).setIsSelect(1);
                            } else {
                                lists.get(i).getSon().get(j).setIsSelect(0);
                            }

                        }
                    }else {
                        for (int j = 0; j < lists.get(i).getSon().size(); j++) {
                            lists.get(i).getSon().get(j).setIsSelect(0);
                        }
                    }
                }
                selectGradeSecAdapter.notifyDataSetChanged();
            }
        });
    }
    public void getData(){
        getP().getGardeList(this);
    }

    public void setData(List<SelectGardeSec> listSecList){
        // A null or empty result is ignored, leaving the list as it was.
        if (listSecList!=null&&listSecList.size()>0){
            // addAll copies the group references, so marking children of listSecList below also
            // marks the ones held in lists.
            lists.addAll(listSecList);
            for (int i=0;i<listSecList.size();i++){
                for (int j=0;j<listSecList.get(i).getSon().size();j++){
                    // Preselects each child whose id equals the identity id of the bean passed to
                    // show(); that bean must be non-null here.
                    if (userGardBean.getIdentity_id()==listSecList.get(i).getSon().get(j).getId()) {
                        listSecList.get(i).getSon().get(j).setIsSelect(1);
                    }
                }
            }


            selectGradeSecAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public RoomGardenPresent newP() {
        return new RoomGardenPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_garden;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.select_garde_submit)
    public void onViewClicked() {
        // Sends back the marked child as a new bean holding only its name and id; if nothing is
        // marked, the click does nothing and the screen stays open.
        for (int i=0;i<lists.size();i++){
            for (int j=0;j<lists.get(i).getSon().size();j++){
                if (lists.get(i).getSon().get(j).getIsSelect()==1){
                    UserGardBean userGardBean = new UserGardBean();
                    userGardBean.setIdentity_name(lists.get(i).getSon().get(j).getName());
                    userGardBean.setIdentity_id(lists.get(i).getSon().get(j).getId());
                    Intent intent = new Intent();
                    intent.putExtra("userGardBean", userGardBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }
}
