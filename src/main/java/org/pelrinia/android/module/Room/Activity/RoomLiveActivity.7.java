package org.pelrinia.android.module.Room.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.TRC.chat.TXSignUtils;
import org.pelrinia.android.lib.TRC.chat.business.LoginBusiness;
import org.pelrinia.android.lib.model.Emojicon;
import org.pelrinia.android.lib.model.EmojiconGroupEntity;
import org.pelrinia.android.lib.utils.DefaultEmojiconDatas;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenu;
import org.pelrinia.android.lib.widget.emojicon.EmojiconMenuBase;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房间直播
 */
public class RoomLiveActivity extends XActivity<RoomLivePresent> {
    protected LayoutInflater layoutInflater;
    protected InputMethodManager inputManager;
    protected EmojiconMenuBase emojiconMenu;

    //是否全屏，每个人屏幕显示器视频个数
    private boolean isFull = false;
    /**
     * Seats per room. The join limit and the video layouts both read it. Layouts exist for 4, 3
     * and 2; any other value uses the single-view layout.
     */
    private int max_num = 4;

    /**
     * -1 until a layout picks a big view. Rotating to landscape always sets it to 0.
     */
    private int currentBigView = -1;

    @BindView(R.id.emojicon_menu_container)
    FrameLayout mEmojiconMenuContainer;

    private boolean isShowBig;

    @BindView(R.id.room_live_main_lay)
    RelativeLayout roomLiveMainLay;

    @BindView(R.id.room_live_chat_lay)
    RelativeLayout roomLiveChatLay;

    private AccountManager accountManager;

    @BindView(R.id.room_live_parter_lay)
    LinearLayout roomLiveParterLay;

    @BindView(R.id.room_live_info_lay)
    LinearLayout roomLiveInfoLay;


    /**
     * Zero or less blocks joining paid rooms.
     */
    private long excessTime;//剩余时长
    //房间成员列表
    private List<RoomLiveMember> lists;
    /**
     * Sent as room_id when handling join requests.
     */
    private String id;
    private RoomLiveInit data;

    //横屏时右侧的信息和聊天容器
    private LinearLayout linearLayout;
    /**
     * Refreshed on every orientation change, so they always match the current rotation.
     */
    private int widthPixels;//屏幕宽度
    private int heightPixels;//屏幕高度

    /**
     * Created on the thread that constructs the activity, so posted tasks run there.
     */
    private Handler handler = new Handler();
    private boolean isFlower = true;

    //视频画面
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();
    //聊天室id
    private String chatRoomId;

    //申请加入
    public void applyjion(){
        // With data null this does nothing. Once data is set, lists must be non-null, because
        // every branch reads its size.
        if(data!=null) {
            if (data.getType() == 2 || data.getType() == 3) {//收费房
                // For paid types 2 and 3, zero or negative remaining time blocks joining entirely.
                // The only exit offered is the recharge screen, and only if the dialog is
                // confirmed.
                if (excessTime <= 0) {
                    MessageTipDialog dialog = new MessageTipDialog(this);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean confirm) {
                            if (confirm) {
                                BuyActivity.show(RoomLiveActivity.this, 2);
                            }
                        }
                    });
                    dialog.showDialog("余额不足", "您的自习室剩余时长不足，请充值后在进行学习！", "充值", "取消", true);
                    return;
                }else{
                    //检查是否房间创建人
                    if(data.getType()==3){
                        boolean isCreate = false;
                        // The scan does not stop at the first match; it only records whether the
                        // creator's uid appears anywhere in lists. An empty list leaves isCreate
                        // false.
                        for(int i=0;i<lists.size();i++){
                            if(lists.get(i).getUid()==data.getCreate_uid()){//已经在房间中。
                                isCreate = true;
                            }
                        }
                        if(isCreate){//房间已加入
                            if(lists.size()< max_num){//不超出上限
                                joinRoomLive(1);
                            }else{
                                ToastView.toast(context,"房间成员已满！");
                            }
                        }else{//没有加入，判断是不是创建人
                            if(data.getCreate_uid()==accountManager.getAccount().getUid()){
                                if(lists.size()< max_num){//不超出上限
                                    joinRoomLive(1);
                                }else{
                                    ToastView.toast(context,"房间成员已满！");
                                }
                            }else{
                                // A non-creator who is not the creator leaves one seat free for
                                // the creator when the creator is not yet in the room. For
                                // example, with max_num 4 and 3 members, none of them the creator,
                                // a non-creator is refused because 3 < 3 is false, while the
                                // creator can still join.
                                if(lists.size()< max_num-1){//不超出上限
                                    joinRoomLive(1);
                                }else{
                                    ToastView.toast(context,"房间成员已满！");
                                }
                            }
                        }
                    }else{
                        if(lists.size()< max_num){//不超出上限
                            joinRoomLive(1);
                        }else{
                            ToastView.toast(context,"房间成员已满！");
                        }
                    }
                }

            } else {//非收费房。
                //检查是否房间创建人
                if(data.getType()==3){
                    boolean isCreate = false;
                    for(int i=0;i<lists.size();i++){
                        if(lists.get(i).getUid()==data.getCreate_uid()){//已经在房间中。
                            isCreate = true;
                        }
                    }
                    if(isCreate){//房间已加入
                        if(lists.size()< max_num){//不超出上限
                            joinRoomLive(1);
                        }else{
                            ToastView.toast(context,"房间成员已满！");
                        }
                    }else{//没有加入，判断是不是创建人
                        if(data.getCreate_uid()==accountManager.getAccount().getUid()){
                            if(lists.size()< max_num){//不超出上限
                                joinRoomLive(1);
                            }else{
                                ToastView.toast(context,"房间成员已满！");
                            }
                        }else{
                            if(lists.size()< max_num-1){//不超出上限
                                joinRoomLive(1);
                            }else{
                                ToastView.toast(context,"房间成员已满！");
                            }
                        }
                    }
                }else{
                    if(lists.size()< max_num){//不超出上限
                        joinRoomLive(1);
                    }else{
                        ToastView.toast(context,"房间成员已满！");
                    }
                }
            }
        }
    }

    /**
     * 申请同意
     */
    public void applyHandle(String roomApplyId,int status,boolean isScreen,String url,String name) {
        // The handler is the current account. status is passed as a decimal string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("room_id",id);
        params.put("handler_uid",accountManager.getAccount().getUid()+"");
        params.put("room_apply_id",roomApplyId);
        params.put("status",status+"");
        getP().applyhandle(this,params,isScreen,roomApplyId,url,name);
    }

    public void initEmojicon(List<EmojiconGroupEntity> emojiconGroupList) {
        // The menu is inflated and initialised only on the first call; later calls reuse it and
        // ignore the list passed in.
        if (emojiconMenu == null) {
            // 自定义的emojicon输入界面
            emojiconMenu = (EmojiconMenu) layoutInflater.inflate(R.layout.layout_emojicon_menu, null);
            // A null list means the default set is used: all standard emojis, plus a big-emoji
            // group when big_emoji is non-empty.
            if (emojiconGroupList == null) {
                // 添加全部的emoji
                emojiconGroupList = new ArrayList<>();
                emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.emoji_0, Arrays.asList(DefaultEmojiconDatas.getData())));
                // 添加(大)动画表情
                if (big_emoji != null && big_emoji.length > 0) {
                    Emojicon[] bigEmojicons = new Emojicon[big_emoji.length];
                    for (int i = 0; i < big_emoji.length; i++) {
                        // A big emoji is identified by its position i. This is the index that
                        // sendBigEmojicon puts in the message.
                        bigEmojicons[i] = new Emojicon(Emojicon.Type.BIG_EXPRESSION, i);
                    }
                    emojiconGroupList.add(new EmojiconGroupEntity(R.drawable.big_emojicon_icon, Arrays.asList(bigEmojicons), Emojicon.Type.BIG_EXPRESSION));
                }
            }
            ((EmojiconMenu) emojiconMenu).init(emojiconGroupList);
        }
        mEmojiconMenuContainer.addView(emojiconMenu);
    }

    /**
     * 显示或隐藏图标按钮页
     */
    protected void toggleEmojicon() {
        if (emojiconMenu.getVisibility() == View.GONE) {
            hideKeyboard();
            // Hiding the keyboard is started first, and the menu is shown 50 ms later, so the two
            // do not appear on screen together.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiconMenu.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else {
            // A menu that is INVISIBLE, rather than GONE, is shown without hiding the keyboard.
            if (emojiconMenu.getVisibility() == View.VISIBLE) {
                emojiconMenu.setVisibility(View.GONE);
            } else {
                emojiconMenu.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Nothing happens when the soft input mode is already HIDDEN, or when no view has focus,
        // since the focused view's window token is needed.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 上屏大表情
     *
     * @param bigEmojiconIndex 表情索引
     */
    public void sendBigEmojicon(int bigEmojiconIndex) {
        String name = accountManager.getAccount().getNickname();
        String facefile = accountManager.getAccount().getAvatar();
        new V2TIMMessage();
        V2TIMCustomElem v2TIMCustomElem = new V2TIMCustomElem();
        JSONObject data = new JSONObject();
        try {
            // Custom payload: type 1215, the sender's nickname, and the emoji index. If building
            // the JSON fails, the message is still sent with whatever fields were put.
            data.put("type", 1215);
            data.put("name", name);
            data.put("bigEmojiconIndex", bigEmojiconIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        v2TIMCustomElem.setDescription("800");
        v2TIMCustomElem.setData(data.toString().getBytes());
        // The message sent is built from the JSON bytes, with "800" as its description and no
        // extension.
        V2TIMMessage finalMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes(), "800", null);
        // An empty receiver plus chatRoomId makes this a group message to the chat room, at
        // priority 2 and not limited to online users.
        V2TIMManager.getMessageManager().sendMessage(finalMessage, "", chatRoomId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onError(int code, String desc) {
                // A failed send sets isFlower back to true.
                isFlower = true;
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // The sender's own list shows the emoji only after the send succeeds.
                refreshTextListView(name, finalMessage, 3, facefile, 1, bigEmojiconIndex, "", 0, "", 0);
            }

        });

    }

    //初始化房间
    public void initLiving() {
        //加入单群，消息监听。
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser())) {
             joinIMChatRoom(chatRoomId);
        }else{
            LoginBusiness.loginIm(accountManager.getAccount().getIm_id(), accountManager.getAccount().getIm_sign(), new V2TIMCallback() {
                @Override
                public void onError(int i, String s) {
                    // A failed login is shown only as a local system line in the chat.
                    SysMsg("加入聊天室失败！");
                    if (TXSignUtils.SignOut(i)) {
                        new HashMap<String, String>();
                    }
                }

                @Override
                public void onSuccess() {
                    joinIMChatRoom(chatRoomId);
                }
            });
        }
    }

    public void SysMsg(String sysMsg) {
        MessageInfo v2msg = new MessageInfo();
        V2TIMMessage v2TIMMessage_v2new = new V2TIMMessage();
        v2TIMMessage_v2new.getMessage();
        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
        v2TIMTextElem.setText(sysMsg);
        v2msg.setTimMessage(v2TIMMessage_v2new);
        // The message is created locally and never sent. It only appears in this device's list,
        // attributed to "系统". A null message shows nothing.
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(sysMsg);
        if (msg != null) {
            refreshTextListView("系统", msg, 2, "", 5, 0, "", 0, "", 0);
        }
    }
    public void WelcomeMsg(String sysMsg) {
        V2TIMMessage v2TIMMessage_v2new = new V2TIMMessage();
        V2TIMTextElem v2TIMTextElem = new V2TIMTextElem();
        v2TIMTextElem.setText(sysMsg);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(sysMsg);
        if (msg != null) {
            // The only difference from SysMsg is the third argument, 5 instead of 2.
            refreshTextListView("系统", msg, 5, "", 5, 0, "", 0, "", 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isFull = true;
            // These casts fix the parent types: roomLiveParterLay must sit in a FrameLayout, and
            // the other three views in LinearLayouts. Otherwise a ClassCastException is thrown.
            FrameLayout.LayoutParams mainlp = (FrameLayout.LayoutParams) roomLiveParterLay.getLayoutParams();
            LinearLayout.LayoutParams infolp = (LinearLayout.LayoutParams) roomLiveInfoLay.getLayoutParams();
            LinearLayout.LayoutParams livelp = (LinearLayout.LayoutParams) roomLiveMainLay.getLayoutParams();
            LinearLayout.LayoutParams chatlp = (LinearLayout.LayoutParams) roomLiveChatLay.getLayoutParams();

            // Before API 16 only the window fullscreen flag is set. From 16 on, the immersive
            // sticky flags also hide the navigation bar until the user swipes.
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                // Hide the status bar.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            //初始化屏幕尺寸
            DisplayMetrics dm = new DisplayMetrics();
            // The display is re-measured on every rotation because width and height swap. All
            // sizes below are derived from these values.
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;

            // Views must be detached from their parent before being added to another one, so the
            // row is emptied before its children are rearranged.
            roomLiveParterLay.removeAllViews();

            roomLiveParterLay.setOrientation(LinearLayout.HORIZONTAL);
            livelp.width = widthPixels/2;
            livelp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            roomLiveMainLay.setLayoutParams(livelp);
            roomLiveParterLay.addView(roomLiveMainLay);

            // A new right-hand column is built on every switch to landscape. It holds the info bar
            // on top and the chat below.
            linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels/2, LinearLayout.LayoutParams.MATCH_PARENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.addView(roomLiveInfoLay);
            chatlp.width = widthPixels/2;
            // Zero height with weight 1 lets the chat take all vertical space left under the info
            // bar.
            chatlp.height = 0;
            chatlp.weight = 1;
            roomLiveChatLay.setLayoutParams(chatlp);
            linearLayout.addView(roomLiveChatLay);

            roomLiveParterLay.addView(linearLayout);

            //加载视频
            for(int k = 0;k<gridViewHolder.size();k++) {
                if(max_num==4) {
                    if (k == 0) {
                        // In landscape the main area is widthPixels/2 wide. View 0 takes its full
                        // width and two thirds of the screen height. Views 1 to 3 each take a
                        // third of that width along the bottom third. For 1920x1080: big is
                        // 960-dp_1 by 720-dp_5, small ones are 320-dp_1 by 360-dp_5.
                        // heightPixels/3*2 divides first, so 1081 also gives 720.
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 1) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 2) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//中
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 3) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }else if(max_num==3){
                    if (k == 0) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 1) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 2) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                        mWidgetParams.addRule(RelativeLayout.CENTER_HORIZONTAL);//中
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }else if(max_num == 2){
                    if (k == 0) {
                        // Each of the two views is a quarter of the screen wide, which is half of
                        // the main area, and the full screen height tall.
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 4 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels);
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    } else if (k == 1) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 4 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels);
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }else{
                    // With any other seat count only view 0 is laid out, filling the main area's
                    // width. Views at higher indexes keep their previous params.
                    if (k == 0) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels);
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                }
            }

            //默认第一个画面为大画面
            currentBigView = 0;
            isShowBig = true;
        }else{//竖屏
            isFull = false;
            if (Build.VERSION.SDK_INT < 16) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                // Show the status bar.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // Zero clears every system UI flag set for landscape, so the status and navigation
                // bars return.
                decorView.setSystemUiVisibility(0);
            }
            //初始化屏幕尺寸
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            widthPixels = dm.widthPixels;
            heightPixels = dm.heightPixels;

            LinearLayout.LayoutParams infolp = (LinearLayout.LayoutParams) roomLiveInfoLay.getLayoutParams();
            LinearLayout.LayoutParams livelp = (LinearLayout.LayoutParams) roomLiveMainLay.getLayoutParams();
            LinearLayout.LayoutParams chatlp = (LinearLayout.LayoutParams) roomLiveChatLay.getLayoutParams();

            roomLiveParterLay.removeAllViews();
            // linearLayout is null until the first switch to landscape. Emptying it detaches the
            // info and chat views so they can go back into the portrait column.
            if(linearLayout!=null)
                linearLayout.removeAllViews();

            // Portrait order is info bar, then the video area at dp_250 high, then the chat
            // filling the rest.
            roomLiveParterLay.setOrientation(LinearLayout.VERTICAL);
            roomLiveParterLay.addView(roomLiveInfoLay);
            livelp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            livelp.height = (int)getResources().getDimension(R.dimen.dp_250);
            roomLiveMainLay.setLayoutParams(livelp);
            roomLiveParterLay.addView(roomLiveMainLay);
            chatlp.width = widthPixels;
            chatlp.height = 0;
            chatlp.weight = 1;
            roomLiveChatLay.setLayoutParams(chatlp);
            roomLiveParterLay.addView(roomLiveChatLay);

            //加载视频
            for(int k = 0;k<gridViewHolder.size();k++){
                if(max_num==4) {
                    // Portrait four-seat layout is a 2x2 grid. Each cell is half the screen width
                    // minus dp_1 and half of dp_250 minus dp_1 tall, so a gap is left between
                    // cells.
                    RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250) / 2f) - (int) getResources().getDimension(R.dimen.dp_1));
                    if (k == 0) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);//左
                    } else if (k == 1) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                    } else if (k == 2) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                    } else if (k == 3) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                    }
                    gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                }else if(max_num==3){
                    //大画面在左，右边上下两个
                    if (k == 0) {
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }else if(k==1){
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)/2f) - (int) getResources().getDimension(R.dimen.dp_1));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }else{
                        RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)/2f) - (int) getResources().getDimension(R.dimen.dp_1));
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//下
                        gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                    }
                    //默认第一个画面为大画面
                    currentBigView = 0;
                    isShowBig = true;
                }else if(max_num == 2){
                    RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (getResources().getDimension(R.dimen.dp_250)) );
                    if (k == 0) {
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);//左
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                    }else if(k==1){
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右
                        mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);//上
                    }
                    gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                }else{
                    // Every view gets the full width and full dp_250 height at the same position,
                    // so views stack on top of each other.
                    RelativeLayout.LayoutParams mWidgetParams = new RelativeLayout.LayoutParams(widthPixels, (int) (getResources().getDimension(R.dimen.dp_250)) );
                    mWidgetParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    gridViewHolder.get(k).videoView.setLayoutParams(mWidgetParams);
                }
            }
        }
    }
}
