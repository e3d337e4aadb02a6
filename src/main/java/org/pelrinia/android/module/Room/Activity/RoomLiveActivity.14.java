package org.pelrinia.android.module.Room.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.trtc.TRTCCloud;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshRoom;
import org.pelrinia.android.lib.widget.pop.ShareBoardPopWindows;
import org.pelrinia.android.lib.widget.pop.VipInviteShareBoardPopWindows;
import org.pelrinia.android.module.Room.Model.LiveUserBean;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.VipInviteData;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {


    //TO 最大连麦人数
    private int max_num = 4;
    //TO 邀请分享
    private VipInviteShareBoardPopWindows vipInviteShareBoardPopWindows;

    /**
     * All share callbacks are empty; the share outcome is not acted on here.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };

    public void setVipInviteData(VipInviteData data) {
        // The share description is HTML and is flattened to plain text before reaching the share
        // board. The board receives the room id and the fixed value 4. The report callback is
        // empty, so report clicks have no effect here.
        vipInviteShareBoardPopWindows = new VipInviteShareBoardPopWindows(this, data.getResult().getShare_title(), Html.fromHtml(data.getResult().getShare_describe()).toString(), data.getResult().getShare_icon(), data.getResult().getShare_h5(), id, 4, umShareListener, new ShareBoardPopWindows.onReportListener() {
            @Override
            public void oReportClick(int report_type) {

            }
        });
        // With ADJUST_RESIZE, the popup is resized when the soft keyboard opens.
        vipInviteShareBoardPopWindows.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at bottom centre of room_live_main, so this must run after the content view
        // containing that id is set.
        vipInviteShareBoardPopWindows.showAtLocation(findViewById(R.id.room_live_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Set to true only at the end of a cutBigLayout animation. Nothing shown here clears it.
     */
    private boolean isShowBig;
    private int heightPixels;
    private int widthPixels;
    /**
     * Looked up by Im_id to find the current account's position when a sent message succeeds. It
     * must be non-null by then.
     */
    private List<RoomLiveMember> lists;

    /**
     * RefreshRoom is posted before the TRTC teardown, so subscribers are notified even when
     * mTRTCCloud was never created. Preview and local audio are stopped before exitRoom leaves the
     * room.
     */
    public void releaseLive() {
        BusProvider.getBus().post(new RefreshRoom());
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.exitRoom();
        }
    }

    /**
     * Returns the spans ordered by their start offset in edit, so they can be handled in text
     * order. A span not attached to edit has a start of -1 and sorts first. Subtracting offsets
     * cannot overflow, because offsets are non-negative ints.
     */
    private List<ImageSpan> sortByIndex(Editable edit, ImageSpan[] spans) {
        List<ImageSpan> spanList = new ArrayList<>();
        for (ImageSpan span : spans)
            spanList.add(span);
        Collections.sort(spanList, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                return edit.getSpanStart(o1) - edit.getSpanStart(o2);
            }
        });
        return spanList;
    }

    /**
     * Sends the message to the group chatRoomId. The receiver is an empty string, and
     * onlineUserOnly false lets members who are offline receive it later. No offline push info is
     * supplied.
     */
    public void sendGroupText(V2TIMMessage v2TIMMessage) {
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, "", chatRoomId, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage2) {
                if (v2TIMMessage2.isSelf()) {
                    // index is the one-based position of the current account in lists, or 0 when
                    // the account is not there. If the id appears more than once, the last match
                    // wins. Example: own entry at position 2 gives index 3.
                    int index = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(accountManager.getAccount().getIm_id())) {
                            index = i + 1;
                        }
                    }
                    // The local account's nickname and avatar are used here instead of the values
                    // on the returned message.
                    handleTextMessage(v2TIMMessage2, accountManager.getAccount().getNickname(), accountManager.getAccount().getAvatar(), 1, "", index);
                } else {
                    String nickName = null;
                    String avatar = null;
                    if (v2TIMMessage2 != null) {
                        nickName = v2TIMMessage2.getNickName();
                        avatar = v2TIMMessage2.getFaceUrl();
                    } else {
                        nickName = v2TIMMessage2.getSender();
                    }
                    int index = 0;
                    for (int i = 0; i < lists.size(); i++) {
                        if (lists.get(i).getIm_id().equals(accountManager.getAccount().getIm_id())) {
                            index = i + 1;
                        }
                    }
                    handleTextMessage(v2TIMMessage2, nickName, avatar, 1, "", index);
                }
            }

            @Override
            public void onError(int i, String s) {
                // A failed send is only logged, so handleTextMessage never sees that message.
                Log.i("txtxtx", "onError: --->" + i + "--->" + s);
            }

            @Override
            public void onProgress(int i) {

            }
        });

    }

    /**
     * Selects the half-width, full-height branch of cutBigLayout when true.
     */
    private boolean isFull = false;

    /**
     * Loads the member list of chatRoomId, then looks up each member's full profile and adds it
     * through addLiveUser. The group-info request's results and errors are both ignored.
     */
    public void getChatNum() {
        List<String> list = new ArrayList<>();
        list.add(chatRoomId);
        V2TIMManager.getGroupManager().getGroupsInfo(list, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });

        V2TIMManager.getGroupManager().getGroupMemberList(chatRoomId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                List<String> list = new ArrayList<>();
                // Only user ids are taken from the member list. Nickname and avatar come from the
                // follow-up getUsersInfo call.
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    list.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                }
                V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                        for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                            LiveUserBean userBean = new LiveUserBean();
                            userBean.setNickname(v2TIMUserFullInfos.get(i).getNickName());
                            userBean.setAvatar(v2TIMUserFullInfos.get(i).getFaceUrl());
                            userBean.setIm_id(v2TIMUserFullInfos.get(i).getUserID());
                            // Every user loaded this way gets role 3, whatever their role in the
                            // group.
                            userBean.setRole(3);
                            addLiveUser(userBean);
                        }
                    }

                    // A failed profile lookup is dropped, so none of the members from that page
                    // are added.
                    @Override
                    public void onError(int i, String s) {

                    }
                });

            }

            @Override
            public void onError(int i, String s) {
                // Only error code 10007 triggers a retry, and it is retried once with the same
                // request. Other error codes, and a failure of the retry itself, are dropped.
                if (i == 10007) {
                    V2TIMManager.getGroupManager().getGroupMemberList(chatRoomId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                        @Override
                        public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                                list.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                            }
                            V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                                    for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {
                                        LiveUserBean userBean = new LiveUserBean();
                                        userBean.setNickname(v2TIMUserFullInfos.get(i).getNickName());
                                        userBean.setAvatar(v2TIMUserFullInfos.get(i).getFaceUrl());
                                        userBean.setIm_id(v2TIMUserFullInfos.get(i).getUserID());
                                        userBean.setRole(3);
                                        // Same handling as the first attempt: every resolved user
                                        // is added with role 3.
                                        addLiveUser(userBean);
                                    }
                                }

                                @Override
                                public void onError(int i, String s) {

                                }
                            });

                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }
            }
        });
    }

    @BindView(R.id.room_live_main_lay)
    RelativeLayout roomLiveMainLay;

    /**
     * Promotes the tile at position type in gridViewHolder to the large slot and shrinks the
     * others into a bottom row. isFull picks between a container with a fixed dimension height and
     * a container of half the screen width and full height. Only max_num 4 and 3 get tile layouts;
     * any other value only resizes the container. If type is not a valid position, bigView stays
     * null and the method returns after the container resize, leaving currentBigView and isShowBig
     * unchanged.
     */
    public void cutBigLayout(int type) {
        if (!isFull) {
            if (max_num == 4) {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_295));
                roomLiveMainLay.setLayoutParams(lp2);
            } else {
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_250));
                roomLiveMainLay.setLayoutParams(lp2);
            }
            if (max_num == 4) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                View smallView3 = null;
                int index = 0;

                for (int i = 0; i < gridViewHolder.size(); i++) {
                    // Small slots are filled in grid order, skipping the promoted tile, so the
                    // remaining tiles keep their relative order. Example: with four tiles and type
                    // 2, tiles 0, 1 and 3 become small views 1, 2 and 3.
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        } else if (index == 2) {
                            smallView3 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                // Each small tile takes a third of the screen width. For example, widthPixels 1080
                // gives 360, and the final params take dp_1 off that as a gap.
                int smViewwidth = widthPixels / 3;
                float smViewheight = getResources().getDimension(R.dimen.dp_250);
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);

                if (bigView == null) {
                    return;
                }
                // These copies exist because the anonymous Stop listener can only capture
                // effectively final locals, and bigView and the small views are reassigned inside
                // the loop.
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                View smallViews3 = smallView3;
                // The animation only changes sizes. Bottom alignment and left, centre or right
                // placement are applied afterwards in onStop, so the row is positioned only once
                // all views have finished resizing.
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(smViewwidth)
                        .waitForHeight()
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(smViewwidth)
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .waitForHeight()
                        .duration(200)
                        .andAnimate(smallView3)
                        .width(smViewwidth)
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, (int) getResources().getDimension(R.dimen.dp_215));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                // The small tile height is 7/22 of dp_250. If dp_250 resolves to
                                // 750 px, 7 * 750 / 22 = 238.6, and the cast truncates it to 238.
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                RelativeLayout.LayoutParams layoutParamsbig3 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);
                                smallViews3.setLayoutParams(layoutParamsbig3);
                                // currentBigView and isShowBig are updated only when the animation
                                // stops. Code reading them while the animation runs still sees the
                                // previous state.
                                currentBigView = type;
                                isShowBig = true;
                            }
                        });
            } else if (max_num == 3) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                int index = 0;
                for (int i = 0; i < gridViewHolder.size(); i++) {
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                int smViewwidth = widthPixels / 3;
                float smViewheight = getResources().getDimension(R.dimen.dp_250);
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);
                if (bigView == null) {
                    return;
                }
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(smViewwidth)
                        .waitForHeight()
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(smViewwidth)
                        .height((int) getResources().getDimension(R.dimen.dp_78))
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels, (int) getResources().getDimension(R.dimen.dp_215));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(smViewwidth - (int) getResources().getDimension(R.dimen.dp_1), (int) (7.0f * smViewheight / 22.0f));
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);

                                currentBigView = type;
                                isShowBig = true;
                            }
                        });

            }
        } else {
            // In full mode the container takes half the screen width and the full height. For
            // example, 2340 x 1080 gives 1170 x 1080.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(widthPixels / 2, heightPixels);
            roomLiveMainLay.setLayoutParams(lp2);
            if (max_num == 4) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                View smallView3 = null;
                int index = 0;

                for (int i = 0; i < gridViewHolder.size(); i++) {
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        } else if (index == 2) {
                            smallView3 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                int smViewwidth = widthPixels / 3;
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);
                if (bigView == null) {
                    return;
                }
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                View smallViews3 = smallView3;
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels / 2)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .waitForHeight()
                        .height(heightPixels / 3)
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .height(heightPixels / 3)
                        .waitForHeight()
                        .duration(200)
                        .andAnimate(smallView3)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .height(heightPixels / 3)
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // The integer division runs before the multiplication, so the big
                                // view's final height can be one pixel short of two thirds.
                                // heightPixels 1001 gives 333 * 2 = 666, not 667, and dp_5 is then
                                // subtracted. This final height replaces the dp_215 height the
                                // animation ended at.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels / 2, heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                RelativeLayout.LayoutParams layoutParamsbig3 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);
                                smallViews3.setLayoutParams(layoutParamsbig3);
                                currentBigView = type;
                                isShowBig = true;
                            }
                        });
            } else if (max_num == 3) {
                View bigView = null;
                View smallView1 = null;
                View smallView2 = null;
                int index = 0;
                for (int i = 0; i < gridViewHolder.size(); i++) {
                    if (i == type) {
                        bigView = gridViewHolder.get(type).videoView;

                    } else {
                        if (index == 0) {
                            smallView1 = gridViewHolder.get(i).videoView;
                        } else if (index == 1) {
                            smallView2 = gridViewHolder.get(i).videoView;
                        }
                        index++;
                    }

                }
                int smViewwidth = widthPixels / 3;
                int bwidth = (int) getResources().getDimension(R.dimen.dp_250);
                int bheight = (int) getResources().getDimension(R.dimen.dp_250);
                int margin = (int) getResources().getDimension(R.dimen.dp_178);
                if (bigView == null) {
                    return;
                }
                View bigViews = bigView;
                View smallViews1 = smallView1;
                View smallViews2 = smallView2;
                ViewAnimator.animate(bigView)
                        .waitForHeight()
                        .width(widthPixels / 2)
                        .height(getResources().getDimension(R.dimen.dp_215))
                        .duration(200)
                        .andAnimate(smallView1)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .waitForHeight()
                        .height(heightPixels / 3)
                        .duration(200)
                        .andAnimate(smallView2)
                        .width(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1))
                        .height(heightPixels / 3)
                        .waitForHeight()
                        .duration(200)
                        .start()
                        .onStop(new AnimationListener.Stop() {
                            @Override
                            public void onStop() {
                                // Same final sizing as the four-tile full layout, but with only
                                // the left and centre slots of the bottom row filled.
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthPixels / 2, heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_5));
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                                RelativeLayout.LayoutParams layoutParamsbig1 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                RelativeLayout.LayoutParams layoutParamsbig2 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3);
                                layoutParamsbig2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                layoutParamsbig2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                bigViews.setLayoutParams(layoutParams);
                                smallViews1.setLayoutParams(layoutParamsbig1);
                                smallViews2.setLayoutParams(layoutParamsbig2);

                                currentBigView = type;
                                isShowBig = true;
                            }
                        });

            }
        }

    }

    private TRTCCloud mTRTCCloud;

    private String id;
    private String chatRoomId;


    /**
     * -1 means no tile has been promoted yet. Otherwise it holds the type of the last completed
     * cutBigLayout animation.
     */
    private int currentBigView = -1;

    /**
     * Positions in this list are the type values accepted by cutBigLayout. The videoView of each
     * entry is resized and repositioned there.
     */
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();

    private AccountManager accountManager;

}
