package org.pelrinia.android.module.Room.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.pop.LiveUserInfoPopWinows;
import org.pelrinia.android.module.Room.Model.ApplyJionResult;
import org.pelrinia.android.module.Room.Model.LiveUserInfo;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.UserVideo;
import org.pelrinia.android.module.Room.Model.joinLiveResult;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    private AccountManager accountManager;
    private int heightPixels,widthPixels;
    private RoomLiveInit data;
    private List<RoomLiveMember> lists;
    private List<String> room_member_avatar;
    private LiveUserInfoPopWinows liveUserInfoPopWinows;
    private String id;

    private boolean isRoomMic = false;

    private boolean isOpenMic = false;

    /**
     * Starts at 3. Promotion in RemoveOtherResult only moves a role of 2 to 1.
     */
    int mySelfRole = 3;

    @BindView(R.id.room_live_main_lay)
    RelativeLayout roomLiveMainLay;

    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();
    private List<UserVideo> membertUser = new ArrayList<>();
    /**
     * -1 means no tile is chosen as the big view.
     */
    private int currentBigView=-1;
    /**
     * initLayout builds this many tiles. 4, 3 and 2 have their own layouts, and any other value
     * places only tile 0.
     */
    private int max_num =4;   //最多支持同屏人数

    private boolean isShowBig;  //是否处于弹开的状态
    private boolean isFull=false;   //布局是否已经全部布满

    public void RemoveOtherResult(joinLiveResult result,String userId, String frondId){
        // 检查删除该用户过后，是否有新的学委需要被设置
        String xuewei = null;
        // If several members carry the owner flag, the last one wins. If none does, xuewei is left
        // null.
        for (int i = 0 ; i < result.getResult().getMember().size() ; i++){
            if (((RoomLiveMember) result.getResult().getMember().get(i)).getIs_owner() == 1){
                xuewei = ((RoomLiveMember) result.getResult().getMember().get(i)).getUid() + "";
            }
        }
        // This promotion uses the server's member list and fires only for role 2. Because
        // mySelfRole is then 1, the matching check further down cannot announce a second time.
        if (mySelfRole == 2 && xuewei.equals(accountManager.getAccount().getUid() + "")){
            mySelfRole = 1;
            updateRole();
            changeRoleLay();
            SysMsg("恭喜您成为新的学委！");
        }
        // In type 3 rooms only the creator can be announced as the new owner. Any other id is
        // blanked, so the removal message names no owner, and the flag rewrite and the promotion
        // below are skipped.
        if (data.getType() == 3 && !xuewei.equals(data.getCreate_uid()+"")){
            xuewei = "";
        }
        // This must run while the removed user is still in lists, because offlineVideo finds the
        // tile by the user's position in lists. After the removal loop below, that user can no
        // longer be matched.
        SendRemoveOther(xuewei,userId);
        offlineVideo(userId);

        // The iterator's own remove avoids a ConcurrentModificationException. Every entry with a
        // matching uid is dropped, duplicates included.
        Iterator<RoomLiveMember> it = lists.iterator();
        while (it.hasNext()){
            RoomLiveMember liveMember = it.next();
            if (userId.equals(liveMember.getUid() + "")){
                it.remove();
            }
        }
        // After this loop, only members whose uid equals xuewei keep is_owner 1. If xuewei is
        // blank, the existing flags are left as they are.
        if (!TextUtils.isEmpty(xuewei)){
            if (lists != null && lists.size() >0){
                for (int i = 0 ; i < lists.size() ; i ++){
                    if (xuewei.equals(lists.get(i).getUid()+"")){
                        lists.get(i).setIs_owner(1);
                    }else{
                        lists.get(i).setIs_owner(0);
                    }
                }
            }
        }
        isMemberFull();
        //从直播用户中踢出用户
        removeLiveUser(frondId);
        // This rebinds the first four tiles from the now shorter lists, so every member after the
        // removed one shifts down one tile.
        initRoomMember();

        // For type 3 rooms, the announced owner must be both the creator and the current account.
        // For other types, being the current account is enough.
        if (mySelfRole == 2 && !TextUtils.isEmpty(xuewei) ){
            if (data.getType() == 3){
                if (xuewei.equals(data.getCreate_uid()+"") && xuewei.equals(accountManager.getAccount().getUid() + "")){
                    mySelfRole = 1;
                    updateRole();
                    changeRoleLay();
                    SysMsg("恭喜您成为新的学委！");
                }
            }else {
                if (xuewei.equals(accountManager.getAccount().getUid() + "")){
                    mySelfRole = 1;
                    updateRole();
                    changeRoleLay();
                    SysMsg("恭喜您成为新的学委！");
                }
            }
        }
    }

    /*
    * 申请同麦回调结果
    * */
    public void applyJionResult(ApplyJionResult applyJionResult){
        // The join request is signalled whatever the result holds.
        SendjoinLiveApply();
    }


    /*
    * 同意上麦过后的结果回调
    * */
    public void applyHandleResult(BaseModel data,boolean isAgree,String toId,String nickName,String imId){
        SendAllowJionLive(isAgree,toId,nickName,imId);
    }

    /*
    * 学委开关麦
    * */
    public void closeRoomMicResult(BaseModel data){
        // The action depends only on the local isRoomMic flag. The response body is not read.
        if (isRoomMic){
            closeRoomMic();
        }else{
            openRoomMic();
        }
    }

    /*
    * 获取直播视频中用户信息
    * */
    public void getLiveUserInfo(String userId){
        Map<String,String> objectMap = new HashMap<>();
        objectMap.put("im_id",userId);
        getP().LiveUserInfo(this,objectMap);
    }

    /*
    * 从直播间踢出用户
    * */
    public void outLiveUserInfo(String touid,String im_id){
        Map<String,String> objectMap = new HashMap<>();
        objectMap.put("remove_uid",touid);
        objectMap.put("room_id",id);
        getP().LiveoutUser(this,objectMap,im_id,touid);
    }

    /*
    * 设置用户信息弹出栏
    * */
    public void setLiveUserInfo(LiveUserInfo liveUserInfo){
        // A new popup is built on every call.
        liveUserInfoPopWinows = new LiveUserInfoPopWinows(this,liveUserInfo,id);
        liveUserInfoPopWinows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /*
    * 从直播间踢出用户
    * */

    public void setLiveOutUser(BaseModel data,String im_id,String touid){
        sendoutUser(im_id,touid);
    }

    /*
    * 接口请求错误，类型为7或8时离开房间
    * */
    @Override
    public void onApiError(NetError error) {
        // Error types 7 and 8 both leave the room before the default error handling runs.
        if (error.getType() == 7){
            SendLeaveRoom();
        }
        if (error.getType() == 8){
            SendLeaveRoom();
        }
        super.onApiError(error);
    }


    public void initLayout(){
        int orientation = getResources().getConfiguration().orientation;
        // Orientation 2 is landscape and 1 is portrait. Any other value builds no tiles at all.
        if (orientation ==  2) {
            // membertUser and gridViewHolder are filled in step, so index i refers to the same
            // tile in both lists. A tile with uid "0" and istype 1 is an empty slot.
            for (int i =0 ; i < max_num ; i++){
                //创建视频容器信息
                UserVideo userVideo = new UserVideo();
                userVideo.setUid("0");
                userVideo.setIstype(1);
                userVideo.setOpenCamera(false);
                userVideo.setOpenMic(false);
                userVideo.setRole("2");
                userVideo.setAvatar("");
                userVideo.setUsername("");
                userVideo.setVoice(true);
                userVideo.setSort(0);
                membertUser.add(userVideo);

                VideoViewHolder videoViewHolder = new VideoViewHolder(i);
                videoViewHolder.update(userVideo);
                gridViewHolder.add(videoViewHolder);
                roomLiveMainLay.addView(videoViewHolder.videoView);
                if (max_num == 4){
                    if (i == 0){
                        // Worked example on a 1920x1080 screen: the main tile is 960 − dp_1 wide
                        // and 1080/3*2 = 720 − dp_5 high. Integer division runs first, so a height
                        // of 1000 gives 333*2 = 666, not 667.
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 * 2 - (int)getResources().getDimension(R.dimen.dp_5));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }else if (i == 1){
                        // The small tiles are 1920/6 = 320 − dp_1 wide and 1080/3 = 360 − dp_5
                        // high. They sit along the bottom third, below the main tile.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }else if (i ==2){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }else if (i ==3){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels /6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }
                }else if (max_num == 3){
                    if (i == 0){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 * 2 - (int)getResources().getDimension(R.dimen.dp_5));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }else if (i == 1){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }else if (i ==2){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/6  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels/3 - (int)getResources().getDimension(R.dimen.dp_5));//right左右结构
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }
                }else if (max_num == 2){
                    if (i == 0){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/4) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels);//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }else if (i == 1){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels/4  - (int)getResources().getDimension(R.dimen.dp_1),heightPixels);//right左右结构
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParams);
                    }
                }else {
                    if (i == 0) {
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),heightPixels);//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }
                }
            }
        } else if (orientation == 1) {
            for (int i =0 ; i < max_num ; i++){
                UserVideo userVideo = new UserVideo();
                userVideo.setUid("0");
                userVideo.setIstype(1);
                userVideo.setOpenCamera(false);
                userVideo.setOpenMic(false);
                userVideo.setRole("2");
                userVideo.setAvatar("");
                userVideo.setUsername("");
                userVideo.setVoice(true);
                userVideo.setSort(0);
                membertUser.add(userVideo);

                VideoViewHolder videoViewHolder = new VideoViewHolder(i);
                videoViewHolder.update(userVideo);
                gridViewHolder.add(videoViewHolder);
                roomLiveMainLay.addView(videoViewHolder.videoView);

                if (max_num ==4){
                    // In portrait, four tiles form a 2x2 grid inside a dp_250 tall band. Each tile
                    // is half the width minus dp_1 and half of dp_250 minus dp_1. On a
                    // 1080-pixel-wide screen that is 540 − dp_1 wide.
                    RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)/2) - (int)getResources().getDimension(R.dimen.dp_1));//left上下结构
                    if (i == 0){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                    }else if (i ==1){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if (i == 2){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }else if (i == 3){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    }
                    videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                }else if (max_num ==3){
                    if (i == 0){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);

                    }else if (i ==1){
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)/2) - (int)getResources().getDimension(R.dimen.dp_1));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);

                    }else {
                        RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)/2) - (int)getResources().getDimension(R.dimen.dp_1));//left上下结构
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                    }
                    // The three-tile portrait layout starts with tile 0 as the open big view.
                    currentBigView =0;
                    isShowBig = true;
                }else if (max_num ==2){
                    RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams((widthPixels/2) - (int)getResources().getDimension(R.dimen.dp_1),(int)(getResources().getDimension(R.dimen.dp_250)));//left上下结构
                    if (i == 0) {
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }else if (i ==1){
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    }
                    videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                }else {
                    RelativeLayout.LayoutParams layoutParamsHeader = new RelativeLayout.LayoutParams(widthPixels,(int)(getResources().getDimension(R.dimen.dp_250)));//left上下结构
                    layoutParamsHeader.addRule(RelativeLayout.ALIGN_PARENT_START);
                    videoViewHolder.videoView.setLayoutParams(layoutParamsHeader);
                }
            }
        }
    }

    /**
     * Nothing is bound until initLayout has created the holders. Members are bound to tiles in
     * list order, at most four of them, and sort is the 1-based tile position. Tiles beyond the
     * member count keep whatever they last showed.
     */
    public void initRoomMember(){
        if (gridViewHolder == null || gridViewHolder.size() <=0)
            return;
                int video_count = lists.size() <= 4 ? lists.size() : 4;
                room_member_avatar.clear();
                for (int i =0 ; i < video_count ; i ++ ){
                    room_member_avatar.add(lists.get(i).getAvatar());
                    UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                    userVideo.setUid(lists.get(i).getUid()+"");      //设置直播视频用户的id用于匹配视频容器
                    userVideo.setOpenCamera(false);
                    userVideo.setIstype(2);
                    userVideo.setOpenMic(false);
                    userVideo.setRole("1");
                    userVideo.setVoice(true);
                    userVideo.setSort(i+1);
                    userVideo.setJoin_time(lists.get(i).getJoin_timestamp());
                    userVideo.setAvatar(lists.get(i).getAvatar());
                    gridViewHolder.get(i).update(userVideo);
                }
        if (gridViewHolder != null && gridViewHolder.size() >0){
            // Tiles marked istype 4 are put back to the empty state, istype 1.
            for (int i = 0 ; i < max_num ;i ++){
                if (i < max_num){
                    UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                    if (userVideo.getIstype() == 4){
                        userVideo.setIstype(1);
                    }
                    gridViewHolder.get(i).update(userVideo);
                }else {
                    UserVideo userVideo = gridViewHolder.get(i).getUserVideo();
                    userVideo.setIstype(4);
                    gridViewHolder.get(i).update(userVideo);
                }
            }
        }
    }

    /*拉流下线，移除被当前用户拉取的直播视频*/
    public void offlineVideo(String userId){
        // Only the first four members can have a tile, so a user at a later position is ignored
        // here.
        int video_count = lists.size() > 4 ? 4 : lists.size();
        for (int i =0 ; i < video_count ; i ++ ) {
            if (userId.equals(lists.get(i).getUid() + "")) {
                // The big view is collapsed before its holder is removed, and only in the
                // four-tile layout.
                if (isShowBig  && i == currentBigView && max_num ==4 ){
                    //如果此时用户当前被拉入大窗口，而且当前弹开，没有退出，则先将弹窗回归原位
                    cutSmallLayout();
                }
                //移除相对应的容器
                roomLiveMainLay.removeView(gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).videoView);
                gridViewHolder.remove(i+1 > gridViewHolder.size() ? i - 1 : i);
                membertUser.remove(i+1 >  gridViewHolder.size()? i - 1 : i);
                //如果移除的上标小于正在播放的大窗口下标，则大窗口的值也需要更新
                { //刷新布局中容器的下标
                    // The comparison has to run before setTag, so that currentBigView follows the
                    // holder it pointed at to that holder's new index. If the holder at old tag 2
                    // moves to index 1, currentBigView goes from 2 to 1.
                    for (int j = 0; j < gridViewHolder.size(); j++) {
                        if (currentBigView == gridViewHolder.get(j).getTag()) {
                            currentBigView = j;
                        }
                        gridViewHolder.get(j).setTag(j);
                    }
                }
                //放入一个空的VideoViewHolder填充
                UserVideo userVideo = new UserVideo();
                userVideo.setUid("0");
                userVideo.setIstype(1);
                userVideo.setOpenCamera(false);
                userVideo.setOpenMic(false);
                userVideo.setRole("2");
                userVideo.setAvatar("");
                userVideo.setUsername("");
                userVideo.setSort(0);
                userVideo.setVoice(false);
                membertUser.add(userVideo);

                // The tag 3 given here is the last index when there are four tiles. The
                // renumbering loop above has already run, so this tag is not adjusted.
                VideoViewHolder videoViewHolder = new VideoViewHolder(3);
                videoViewHolder.update(userVideo);
                gridViewHolder.add(videoViewHolder);
                roomLiveMainLay.addView(videoViewHolder.videoView);

                // When the layout is not full, it is redrawn only for four tiles: the big view is
                // kept if one is open, otherwise all tiles go small. When the layout is full, the
                // tile at currentBigView is always redrawn big.
                if (!isFull){ //如果没有满布局，则默认启动默认布局
                    if (max_num == 4){
                        if (isShowBig){
                            cutBigLayout(currentBigView);
                        }else{
                            cutSmallLayout();
                        }
                    }
                }else{//如果布局已经满了，则检测当前显示的容器
                    cutBigLayout(currentBigView);
                }
            }
        }
    }

    /**
     * Opening a camera first rebinds all tiles, so the tile at the user's position belongs to the
     * current member before its flags change. istype becomes 2 when the camera is on and 3 when it
     * is off.
     */
    public void isOpenCamera(String userId,boolean isOpen){
        if (isOpen){
            initRoomMember();
        }
        int video_count = lists.size() > 4 ? 4 : lists.size();
        for (int i =0 ; i < video_count ; i ++ ) {
            if (userId.equals(lists.get(i).getUid() + "")) {
                UserVideo userVideo = gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).getUserVideo();
                userVideo.setOpenCamera(isOpen);
                if (isOpen){
                    userVideo.setInitVideo(false);
                    userVideo.setIstype(2);
                }else{
                    userVideo.setIstype(3);
                }
                userVideo.setSort(i+1);
                gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).update(userVideo);
            }
        }
    }

    /**
     * The mic state changes only the mic flag. istype is always set to 2, whether the mic is
     * turned on or off.
     */
    public void isOpenMic(String userId,boolean isOpen){
        int video_count = lists.size() > 4 ? 4 : lists.size();
        for (int i =0 ; i < video_count ; i ++ ) {
            if (userId.equals(lists.get(i).getUid() + "")) {
                UserVideo userVideo = gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).getUserVideo();
                userVideo.setIstype(2);
                userVideo.setOpenMic(isOpen);
                userVideo.setSort(i+1);
                gridViewHolder.get(i+1 > gridViewHolder.size() ? i - 1 : i).update(userVideo);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏颜色
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#17181E"));

        // roomLiveMainLay stays null until this binding, and initLayout adds tiles to it.
        ButterKnife.bind(this);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

}
