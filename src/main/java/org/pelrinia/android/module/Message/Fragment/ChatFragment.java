/*
 * Runs a chat screen. It sets up the chat layout from a serialized ChatInfo argument, wires the
 * title-bar menu for blocking, clearing and profile viewing, and replaces the "more" input area
 * with a custom panel for photos, camera capture and video. Blocking and unblocking change the IM
 * SDK blacklist first, then look up the peer's server uid by im_id and pass the request to the
 * presenter. A failed server call undoes the IM change, and setStatus updates the local isBlack
 * flag and shows the result toast. Matisse picks come back through onActivityResult, while
 * CameraActivity and PictureSelector results reach ChatLayout.sendMessage through the input
 * panel's listener.
 */
package org.pelrinia.android.module.Message.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.DelCMessage;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.RequestPermissionDialog;
import org.pelrinia.android.lib.widget.pop.MessageBottomPopWindows;
import org.pelrinia.android.module.Message.Chat.ChatLayout;
import org.pelrinia.android.module.Message.Helper.ChatLayoutHelper;
import org.pelrinia.android.module.Message.persent.ChatPresent;
import org.pelrinia.android.module.Room.Model.LiveUserInfoResult;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

/**
 * Bound to ChatPresent through XFragment. getP() returns the presenter whose addBlackList and
 * RemoveBlackList receive the server-side block requests built below.
 */
public class ChatFragment extends XFragment<ChatPresent> {

    /**
     * Request code for the image-choosing branch of onActivityResult, which sends each returned
     * Uri as an image message.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    private static final int REQUEST_CODE_Video = 24;
    /**
     * Request code attached to Matisse picks started in openPic. onActivityResult matches on it to
     * send the chosen images.
     */
    private static final int PICK_FROM_FILE = 3;
    @BindView(R.id.chat_layout)
    ChatLayout mChatLayout;

    private TitleBarLayout mTitleBar;
    /**
     * The conversation being shown. Its id is the peer's IM id, used for blacklist calls, server
     * profile lookups and the clear-history event.
     */
    private ChatInfo mChatInfo;
    /**
     * Decides whether the title bar shows the right icon and its block/clear/profile menu.
     * initData overwrites this default with the argument, and Bundle.getBoolean yields false when
     * the key is missing.
     */
    private boolean isShow = true;
    /**
     * Read from the arguments and only handed on to ChatLayoutHelper.customizeChatLayout.
     */
    private int isActivity;
    /**
     * Holds 1 when the peer is on the IM blacklist and 0 otherwise. It is set by the getBlackList
     * callback and by setStatus, and read when the menu opens and when its block item is chosen.
     */
    private int isBlack = 0;
    /**
     * Rebuilt on each right-icon click so it reflects the current isBlack.
     */
    private MessageBottomPopWindows messageBottomPopWindows;
    private int uid;


    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null here. getInt yields 0 when "isActivity" is absent.
        isActivity = getArguments().getInt("isActivity");
        isShow = getArguments().getBoolean("isShow");
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment;
    }

    @Override
    public ChatPresent newP() {
        return new ChatPresent();
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }

    /**
     * Runs on every onResume, so the listeners, the blacklist query and the input panel are
     * rebuilt each time the fragment returns to the foreground. It needs mChatInfo set, which
     * onResume checks before calling.
     */
    private void initView() {
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setLeftIcon(R.drawable.toolbar_back_black);
        if (isShow) {
            mTitleBar.setRightIcon(R.drawable.chat_user_info);
        } else {
            mTitleBar.setRightIcon(0);
        }
        mTitleBar.setBackgroundColor(Color.WHITE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The query is asynchronous. Until this callback runs, isBlack keeps its previous value (0
        // on first load), so a menu opened very early sees the old state. It only ever sets
        // isBlack to 1 on a matching user id, and an error leaves the flag unchanged.
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            //进入详情页先判断好友有无被拉黑
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                for (int i = 0; i < v2TIMFriendInfos.size(); i++) {
                    if (mChatInfo.getId().equals(v2TIMFriendInfos.get(i).getUserID())) {
                        isBlack = 1;
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The menu is attached only for one-to-one conversations, so group chats get no
        // right-click handler even when isShow is true.
        if (isShow) {
            if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
                mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads isBlack at click time, so the popup reflects whatever the
                        // blacklist query or setStatus last stored.
                        messageBottomPopWindows = new MessageBottomPopWindows(getActivity(), 1, isBlack);
                        messageBottomPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        messageBottomPopWindows.setinfoListener(new MessageBottomPopWindows.infoListener() {
                            @Override
                            public void oninfo(int i) {
                                // 1 黑名单 2 清空记录 3 用户资料
                                if (i == 1) {
                                    // This is the block path: IM blacklist first, then the server.
                                    // The server call needs both the peer's im_id and its server
                                    // uid plus the current account's uid, so the uid is resolved
                                    // by im_id in between.
                                    if (isBlack == 0) {
                                        List<String> ids = new ArrayList<>();
                                        ids.add(mChatInfo.getId());
                                        V2TIMManager.getFriendshipManager().addToBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                            @Override
                                            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("im_id", mChatInfo.getId());
                                                Api.getService(getActivity())
                                                        .liveUserInfo(map)
                                                        .compose(XApi.getApiTransformer())
                                                        .compose(XApi.getScheduler())
                                                        .subscribe(new ApiSubscriber<LiveUserInfoResult>(getActivity()) {
                                                            @Override
                                                            public void onNext(LiveUserInfoResult liveUserInfoResult) {
                                                                Map<String, String> map = new HashMap<>();
                                                                map.put("blacklist_im_id", mChatInfo.getId());
                                                                map.put("blacklist_uid", liveUserInfoResult.getResult().getUid() + "");
                                                                map.put("uid", AccountManager.getInstance(ChatFragment.this.context).getAccount().getUid() + "");
                                                                // isBlack is not changed here. It only flips when
                                                                // setStatus is called with the outcome.
                                                                getP().addBlackList(ChatFragment.this.context, map);
                                                            }

                                                            @Override
                                                            protected void onFail(NetError error) {
                                                                // Rolls back the IM blacklist entry added above,
                                                                // reusing the same ids list, so the IM side does not
                                                                // stay blocked after the server refused. The
                                                                // rollback's own result is ignored.
                                                                V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                                                    @Override
                                                                    public void onSuccess(List<V2TIMFriendOperationResult> results) {
                                                                    }

                                                                    @Override
                                                                    public void onError(int code, String desc) {
                                                                    }
                                                                });
                                                                ToastView.toast(ChatFragment.this.context, "添加黑名单失败");
                                                            }
                                                        });
                                            }

                                            // If the IM call fails, nothing is sent to the server
                                            // and isBlack stays as it was.
                                            @Override
                                            public void onError(int i, String s) {

                                            }
                                        });
                                    } else {
                                        // The unblock path mirrors the block path: remove from the
                                        // IM blacklist, resolve the peer's server uid, then ask
                                        // the presenter to remove the entry on the server.
                                        List<String> ids = new ArrayList<>();
                                        ids.add(mChatInfo.getId());
                                        V2TIMManager.getFriendshipManager().deleteFromBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                            @Override
                                            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                                Map<String, String> map = new HashMap<>();
                                                map.put("im_id", mChatInfo.getId());
                                                Api.getService(getActivity())
                                                        .liveUserInfo(map)
                                                        .compose(XApi.getApiTransformer())
                                                        .compose(XApi.getScheduler())
                                                        .subscribe(new ApiSubscriber<LiveUserInfoResult>(getActivity()) {
                                                            @Override
                                                            public void onNext(LiveUserInfoResult liveUserInfoResult) {
                                                                Map<String, String> map = new HashMap<>();
                                                                map.put("blacklist_im_id", mChatInfo.getId());
                                                                map.put("blacklist_uid", liveUserInfoResult.getResult().getUid() + "");
                                                                map.put("uid", AccountManager.getInstance(ChatFragment.this.context).getAccount().getUid() + "");
                                                                getP().RemoveBlackList(ChatFragment.this.context, map);
                                                            }

                                                            @Override
                                                            protected void onFail(NetError error) {
                                                                // Puts the peer back on the IM blacklist so it stays
                                                                // in step with the server after a failed removal.
                                                                // Only the toast reports the failure.
                                                                V2TIMManager.getFriendshipManager().addToBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                                                    @Override
                                                                    public void onSuccess(List<V2TIMFriendOperationResult> results) {
                                                                    }

                                                                    @Override
                                                                    public void onError(int code, String desc) {
                                                                    }
                                                                });
                                                                ToastView.toast(ChatFragment.this.context, "移除黑名单失败");
                                                            }
                                                        });

                                            }

                                            @Override
                                            public void onError(int i, String s) {

                                            }
                                        });
                                    }
                                } else if (i == 2) {
                                    // Clearing is delegated. A DelCMessage carrying the peer's
                                    // im_id is posted on the event bus for a subscriber to act on,
                                    // and the screen closes right after posting.
                                    DelCMessage delMessage = new DelCMessage();
                                    delMessage.setIm_id(mChatInfo.getId());
                                    BusProvider.getBus().post(delMessage);
                                    getActivity().finish();
                                } else if (i == 3) {
                                    lookInfo();
                                }
                            }
                        });
                        // Anchored to the host activity's chat_lay view, bottom-centred with no
                        // offset. That view must exist in the activity's layout for findViewById
                        // to return it.
                        messageBottomPopWindows.showAtLocation((View) getActivity().findViewById(R.id.chat_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    }
                });
            }
        }

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // Opens the menu for position minus one. For example, a long press reported at
                // position 5 shows the menu for index 4.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo info) {
                // Compares the sender's IM id with the logged-in account's im_id. Your own avatar
                // opens your profile in mode 1 with an empty uid. Any other avatar goes to
                // lookInfo, which shows the conversation peer rather than info.getFromUser().
                if (info.getFromUser().equals(AccountManager.getInstance(getActivity()).getAccount().getIm_id())) {
                    PersonalCenterActivity.show(getActivity(), 1, "");
                } else {
                    lookInfo();
                }
            }

        });


        // A fresh panel is created on each initView call. Its send listener routes every built
        // message into the chat layout, and its photo button goes through checkPermission.
        CustomInputFragment inputFragment = new CustomInputFragment();
        inputFragment.setOnSubmitClickListener(new CustomInputFragment.onInputListener() {
            @Override
            public void onInputClick(MessageInfo messageInfo) {
                mChatLayout.sendMessage(messageInfo, true);
            }
        });
        inputFragment.setOpenPicClickListener(new CustomInputFragment.onOpenPicListener() {
            @Override
            public void onInputClick() {
                checkPermission();
            }
        });
        // setChatLayout's return value is what gets installed as the "more" input area.
        mChatLayout.getInputLayout().replaceMoreInput(inputFragment.setChatLayout(mChatLayout));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the argument on each resume. Without a ChatInfo nothing is initialised or
        // customised.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            return;
        }
        initView();
        // Runs after initView so the helper customises a layout that already has its defaults and
        // chat info.
        new ChatLayoutHelper(getActivity()).customizeChatLayout(mChatLayout, isActivity);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message playback when the screen leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view was never bound, so exitChat only runs on
        // a bound layout.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

    /**
     * 查看资料
     */
    public void lookInfo() {
        // Looks up the peer's server profile by im_id and opens the profile screen in mode 2 with
        // the returned uid. A failed lookup shows nothing, because onFail is empty.
        Map<String, String> map = new HashMap<>();
        map.put("im_id", mChatInfo.getId());
        Api.getService(getActivity())
                .liveUserInfo(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<LiveUserInfoResult>(getActivity()) {
                    @Override
                    public void onNext(LiveUserInfoResult liveUserInfoResult) {
                        PersonalCenterActivity.show(getActivity(), 2, liveUserInfoResult.getResult().getUid() + "");
                    }

                    @Override
                    protected void onFail(NetError error) {

                    }
                });
    }

    /**
     * Stands in for the chat's "more" panel with three buttons. Photo asks the host through
     * onOpenPicListener, while camera and video both open CameraActivity and get its result
     * through the static CameraActivity.mCallBack. Every built message leaves through
     * onInputListener, and the click paths call both listeners without null checks, so both must
     * be set before the panel is used.
     */
    public static class CustomInputFragment extends BaseInputFragment {

        private onInputListener onInputListener;
        private onOpenPicListener onOpenPicListener;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);
            LinearLayout photo = view.findViewById(R.id.chat_input_photo_lay);
            LinearLayout camera = view.findViewById(R.id.chat_input_camera_lay);
            LinearLayout video = view.findViewById(R.id.chat_input_video_lay);

            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands off to the host fragment, which handles permissions and the Matisse
                    // picker.
                    onOpenPicListener.onInputClick();
                }
            });

            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is assigned right after startActivity. This still comes before
                    // the camera screen is created, because startActivity returns before the new
                    // activity is built. Since mCallBack is static, each tap replaces whatever
                    // callback the other button installed.
                    getActivity().startActivity(new Intent(getActivity(), CameraActivity.class));
                    CameraActivity.mCallBack = new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // An Intent result means a recorded video: its extras give the
                            // thumbnail path, video path, size and duration, with each int or long
                            // defaulting to 0 when missing. Any other object is taken, through
                            // toString, as the file path of a captured photo.
                            if (data instanceof Intent) {
                                Intent i = (Intent) data;
                                MessageInfo messageInfo = MessageInfoUtil.buildVideoMessage(i.getStringExtra("camera_image_path"), i.getStringExtra("camera_video_path"), i.getIntExtra("image_width", 0), i.getIntExtra("image_height", 0), i.getLongExtra("video_time", 0));
                                onInputListener.onInputClick(messageInfo);
                            } else {
                                MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);
                                onInputListener.onInputClick(info);
                            }
                        }

                        @Override
                        public void onOpenPic() {

                            PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                            mPictureParameterStyle.isOpenCompletedNumStyle = true;     //是否展示已选数/总数
                            mPictureParameterStyle.isOpenCheckNumStyle = true;          //是否开启数字选择样式
                            mPictureParameterStyle.picturePreviewTextColor = Color.WHITE;        //已完成&预览 文字颜色
                            mPictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;   //返回箭头
                            mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");  //头部背景颜色
                            mPictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector; //选中样式
                            mPictureParameterStyle.pictureBottomBgColor = Color.parseColor("#090909");  //底部背景颜色
                            mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.white);
                            mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.picture_color_9b);
                            PictureSelector.create(getActivity())
                                    .openGallery(PictureMimeType.ofImage())
                                    .setPictureStyle(mPictureParameterStyle)
                                    .maxSelectNum(9)         //最大图片选择数量
                                    .imageSpanCount(3)          //每行显示个数
                                    .loadImageEngine(org.pelrinia.android.lib.utils.GlideEngine.createGlideEngine())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            // Sends one image message per selected item, in the
                                            // order returned, built from each item's real file
                                            // path.
                                            for (int i = 0; i < result.size(); i++) {
                                                MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(result.get(i).getRealPath())), true);
                                                onInputListener.onInputClick(info);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    };
                }
            });

            // Same capture flow as the camera button. It differs only in onOpenPic, which picks
            // one video from the gallery instead of images.
            video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(), CameraActivity.class));
                    CameraActivity.mCallBack = new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            if (data instanceof Intent) {
                                Intent i = (Intent) data;
                                MessageInfo messageInfo = MessageInfoUtil.buildVideoMessage(i.getStringExtra("camera_image_path"), i.getStringExtra("camera_video_path"), i.getIntExtra("image_width", 0), i.getIntExtra("image_height", 0), i.getLongExtra("video_time", 0));
                                onInputListener.onInputClick(messageInfo);
                            } else {
                                MessageInfo info = MessageInfoUtil.buildImageMessage(Uri.fromFile(new File(data.toString())), true);
                                onInputListener.onInputClick(info);
                            }
                        }

                        @Override
                        public void onOpenPic() {
                            // Requests MANAGE_EXTERNAL_STORAGE by its string name. The video
                            // picker opens only when the all flag reports every requested
                            // permission granted.
                            XXPermissions.with(getActivity())
                                    .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
                                                mPictureParameterStyle.isOpenCompletedNumStyle = true;     //是否展示已选数/总数
                                                mPictureParameterStyle.isOpenCheckNumStyle = true;          //是否开启数字选择样式
                                                mPictureParameterStyle.picturePreviewTextColor = Color.WHITE;        //已完成&预览 文字颜色
                                                mPictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;   //返回箭头
                                                mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");  //头部背景颜色
                                                mPictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector; //选中样式
                                                mPictureParameterStyle.pictureBottomBgColor = Color.parseColor("#090909");  //底部背景颜色
                                                mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.white);
                                                mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getActivity(), R.color.picture_color_9b);
                                                PictureSelector.create(getActivity())
                                                        .openGallery(PictureMimeType.ofVideo())
                                                        .setPictureStyle(mPictureParameterStyle)
                                                        .maxSelectNum(1)         //最大选择数量
                                                        .imageSpanCount(3)          //每行显示个数
                                                        .loadImageEngine(org.pelrinia.android.lib.utils.GlideEngine.createGlideEngine())
                                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                            @Override
                                                            public void onResult(List<LocalMedia> result) {
                                                                try {
                                                                    // With maxSelectNum(1) the list holds at most one
                                                                    // entry, but the loop handles any count.
                                                                    for (int i = 0; i < result.size(); i++) {
                                                                        // Extracts a frame to serve as the video's
                                                                        // thumbnail. release sits in finally so the
                                                                        // retriever is freed even when setDataSource or the
                                                                        // save throws.
                                                                        MediaMetadataRetriever media = new MediaMetadataRetriever();//创建MediaMetadataRetriever对象
                                                                        String path;
                                                                        try {
                                                                            media.setDataSource(result.get(i).getRealPath());//设置数据源
                                                                            // getFrameAtTime() with no argument returns a
                                                                            // representative frame or null, and savePic returns
                                                                            // an empty string instead of a path when given null.
                                                                            // The timestamp keeps names distinct, e.g.
                                                                            // video_thumb_12345.
                                                                            path = savePic(media.getFrameAtTime(), "video_thumb_" + System.currentTimeMillis());
                                                                        } finally {
                                                                            media.release();
                                                                        }
                                                                        // Width, height and duration come from the picker's
                                                                        // LocalMedia metadata, not from the retriever.
                                                                        MessageInfo messageInfo = MessageInfoUtil.buildVideoMessage(path, result.get(i).getRealPath(), result.get(i).getWidth(), result.get(i).getHeight(), result.get(i).getDuration());
                                                                        onInputListener.onInputClick(messageInfo);
                                                                    }
                                                                } catch (Throwable throwable) {
                                                                    // Any exception, checked or unchecked, leaves
                                                                    // onResult unchanged through rethrow.
                                                                    throw rethrow(throwable);
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancel() {

                                                            }

                                                            // 原样抛出受检异常，无需在方法上声明
                                                            @SuppressWarnings("unchecked")
                                                            private <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
                                                                throw (T) throwable;
                                                            }
                                                        });
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean denied) {
                                            if (denied) {
                                                XXPermissions.startPermissionActivity(getActivity(), permissions);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    };
                }
            });
            return view;
        }

        /**
         * Writes the bitmap to the app's external cache under "pelrinia" and returns the written
         * file's path.
         */
        private static String savePic(Bitmap bitmap, String name) {
            // For example, name "video_thumb_12345" gives <external cache
            // dir>/pelrinia/video_thumb_12345.jpg.
            File file = new File(BaseApp.getContext().getExternalCacheDir() + "/pelrinia", name + ".jpg");
            // isExist receives the full file path, so mkdirs creates the pelrinia folder and also
            // an empty directory with the file's own name. The exists/delete step then removes
            // that directory, or an older file, so createNewFile can make a regular file.
            isExist(file.getPath());
            if (file.exists()) {
                file.delete();
            }
            try {
                // A failure here is only logged. Opening the FileOutputStream below creates the
                // file anyway if its folder exists.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // When the file cannot be opened for writing, the caller gets an empty string
                // rather than a path.
                return "";
            }
            // A null bitmap still leaves an empty file on disk. The stream is closed and no path
            // is returned.
            if (null == bitmap) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return "";
            }
            try {
                // Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no
                // effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Returned after the stream is closed, even when compress or flush failed and was only
            // logged.
            return file.getPath();
        }


        /**
         * 判断路径是否存在，不存在则创建目录
         */
        public static void isExist(String filePath) {
            File file = new File(filePath);
            // mkdirs also creates missing parent directories. An existing path, whether file or
            // directory, is left untouched.
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        /**
         * Receives every message the panel builds. The host passes a handler that calls
         * mChatLayout.sendMessage.
         */
        public void setOnSubmitClickListener(final onInputListener onInputListener) {
            this.onInputListener = onInputListener;
        }

        /**
         * Sets the handler the photo button calls.
         */
        public void setOpenPicClickListener(final onOpenPicListener onInputListener) {
            this.onOpenPicListener = onInputListener;
        }

        public interface onInputListener {
            void onInputClick(MessageInfo msg);
        }

        public interface onOpenPicListener {
            void onInputClick();
        }
    }

    /**
     * On API 23 and above, runtime grants for the camera and both storage permissions are
     * requested. The picker opens only when the emitted Boolean is true, meaning all were granted;
     * otherwise RequestPermissionDialog is shown. Below API 23 permissions are granted at install,
     * so the picker opens directly.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.
                    WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                openPic();
                            } else {
                                new RequestPermissionDialog(getActivity()).showDialog();
                            }
                        }
                    });
        } else {
            openPic();
        }

    }

    /**
     * Launches Matisse for images only, up to 9, locked to portrait, with thumbnails at 85% scale.
     * The pick returns with request code PICK_FROM_FILE.
     */
    public void openPic() {
        Matisse.from(getActivity())
                .choose(MimeType.ofImage(),false)
                .maxSelectable(9)   // 图片选择的最多数量
                .theme(R.style.Matisse_theme_custom)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(PICK_FROM_FILE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A pick that returns no data Intent is skipped by the null
        // checks below.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_FROM_FILE:
                if (data != null) {
                    List<Uri> uris = new ArrayList<>();
                    // Each returned Uri becomes its own image message, sent in order; three picked
                    // photos produce three sends. The mChatLayout null check drops messages when
                    // the view is not bound.
                    uris.addAll(Matisse.obtainResult(data));
                    for (int i = 0; i < uris.size(); i++) {
                        MessageInfo info = MessageInfoUtil.buildImageMessage(uris.get(i), true);
                        if (mChatLayout != null) {
                            mChatLayout.sendMessage(info, true);
                        }
                    }
                }
                break;
            case REQUEST_CODE_CHOOSE:
                // Handled like PICK_FROM_FILE: each Uri that Matisse returns is sent as an image
                // message.
                if (data != null) {
                    List<Uri> imgUris = new ArrayList<>();
                    imgUris.addAll(Matisse.obtainResult(data));
                    for (int i = 0; i < imgUris.size(); i++) {
                        Uri uri = Uri.fromFile(new File(data.toString()));
                        MessageInfo info = MessageInfoUtil.buildImageMessage(imgUris.get(i), true);
                        if (mChatLayout != null) {
                            mChatLayout.sendMessage(info, true);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Applies a blacklist outcome. Status 1 means the peer was removed, so isBlack becomes 0; any
     * other value marks the peer as blocked. The next menu opening picks up the new flag.
     */
    public void setStatus(int status) {
        if (status == 1) { //解除黑名单成功
            isBlack = 0;
            ToastView.toast(context, "移除黑名单成功");
        } else {//添加黑名单成功
            isBlack = 1;
            ToastView.toast(context, "添加黑名单成功");
        }

    }

    public void addImage() {

    }
}
