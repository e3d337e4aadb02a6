package org.pelrinia.android.module.Room.Activity;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.wang.avi.AVLoadingIndicatorView;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Room.Model.RoomLiveInit;
import org.pelrinia.android.module.Room.Model.RoomLiveMember;
import org.pelrinia.android.module.Room.Model.UserVideo;
import org.pelrinia.android.module.Room.persent.RoomLivePresent;
import org.melrodor.mvp.Account.AccountManager;

public class RoomLiveActivity extends XActivity<RoomLivePresent> {

    @BindView(R.id.room_live_main_lay)
    RelativeLayout roomLiveMainLay;
    @BindView(R.id.live_main_control_lay)
    LinearLayout liveMainControlLay;
    @BindView(R.id.live_member_control_lay)
    LinearLayout liveMemberControlLay;
    @BindView(R.id.live_user_control_lay)
    LinearLayout liveUserControlLay;
    @BindView(R.id.room_live_chat_recyclerview)
    RecyclerView roomLiveChatRecyclerview;
    @BindView(R.id.vip_invite_btn)
    ImageView vipInviteBtn;
    @BindView(R.id.leave_room_loading)
    AVLoadingIndicatorView leaveRoomLoading;

    private boolean isinitSdk = false;
    private Paint mPaint;
    private LinearGradient linearGradient;
    /**
     * Save count returned by saveLayer in onDraw and consumed by restoreToCount in onDrawOver.
     */
    private int layerId;
    //1 学委，2 麦上成员，其他为普通用户
    int mySelfRole = 3;
    private AccountManager accountManager;
    private List<RoomLiveMember> lists;
    private RoomLiveInit data;
    private String id;
    private MessageTipDialog mleaveDialog;
    private int widthPixels;//宽
    private int heightPixels;//高


    public void changeRoleLay() {
        if (mySelfRole == 1) {
            liveMainControlLay.setVisibility(View.VISIBLE);
            liveMemberControlLay.setVisibility(View.GONE);
            liveUserControlLay.setVisibility(View.GONE);
            // Role 1 marks as owner exactly the entries whose uid matches the signed-in account
            // and clears the flag on all others.
            if (lists != null && lists.size() > 0) {
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).getUid() == accountManager.getAccount().getUid()) {
                        lists.get(i).setIs_owner(1);
                    } else {
                        lists.get(i).setIs_owner(0);
                    }
                }
            }
            // Only the first min(lists.size(), 4) holders are renumbered, and gridViewHolder must
            // hold at least that many. Sort is 1-based, so slot 0 gets 1.
            if (gridViewHolder != null && gridViewHolder.size() > 0) {
                int max = lists.size();
                if (lists.size() > 4) {
                    max = 4;
                }
                for (int i = 0; i < max; i++) {
                    UserVideo v = gridViewHolder.get(i).getUserVideo();
                    v.setSort(i + 1);
                    gridViewHolder.get(i).update(v);
                }
            }
        } else if (mySelfRole == 2) {
            liveMainControlLay.setVisibility(View.GONE);
            liveMemberControlLay.setVisibility(View.VISIBLE);
            liveUserControlLay.setVisibility(View.GONE);
        } else {
            liveMainControlLay.setVisibility(View.GONE);
            liveMemberControlLay.setVisibility(View.GONE);
            liveUserControlLay.setVisibility(View.VISIBLE);
        }
        // The VIP invite button shows only for rooms of type 3 created by the signed-in user. It
        // stays hidden while data is null.
        if (data != null) {
            if (data.getType() == 3 && data.getCreate_uid() == accountManager.getAccount().getUid()) {
                vipInviteBtn.setVisibility(View.VISIBLE);
            } else {
                vipInviteBtn.setVisibility(View.GONE);
            }
        } else {
            vipInviteBtn.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button calls onBackPressed directly and does not go through showback.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 获取sdk版本
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            // Build.VERSION.SDK is a string. A value that does not parse as an integer yields 0.
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * 提供精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     */
    public static double div(double v1, double v2, int scale) {
        // Zero is accepted; only a negative scale is rejected.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1 rather than its
        // binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale digits: div(2, 3, 2) gives 0.67 and div(10, 4, 0) gives 3. A
        // zero divisor makes BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    @Override
    public void onBackPressed() {
        // Back presses while the activity is already finishing are ignored.
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }

    //返回事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed to showback, so the leave dialog replaces the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showback() {
        // Before the SDK is initialised there is no confirmation dialog, and the room is released
        // at once.
        if (isinitSdk) {
            if (mySelfRole == 1) {
                // data must be non-null on this path, since getType is called on it directly.
                if (data.getType() == 3) {
                    mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                    mleaveDialog.showDialog("确定退出房间？", "尊敬的VIP会员，您确定要离开房间吗？", "确定", "取消", true);
                    mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                leaveRoomLoading.show();
                                Map<String, String> maps = new HashMap<>();
                                maps.put("room_id", id);
                                maps.put("uid", accountManager.getAccount().getUid() + "");
                                // Roles 1 and 2 leave through RemoveLive with the room id and
                                // their own uid.
                                getP().RemoveLive(RoomLiveActivity.this, maps, 0);

                            }
                        }
                    });
                    mleaveDialog.show();
                } else {
                    mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                    mleaveDialog.showDialog("确定退出房间？", "您将下麦，且学委权限移交给他人？", "确定", "取消", true);
                    mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                leaveRoomLoading.show();
                                Map<String, String> maps = new HashMap<>();
                                maps.put("room_id", id);
                                maps.put("uid", accountManager.getAccount().getUid() + "");
                                getP().RemoveLive(RoomLiveActivity.this, maps, 0);

                            }
                        }
                    });
                    mleaveDialog.show();
                }
            } else if (mySelfRole == 2) {
                mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                mleaveDialog.showDialog("确定退出房间？", "您将下麦，并退出房间？", "确定", "取消", true);
                mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (isSubmit) {
                            leaveRoomLoading.show();
                            Map<String, String> maps = new HashMap<>();
                            maps.put("room_id", id);
                            maps.put("uid", accountManager.getAccount().getUid() + "");
                            getP().RemoveLive(RoomLiveActivity.this, maps, 0);

                        }
                    }
                });
                mleaveDialog.show();
            } else {
                mleaveDialog = new MessageTipDialog(RoomLiveActivity.this);
                mleaveDialog.showDialog("确定退出房间？", "", "确定", "取消", true);
                mleaveDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(boolean isSubmit) {
                        if (isSubmit) {
                            leaveRoomLoading.show();
                            // Plain users leave through SendLeaveRoom instead of RemoveLive.
                            SendLeaveRoom();
                        }
                    }
                });
                mleaveDialog.show();
            }
        } else {
            releaseLive();
        }
    }

    //设置顶部渐变
    public void doTopGradualEffect() {
        if (roomLiveChatRecyclerview == null) {
            return;
        }
        mPaint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        linearGradient = new LinearGradient(0, 0, 0, 100, new int[]{0x00000000, 0xFF000000},
                null, Shader.TileMode.CLAMP);
        //设置渐变
        roomLiveChatRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                // With DST_IN, the items already drawn keep only the gradient's alpha. It is
                // transparent at y=0 and fully opaque from y=100 on, so the top 100 px of the list
                // fade in. CLAMP keeps 100 to 200 opaque, so the taller rect changes nothing
                // there.
                c.drawRect(0, 0, parent.getRight(), 200, mPaint);
                // The xfermode is cleared after the mask is drawn and set again at the start of
                // the next pass, because the same mPaint is also passed to saveLayer.
                mPaint.setXfermode(null);
                c.restoreToCount(layerId);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Opens an offscreen layer before the items are drawn. onDrawOver closes it with
                // restoreToCount, so the gradient mask applies only to what is drawn between the
                // two callbacks. layerId carries the save count from one callback to the other.
                layerId = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }


    /**
     * The index in this list is the seat. changeBigLayout and cutSmallLayout address tiles by it.
     */
    private List<VideoViewHolder> gridViewHolder = new ArrayList<>();

    /**
     * -1 means no tile is enlarged.
     */
    private int currentBigView = -1;

    /**
     * Only 3 and 4 get a tile layout in changeBigLayout, and cutSmallLayout handles only 4.
     */
    private int max_num = 4;

    private boolean isFull = false;

    private boolean isShowBig;

    //处理布局
    public void changeBigLayout(final int position) {
        // In full mode the new big view takes half the width and two thirds of the height at top
        // left. The previous big view drops into the bottom row.
        if (isFull) {

            final View oldbigView = gridViewHolder.get(currentBigView).videoView;
            final View newBigView = gridViewHolder.get(position).videoView;

            ViewAnimator.animate(oldbigView).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) getResources().getDimension(R.dimen.dp_250)).waitForHeight().duration(200).andAnimate(newBigView)
                    .width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200).start().onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    // Final layout params are applied only after both animations stop. Until then
                    // currentBigView and isShowBig still describe the previous layout.
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newBigView.getLayoutParams();
                    // Full mode tile is a sixth of the width by a third of the height. Example:
                    // 1920 x 1080 gives 320 px less dp_1 by 360 px less dp_5.
                    RelativeLayout.LayoutParams layoutParame2 = new RelativeLayout.LayoutParams(widthPixels / 6 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 - (int) getResources().getDimension(R.dimen.dp_5));
                    layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // RelativeLayout.LayoutParams.getRule exists only from API 23. Below that, the
                    // old big view gets only ALIGN_PARENT_BOTTOM, which leaves it at the left
                    // edge.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // The old big view takes over the horizontal slot the new one had, so the
                        // two tiles swap places.
                        if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_LEFT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        } else if (layoutParams1.getRule(RelativeLayout.CENTER_HORIZONTAL) != 0) {
                            layoutParame2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        }
                    }
                    oldbigView.setLayoutParams(layoutParame2);

                    // heightPixels / 3 * 2 divides first, so 1080 gives 720 and 1000 gives 666.
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), heightPixels / 3 * 2 - (int) getResources().getDimension(R.dimen.dp_1));
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    newBigView.setLayoutParams(layoutParams2);

                    currentBigView = position;
                    isShowBig = true;
                }
            });

            return;
        }
        // Four seats: the big view spans the full width at 215dp, and the others share a bottom
        // row at a third of the width and 78dp each, inside a 295dp container.
        if (max_num == 4) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_295));
            roomLiveMainLay.setLayoutParams(layoutParams);
            // Example: 1080 px wide gives 360 px per bottom tile. Once the animation ends, dp_1 is
            // taken off so three fit in a row with gaps.
            final int width = widthPixels / 3;
            // currentBigView must hold a valid index here. cutSmallLayout leaves it at -1.
            final View oldbigView = gridViewHolder.get(currentBigView).videoView;
            final View newBigView = gridViewHolder.get(position).videoView;

            ViewAnimator.animate(oldbigView).width(width).height((int) getResources().getDimension(R.dimen.dp_78)).waitForHeight().duration(200).andAnimate(newBigView)
                    .width(widthPixels).height(getResources().getDimension(R.dimen.dp_215)).duration(200).start().onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    Log.i("xxxxxxxxxxxxxxxxxxx", "onStop:--> " + currentBigView + "--->" + position);
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newBigView.getLayoutParams();
                    RelativeLayout.LayoutParams layoutParame2 = new RelativeLayout.LayoutParams(width - (int) getResources().getDimension(R.dimen.dp_1), (int) getResources().getDimension(R.dimen.dp_78));
                    layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_LEFT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        } else if (layoutParams1.getRule(RelativeLayout.CENTER_HORIZONTAL) != 0) {
                            layoutParame2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        } else if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_RIGHT) != 0) {
                            layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        }
                    }
                    oldbigView.setLayoutParams(layoutParame2);

                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(widthPixels, (int) getResources().getDimension(R.dimen.dp_215));
                    // With no vertical rule, the big view stays at the top.
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_START);
                    newBigView.setLayoutParams(layoutParams2);
                    currentBigView = position;
                    isShowBig = true;
                }
            });
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_250));
            roomLiveMainLay.setLayoutParams(layoutParams);
            // Three seats: the big view takes the left half at the full 250dp height. The old one
            // moves to the right column at half height and keeps whichever of top or bottom the
            // new view had.
            if (max_num == 3) {
                final View oldbigView = gridViewHolder.get(currentBigView).videoView;
                final View newBigView = gridViewHolder.get(position).videoView;

                ViewAnimator.animate(oldbigView).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) getResources().getDimension(R.dimen.dp_250)).waitForHeight().duration(200).andAnimate(newBigView)
                        .width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200).start().onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) newBigView.getLayoutParams();
                        RelativeLayout.LayoutParams layoutParame2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                        layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_TOP) != 0) {
                                layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                            } else if (layoutParams1.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0) {
                                layoutParame2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            }
                        }
                        oldbigView.setLayoutParams(layoutParame2);

                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) getResources().getDimension(R.dimen.dp_250));
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        newBigView.setLayoutParams(layoutParams2);
                        currentBigView = position;
                        isShowBig = true;
                    }
                });
            }
        }
    }

    //切换布局
    public void cutSmallLayout() {
        // In full mode the current layout is left as it is.
        if (isFull) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_250));
        roomLiveMainLay.setLayoutParams(layoutParams);
        // Four holders are fetched whatever max_num is, so gridViewHolder must hold at least four
        // entries.
        final View finalSmallView = gridViewHolder.get(0).videoView;
        final View finalSmallView1 = gridViewHolder.get(1).videoView;
        final View finalSmallView2 = gridViewHolder.get(2).videoView;
        final View finalSmallView3 = gridViewHolder.get(3).videoView;
        // Two by two grid: each tile is half the width by half of 250dp, each less dp_1 to leave a
        // gap.
        if (max_num == 4) {
            //四宫格布局
            ViewAnimator.animate(finalSmallView).waitForHeight().width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200).andAnimate(finalSmallView1).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).waitForHeight().height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).duration(200)
                    .andAnimate(finalSmallView2).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).waitForHeight().duration(200).andAnimate(finalSmallView3).width(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1)).height((int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1)).waitForHeight().duration(200).start().onStop(new AnimationListener.Stop() {
                @Override
                public void onStop() {
                    RelativeLayout.LayoutParams lay1 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                    RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                    RelativeLayout.LayoutParams lay3 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));
                    RelativeLayout.LayoutParams lay4 = new RelativeLayout.LayoutParams(widthPixels / 2 - (int) getResources().getDimension(R.dimen.dp_1), (int) (((float) getResources().getDimension(R.dimen.dp_250) / 2)) - (int) getResources().getDimension(R.dimen.dp_1));

                    // With no vertical rule, the first tile sits top left.
                    lay1.addRule(RelativeLayout.ALIGN_PARENT_START);
                    lay2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lay2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    lay3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    lay3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    lay4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    lay4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    finalSmallView.setLayoutParams(lay1);
                    finalSmallView1.setLayoutParams(lay2);
                    finalSmallView2.setLayoutParams(lay3);
                    finalSmallView3.setLayoutParams(lay4);
                }
            });
        }

        // Reset at once rather than in onStop, so the state reads as grid while the animation is
        // still running. For max_num other than 4, only the container is resized.
        currentBigView = -1;
        isShowBig = false;
    }

}
