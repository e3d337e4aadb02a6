/*
 * Lets the user pick a sex on a profile-completion screen and submit it. Tapping the male or
 * female image moves a check mark and sets sex to 1 or 2. The submit button sends sex and the
 * account uid to PerfectSexPresent.doPerSexNews. getUdUserMessage writes the value into
 * AccountManager and opens IdentityActivity. Tapping the toolbar title opens a JumpStepDialog
 * whose confirm also opens IdentityActivity but saves no sex. ButterKnife.bind supplies the view
 * fields and the click routing through PerfectSexActivity_ViewBinding.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.JumpStepDialog;
import org.pelrinia.android.module.User.present.PerfectSexPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class PerfectSexActivity extends XActivity<PerfectSexPresent> {
    @BindView(R.id.toolbar_title_besides)
    TextView toolbarTitleBesides;
    @BindView(R.id.toolbar_besides)
    Toolbar toolbarBesides;
    @BindView(R.id.perfect_male_image)
    ImageView perfectMaleImage;
    @BindView(R.id.perfect_yes_one)
    ImageView perfectYesOne;
    @BindView(R.id.perfect_yes_two)
    ImageView perfectYesTwo;
    @BindView(R.id.perfect_gender_btn1)
    Button perfectGenderBtn;
    @BindView(R.id.perfect_female_image)
    ImageView perfectFemaleImage;
    /**
     * Chooses between two check-mark layouts in onClick. When it is false, the else branches run:
     * perfectYesOne marks male and perfectYesTwo marks female.
     */
    boolean isChanged = false;
//   1 男  2 女
    private int sex =  1;

    private String sex1;
    private String mUsername1;
    private String mSign1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds PerfectSexActivity_ViewBinding against the window's decor view. That fills the
        // @BindView fields and attaches the listeners that call onClick.
        ButterKnife.bind(this);

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(toolbarBesides);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts with the first check mark showing, which matches the default sex of 1.
        perfectYesOne.setVisibility(View.VISIBLE);
        perfectYesTwo.setVisibility(View.GONE);

        // getStringExtra returns null for a key the launching Intent does not carry, so both
        // fields can be null here.
        mUsername1 = getIntent().getStringExtra("mUsername1");
        mSign1 = getIntent().getStringExtra("mSign1");

        sex1+="男";
    }

    /**
     * Launches this screen through Router and then finishes the caller. Pressing back from here
     * therefore does not return to the calling activity.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity).to(PerfectSexActivity.class).launch();
        activity.finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up arrow enabled in initData acts like the system back key; returning true
        // stops further menu handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_sex;
    }

    @Override
    public PerfectSexPresent newP() {
        return new PerfectSexPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * Writes the current sex value into the local account record, then moves on to
     * IdentityActivity. The model argument is not read.
     */
    public void getUdUserMessage(BaseModel model) {
        AccountManager.getInstance(this).updateUserSex(sex);
        IdentityActivity.show(this);
    }

    @SingleClick
    @OnClick({R.id.perfect_gender_btn1,R.id.perfect_male_image,R.id.perfect_female_image,
            R.id.toolbar_title_besides})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_title_besides:
                // Skip path: confirming the dialog opens IdentityActivity without sending a
                // request or updating the stored sex.
                JumpStepDialog dialog = new JumpStepDialog(this);
                dialog.setOnSubmitClickListener(new JumpStepDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        IdentityActivity.show(PerfectSexActivity.this);
                    }
                });
                dialog.showDialog("完善信息","请完善您的性别");
                break;
            // With isChanged false, tapping male shows perfectYesOne and hides perfectYesTwo. Both
            // branches set sex to 1.
            case R.id.perfect_male_image:
                if (isChanged){
                    perfectYesOne.setVisibility(View.GONE);
                    perfectYesTwo.setVisibility(View.VISIBLE);
                    sex1+="男";
                    sex = 1;
                }else {
                    perfectYesOne.setVisibility(View.VISIBLE);
                    perfectYesTwo.setVisibility(View.GONE);
                    sex1+="女";
                    sex = 1;
                }
                break;
            // Mirrors the male case. Both branches set sex to 2, so a later submit sends "2".
            case R.id.perfect_female_image:
                if (isChanged){
                    perfectYesTwo.setVisibility(View.GONE);
                    perfectYesOne.setVisibility(View.VISIBLE);
                    sex1+="女";
                    sex = 2;
                }else {
                    perfectYesTwo.setVisibility(View.VISIBLE);
                    perfectYesOne.setVisibility(View.GONE);
                    sex1+="男";
                    sex = 2;
                }
                break;
            case R.id.perfect_gender_btn1:
                // Both values are sent as text. For example, after tapping female the map holds
                // sex "2" and the account uid converted to a string.
                Map<String, String> map = new HashMap<>();
                map.put("sex", sex+"");
                map.put("uid", AccountManager.getInstance(this).getAccount().getUid()+"");

                // Hands the request to the presenter created in newP(). This case does not update
                // AccountManager itself; only getUdUserMessage does that.
                getP().doPerSexNews(this,map);
                break;
                default:break;
        }
    }


}
