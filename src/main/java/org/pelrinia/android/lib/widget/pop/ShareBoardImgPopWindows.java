/*
 * A full-screen popup that shares an image file in two ways: to three platforms through the UMeng
 * ShareAction API, or through in-app friend and crowd share screens. The constructor inflates the
 * layout and lets ButterKnife fill the annotated fields and attach the share click listeners. It
 * then adds handlers that dismiss the popup from the cancel text and from lay. A share click
 * reaches onClick, which passes it to SingleClickAspect wrapped in a closure. The closure calls
 * handleOnClick, which acts on the view id and then dismisses. The dismiss override resets the
 * host activity's window attributes before the popup closes.
 */
package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Activity.ShareCrowdActivity;
import org.pelrinia.android.module.Message.Activity.ShareFriendsActivity;
import org.pelrinia.android.module.Message.Model.ShareCrowdModel;

public class ShareBoardImgPopWindows extends PopupWindow {
    //onClick 的切点信息，供 SingleClickAspect 使用
    private static JoinPoint.StaticPart onClickStaticPart;
    private int index;
    @BindView(R.id.share_wechat_lay)
    LinearLayout shareWechatLay;
    @BindView(R.id.share_circle_lay)
    LinearLayout shareCircleLay;
    @BindView(R.id.share_qq_lay)
    LinearLayout shareQqLay;
    @BindView(R.id.share_friends_lay)
    LinearLayout shareFriendsLay;
    @BindView(R.id.pop_share_cancle)
    TextView popShareCancle;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private TextView mCancleTv;      //取消
    private View mMenuView;
    /**
     * The host activity is the context for sharing and for starting screens, and dismiss resets
     * this activity's window. It is assigned in the constructor, before any listener can call
     * dismiss.
     */
    private Activity context;

    private ShareBoardPopWindows.onReportListener onReportListener;

    //分享
    private UMShareListener umShareListener;
    /**
     * Path of the image to share. The three platform branches open it with new File, so a null
     * path makes them throw NullPointerException. The friend and crowd branches pass the raw
     * string on.
     */
    private String thumb; //设置的分享图片
    private int type;

    static {
        initStaticParts();
    }

    /**
     * Runs once when the class loads. It builds the static description of onClick's execution
     * (public, one View parameter named view, returns void), which onClick reuses for every click.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ShareBoardImgPopWindows.java", ShareBoardImgPopWindows.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.lib.widget.pop.ShareBoardImgPopWindows",
                        "android.view.View", "view", "", "void"), 156);
    }

    public interface onShareListener {
        void onShareClick(int type);
    }

    //举报
    public interface onReportListener {
        void oReportClick(int type);
    }

    public ShareBoardImgPopWindows(final Activity context, String thumb, UMShareListener umShareListener, ShareBoardPopWindows.onReportListener onReportListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_share_img, null);

        // Fills the @BindView fields and attaches the share listeners. It has to run before lay is
        // used below, because lay stays null until then.
        ButterKnife.bind(this, mMenuView);

        //设置弹出框的View
        this.setContentView(mMenuView);
        this.context = context;
        // This is the same view as popShareCancle; the binding gives it no listener, so this one
        // is its only click handler.
        mCancleTv = (TextView) mMenuView.findViewById(R.id.pop_share_cancle);
        //取消按钮
        mCancleTv.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });

        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.thumb = thumb;
        this.type = type;
        this.umShareListener = umShareListener;
        this.onReportListener = onReportListener;
        //获取屏幕信息
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //设置弹出框的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击屏幕其他地方可取消
        this.setOutsideTouchable(true);
        //点击其他控件使pop dismiss
        this.setFocusable(true);
        //由弹入动画：
        this.setAnimationStyle(R.style.pop_Animation);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    //点击处理交给 SingleClickAspect 包装，防止重复点击
    @SingleClick
    @OnClick({R.id.share_wechat_lay, R.id.share_circle_lay, R.id.share_qq_lay, R.id.share_friends_lay, R.id.share_crowd_lay})
    public void onClick(View view) {
        // handleOnClick runs only if the aspect proceeds with the join point; proceeding calls the
        // closure's run.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order matters: the closure reads index 0 as the popup, 1 as the clicked view and
            // 2 as the join point.
            Object[] state = {this, view, joinPoint};
            aspect.aroundJoinPoint(new ShareBoardImgPopWindowsOnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect, checked ones included, leave onClick unwrapped,
            // even though onClick declares no exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches on the clicked view id. An id outside the five cases does nothing and leaves the
     * popup open.
     */
    static final void handleOnClick(ShareBoardImgPopWindows windows, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.share_wechat_lay:
                // The same file serves as the shared image and as its thumbnail. The result of the
                // share goes to umShareListener, and dismiss runs as soon as share() returns.
                UMImage image = new UMImage(windows.context, new File(windows.thumb));
                UMImage thumb1 = new UMImage(windows.context, new File(windows.thumb));
                image.setThumb(thumb1);
                new ShareAction(windows.context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image)
                        .setCallback(windows.umShareListener).share();
                windows.dismiss();
                break;
            case R.id.share_circle_lay:
                // Same steps as the first branch, with WEIXIN_CIRCLE as the platform.
                UMImage image1 = new UMImage(windows.context, new File(windows.thumb));
                UMImage thumb32 = new UMImage(windows.context, new File(windows.thumb));
                image1.setThumb(thumb32);
                new ShareAction(windows.context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image1)
                        .setCallback(windows.umShareListener).share();
                windows.dismiss();
                break;
            case R.id.share_qq_lay:
                // Same steps again, with QQ as the platform.
                UMImage image22 = new UMImage(windows.context, new File(windows.thumb));
                UMImage thumb2 = new UMImage(windows.context, new File(windows.thumb));
                image22.setThumb(thumb2);
                new ShareAction(windows.context).setPlatform(SHARE_MEDIA.QQ).withMedia(image22)
                        .setCallback(windows.umShareListener).share();
                windows.dismiss();
                break;
            case R.id.share_friends_lay:
                // Passes 2 and the raw path to the friends screen; the crowd branch below uses the
                // same value 2 as its message type.
                ShareFriendsActivity.show(windows.context, 2, windows.thumb);
                windows.dismiss();
                break;
            // Like the other branches, this one closes the popup after the crowd screen
            // starts.
            case R.id.share_crowd_lay:
                ShareCrowdModel message = new ShareCrowdModel();
                message.setMsg_type(2);
                message.setImagePath(windows.thumb);
                ShareCrowdActivity.show(windows.context, message);
                windows.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        //还原背景
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }


    /**
     * Opens a user page through a VIEW intent with a custom-scheme URI. The nickname is added
     * after "uid=" without encoding: "abc" gives "uid=abc", and a null nickname gives "uid=null".
     */
    public static void openUserInfoByNickName(Activity context, String nickname) {
        // A null context returns without doing anything.
        if (context == null) {
            return;
        }
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setData(Uri.parse("sinaweibo://userinfo" + "?"
                + "uid=" + nickname));
        try {
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme.
        }
    }

    private boolean uninstallSoftware(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    //不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
