/*
 * Builds a popup form for starting a timed study session: a session name, one of three timer modes
 * (count up, count down on a ruler, or a number of tomato intervals), and labels for choices made
 * elsewhere. The host fills those choices in through setters, and row taps go back to it as type
 * codes through onSubmitListener. Each click bound with @OnClick passes through onClick, which
 * hands an AspectJ closure to SingleClickAspect. The body, onClick_aroundBody0, checks the name
 * and the time, packs the fields into a TimeInfo for onStartTimeClick, then clears and dismisses.
 * The host window is dimmed while the popup shows.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;
import com.zjun.widget.RuleView;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.TimingUtil;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Crowd.Model.CrowdTaskListBean;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;
import org.pelrinia.android.module.Main.Model.CrowdResultBean;
import org.pelrinia.android.module.Timing.Model.MusicListBean;
import org.pelrinia.android.module.Timing.Model.TimeInfo;
import org.pelrinia.android.module.calendar.Model.MyCalenderBean;

public class CreateTimePopupWindow extends PopupWindow implements View.OnClickListener {
    private View mMenuView;
    private Activity context;
    @BindView(R.id.time_close_lay)
    RelativeLayout timeCloseLay;
    private RelativeLayout timeBgLay;
    private EditText studyNameEt;
    private TextView studyNameCount;
    private LinearLayout downTimeModeLl,upTimeModeLl,tomatoTimeModeLl;
    private ImageView downTimeImg,upTimeImg,tomatoTimeImg;
    private TextView downTimeTv,upTimeTv,tomatoTimeTv;
    private TextView downTime, downTimeUnit;
    private RuleView ruleView;
    private TextView upTime;
    private TextView upContentTv;
    private TextView tomatoContentTv;
    private ImageView tomatoTime,tomatoNumImg;
    private TextView tomatoNumTv;
    @BindView(R.id.tomato_num1)
    LinearLayout tomatoNum1;
    @BindView(R.id.tomato_num2)
    LinearLayout tomatoNum2;
    @BindView(R.id.tomato_num3)
    LinearLayout tomatoNum3;
    @BindView(R.id.tomato_num4)
    LinearLayout tomatoNum4;
    @BindView(R.id.tomato_num5)
    LinearLayout tomatoNum5;
    @BindView(R.id.tomato_num6)
    LinearLayout tomatoNum6;
    @BindView(R.id.selector_tomato_num_ll)
    LinearLayout selectorTomatoNumLl;
    private TextView startTimeTv;
    private RelativeLayout examLay,timeMusicLay,studyModeLay;
    private TextView examNameTv,timeMusicNameTv,studyModeTv;
    @BindView(R.id.crowd_task_tv)
    TextView crowdTaskTv;
    private int learn_mode=1;//学习模式
    /**
     * Each flag is 1 when its mode is on; setLearn_mode picks the label from them, and the start
     * click copies both into TimeInfo.
     */
    public int is_strict_mode,is_xueba_mode;
    /**
     * timer_mode starts at 2, matching the count-down row the constructor selects, and only
     * setTimeMode changes it; id holds the music id from setMusicName and is sent as TimeInfo's
     * music id.
     */
    private int timer_mode=2,id;//时间模式（1正计时，2倒计时,3番茄钟时间）
    /**
     * Used only as the denominator of the name counter; the text watcher does not cut input at
     * this length.
     */
    private int targetNameCount=12;
    /**
     * ARGB strings passed to Color.parseColor for the selected and unselected mode labels.
     */
    private String selectedColor="#FFFFFFFF",unSelectedColor="#FF1F1F1F";
    /**
     * Ranges from 1 to 6 and is set from the clicked item's position in tomatoNumList; the default
     * of 3 matches the third item that initView selects.
     */
    private int tomato_nums=3;//番茄数量
    /**
     * In seconds, recomputed from the mode on each start click.
     */
    private int plan_time;//设置的时间
    /**
     * 0 means no linked exam, as setExam(null) resets it.
     */
    private int examination_id;//关联考试
    @BindView(R.id.study_crowd_tv)
    TextView studyCrowdTv;//同学圈
    @BindView(R.id.notify_friend_name_tv)
    TextView notifyFriendNameTv;//通知好友
    /**
     * Passed unchanged to onStartTimeClick; the entries with getIsSelect()==1 are the ones named
     * in the label.
     */
    public List<FriendStudyListBean> friendNotifyList;
    /**
     * These stay null until their setters run; the start click copies them only when non-empty, so
     * null and empty both leave TimeInfo unset.
     */
    private String crowd_id,crowd_task_id,group_id;//任务id、同学圈
    /**
     * Order matters: index i stands for i+1 tomatoes.
     */
    private List<LinearLayout> tomatoNumList;
    public CreateTimePopupWindow(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_create_time, null);
        ButterKnife.bind(this,mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.setAnimationStyle(R.style.pop_Animation);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setFocusable(true);

        timeBgLay = (RelativeLayout) mMenuView.findViewById(R.id.time_bg_lay);
        studyNameEt = (EditText) mMenuView.findViewById(R.id.study_name_et);
        studyNameCount = mMenuView.findViewById(R.id.study_name_count);
        // The counter starts at 0 of 12 before any typing.
        studyNameCount.setText("0/"+targetNameCount);
        studyNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed length, so leading and trailing spaces are not counted; for
                // example, "  ab " shows 2/12.
                int len = s.toString().trim().length();
                studyNameCount.setText(len+"/"+targetNameCount);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        downTimeModeLl = (LinearLayout) mMenuView.findViewById(R.id.down_time_mode_ll);
        downTimeImg = (ImageView) mMenuView.findViewById(R.id.down_time_img);
        downTimeTv = (TextView) mMenuView.findViewById(R.id.down_time_tv);
        downTime = (TextView) mMenuView.findViewById(R.id.down_time);
        downTimeUnit = (TextView) mMenuView.findViewById(R.id.down_time_unit);
        ruleView = (RuleView) mMenuView.findViewById(R.id.ruleView);

        // Count-down is preselected to match the default timer_mode of 2; setTimeMode is not
        // called here, so the other rows keep their layout defaults.
        downTimeModeLl.setSelected(true);
        downTimeTv.setTextColor(Color.parseColor("#FFFFFFFF"));
        upTimeModeLl = (LinearLayout) mMenuView.findViewById(R.id.up_time_mode_ll);
        upTimeImg = (ImageView) mMenuView.findViewById(R.id.up_time_img);
        upTimeTv = (TextView) mMenuView.findViewById(R.id.up_time_tv);
        upTime = (TextView) mMenuView.findViewById(R.id.up_time);
        upContentTv = (TextView) mMenuView.findViewById(R.id.up_content_tv);
        tomatoTimeModeLl = (LinearLayout) mMenuView.findViewById(R.id.tomato_time_mode_ll);
        tomatoTimeImg = (ImageView) mMenuView.findViewById(R.id.tomato_time_img);
        tomatoTimeTv = (TextView) mMenuView.findViewById(R.id.tomato_time_tv);
        tomatoContentTv = (TextView) mMenuView.findViewById(R.id.tomato_content_tv);
        tomatoTime = (ImageView) mMenuView.findViewById(R.id.tomato_time);
        tomatoNumImg = (ImageView) mMenuView.findViewById(R.id.tomato_num_img);
        tomatoNumTv = (TextView) mMenuView.findViewById(R.id.tomato_num_tv);
        startTimeTv = (TextView) mMenuView.findViewById(R.id.start_time_tv);
        examLay = (RelativeLayout) mMenuView.findViewById(R.id.exam_lay);
        examNameTv = (TextView) mMenuView.findViewById(R.id.exam_name_tv);
        timeMusicLay = (RelativeLayout) mMenuView.findViewById(R.id.time_music_lay);
        timeMusicNameTv = (TextView) mMenuView.findViewById(R.id.time_music_name_tv);
        studyModeLay = (RelativeLayout) mMenuView.findViewById(R.id.study_mode_lay);
        studyModeTv = (TextView) mMenuView.findViewById(R.id.study_mode_tv);

        // Ruler moves update the minute label only in count-down mode; in count-up, setTimeMode
        // also turns ruler scrolling off.
        ruleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value, String valueText) {
                if (timer_mode==2){
                    downTime.setText(valueText);
                }
            }
        });

        initView();

    }
   /**
    * Starts with the third tomato item selected and gives each of the six items a listener that
    * goes through updateSelected rather than through onClick.
    */
   private void initView(){
       tomatoNum3.setSelected(true);
       tomatoNumList = new ArrayList<>();
       tomatoNumList.add(tomatoNum1);
       tomatoNumList.add(tomatoNum2);
       tomatoNumList.add(tomatoNum3);
       tomatoNumList.add(tomatoNum4);
       tomatoNumList.add(tomatoNum5);
       tomatoNumList.add(tomatoNum6);
       for (int i = 0; i < tomatoNumList.size(); i++) {
           tomatoNumList.get(i).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   updateSelected(v);
               }
           });
       }
   }
    /**
     * Selects the clicked item and deselects the rest in one pass, and tomato_nums becomes
     * position+1, so tapping the fifth item sets 5 and shows "5". A view that is not in the list
     * deselects every item and leaves tomato_nums unchanged.
     */
    private void updateSelected(View selectedView) {
if (tomatoNumList!=null&&tomatoNumList.size()>0){
    for (int i = 0; i < tomatoNumList.size(); i++) {
        if (selectedView == tomatoNumList.get(i)) {
            tomato_nums=i+1;
            tomatoNumTv.setText(tomato_nums+"");
            tomatoNumList.get(i).setSelected(true);
        } else {
            tomatoNumList.get(i).setSelected(false);
        }
    }
}

    }
    /**
     * The label follows the two flags: both 1 gives the combined label, one of them gives its own
     * label, and neither gives the prompt. Any value other than 1 counts as off.
     */
    public void setLearn_mode(int is_strict_mode,int is_xueba_mode) {
        this.learn_mode = learn_mode;
        this.is_strict_mode = is_strict_mode;
        this.is_xueba_mode = is_xueba_mode;
        if (is_strict_mode==1&&is_xueba_mode==1){
            studyModeTv.setText("严格/学霸");
        }else if (is_strict_mode==1){
            studyModeTv.setText("严格");
        }else if (is_xueba_mode==1){
            studyModeTv.setText("学霸");
        }else {
            studyModeTv.setText("选择学习模式");
        }
    }

    /**
     * Null clears the crowd: the label shows the not-linked text and both ids become empty, so the
     * start click leaves them out.
     */
    public void setCrowd_info(CrowdResultBean crowdInfo) {
        if (crowdInfo!=null){
            studyCrowdTv.setText(crowdInfo.getName());
            crowd_id = crowdInfo.getId()+"";
            group_id = crowdInfo.getGroup_id();
        }else {
            studyCrowdTv.setText("不关联");
            crowd_id="";
            group_id="";
        }

    }

    /**
     * Null empties the task id, so the start click leaves it out, and the label shows the
     * not-linked text.
     */
    public void setCrowd_task_id(CrowdTaskListBean taskInfo) {
        if (taskInfo!=null){
            crowd_task_id=taskInfo.getCrowd_task_id()+"";
            crowdTaskTv.setText(taskInfo.getName());
        }else {
            crowd_task_id="";
            crowdTaskTv.setText("不关联");
        }
    }

    public String getCrowd_id() {
        return crowd_id;
    }

    /**
     * Joins the nicknames of selected entries with 、, so entries A (selected), B and C (selected)
     * show A、C. A non-empty list with no selected entry leaves the label empty, while null or an
     * empty list shows the no-notify text.
     */
    public void setFriend_Info(List<FriendStudyListBean> friend_Info) {
        this.friendNotifyList = friend_Info;
        if (friend_Info!=null&&friend_Info.size()>0){
            String name = "";
            for (int i=0;i<friend_Info.size();i++){
                if (friend_Info.get(i).getIsSelect()==1){
                    if (name.length()>0){
                        name+="、";
                    }
                    name+=friend_Info.get(i).getNickname();
                }
            }
            notifyFriendNameTv.setText(name);
        }else {
            notifyFriendNameTv.setText("不通知");
        }

    }

    /**
     * 显示popupWindow
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // While the activity is finishing or destroyed nothing happens: there is no dimming and
        // the popup is not shown. Otherwise the host window is dimmed to 0.3 alpha before showing,
        // and dismiss sets it back to 1.
        if (!context.isFinishing() && !context.isDestroyed()) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.alpha = 0.3f; //0.0-1.0
            lp.height = (WindowManager.LayoutParams.MATCH_PARENT);
            lp.width = (WindowManager.LayoutParams.MATCH_PARENT);
            context.getWindow().setAttributes(lp);
            super.showAtLocation(parent, gravity, x, y);
        }
    }

    @Override
    public void dismiss() {
        // Restores full alpha on the host window; this runs on every dismiss, including the close
        // row and a successful start.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;  //0.0-1.0
        lp.height = (WindowManager.LayoutParams.MATCH_PARENT);
        lp.width = (WindowManager.LayoutParams.MATCH_PARENT);
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    /**
     * The room id is copied into TimeInfo on start.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    /**
     * link_url comes from setMusicName and is sent as the music url.
     */
    private String roomId,link_url;

    /**
     * Null resets the exam id to 0 and shows the optional-link prompt.
     */
    public void setExam(MyCalenderBean myCalenderBean) {
        if (myCalenderBean!=null){
            examination_id = myCalenderBean.getExamination_id();
            examNameTv.setText(myCalenderBean.getTitle());
        }else {
            examination_id=0;
            examNameTv.setText("点击关联我的考试(可选)");
        }


    }

    /**
     * Mode 1 is count up, 2 is count down and 3 is tomato; the row, label colour and detail views
     * of the chosen mode are highlighted and the others are reset.
     */
    public void setTimeMode(int timeMode) {
        upTimeModeLl.setSelected(timeMode==1);
        upTime.setVisibility((timeMode==1)?View.VISIBLE:View.GONE);
        upContentTv.setVisibility((timeMode==1)?View.VISIBLE:View.GONE);
        upTimeTv.setTextColor(Color.parseColor((timeMode==1)?selectedColor:unSelectedColor));
        tomatoTimeModeLl.setSelected(timeMode==3);
        tomatoTimeTv.setTextColor(Color.parseColor((timeMode==3)?selectedColor:unSelectedColor));

        // The ruler is reconfigured only for modes 1 and 2: in 1 it is drawn without indicator or
        // text and does not scroll, and in 2 it scrolls and its current value is copied straight
        // into the minute label.
        if (timeMode==1){
            ruleView.setDraLineColor("#FFADADAD");
            ruleView.setIsDrawIndicator(false);
            ruleView.setIsDrawText(false);
            ruleView.setIsScroll(false);
            ruleView.setMaxValue(180,90,false);
        }else if (timeMode==2){
            ruleView.setDraLineColor("#FF1F1F1F");
            ruleView.setIsDrawIndicator(true);
            ruleView.setIsDrawText(true);
            ruleView.setIsScroll(true);
            ruleView.setMaxValue(180,90,false);
            downTime.setText(ruleView.getCurrentValueStr());
        }
        // Visibility is set for every mode, so switching hides the other modes' controls.
        ruleView.setVisibility((timeMode==3)?View.GONE:View.VISIBLE);
        tomatoContentTv.setVisibility((timeMode==3)?View.VISIBLE:View.GONE);
        selectorTomatoNumLl.setVisibility((timeMode==3)?View.VISIBLE:View.GONE);
        tomatoTime.setVisibility((timeMode==3)?View.VISIBLE:View.GONE);
        tomatoNumImg.setVisibility((timeMode==3)?View.VISIBLE:View.GONE);
        tomatoNumTv.setVisibility((timeMode==3)?View.VISIBLE:View.GONE);
        downTimeModeLl.setSelected(timeMode==2);
        downTime.setVisibility((timeMode==2)?View.VISIBLE:View.GONE);
        downTimeUnit.setVisibility((timeMode==2)?View.VISIBLE:View.GONE);
        downTimeTv.setTextColor(Color.parseColor((timeMode==2)?selectedColor:unSelectedColor));
        // The chosen mode gets its white icon and its background; the others get their coloured
        // icons.
        if (timeMode==1){
            timeBgLay.setBackgroundResource(R.drawable.up_time_bg);
            upTimeImg.setImageResource(R.drawable.up_time_white);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);
        }else if (timeMode==2){
            timeBgLay.setBackgroundResource(R.drawable.down_time_bg);
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_white);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_red);
        }else if (timeMode==3){
            timeBgLay.setBackgroundResource(R.drawable.tomato_time_bg);
            upTimeImg.setImageResource(R.drawable.up_time_green);
            downTimeImg.setImageResource(R.drawable.down_time_blue);
            tomatoTimeImg.setImageResource(R.drawable.tomato_time_white);
        }

        // Stored last; the start click and the ruler listener both read this value.
        this.timer_mode = timeMode;
    }

    /**
     * A static join-point description shared by all instances and filled once by ajc$preClinit.
     */
    private static JoinPoint.StaticPart onClickJp;

    // Click handling body, invoked through the SingleClickAspect closure
    static final void onClick_aroundBody0(CreateTimePopupWindow this_, View v, JoinPoint jp) {
        // Reached only when SingleClickAspect lets the closure run.
        switch (v.getId()){

            // Hides the keyboard before dismiss, while the EditText still has a window token.
            case R.id.time_close_lay:
                this_.hideKeyboard();
                this_.dismiss();
                break;

            case R.id.up_time_mode_ll:
                this_.setTimeMode(1);
                break;
            case R.id.down_time_mode_ll:
                this_.setTimeMode(2);
                break;
            case R.id.tomato_time_mode_ll:
                this_.setTimeMode(3);
                break;
            // Without a listener nothing happens and the popup stays open.
            case R.id.start_time_tv:
                if (this_.mOnSubmitListener!=null){
                    TimeInfo timeInfo = new TimeInfo();
                    timeInfo.setTimer_mode(this_.timer_mode);
                    timeInfo.setIs_strict_mode(this_.is_strict_mode);
                    timeInfo.setIs_xueba_mode(this_.is_xueba_mode);
                    timeInfo.setMusic_id(this_.id);
                    timeInfo.setMusic_url(this_.link_url);
                    timeInfo.setRoomId(this_.roomId);
                    timeInfo.setExamination_id(this_.examination_id);
                    // Optional ids are set only when non-empty; otherwise TimeInfo keeps its own
                    // defaults.
                    if (!TextUtils.isEmpty(this_.crowd_id)){
                        timeInfo.setCrowd_id(this_.crowd_id);
                    }
                    if (!TextUtils.isEmpty(this_.group_id)){
                        timeInfo.setGroup_id(this_.group_id);
                    }
                    if (!TextUtils.isEmpty(this_.crowd_task_id)){
                        timeInfo.setCrowd_task_id(this_.crowd_task_id);
                    }
                    String study_name = this_.studyNameEt.getText().toString().trim();
                    // The name is checked before the time; on failure it returns with the popup
                    // still open and the partly filled TimeInfo discarded.
                    if (TextUtils.isEmpty(study_name)){
                        ToastView.toast(this_.context,"请填写学习名称！");
                        TimingUtil.modifyTarget(this_.context,this_.studyNameEt);
                        return;
                    }
                    timeInfo.setStudyName(study_name);
                    if (this_.timer_mode==3){
                        // Tomato time is n work periods of 25 minutes plus n-1 breaks of 5
                        // minutes, in seconds: 3 tomatoes give (75+10)*60 = 5100, and 1 gives
                        // 1500.
                        this_.plan_time = (this_.tomato_nums * 25 + ( this_.tomato_nums- 1) * 5) * 60;
                        timeInfo.setTomato_num(this_.tomato_nums);
                    }else if (this_.timer_mode==2){
                        // The ruler value times 60, truncated to int; a value of 45 gives 2700,
                        // and 0 fails the check below.
                        this_.plan_time = (int) (this_.ruleView.getCurrentValue() * 60);
                    }else {
                        // Count-up, and any other mode value, uses a fixed 28800 seconds, which is
                        // eight hours.
                        this_.plan_time = 28800;
                    }

                    // Only count-down can reach zero here, since tomato_nums is at least 1.
                    if (this_.plan_time<=0){
                        ToastView.toast(this_.context,"请设置时间！");
                        return;
                    }
                    timeInfo.setPlan_time(this_.plan_time);
                    // The start view is disabled before the listener runs, so it no longer
                    // delivers clicks.
                    v.setEnabled(false);
                    this_.mOnSubmitListener.onStartTimeClick(v,timeInfo,this_.friendNotifyList);

                    // The name is cleared only after a successful hand-off, so the next showing
                    // starts empty.
                    this_.studyNameEt.setText("");
                    this_.hideKeyboard();
                    this_.dismiss();
                }

                break;
            // Row taps only report a type code (2 exam, 3 music, 4 study mode, 5 crowd, 6 friends,
            // 7 task), and the host is expected to feed its choice back through the setters.
            case R.id.exam_name_ll:
                if (this_.mOnSubmitListener!=null){
                    this_.mOnSubmitListener.onSubmitClick(v,2);
                }
                break;

            case R.id.time_music_lay:
                if (this_.mOnSubmitListener!=null){
                    this_.mOnSubmitListener.onSubmitClick(v,3);
                }
                break;
            case R.id.study_mode_lay:
                if (this_.mOnSubmitListener!=null){
                    this_.mOnSubmitListener.onSubmitClick(v,4);
                }
                break;
            case R.id.study_crowd_lay:
                if (this_.mOnSubmitListener!=null){
                    this_.mOnSubmitListener.onSubmitClick(v,5);
                }
                break;
            case R.id.notify_friend_lay://通知学友
                if (this_.mOnSubmitListener!=null){
                    this_.mOnSubmitListener.onSubmitClick(v,6);
                }
                break;
            case R.id.crowd_task_lay:
                if (this_.mOnSubmitListener!=null){
                    this_.mOnSubmitListener.onSubmitClick(v,7);
                }
                break;
        }
    }

    /**
     * ButterKnife.bind in the constructor registers this method for the listed ids; the closure's
     * state array order of this, v and jp must match the casts in
     * CreateTimePopupWindow$AjcClosure1.run.
     */
    @Override
    @OnClick({2131300215, 2131297489, 2131300671, 2131300430, 2131299916, 2131297600, 2131300232, 2131299956,
            2131297319, 2131299935, 2131298894, 2131297369})
    @SingleClick(500)
    public void onClick(View v) {
        // Routes the click through SingleClickAspect, which runs onClick_aroundBody0
        try {
            // A fresh join point is built for each click from the shared static part.
            JoinPoint jp = Factory.makeJP(onClickJp, this, this, v);
            SingleClickAspect.aspectOf().aroundJoinPoint(
                    new CreateTimePopupWindow$AjcClosure1(new Object[]{this, v, jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // Anything thrown by the aspect or the body, checked or not, leaves onClick as it is.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time and the compiler treats the
        // throw as unchecked; the RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }

    private void hideKeyboard(){
        // Without a window token the field is not attached, so there is no keyboard to hide.
        if (studyNameEt.getWindowToken()!=null){
            InputMethodManager imm = (InputMethodManager) studyNameEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(studyNameEt.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * A null bean or a blank name keeps the previous music id and url; otherwise id, url and label
     * change together.
     */
    public void setMusicName(MusicListBean mMusicInfo) {
        if (mMusicInfo!=null&&!TextUtils.isEmpty(mMusicInfo.getMusic_name())){
            if (timeMusicNameTv!=null){
                id=mMusicInfo.getId();
                this.link_url = mMusicInfo.getLink_url();
                timeMusicNameTv.setText(mMusicInfo.getMusic_name());
            }
        }
    }

    /**
     * Changes only the label; examination_id stays as setExam left it.
     */
    public void setExamTitle(String title) {
        if (examNameTv!=null){
            examNameTv.setText(title);
        }
    }
    /**
     * Changes only the label; crowd_id and group_id stay as setCrowd_info left them.
     */
    public void setCrowdName(String title) {
        if (this.studyCrowdTv!=null){
            this.studyCrowdTv.setText(title);
        }
    }
    /*
     * 弹窗回调接口
     */
    public interface onSubmitListener {
        /**
         * onStartTimeClick receives the TimeInfo built on start and the friend list as it was set;
         * onSubmitClick receives the tapped row and its type code.
         */
        void onStartTimeClick(View v, TimeInfo timeInfo,List<FriendStudyListBean> friendNotifyList);
        void onSubmitClick(View v,int type);
    }

    /**
     * Stays null until setOnSubmitClickListener runs; until then, start and row taps do nothing.
     */
    private onSubmitListener mOnSubmitListener;

    // 暴露方法给调用者，如果没有设置回调，则不执行事件
    public void setOnSubmitClickListener(onSubmitListener listener) {
        this.mOnSubmitListener = listener;
    }

    static {
        // Runs at class load, so onClickJp is set before any click reaches onClick.
        ajc$preClinit();
    }

    /**
     * Builds the static part describing onClick's execution, which the join points made on each
     * click refer to.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CreateTimePopupWindow.java", CreateTimePopupWindow.class);
        onClickJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.lib.widget.pop.CreateTimePopupWindow", "android.view.View", "v", "", "void"), 424);
    }
}
