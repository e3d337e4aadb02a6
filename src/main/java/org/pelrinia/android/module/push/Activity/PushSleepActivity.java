/*
 * Shows a wake-up or sleep check-in card and turns it into a shareable 1440 by 1440 image; the
 * "type" extra picks the variant, and "1" means wake-up. initData reads the launch extras and
 * decides whether backgrounds come from bundled drawables or from saved pictures listed in the
 * database. It then paints the on-screen card, fades it in, and asks the presenter for a topic and
 * a sign line. The fields i, isLocalImg, PicFiles, bd and isOnClick record which background the
 * screen shows. Once the avatar has loaded, save, Share and SavePic read those fields to rebuild
 * the same card in a fresh off-screen layout. The bottom row sends position 0 to a publish screen,
 * position 6 to a saved image and positions 1 to 5 to sharing targets, each after a storage
 * permission check.
 */
package org.pelrinia.android.module.push.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.DBUtils;
import org.pelrinia.android.lib.DB.Picture;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.utils.CreateImageSaveUtils;
import org.pelrinia.android.lib.utils.CreateImageUtils;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.lib.utils.StatusBarUtil;
import org.pelrinia.android.lib.widget.CircleImageView;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.PushSleepWindows;
import org.pelrinia.android.lib.widget.pop.ShareBoardImgPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;
import org.pelrinia.android.module.Timing.Model.TimeTopic;
import org.pelrinia.android.module.Widget.Model.MorningWidgetResult;
import org.pelrinia.android.module.Widget.Model.NightWidgetResult;
import org.pelrinia.android.module.push.Adapter.PushSleepAdapter;
import org.pelrinia.android.module.push.Model.PushSleepResult;
import org.pelrinia.android.module.push.Model.PushSleepSignBean;
import org.pelrinia.android.module.push.Model.PushSleepsResult;
import org.pelrinia.android.module.push.present.PushSleepPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

public class PushSleepActivity extends XActivity<PushSleepPresent> {

    /**
     * Launch extra that picks the card variant. "1" gives the wake-up titles, wakeImgs and
     * MorningWidgetResult; any other value gives the sleep variant. initImg tests for "2" instead,
     * so a value other than "1" or "2" reads wake pictures from the database but shows sleep
     * titles. A null extra makes the first type.equals call throw NullPointerException.
     */
    private String type;
    /**
     * Check-in time as a decimal string of Unix seconds, parsed by the getStr* formatters. setData
     * replaces it with the server value, so images built after a response use that time.
     */
    private String create_time;
    /**
     * Number of check-in days, shown on the card and in every built image exactly as given.
     * setData replaces it with the server count converted to text.
     */
    private String punch_days;
    /**
     * Quote passed by the launcher. getData shows it only when it is non-empty; otherwise the sign
     * keeps its layout text until setPushSleepSign applies a reply.
     */
    private String daily_quotations;
    /**
     * Topic attached to the post that save() opens. It stays null until setTopicData runs, and
     * PublishActivity receives that null if the user checks in before then.
     */
    BbsTopicBean bbsTopicBean;
    @BindView(R.id.mian_time_dialog_lay)
    CardView miamTimeDialogLay;
    @BindView(R.id.push_sleep_lay)
    NestedScrollView pushSleepLay;
    @BindView(R.id.push_sleep_user_headerig)
    ImageView pushSleepUserHeaderig;
    @BindView(R.id.push_sleep_user_name)
    TextView pushSleepUserName;
    @BindView(R.id.push_sleep_user_day)
    TextView pushSleepUserDay;
    @BindView(R.id.push_sleep_user_time)
    TextView pushSleepUserTime;
    @BindView(R.id.push_sleep_user_date)
    TextView pushSleepUserDate;
    @BindView(R.id.push_sleep_user_year)
    TextView pushSleepUserYear;
    @BindView(R.id.push_sleep_info_bg)
    ImageView pushSleepInfoBg;
    @BindView(R.id.push_sleep_add_bg)
    RelativeLayout pushSleepAddBg;
    @BindView(R.id.push_sleep_sign)
    TextView pushSleepSign;
    @BindView(R.id.push_sleep_info_lay)
    RelativeLayout pushSleepInfoLay;
    @BindView(R.id.push_sleep_close_btn)
    ImageView pushSleepCloseBtn;
    @BindView(R.id.push_sleep_re)
    RecyclerView pushSleepRe;
    /**
     * Progress dialog for building the shareable image. save, Share and SavePic each replace it
     * with a new "生成中" (generating) dialog, so only the most recent one can still be dismissed
     * through this field.
     */
    private LoadDialog loadDialog;
    @BindView(R.id.push_sleep_compile)
    TextView pushSleepCompile;
    /**
     * Last sign string received from the server. An empty one makes setPushSleepSign fall back to
     * a random line from character.
     */
    private String sign;
    /**
     * Popup for editing the sign text. onClick fills it with the current text, and its send
     * listener in initData writes the edited text back into the card.
     */
    private PushSleepWindows pushSleepWindows;
    @BindView(R.id.push_sleep_hint)
    ImageView pushSleepHint;
    /**
     * Persistent key-value cache. It holds the "push_sleep_hint" flag, which keeps the tip hidden
     * once the user has dismissed it.
     */
    private ACache aCache;
    /**
     * "加载中" (loading) dialog. getData shows it, and it closes when a fade-in animation stops or
     * when onApiError runs.
     */
    private LoadDialog dataLoadDialog;
    @BindView(R.id.sleep_card_title)
    TextView sleepCardTitle;
    @BindView(R.id.sleep_time_title)
    TextView sleepTimeTitle;
    private PushSleepResult data;
    private AccountManager accountManager;
    private PushSleepAdapter pushSleepAdapter;
    private ShareBoardImgPopWindows shareBoardImgPopWindows;
    /**
     * Uri of the picture chosen in the Matisse picker. doCrop hands this same Uri to the crop
     * activity.
     */
    private Uri mUri;
    /**
     * Request code for the picture picker. It must differ from CROP_FROM_CAMERA (24) so
     * onActivityResult can tell picker results from crop results.
     */
    private final static int REQUEST_CODE_CHOOSE3 = 23;
    /**
     * Output file for the crop activity. doCrop sets it before launching the crop, and setCropImg
     * reads the result back from it.
     */
    Uri uritempFile;

    /**
     * Fallback sign lines. setPushSleepSign picks one with nextInt(11), so the array must keep at
     * least eleven entries or the pick could run past the end.
     */
    private String[] character = {"谁若游戏人生，他就一事无成;谁不主宰自己，永远是一个奴隶。",
            "成功的花，只会在汗水中盛开。",
            "不管生活如何变故，道路如何曲折，你千万别掉队，因为希望和梦想就在前面。",
            "拧成一股绳，搏尽一份力，狠下一条心，共圆一个梦。",
            "要为前进创造条件，不为后退拼凑理由。",
            "世界会向那些有目标和远见的人让路。",
            " 弱者坐待良机，强者创造时机。",
            "真正的大师，永远都怀着一颗学徒的心。",
            "无论刮风还是下雨，太阳照常升起。",
            "即使一无所有，也要未雨绸缪。",
            "当你感到悲哀痛苦时，最好是去学些什么东西。 学习会使你永远立于不败之地。"};
    /**
     * Quote currently shown, taken from the launch extras or from setData. The image builders copy
     * the sign TextView's text, not this field, so edits made in the popup also reach the image.
     */
    private String mDaily_quotations;
    /**
     * Tells the image builders which background to draw. 2 means a wake picture and 4 a sleep
     * picture, both chosen by index i; 3 means the bitmap in bd; 1 means the fixed bg_photo_image
     * drawable. It starts at 0, and initView sets it to 2 or 4 before the share row is wired.
     */
    private int isOnClick = 0;
    /**
     * Full-size bitmap decoded from the photo picked in Matisse. The isOnClick == 3 branches of
     * every builder draw it into the card.
     */
    private Bitmap bd;
    /**
     * True when backgrounds come from the bundled wakeImgs/sleepImgs arrays. False when initImg
     * found at least one saved picture on disk. It decides whether i indexes an array or the
     * PicFiles list.
     */
    private boolean isLocalImg = true;
    /**
     * Saved background files that still exist on disk for this card type, in database order. It is
     * non-empty whenever isLocalImg is false, which keeps nextInt(PicFiles.size()) from ever
     * getting 0.
     */
    private List<File> PicFiles;

    /**
     * Launches with only the type extra; create_time, punch_days and daily_quotations then read as
     * null in initData.
     */
    public static void show(Activity activity, String type) {
        Router.newIntent(activity)
                .to(PushSleepActivity.class)
                .putString("type", type)
                .launch();
    }

    /**
     * Launches with every extra that getData reads. create_time must be Unix seconds written as
     * digits, because the formatters parse it with Long.valueOf.
     */
    public static void show(Activity activity, String type, String create_time, String punch_days, String daily_quotations) {
        Router.newIntent(activity)
                .to(PushSleepActivity.class)
                .putString("type", type)
                .putString("create_time", create_time)
                .putString("punch_days", punch_days)
                .putString("daily_quotations", daily_quotations)
                .launch();
    }


    /**
     * Reads the extras and builds the helpers first, because initImg, initView and getData all
     * read type and the dialogs. It then wires the card tap, the sign tap, the popup and the
     * seven-item share row. The sign request goes out here at start and again on every tap of the
     * sign text.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Created before initImg, which only appends to it.
        PicFiles = new ArrayList<>();
        type = getIntent().getStringExtra("type");
        create_time = getIntent().getStringExtra("create_time");
        punch_days = getIntent().getStringExtra("punch_days");
        daily_quotations = getIntent().getStringExtra("daily_quotations");
        dataLoadDialog = new LoadDialog(PushSleepActivity.this, false, "加载中");
        accountManager = AccountManager.getInstance(PushSleepActivity.this);
        pushSleepWindows = new PushSleepWindows(PushSleepActivity.this);
        aCache = ACache.get(PushSleepActivity.this);
        // Fills PicFiles and sets isLocalImg for type, before initView reads them.
        initImg();
        // Sets titles, colours and the first random background, and sets isOnClick to 2 or 4. It
        // depends on the isLocalImg and PicFiles values that initImg has just computed.
        initView();
        // Fills the card from the launch extras and starts the fade-in that makes the card, share
        // row and close button visible.
        getData();
        // Sends the topic request for the wake or sleep variant; its result is later held in
        // bbsTopicBean.
        getTopicData();
        // Asks for a sign line at start. getData may already have shown the launch quote;
        // setPushSleepSign replaces it when the reply carries a result.
        getP().getPushSleepSign(context);
        // Tapping the card picks a new random background from the same source initView used, and
        // stores its index in i so later image builds draw the same picture. A previously picked
        // photo is dropped, because isOnClick goes back to 2 or 4.
        pushSleepInfoLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("1")) {
                    if (isLocalImg) {
                        // A fresh Random per tap is only used to choose one index, so no generator
                        // state needs to be kept between taps.
                        Random random = new Random();
                        // wakeImgs has 18 entries, so nextInt gives 0 to 17 and the index always
                        // fits the array.
                        i = random.nextInt(wakeImgs.length);
                        pushSleepInfoBg.setImageResource(wakeImgs[i]);
                    } else {
                        Random random = new Random();
                        // PicFiles is non-empty here, because isLocalImg is false only after
                        // initImg added at least one file; nextInt(0) would throw
                        // IllegalArgumentException.
                        i = random.nextInt(PicFiles.size());
                        // Glide loads the file asynchronously and bypasses its memory cache, so
                        // the picture is decoded again on each tap. The ImageView keeps its old
                        // picture until onResourceReady delivers the new drawable.
                        Glide.with(PushSleepActivity.this)
                                .load(PicFiles.get(i))
                                .skipMemoryCache(true)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        pushSleepInfoBg.setImageDrawable(resource);
                                    }
                                });
                    }
                    // Marks a wake background so the builders redraw wakeImgs[i] or
                    // PicFiles.get(i), depending on isLocalImg.
                    isOnClick = 2;
                } else {
                    if (isLocalImg) {
                        Random random = new Random();
                        // sleepImgs has 17 entries, so this index ranges from 0 to 16.
                        i = random.nextInt(sleepImgs.length);
                        pushSleepInfoBg.setImageResource(sleepImgs[i]);
                    } else {
                        Random random = new Random();
                        // Same saved-picture pick as the wake branch; PicFiles here holds the
                        // sleep pictures initImg loaded for this type.
                        i = random.nextInt(PicFiles.size());
                        Glide.with(PushSleepActivity.this)
                                .load(PicFiles.get(i))
                                .skipMemoryCache(true)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        pushSleepInfoBg.setImageDrawable(resource);
                                    }
                                });
                    }
                    // Marks a sleep background for the builders and overrides the 3 left by a
                    // picked photo.
                    isOnClick = 4;
                }
            }
        });
        // Tapping the sign text asks for another sign line. When the reply has a result, it
        // replaces whatever is shown, including text typed in the popup.
        pushSleepSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().getPushSleepSign(context);
            }
        });
        // The popup's send action writes the typed text straight into the sign TextView. Every
        // image builder copies from that view, so the edit appears in shared and saved images.
        pushSleepWindows.setOnSendListener(new PushSleepWindows.OnSendListener() {
            @Override
            public void sendComment(Context context, String text) {
                pushSleepSign.setText(text);
                pushSleepWindows.dismiss();
            }
        });
        // The order here fixes the position numbers tested below and in share(): 0 check-in, 1 微信
        // (SHARE_MEDIA.WEIXIN), 2 朋友圈 (WEIXIN_CIRCLE), 3 QQ, 4 friends, 5 study group, 6 save
        // image. Reordering these entries means updating every position test.
        List<PushSleepsResult> pushSleepsResultList = new ArrayList<>();
        pushSleepsResultList.add(new PushSleepsResult(R.drawable.share_push_icon, "打卡"));
        pushSleepsResultList.add(new PushSleepsResult(R.drawable.share_wx_icon, "微信"));
        pushSleepsResultList.add(new PushSleepsResult(R.drawable.share_circel_icon, "朋友圈"));
        pushSleepsResultList.add(new PushSleepsResult(R.drawable.share_qq_icon, "QQ"));
        pushSleepsResultList.add(new PushSleepsResult(R.drawable.share_friends_icon, "好友"));
        pushSleepsResultList.add(new PushSleepsResult(R.drawable.share_crowd_icon, "学习群"));
        pushSleepsResultList.add(new PushSleepsResult(R.drawable.share_save_icon, "保存图片"));
        // The adapter receives the icon and label pairs in list order; its click callback reports
        // the tapped position to refuse.
        pushSleepAdapter = new PushSleepAdapter(PushSleepActivity.this, pushSleepsResultList);
        pushSleepRe.setAdapter(pushSleepAdapter);
        // Lays the seven buttons out as a single horizontally scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pushSleepRe.setLayoutManager(linearLayoutManager);
        //点击注册事件
        pushSleepAdapter.setSizeListener(new PushSleepAdapter.siziListener() {
            @Override
            public void refuse(int positon) {
                // Ignores taps that arrive while the activity is closing, since every branch below
                // starts dialogs, permission requests or image loads tied to it.
                if (isFinishing()) {
                    return;
                }
                // Check-in requests the storage permission on every API level. Only when all
                // requested permissions are granted does it build the card and open the publish
                // screen.
                if (positon == 0) {//打卡
                    XXPermissions.with(PushSleepActivity.this)
                            // 申请单个权限
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        save();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // A normal denial does nothing; only a permanent one sends the
                                    // user to the app's permission settings.
                                    if (never) {
                                        XXPermissions.startPermissionActivity(PushSleepActivity.this, permissions);
                                    }
                                }
                            });
                } else if (positon == 6) {//保存图片
                    // Saving goes through CheckSavePermission to SavePic, which writes with
                    // CreateImageSaveUtils and shows a toast instead of sharing.
                    CheckSavePermission();
                } else {
                    // Positions 1 to 5 reach Share along with the position, which share() later
                    // maps to a target. Position 6 never takes this path.
                    CheckPermission(positon);
                }
            }
        });
    }


    /**
     * Index of the current random background in wakeImgs, sleepImgs or PicFiles, depending on type
     * and isLocalImg. initView and the card tap set it, and the builders read it later. It must
     * stay in range for whichever source isLocalImg selects.
     */
    private int i;

    //判断添加背景是否
    public void initImg() {

        // Looks in the pelrinia/pic folder under the app's external cache directory, where saved
        // background files are looked up by their database name.
        File sdCardDir = new File(BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/");
        // listFiles returns null when the folder is missing or cannot be listed. That sends the
        // method to the bundled images.
        File[] sdPathFiles = sdCardDir.listFiles();
        //判断是否为空
        if (sdPathFiles != null) {
            List<Picture> pictures = null;
            // Type "2" reads the sleep pictures from the database; every other value, including
            // "1", reads the wake pictures.
            if (type.equals("2")) {
                pictures = DBUtils.getInstance(context).getPushSleepPic();
            } else {
                pictures = DBUtils.getInstance(context).getPushWakePic();
            }
            if (pictures != null) {
                if (pictures.size() > 0) {
                    //判断文件长度是否大于0
                    if (sdPathFiles.length > 0) {
                        // Set here, then decided again after the loop from how many listed files
                        // actually exist.
                        isLocalImg = false;
                        // Keeps only database entries whose file is present in the folder. For
                        // example, rows naming a.jpg, b.jpg and c.jpg, with b.jpg deleted, leave
                        // two entries in PicFiles.
                        for (int j = 0; j < pictures.size(); j++) {
                            File file = new File((BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/pelrinia/pic/"), pictures.get(j).getName());
                            if (file.exists())
                                PicFiles.add(file);
                        }
                        // If none of the listed files exist, falls back to the bundled images, so
                        // PicFiles is never indexed while empty.
                        if (PicFiles.size() > 0) {
                            isLocalImg = false;
                        } else {
                            isLocalImg = true;
                        }
                    } else {
                        isLocalImg = true;
                    }
                } else {
                    isLocalImg = true;
                }
            } else {
                isLocalImg = true;
            }
        } else {
            isLocalImg = true;
        }
    }

    /**
     * Builds the request map with type "1" for wake-up and "2" for any other value, then hands it
     * to the presenter with this activity.
     */
    public void getTopicData() {
        Map<String, String> map = new HashMap<>();
        if (type.equals("1")) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        // Passes the activity itself as the first argument, unlike the sign request, which passes
        // context.
        getP().getTopic(this, map);
    }

    /**
     * Applies a sign response. A non-empty string replaces the shown sign; an empty or null string
     * shows a random fallback line. A response with no result leaves the current text untouched.
     */
    public void setPushSleepSign(PushSleepSignBean pushSleepSignBean) {
        if (pushSleepSignBean.getResult() != null) {
            sign = pushSleepSignBean.getResult().getStr();
            if (!TextUtils.isEmpty(sign)) {
                pushSleepSign.setText(sign);
            } else {
                Random random = new Random();
                // nextInt(11) returns 0 to 10, one index for each entry in character.
                int r = random.nextInt(11);
                pushSleepSign.setText(character[r]);
            }
        }
    }

    /**
     * Stores the topic's name and id in a fresh BbsTopicBean for save() to pass to
     * PublishActivity. A response whose getResult() is null throws NullPointerException here.
     */
    public void setTopicData(TimeTopic timeTopic) {
        bbsTopicBean = new BbsTopicBean();
        bbsTopicBean.setTopic_name(timeTopic.getResult().getName());
        bbsTopicBean.setTopic_id(timeTopic.getResult().getTopic_id());
    }

    /**
     * Both branches set the same colour on the same seven views. They differ only in the title
     * text, the image array and the isOnClick value. isLocalImg must already be set by initImg.
     */
    public void initView() {
        if (type.equals("1")) {
            // Title 今日起床 means woke up today.
            sleepTimeTitle.setText("今日起床");
            sleepTimeTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserName.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            sleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            if (isLocalImg) {
                Random random = new Random();
                i = random.nextInt(wakeImgs.length);
                // Bundled drawable ids also go through Glide here, while the card tap uses
                // setImageResource; either way the view shows wakeImgs[i].
                Glide.with(context).load(wakeImgs[i]).skipMemoryCache(true).into(pushSleepInfoBg);
            } else {
                Random random = new Random();
                i = random.nextInt(PicFiles.size());
                // Saved pictures load into a custom target, so the background view stays empty
                // until the file has decoded.
                Glide.with(context)
                        .load(PicFiles.get(i))
                        .skipMemoryCache(true)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                pushSleepInfoBg.setImageDrawable(resource);
                            }
                        });
            }
            // The wake variant always starts at 2, so the builders have a valid background even if
            // the user never taps the card.
            isOnClick = 2;
        } else {
            // Title 今日入睡 means fell asleep today.
            sleepTimeTitle.setText("今日入睡");
            sleepTimeTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserName.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            pushSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            sleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
            if (isLocalImg) {
                Random random = new Random();
                i = random.nextInt(sleepImgs.length);
                Glide.with(context).load(sleepImgs[i]).skipMemoryCache(true).into(pushSleepInfoBg);
            } else {
                Random random = new Random();
                i = random.nextInt(PicFiles.size());
                Glide.with(context)
                        .load(PicFiles.get(i))
                        .skipMemoryCache(true)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                pushSleepInfoBg.setImageDrawable(resource);
                            }
                        });
            }
            // Sleep counterpart of 2; the builders pair 4 with index i.
            isOnClick = 4;
        }
    }

    /**
     * Fills the visible card straight from the launch extras, with no network call. It then fades
     * the card and close button in; the loading dialog stays up until the fade ends.
     */
    public void getData() {
        dataLoadDialog.show();
        // With no quote passed, the sign keeps its layout text or whatever reply has already been
        // applied.
        if (!TextUtils.isEmpty(daily_quotations)) {
            mDaily_quotations = daily_quotations;
            pushSleepSign.setText(mDaily_quotations);
        }
        // Avatar and nickname come from the stored account, not from the extras.
        ImageLoader.getSingleton().displayCircleImage(PushSleepActivity.this, accountManager.getAccount().getAvatar(), pushSleepUserHeaderig);
        pushSleepUserName.setText(accountManager.getAccount().getNickname());
        // punch_days is shown exactly as passed; a null extra leaves the TextView empty.
        pushSleepUserDay.setText(punch_days);
        // All three formatters parse create_time as seconds. For example, "3600" becomes 3,600,000
        // ms and shows 01:00 in a UTC time zone; the day and year.month fields come from the same
        // instant.
        pushSleepUserTime.setText(getStrTime(create_time));
        pushSleepUserDate.setText(getStrDateDay(create_time));
        pushSleepUserYear.setText(getStrDateYear(create_time));
        // Animates alpha from 0 to 1 over 1000 ms on the card and the close button together. The
        // views are made visible only in onStop, so the share row and tip appear after the fade.
        ViewAnimator
                .animate(pushSleepInfoLay)
                .alpha(0, 1)
                .duration(1000)
                .andAnimate(pushSleepCloseBtn)
                .alpha(0, 1)
                .duration(1000)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        // Closes the dialog opened at the start of getData, then reveals the card,
                        // share row, tip and close button together. showKnownTipView checks the
                        // cache to decide whether the tip is shown.
                        dataLoadDialog.dismiss();
                        miamTimeDialogLay.setVisibility(View.VISIBLE);
                        pushSleepInfoLay.setVisibility(View.VISIBLE);
                        pushSleepRe.setVisibility(View.VISIBLE);
                        showKnownTipView();
                        pushSleepCloseBtn.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Applies a check-in response. It writes the quote, time and day count into the card and into
     * create_time/punch_days, so images built afterwards use the server values. It then replays
     * the fade-in and posts a widget event.
     */
    public void setData(PushSleepResult data) {
        this.data = data;
        // An empty quote from the server keeps whatever sign is already shown.
        if (!TextUtils.isEmpty(data.getResult().getDaily_quotations())) {
            mDaily_quotations = data.getResult().getDaily_quotations();
            pushSleepSign.setText(data.getResult().getDaily_quotations());
        }
        // Converts the numeric fields to strings with + "" so they match the String fields that
        // the formatters and builders read.
        create_time = data.getResult().getCreate_time() + "";
        punch_days = data.getResult().getPunch_days() + "";
        ImageLoader.getSingleton().displayCircleImage(PushSleepActivity.this, accountManager.getAccount().getAvatar(), pushSleepUserHeaderig);
        pushSleepUserName.setText(accountManager.getAccount().getNickname());
        pushSleepUserDay.setText(data.getResult().getPunch_days() + "");
        pushSleepUserTime.setText(getStrTime(data.getResult().getCreate_time() + ""));
        pushSleepUserDate.setText(getStrDateDay(data.getResult().getCreate_time() + ""));
        pushSleepUserYear.setText(getStrDateYear(data.getResult().getCreate_time() + ""));
        // Same 1000 ms fade as getData. Its stop callback also dismisses dataLoadDialog and
        // reveals the views, so it works whether or not the first fade has finished.
        ViewAnimator
                .animate(pushSleepInfoLay)
                .alpha(0, 1)
                .duration(1000)
                .andAnimate(pushSleepCloseBtn)
                .alpha(0, 1)
                .duration(1000)
                .start()
                .onStop(new AnimationListener.Stop() {
                    @Override
                    public void onStop() {
                        dataLoadDialog.dismiss();
                        miamTimeDialogLay.setVisibility(View.VISIBLE);
                        pushSleepInfoLay.setVisibility(View.VISIBLE);
                        pushSleepRe.setVisibility(View.VISIBLE);
                        showKnownTipView();
                        pushSleepCloseBtn.setVisibility(View.VISIBLE);
                    }
                });
        // Posts an empty MorningWidgetResult for type "1" and a NightWidgetResult for other types
        // on the app's event bus.
        if (type.equals("1")) {
            BusProvider.getBus().post(new MorningWidgetResult());
        } else {
            BusProvider.getBus().post(new NightWidgetResult());
        }
    }

    /**
     * Formats a Unix-seconds string as year.month (pattern yyyy.MM), using the device's default
     * time zone and locale. A null or non-numeric string makes Long.valueOf throw
     * NumberFormatException.
     */
    public static String getStrDateYear(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM");
        long timestrap;
        // The seconds are held in a long before the multiply, so large values do not overflow; for
        // example, 3000000000 seconds becomes 3000000000000 ms.
        timestrap = Long.valueOf(strDate);
//将传来的String类型事件戳转换成long类型
        Date date = new Date(timestrap * 1000);
//时间戳以秒为单位，乘以1000转为毫秒
        strDate = simpleDateFormat.format(date);
        return strDate;
    }

    /**
     * Same seconds-to-date conversion with pattern dd, giving a two-digit day of the month such as
     * 05.
     */
    public static String getStrDateDay(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");

        long timestrap;
        timestrap = Long.valueOf(strDate);
//将传来的String类型事件戳转换成long类型
        Date date = new Date(timestrap * 1000);
//时间戳以秒为单位，乘以1000转为毫秒
        strDate = simpleDateFormat.format(date);
        return strDate;
    }

    /**
     * Same conversion with HH:mm on a 24-hour clock. For example, 3600 seconds shows 01:00 in UTC
     * and 09:00 in a UTC+8 zone.
     */
    public static String getStrTime(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long timestrap;
        timestrap = Long.valueOf(strDate);
//将传来的String类型事件戳转换成long类型
        Date date = new Date(timestrap * 1000);
//时间戳以秒为单位，乘以1000转为毫秒
        strDate = simpleDateFormat.format(date);
        return strDate;
    }

    /**
     * Same conversion with pattern MM月dd日 HH:mm: month and day with their Chinese unit characters,
     * then the time. The check-in builders start the post text with it.
     */
    public static String getdayTime(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm");

        long timestrap;
        timestrap = Long.valueOf(strDate);
//将传来的String类型事件戳转换成long类型
        Date date = new Date(timestrap * 1000);
//时间戳以秒为单位，乘以1000转为毫秒
        strDate = simpleDateFormat.format(date);
        return strDate;
    }


    /**
     * Creates the presenter that getP() returns for this activity.
     */
    @Override
    public PushSleepPresent newP() {
        return new PushSleepPresent();
    }

    /**
     * On any API error, dismisses the loading dialog before finishing, so the dialog's window is
     * not left attached to a closing activity. The base class then handles the error.
     */
    @Override
    public void onApiError(NetError error) {
        dataLoadDialog.dismiss();
        finish();
        super.onApiError(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar translucent after the base onCreate has run.
        StatusBarUtil.setTranslucentStatus(this);
        // ButterKnife.bind fills the @BindView fields and attaches the @OnClick handler below.
        ButterKnife.bind(this);
    }


    /**
     * Request code for the crop activity that doCrop starts; onActivityResult sends code 24 to
     * setCropImg.
     */
    private static final int CROP_FROM_CAMERA = 24;


    @OnClick({R.id.push_sleep_close_btn, R.id.push_sleep_compile, R.id.push_sleep_add_bg, R.id.push_sleep_hint})
    @SingleClick
    public void onClick(View v) {
        switch (v.getId()) {
            // The add-background button opens the picture picker; the chosen image comes back
            // through onActivityResult.
            case R.id.push_sleep_add_bg:
                //添加背景
                initImage();
                break;
            case R.id.push_sleep_close_btn:
                finish();
                break;
            // Opens the popup prefilled with the current sign text, so the user edits the text
            // rather than retyping it.
            case R.id.push_sleep_compile:
                pushSleepWindows.show();
                String str = pushSleepSign.getText().toString();
                pushSleepWindows.setUserReply(str);
                break;
            // Tapping the tip stores a non-empty flag under "push_sleep_hint", so showKnownTipView
            // hides the tip on later visits too.
            case R.id.push_sleep_hint:
                aCache.put("push_sleep_hint", "push_sleep_hint");
                pushSleepHint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens Matisse for one still image, with a camera option whose output goes through the app's
     * file provider. The result returns under REQUEST_CODE_CHOOSE3.
     */
    private void initImage() {
        Matisse.from(PushSleepActivity.this)
                .choose(MimeType.ofImage(), false)//只显示图片
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(1)//可选的最大数
                .capture(true) //设置是否具有相机捕获
                .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))//参数1 true表示拍照存放在共有目录，false表示存放在私有目录；参数2与 AndroidManifest中authorities值相同
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //竖屏
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_theme_custom)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE3);
    }

    /**
     * Handles both the picker (code 23) and the crop activity (code 24). Any other result only
     * reaches the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current background and isOnClick unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE3 && resultCode == Activity.RESULT_OK) {
            List<Uri> mSelected = new ArrayList<>();
            // With maxSelectable(1), the list holds the single chosen Uri, read at index 0.
            mSelected.addAll(Matisse.obtainResult(data));
            mUri = mSelected.get(0);
            try {
                // Decodes the full-size image with no downsampling. If the stream cannot be
                // opened, the exception is logged, and the card and bd keep whatever they held before.
                try (InputStream in = getContentResolver().openInputStream(mUri)) {
                    bd = BitmapFactory.decodeStream(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // decodeStream returns null for data it cannot decode; in that case the card is
            // cleared while isOnClick still becomes 3.
            pushSleepInfoBg.setImageBitmap(bd);
            // Switches the builders to bd, so images use the picked photo until a card tap picks a
            // random background again.
            isOnClick = 3;
        }
        // Crop results are saved to disk and uploaded by setCropImg; they leave the on-screen card
        // and isOnClick as they are until saveBitmap's finally block runs.
        if (requestCode == CROP_FROM_CAMERA && resultCode == Activity.RESULT_OK) {
            setCropImg();
        }
    }

    /**
     * Asks the system crop activity for a 326 by 325 crop of mUri, written to a timestamped JPEG
     * at the external storage root. The result returns under CROP_FROM_CAMERA.
     */
    private void doCrop() {
        final Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX/aspectY fix the frame ratio at 326:325, and outputX/outputY ask for that exact
        // pixel size.
        intent.putExtra("aspectX", 326);
        intent.putExtra("aspectY", 325);
        intent.putExtra("outputX", 326);
        intent.putExtra("outputY", 325);
        intent.putExtra("return-data", true);
        // The file name is the current millis plus .jpg; for example, 1000 ms gives 1000.jpg, so
        // successive crops get distinct files.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Started for a result so the crop comes back to onActivityResult with code 24.
        startActivityForResult(intent, CROP_FROM_CAMERA);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     */
    private void setCropImg() {
        // Starts as null. If the crop output cannot be opened, the exception is only logged and
        // the save step still runs.
        Bitmap bitmap = null;

        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Creates pelrinia/image under external storage first, because createNewFile does not
        // create missing parent folders.
        String path = Environment.getExternalStorageDirectory() + "/pelrinia/image/";
        isExist(path);
        // The prefix crop_ plus the current millis gives each saved crop its own name.
        String filename = Environment.getExternalStorageDirectory() + "/pelrinia/image/crop_" + System.currentTimeMillis() + ".jpg";
        // Writes the bitmap; saveBitmap's finally block then queues the upload.
        saveBitmap(filename, bitmap);
    }

    /**
     * Path of the last saved crop. saveBitmap sets it just before messaging mHandler, which reads
     * it.
     */
    private String imgPath;
    /**
     * Built during field initialisation with the no-argument constructor, so it is bound to the
     * looper of the thread that creates the activity, which is the main thread. saveBitmap posts
     * message 0 to it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Uploads the file at imgPath with a new uploader for each message.
                UploadTxImage uploadTxImage = new UploadTxImage(PushSleepActivity.this, imgPath, 4);
                uploadTxImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                    @Override
                    public void onImageSrcClick(String imageSrc, String imageName) {
                        // Keeps the previous src when the uploader reports an empty address.
                        if (!TextUtils.isEmpty(imageSrc)) {
                            src = imageSrc;
                        }
                    }
                });
                uploadTxImage.UploadImag();
            }
        }
    };
    /**
     * Address of the last uploaded crop, as reported by UploadTxImage.
     */
    private String src;

    /**
     * Writes the bitmap to path as PNG; the quality value 100 has no effect because PNG is
     * lossless. The finally block always records the path, sets isOnClick to 3 and posts the
     * upload message, even when writing failed.
     */
    public void saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            // createNewFile returns false without error if the file already exists, and the
            // FileOutputStream then overwrites it.
            file.createNewFile();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                isOnClick = 3;
                imgPath = file.getPath();
                // Posts message 0 so the upload runs on the handler's looper after this method
                // returns.
                mHandler.sendEmptyMessage(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the folder and any missing parents. The result of mkdirs is not checked, so a
     * failure only shows up later when the file is created.
     */
    public static void isExist(String path) {
        File folders = new File(path);
        if (!folders.exists()) {
            folders.mkdirs();
        }
    }


    /**
     * Check-in path. It loads the avatar, inflates create_pic_sleep off screen, copies the current
     * card state into it, saves it as an image and registers it with the media scanner. It then
     * opens PublishActivity with the image, a "completed check-in" line and the topic. The dialog
     * closes on avatar failure or once the image is saved.
     */
    public void save() {
        // A new dialog on each call; the field keeps only the latest one, and the callbacks below
        // dismiss that one.
        loadDialog = new LoadDialog(PushSleepActivity.this, false, "生成中");
        loadDialog.show();
        // All card work happens in onResourceReady, so nothing is built until the avatar has
        // loaded.
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Inflated with no parent, so it is never shown on screen and exists only to be
                // drawn into the image file.
                View view = LayoutInflater.from(PushSleepActivity.this).inflate(R.layout.create_pic_sleep, null);
                CircleImageView shareSleepHeight;
                TextView shareSleepNickname, shareSleepUserYear, shareSleepUserDate;
                RelativeLayout rm_card_lay;
                TextView shareSleepTitle, shareSleepUserDay, shareSleepCardTitle, shareSleepUserTime, shareSleepSign;
                ImageView share_mian_time_card_pic;
                // Finds the image's views by id in the inflated layout. The layout reuses the
                // screen's push_sleep_info_lay and push_sleep_info_bg ids for the card and its
                // background.
                shareSleepHeight = (CircleImageView) view.findViewById(R.id.share_push_sleep_headig);
                shareSleepNickname = (TextView) view.findViewById(R.id.share_push_sleep_nickname);
                shareSleepUserDate = (TextView) view.findViewById(R.id.share_push_sleep_user_date);
                shareSleepUserYear = (TextView) view.findViewById(R.id.share_push_sleep_user_year);
                rm_card_lay = (RelativeLayout) view.findViewById(R.id.push_sleep_info_lay);
                share_mian_time_card_pic = (ImageView) view.findViewById(R.id.push_sleep_info_bg);
                shareSleepTitle = (TextView) view.findViewById(R.id.share_sleep_time_title);
                shareSleepUserDay = (TextView) view.findViewById(R.id.share_push_sleep_user_day);
                shareSleepCardTitle = (TextView) view.findViewById(R.id.share_sleep_card_title);
                shareSleepUserTime = (TextView) view.findViewById(R.id.share_push_sleep_user_time);
                shareSleepSign = (TextView) view.findViewById(R.id.share_push_sleep_sign);
                // The loaded avatar goes straight into the circular head view.
                shareSleepHeight.setImageDrawable(resource);

                // Wake variant: titles and colours as in initView, then one branch per isOnClick
                // value that puts the matching background into the card.
                if (type.equals("1")) {
                    shareSleepTitle.setText("今日起床");
                    shareSleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepNickname.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    // Value 1 uses the fixed bg_photo_image drawable as the image content.
                    if (isOnClick == 1) {
                        share_mian_time_card_pic.setImageResource(R.drawable.bg_photo_image);
                        // Copies the sign from the on-screen TextView, so popup edits and fetched
                        // signs reach the image. An empty text keeps the layout's own sign.
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));

                        // The view was inflated without a parent and has no size until it is laid
                        // out, so the helper gets a 1440 by 1440 target before saving.
                        CreateImageUtils.layoutView(view, 1440, 1440);
                        // The name base is sleep_ plus the current millis, for example sleep_1700;
                        // the helper returns the full saved path.
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the new
                        // file so it shows up in the gallery.
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        loadDialog.dismiss();
                        // The post text is getdayTime(create_time) followed by 完成了起床打卡 (finished
                        // the wake-up check-in) or 完成了入睡打卡 (finished the sleep check-in).
                        String dec;
                        if (type.equals("1")) {
                            dec = getdayTime(create_time) + "完成了起床打卡";
                        } else {
                            dec = getdayTime(create_time) + "完成了入睡打卡";
                        }
                        // Hands the image path, the "sleep" tag, the text and the topic (which may
                        // still be null) to the publish screen.
                        PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                    } else if (isOnClick == 2) {
                        // Usual wake path with bundled pictures: wakeImgs[i] is set at once, so
                        // the card can be saved immediately.
                        if (isLocalImg) {
                            share_mian_time_card_pic.setImageResource(wakeImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));

                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            loadDialog.dismiss();
                            String dec;
                            if (type.equals("1")) {
                                dec = getdayTime(create_time) + "完成了起床打卡";
                            } else {
                                dec = getdayTime(create_time) + "完成了入睡打卡";
                            }
                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                        } else {
                            // Saved picture: PicFiles.get(i) is loaded again, and the card is
                            // finished inside this callback only after the file has decoded, so
                            // the saved image includes its background.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            // Same save and scan steps as the bundled branch, now
                                            // run from the nested callback.
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            loadDialog.dismiss();
                                            String dec;
                                            if (type.equals("1")) {
                                                dec = getdayTime(create_time) + "完成了起床打卡";
                                            } else {
                                                dec = getdayTime(create_time) + "完成了入睡打卡";
                                            }
                                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                                        }
                                    });
                        }
                    } else if (isOnClick == 3) {
                        // Picked photo: draws bd, the bitmap decoded in onActivityResult.
                        share_mian_time_card_pic.setImageBitmap(bd);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));

                        CreateImageUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        loadDialog.dismiss();
                        String dec;
                        if (type.equals("1")) {
                            dec = getdayTime(create_time) + "完成了起床打卡";
                        } else {
                            dec = getdayTime(create_time) + "完成了入睡打卡";
                        }
                        PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                    } else if (isOnClick == 4) {
                        // Value 4 inside the wake variant still reads wakeImgs with the same index
                        // i.
                        if (isLocalImg) {
                            share_mian_time_card_pic.setImageResource(wakeImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));

                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            loadDialog.dismiss();
                            String dec;
                            if (type.equals("1")) {
                                dec = getdayTime(create_time) + "完成了起床打卡";
                            } else {
                                dec = getdayTime(create_time) + "完成了入睡打卡";
                            }
                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                        } else {
                            // Same nested load as the value 2 branch, for a saved picture under
                            // value 4.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            loadDialog.dismiss();
                                            String dec;
                                            if (type.equals("1")) {
                                                dec = getdayTime(create_time) + "完成了起床打卡";
                                            } else {
                                                dec = getdayTime(create_time) + "完成了入睡打卡";
                                            }
                                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                                        }
                                    });
                        }
                    }
                } else {
                    // Sleep variant: mirrors the wake branch, with 今日入睡 as the title and sleepImgs
                    // for bundled backgrounds.
                    shareSleepTitle.setText("今日入睡");
                    shareSleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepNickname.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    // Value 1 again uses bg_photo_image as the image content, whatever the type.
                    if (isOnClick == 1) {
                        share_mian_time_card_pic.setImageResource(R.drawable.bg_photo_image);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));

                        CreateImageUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        loadDialog.dismiss();
                        String dec;
                        if (type.equals("1")) {
                            dec = getdayTime(create_time) + "完成了起床打卡";
                        } else {
                            dec = getdayTime(create_time) + "完成了入睡打卡";
                        }
                        PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                    } else if (isOnClick == 2) {
                        if (isLocalImg) {
                            // sleepImgs[i] matches the index that initView or the card tap chose
                            // from the 17 sleep pictures.
                            share_mian_time_card_pic.setImageResource(sleepImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));

                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            loadDialog.dismiss();
                            String dec;
                            if (type.equals("1")) {
                                dec = getdayTime(create_time) + "完成了起床打卡";
                            } else {
                                dec = getdayTime(create_time) + "完成了入睡打卡";
                            }
                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                        } else {
                            // Loads the saved sleep picture at index i before finishing the card.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            loadDialog.dismiss();
                                            String dec;
                                            if (type.equals("1")) {
                                                dec = getdayTime(create_time) + "完成了起床打卡";
                                            } else {
                                                dec = getdayTime(create_time) + "完成了入睡打卡";
                                            }
                                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                                        }
                                    });
                        }
                    } else if (isOnClick == 3) {
                        // Same picked-photo branch as in the wake variant.
                        share_mian_time_card_pic.setImageBitmap(bd);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));

                        CreateImageUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        loadDialog.dismiss();
                        String dec;
                        if (type.equals("1")) {
                            dec = getdayTime(create_time) + "完成了起床打卡";
                        } else {
                            dec = getdayTime(create_time) + "完成了入睡打卡";
                        }
                        PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                    } else if (isOnClick == 4) {
                        if (isLocalImg) {
                            // Value 4 is what initView sets for the sleep variant, so this is the
                            // usual sleep path with bundled pictures.
                            share_mian_time_card_pic.setImageResource(sleepImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));

                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            loadDialog.dismiss();
                            String dec;
                            if (type.equals("1")) {
                                dec = getdayTime(create_time) + "完成了起床打卡";
                            } else {
                                dec = getdayTime(create_time) + "完成了入睡打卡";
                            }
                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                        } else {
                            // Usual sleep path when saved pictures exist; the post opens only
                            // after the file has decoded.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            loadDialog.dismiss();
                                            String dec;
                                            if (type.equals("1")) {
                                                dec = getdayTime(create_time) + "完成了起床打卡";
                                            } else {
                                                dec = getdayTime(create_time) + "完成了入睡打卡";
                                            }
                                            PublishActivity.show(PushSleepActivity.this, imagePath, "sleep", dec, bbsTopicBean);
                                        }
                                    });
                        }
                    }
                }


            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };
        // Starts the avatar load that drives every step above; skipMemoryCache forces a fresh
        // decode on each build.
        GlideApp.with(context)
                .load(AccountManager.getInstance(PushSleepActivity.this).getAccount().getAvatar())
                .skipMemoryCache(true)
                .into(simpleTarget);
    }


    // 存储卡相关权限申请
    public void CheckPermission(int position) {
        // Runtime permission requests apply from API level M; older versions go straight to Share.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(PushSleepActivity.this)
                    // 申请单个权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Shares only when every requested permission is granted; a partial
                            // grant does nothing.
                            if (all) {
                                Share(position);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(PushSleepActivity.this, permissions);
                            }
                        }
                    });
        } else {
            Share(position);
        }

    }

    /**
     * Same permission flow as CheckPermission, ending in SavePic instead of Share.
     */
    public void CheckSavePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(PushSleepActivity.this)
                    // 申请单个权限
                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                SavePic();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(PushSleepActivity.this, permissions);
                            }
                        }
                    });
        } else {
            SavePic();
        }

    }

    /**
     * Sharing path. It builds the same card as save() with CreateImageUtils and passes the saved
     * path to share(position, …), which closes the dialog. Unlike save(), it uses no post text or
     * topic.
     */
    public void Share(int position) {
        loadDialog = new LoadDialog(PushSleepActivity.this, false, "生成中");
        loadDialog.show();
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A fresh off-screen layout for each share, so one share's texts and background
                // never carry into the next.
                View view = LayoutInflater.from(PushSleepActivity.this).inflate(R.layout.create_pic_sleep, null);
                CircleImageView shareSleepHeight;
                TextView shareSleepNickname, shareSleepUserDate, shareSleepUserYear;
                RelativeLayout rm_card_lay;
                TextView shareSleepTitle, shareSleepUserDay, shareSleepCardTitle, shareSleepUserTime, shareSleepSign;
                ImageView share_mian_time_card_pic;
                shareSleepHeight = (CircleImageView) view.findViewById(R.id.share_push_sleep_headig);
                shareSleepNickname = (TextView) view.findViewById(R.id.share_push_sleep_nickname);
                shareSleepUserDate = (TextView) view.findViewById(R.id.share_push_sleep_user_date);
                shareSleepUserYear = (TextView) view.findViewById(R.id.share_push_sleep_user_year);
                rm_card_lay = (RelativeLayout) view.findViewById(R.id.push_sleep_info_lay);
                shareSleepTitle = (TextView) view.findViewById(R.id.share_sleep_time_title);
                shareSleepUserDay = (TextView) view.findViewById(R.id.share_push_sleep_user_day);
                share_mian_time_card_pic = (ImageView) view.findViewById(R.id.push_sleep_info_bg);

                shareSleepCardTitle = (TextView) view.findViewById(R.id.share_sleep_card_title);
                shareSleepUserTime = (TextView) view.findViewById(R.id.share_push_sleep_user_time);
                shareSleepSign = (TextView) view.findViewById(R.id.share_push_sleep_sign);
                shareSleepHeight.setImageDrawable(resource);
                // Wake variant, with the same isOnClick branches as save().
                if (type.equals("1")) {
                    shareSleepTitle.setText("今日起床");
                    shareSleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepNickname.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    if (isOnClick == 1) {
                        // For value 1 this sets bg_photo_image as the view's background, while
                        // save() sets it as the image content.
                        share_mian_time_card_pic.setBackgroundResource(R.drawable.bg_photo_image);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        CreateImageUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        // share() picks the target from position and then dismisses the dialog.
                        share(position, imagePath);
                    } else if (isOnClick == 2) {
                        if (isLocalImg) {
                            share_mian_time_card_pic.setImageResource(wakeImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));
                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            share(position, imagePath);
                        } else {
                            // Saved picture: the share call has to wait for the file to decode, so
                            // it runs inside the callback.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            // Reached only after the saved picture has loaded into
                                            // the off-screen card.
                                            share(position, imagePath);
                                        }
                                    });
                        }
                    } else if (isOnClick == 3) {
                        // Picked photo from onActivityResult.
                        share_mian_time_card_pic.setImageBitmap(bd);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        CreateImageUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        share(position, imagePath);
                    } else if (isOnClick == 4) {
                        if (isLocalImg) {
                            // Value 4 in the wake variant reads wakeImgs[i], the same as value 2.
                            share_mian_time_card_pic.setImageResource(wakeImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));
                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            share(position, imagePath);
                        } else {
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            share(position, imagePath);
                                        }
                                    });
                        }
                    }
                } else {
                    // Sleep variant of the share card, using sleepImgs for bundled backgrounds.
                    shareSleepTitle.setText("今日入睡");
                    shareSleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepNickname.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    if (isOnClick == 1) {
                        share_mian_time_card_pic.setImageResource(R.drawable.bg_photo_image);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        CreateImageUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        share(position, imagePath);
                    } else if (isOnClick == 2) {
                        if (isLocalImg) {
                            // Bundled sleep picture at index i, set at once.
                            share_mian_time_card_pic.setImageResource(sleepImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);
                            shareSleepUserYear.setText(getStrDateYear(create_time));
                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            share(position, imagePath);
                        } else {
                            // Saved sleep picture, shared once it decodes.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            share(position, imagePath);
                                            share(position, imagePath);
                                        }
                                    });
                        }
                    } else if (isOnClick == 3) {
                        // Picked photo, as in the wake variant.
                        share_mian_time_card_pic.setImageBitmap(bd);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);
                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        CreateImageUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        share(position, imagePath);
                    } else if (isOnClick == 4) {
                        if (isLocalImg) {
                            // Usual sleep path: value 4 with a bundled picture.
                            share_mian_time_card_pic.setImageResource(sleepImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);
                            shareSleepUserYear.setText(getStrDateYear(create_time));
                            CreateImageUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            share(position, imagePath);
                        } else {
                            // Usual sleep path with saved pictures.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            share(position, imagePath);
                                        }
                                    });
                        }
                    }
                }


            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };
        GlideApp.with(context)
                .load(AccountManager.getInstance(PushSleepActivity.this).getAccount().getAvatar())
                .skipMemoryCache(true)
                .into(simpleTarget);
    }

    /**
     * Maps a share-row position to a target: 1 SHARE_MEDIA.WEIXIN, 2 WEIXIN_CIRCLE and 3 QQ
     * through a UMeng ShareAction; 4 the friends picker; 5 the group picker; 6 only a saved-image
     * toast. Every call, including one with an unknown position, ends by dismissing loadDialog.
     */
    private void share(int position, String imagePath) {
        if (position == 3) {//qq
            // The same file serves as both the image and its thumbnail; results go to
            // umShareListener.
            UMImage image = new UMImage(context, new File(imagePath));
            image.setThumb(new UMImage(context, new File(imagePath)));
            new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(image).setCallback(umShareListener).share();
        } else if (position == 1) {//微信
            // Same image-and-thumbnail setup as the QQ branch, sent to SHARE_MEDIA.WEIXIN.
            UMImage image = new UMImage(context, new File(imagePath));
            image.setThumb(new UMImage(context, new File(imagePath)));
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(umShareListener).share();
        } else if (position == 4) {
            //好友
            ShareFriendsActivity.show(context, 2, imagePath);
        } else if (position == 2) {//朋友圈
            // Moments share uses the same image-and-thumbnail setup.
            UMImage image = new UMImage(context, new File(imagePath));
            image.setThumb(new UMImage(context, new File(imagePath)));
            new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(umShareListener).share();
        } else if (position == 5) {
            //群
            ShareCrowdModel shareCrowdModel = new ShareCrowdModel();
            // Sets message type 2 and the file path on the model before opening the group screen.
            shareCrowdModel.setMsg_type(2);
            shareCrowdModel.setImagePath(imagePath);
            ShareCrowdActivity.show(context, shareCrowdModel);
        } else if (position == 6) {
            // From the share row, position 6 goes to SavePic instead of here.
            ToastView.toast(context, "保存成功，请在手机相册查看");

        }
        // Closes the latest generating dialog once the chosen target has been started.
        loadDialog.dismiss();
    }


    /**
     * Save-to-gallery path. It builds the same card as Share but writes it with
     * CreateImageSaveUtils, then sends a media-scan broadcast and shows a toast instead of
     * sharing.
     */
    public void SavePic() {
        loadDialog = new LoadDialog(PushSleepActivity.this, false, "生成中");
        loadDialog.show();
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                loadDialog.dismiss();
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                View view = LayoutInflater.from(PushSleepActivity.this).inflate(R.layout.create_pic_sleep, null);
                CircleImageView shareSleepHeight;
                TextView shareSleepNickname, shareSleepUserDate, shareSleepUserYear;
                RelativeLayout rm_card_lay;
                TextView shareSleepTitle, shareSleepUserDay, shareSleepCardTitle, shareSleepUserTime, shareSleepSign;
                ImageView share_mian_time_card_pic;
                shareSleepHeight = (CircleImageView) view.findViewById(R.id.share_push_sleep_headig);
                shareSleepNickname = (TextView) view.findViewById(R.id.share_push_sleep_nickname);
                shareSleepUserDate = (TextView) view.findViewById(R.id.share_push_sleep_user_date);
                shareSleepUserYear = (TextView) view.findViewById(R.id.share_push_sleep_user_year);
                rm_card_lay = (RelativeLayout) view.findViewById(R.id.push_sleep_info_lay);
                shareSleepTitle = (TextView) view.findViewById(R.id.share_sleep_time_title);
                shareSleepUserDay = (TextView) view.findViewById(R.id.share_push_sleep_user_day);
                share_mian_time_card_pic = (ImageView) view.findViewById(R.id.push_sleep_info_bg);

                shareSleepCardTitle = (TextView) view.findViewById(R.id.share_sleep_card_title);
                shareSleepUserTime = (TextView) view.findViewById(R.id.share_push_sleep_user_time);
                shareSleepSign = (TextView) view.findViewById(R.id.share_push_sleep_sign);
                shareSleepHeight.setImageDrawable(resource);
                if (type.equals("1")) {
                    shareSleepTitle.setText("今日起床");
                    shareSleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepNickname.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    if (isOnClick == 1) {
                        share_mian_time_card_pic.setBackgroundResource(R.drawable.bg_photo_image);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        // CreateImageSaveUtils is used only on this path; save() and Share use
                        // CreateImageUtils.
                        CreateImageSaveUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        // The toast 保存成功，请在手机相册查看 says the image was saved and can be found in the
                        // phone's album.
                        ToastView.toast(context, "保存成功，请在手机相册查看");
                        loadDialog.dismiss();
                    } else if (isOnClick == 2) {
                        if (isLocalImg) {
                            share_mian_time_card_pic.setImageResource(wakeImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));
                            CreateImageSaveUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            ToastView.toast(context, "保存成功，请在手机相册查看");
                            loadDialog.dismiss();
                        } else {
                            // Saved wake picture: the toast and the dialog dismissal wait until
                            // the file has loaded.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageSaveUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            //保存
                                            ToastView.toast(context, "保存成功，请在手机相册查看");
                                            loadDialog.dismiss();
                                        }
                                    });
                        }
                    } else if (isOnClick == 3) {
                        // Picked-photo branch for saving.
                        share_mian_time_card_pic.setImageBitmap(bd);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        CreateImageSaveUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        ToastView.toast(context, "保存成功，请在手机相册查看");
                        loadDialog.dismiss();
                    } else if (isOnClick == 4) {
                        if (isLocalImg) {
                            share_mian_time_card_pic.setImageResource(wakeImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));
                            CreateImageSaveUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            ToastView.toast(context, "保存成功，请在手机相册查看");
                            loadDialog.dismiss();
                        } else {
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageSaveUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            //保存
                                            ToastView.toast(context, "保存成功，请在手机相册查看");
                                            loadDialog.dismiss();
                                        }
                                    });
                        }
                    }
                } else {
                    // Sleep variant of the saved card.
                    shareSleepTitle.setText("今日入睡");
                    shareSleepCardTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepTitle.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepNickname.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDay.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserTime.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepUserDate.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    shareSleepSign.setTextColor(GetResourcesUitils.getColor(PushSleepActivity.this, R.color.color_ff));
                    if (isOnClick == 1) {
                        share_mian_time_card_pic.setImageResource(R.drawable.bg_photo_image);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        CreateImageSaveUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        ToastView.toast(context, "保存成功，请在手机相册查看");
                        loadDialog.dismiss();
                    } else if (isOnClick == 2) {
                        if (isLocalImg) {
                            share_mian_time_card_pic.setImageResource(sleepImgs[i]);
                            loadDialog.dismiss();
                        } else {
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageSaveUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            //保存
                                            ToastView.toast(context, "保存成功，请在手机相册查看");
                                            loadDialog.dismiss();
                                        }
                                    });
                        }
                    } else if (isOnClick == 3) {
                        // Picked photo, written through CreateImageSaveUtils.
                        share_mian_time_card_pic.setImageBitmap(bd);
                        String str = pushSleepSign.getText().toString();
                        if (!TextUtils.isEmpty(str)) {
                            shareSleepSign.setText(str);
                        }
                        shareSleepNickname.setText(accountManager.getAccount().getNickname());
                        shareSleepUserDay.setText(punch_days);
                        String date = getStrDateDay(create_time);
                        shareSleepUserTime.setText(getStrTime(create_time));
                        shareSleepUserDate.setText(date);

                        shareSleepUserYear.setText(getStrDateYear(create_time));
                        CreateImageSaveUtils.layoutView(view, 1440, 1440);
                        String path = "sleep_" + System.currentTimeMillis();
                        String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(imagePath))));
                        ToastView.toast(context, "保存成功，请在手机相册查看");
                        loadDialog.dismiss();
                    } else if (isOnClick == 4) {
                        if (isLocalImg) {
                            // Usual sleep save path: value 4 with a bundled picture.
                            share_mian_time_card_pic.setImageResource(sleepImgs[i]);
                            String str = pushSleepSign.getText().toString();
                            if (!TextUtils.isEmpty(str)) {
                                shareSleepSign.setText(str);
                            }
                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                            shareSleepUserDay.setText(punch_days);
                            String date = getStrDateDay(create_time);
                            shareSleepUserTime.setText(getStrTime(create_time));
                            shareSleepUserDate.setText(date);

                            shareSleepUserYear.setText(getStrDateYear(create_time));
                            CreateImageSaveUtils.layoutView(view, 1440, 1440);
                            String path = "sleep_" + System.currentTimeMillis();
                            String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                            sendBroadcast(new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(imagePath))));
                            ToastView.toast(context, "保存成功，请在手机相册查看");
                            loadDialog.dismiss();
                        } else {

                            // Usual sleep save path with saved pictures.
                            Glide.with(PushSleepActivity.this)
                                    .load(PicFiles.get(i))
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            share_mian_time_card_pic.setImageDrawable(resource);
                                            String str = pushSleepSign.getText().toString();
                                            if (!TextUtils.isEmpty(str)) {
                                                shareSleepSign.setText(str);
                                            }
                                            shareSleepNickname.setText(accountManager.getAccount().getNickname());
                                            shareSleepUserDay.setText(punch_days);
                                            String date = getStrDateDay(create_time);
                                            shareSleepUserTime.setText(getStrTime(create_time));
                                            shareSleepUserDate.setText(date);
                                            shareSleepUserYear.setText(getStrDateYear(create_time));
                                            CreateImageSaveUtils.layoutView(view, 1440, 1440);
                                            String path = "sleep_" + System.currentTimeMillis();
                                            String imagePath = CreateImageSaveUtils.viewSaveToImage(view, path);
                                            sendBroadcast(new Intent(
                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(imagePath))));
                                            //保存
                                            ToastView.toast(context, "保存成功，请在手机相册查看");
                                            loadDialog.dismiss();
                                        }
                                    });
                        }
                    }
                }


            }

            @Override
            public void onStart() {
                super.onStart();
            }
        };
        GlideApp.with(context)
                .load(AccountManager.getInstance(PushSleepActivity.this).getAccount().getAvatar())
                .skipMemoryCache(true)
                .into(simpleTarget);
    }

    /**
     * Receives UMeng share outcomes. Every callback is empty, so success, error and cancel all
     * leave the screen as it is.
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

    /**
     * Shows the tip until the user taps it once. The cache flag written in onClick keeps it hidden
     * on later launches.
     */
    public void showKnownTipView() {
        // An absent key or an empty value both count as not yet dismissed.
        String hint = aCache.getAsString("push_sleep_hint");
        if (TextUtils.isEmpty(hint)) {
            pushSleepHint.setVisibility(View.VISIBLE);
        } else {
            pushSleepHint.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_sleep;
    }

    /**
     * Eighteen bundled wake backgrounds; nextInt(wakeImgs.length) picks 0 to 17.
     */
    private int[] wakeImgs = {
            R.drawable.wake_bg1,
            R.drawable.wake_bg2,
            R.drawable.wake_bg3,
            R.drawable.wake_bg4,
            R.drawable.wake_bg5,
            R.drawable.wake_bg6,
            R.drawable.wake_bg7,
            R.drawable.wake_bg8,
            R.drawable.wake_bg9,
            R.drawable.wake_bg10,
            R.drawable.wake_bg11,
            R.drawable.wake_bg12,
            R.drawable.wake_bg13,
            R.drawable.wake_bg14,
            R.drawable.wake_bg15,
            R.drawable.wake_bg16,
            R.drawable.wake_bg17,
            R.drawable.wake_bg18,
    };
    /**
     * Seventeen bundled sleep backgrounds, indices 0 to 16.
     */
    private int[] sleepImgs = {
            R.drawable.sleep_bg1,
            R.drawable.sleep_bg2,
            R.drawable.sleep_bg3,
            R.drawable.sleep_bg4,
            R.drawable.sleep_bg5,
            R.drawable.sleep_bg6,
            R.drawable.sleep_bg7,
            R.drawable.sleep_bg8,
            R.drawable.sleep_bg9,
            R.drawable.sleep_bg10,
            R.drawable.sleep_bg11,
            R.drawable.sleep_bg12,
            R.drawable.sleep_bg13,
            R.drawable.sleep_bg14,
            R.drawable.sleep_bg15,
            R.drawable.sleep_bg16,
            R.drawable.sleep_bg17,
    };
}
