/*
 * A bottom panel for tuning a live video beauty effect. One tab holds whiteness and ruddy choices,
 * the other holds three filter styles, and a single SeekBar edits whichever is selected. The radio
 * handlers set type and move the slider to the stored level. The slider listener pushes each
 * change both to the TRTC beauty manager and to the BeautyModel taken from BeautyManner.
 * updateInfo is called only from dismiss, so the model is the state that ties the handlers
 * together until the window closes.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.BeautyModel;
import org.pelrinia.android.lib.utils.BeautyManner;
import org.pelrinia.android.module.Room.Model.LiveUserInfo;

public class BeautyPopWindows  extends PopupWindow {
    @BindView(R.id.pop_beauty_tablayout)
    TabLayout popBeautyTablayout;
    @BindView(R.id.pop_beauty_meiyan)
    RadioGroup popBeautyMeiyan;
    @BindView(R.id.pop_beauty_lvjing)
    RadioGroup popBeautyLvjing;
    @BindView(R.id.lay)
    RelativeLayout lay;
    @BindView(R.id.seek)
    SeekBar seek;
    @BindView(R.id.beauty_tab_no)
    RadioButton beautyTabNo;
    @BindView(R.id.beauty_tab_meibai)
    RadioButton beautyTabMeibai;
    @BindView(R.id.beauty_tab_hongrong)
    RadioButton beautyTabHongrong;
    @BindView(R.id.lvjing_tab_no)
    RadioButton lvjingTabNo;
    @BindView(R.id.lvjing_tab_guanghua)
    RadioButton lvjingTabGuanghua;
    @BindView(R.id.lvjing_tab_nature)
    RadioButton lvjingTabNature;
    @BindView(R.id.lvjing_tab_menglong)
    RadioButton lvjingTabMenglong;

    private Activity context;
    private View mMenuView;
    /**
     * Target of the slider: 1 whiteness, 2 ruddy, 3–5 beauty level for styles 0, 1 and 2. It is
     * 0 until a radio is chosen and after a "no" radio, and then slider moves change nothing.
     */
    private int type;
    private int index;
    private LiveUserInfo data;
    private BeautyManner beautyManner;
    /**
     * Current level for each setting plus the last filter style; every handler reads it and the
     * slider listener writes it.
     */
    private BeautyModel beautyModel;
    private TRTCCloud mTRTCCloud;
    /**
     * Beauty manager of the TRTCCloud passed in; every effect change goes through it, so the
     * constructor needs a non-null TRTCCloud.
     */
    private TXBeautyManager txBeautyManager;

    /**
     * island selects the larger, half-width size instead of a full-width strip.
     */
    public BeautyPopWindows(Activity context, TRTCCloud trtcLiteavMainVideo, boolean island) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_beauty, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        this.context = context;
        this.data = data;

        beautyManner=BeautyManner.getInstance(context);
        mTRTCCloud = trtcLiteavMainVideo;
        txBeautyManager = mTRTCCloud.getBeautyManager();
        beautyModel = beautyManner.getBeautyModel();
        // type is still 0 here, so this initial progress reaches neither the SDK nor the model.
        seek.setProgress(beautyModel.getHongrun());

        popBeautyTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab switches never change type, so after leaving the filter tab with a filter
                // chosen, slider moves keep editing that filter's level.
                if (tab.getPosition() == 0) {
                    popBeautyMeiyan.setVisibility(View.VISIBLE);
                    popBeautyLvjing.setVisibility(View.GONE);
                    // Moves the slider back to the stored level; with type 1 or 2 the listener
                    // writes the same value back.
                    if (type==1){
                        seek.setProgress(beautyModel.getMeibai());
                    }else if (type==2){
                        seek.setProgress(beautyModel.getHongrun());
                    }

                } else {
                    popBeautyMeiyan.setVisibility(View.GONE);
                    popBeautyLvjing.setVisibility(View.VISIBLE);
                    // Reapplies the stored filter level to the SDK without moving the slider.
                    if (type==3){
                        txBeautyManager.setBeautyLevel(beautyModel.getGuanghua());
                    }else if (type==4){
                        txBeautyManager.setBeautyLevel(beautyModel.getNature());
                    }else if (type==5){
                        txBeautyManager.setBeautyLevel(beautyModel.getMenglong());
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so setProgress calls made by the radio handlers also
                // land here once type is set. Each case updates the SDK and the matching model
                // field together, keeping the two in step.
                switch (type) {
                    case 1:
                        txBeautyManager.setWhitenessLevel(progress);
                        beautyModel.setMeibai(progress);
                        break;
                    case 2:
                        txBeautyManager.setRuddyLevel(progress);
                        beautyModel.setHongrun(progress);
                        break;
                    case 3:
                        // Cases 3 to 5 share the one beauty-level call; the style it applies to is
                        // whichever setBeautyStyle ran last.
                        txBeautyManager.setBeautyLevel(progress);
                        beautyModel.setGuanghua(progress);
                        break;
                    case 4:
                        txBeautyManager.setBeautyLevel(progress);
                        beautyModel.setNature(progress);
                        break;
                    case 5:
                        txBeautyManager.setBeautyLevel(progress);
                        beautyModel.setMenglong(progress);
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        popBeautyMeiyan.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.beauty_tab_no:
                        // Clears both values. type is reset first, so the setProgress(0) just
                        // below changes no other stored value.
                        txBeautyManager.setWhitenessLevel(0f);
                        txBeautyManager.setRuddyLevel(0f);
                        type=0;
                        seek.setProgress(0);
                        seek.setVisibility(View.GONE);
                        beautyModel.setMeibai(0);
                        beautyModel.setHongrun(0);
                        break;
                    case R.id.beauty_tab_meibai:
                        // type is set before setProgress, so if the progress changes, the listener
                        // applies the stored whiteness to the SDK. If the progress already equals
                        // it, no change event fires and the SDK is not updated here.
                        type=1;
                        seek.setProgress(beautyModel.getMeibai());
                        seek.setVisibility(View.VISIBLE);
                        break;
                    case R.id.beauty_tab_hongrong:
                        type=2;
                        seek.setProgress(beautyModel.getHongrun());
                        seek.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        popBeautyLvjing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.lvjing_tab_no:
                        // Reapplies the last saved style at level 0. type is reset first, so the
                        // following setProgress(0) changes no stored value.
                        txBeautyManager.setBeautyStyle(beautyModel.getLvjingType());
                        txBeautyManager.setBeautyLevel(0);
                        type=0;
                        seek.setProgress(0);
                        seek.setVisibility(View.GONE);
                        break;
                    case R.id.lvjing_tab_guanghua:
                        type=3;
                        // The style is applied before the level so the level takes effect on it;
                        // lvjingType remembers the style for the "no" radio and is saved on
                        // dismiss.
                        txBeautyManager.setBeautyStyle(0);
                        txBeautyManager.setBeautyLevel(beautyModel.getGuanghua());
                        seek.setProgress(beautyModel.getGuanghua());
                        beautyModel.setLvjingType(0);
                        seek.setVisibility(View.VISIBLE);
                        break;
                    case R.id.lvjing_tab_nature:
                        type=4;
                        txBeautyManager.setBeautyStyle(1);
                        txBeautyManager.setBeautyLevel(beautyModel.getNature());
                        seek.setProgress(beautyModel.getNature());
                        beautyModel.setLvjingType(1);
                        seek.setVisibility(View.VISIBLE);
                        break;
                    case R.id.lvjing_tab_menglong:
                        type=5;
                        txBeautyManager.setBeautyStyle(2);
                        txBeautyManager.setBeautyLevel(beautyModel.getMenglong());
                        seek.setProgress(beautyModel.getMenglong());
                        beautyModel.setLvjingType(2);
                        seek.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });

        //获取屏幕宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置弹窗大小
        if (island){
            setHeight(dm.heightPixels * 30 / 54);
            setWidth((int) (dm.widthPixels*0.5));
        }else {
            setHeight(dm.heightPixels * 15 / 54);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        }


        //设置背景 点弹窗空白处可取消弹窗
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置弹窗可点击
        setFocusable(true);
        //设置弹窗动画
        setAnimationStyle(R.style.pop_Animation);

    }
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Leaves the activity window's alpha unchanged and only sets its size to match parent
        // before showing.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {

        // Saving happens only here, before the window closes, so every level and style chosen
        // while the panel was open reaches BeautyManner at once.
        beautyManner.updateInfo(beautyModel);

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }
}
