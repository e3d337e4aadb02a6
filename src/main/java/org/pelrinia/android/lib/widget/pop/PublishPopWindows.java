package org.pelrinia.android.lib.widget.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.module.Main.Adapter.HomeNewPublishTopicAdapter;
import org.pelrinia.android.module.Main.Model.HomePublishTopicBean;
import org.pelrinia.android.module.Timing.Model.TimeTodoResult;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;

public class PublishPopWindows extends PopupWindow {

    @BindView(R.id.push_wake_add)
    ImageView pushWakeAdd;
    @BindView(R.id.push_sleep_add)
    ImageView pushSleepAdd;
    @BindView(R.id.push_add_todo)
    LinearLayout pushAddTodo;
    @BindView(R.id.push_add_time)
    LinearLayout pushAddTime;
    @BindView(R.id.push_add_note)
    LinearLayout pushAddNote;
    @BindView(R.id.push_user_avater)
    ImageView pushUserAvater;
    @BindView(R.id.push_user_content)
    TextView pushUserContent;
    @BindView(R.id.push_icon_lay)
    LinearLayout pushIconLay;
    @BindView(R.id.pop_publish_topic)
    RecyclerView popPublishTopic;
    @BindView(R.id.lay)
    RelativeLayout lay;
    private View mMenuView;
    private onSubmitListener onSubmitListener;
    private TextView mSubmit;
    private Activity context;
    private int index;
    private List<HomePublishTopicBean> lists;
    private int height = 34;
    private List<HomePublishTopicBean> topicBeanList;
    private HomeNewPublishTopicAdapter homePublishTopicAdapter;

    public PublishPopWindows(Activity context, onSubmitListener t, List<HomePublishTopicBean> lists, int day) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_publish, null);
        ButterKnife.bind(this, mMenuView);
        this.setContentView(mMenuView);
        this.context = context;
        this.onSubmitListener = t;
        this.lists = lists;
        // The avatar is loaded once, when the popup is built, so this instance does not reflect
        // later account changes.
        ImageLoader.getSingleton().displayCircleImage(context,AccountManager.getInstance(context).getAccount().getAvatar(),pushUserAvater);
        topicBeanList = new ArrayList<>();
        // Only the first eight topics are shown: 12 topics give eight cells, and five give all
        // five. With the two-column grid set below, that is at most four rows.
        if (lists.size() > 8) {
            for (int i = 0; i < 8; i++) {
                topicBeanList.add(lists.get(i));
            }
        } else {
            topicBeanList.addAll(lists);
        }

        homePublishTopicAdapter = new HomeNewPublishTopicAdapter(context, topicBeanList);
        popPublishTopic.setAdapter(homePublishTopicAdapter);
        pushUserContent.setText("今天是你在示例应用学习的第 " +day+" 天");
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        popPublishTopic.setLayoutManager(manager);
        homePublishTopicAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onSubmitListener.onSubmit(4, lists.get(position + 1).getTopic_id());
            }
        });
        if (lists.size() > 8) {
            height = 54;
        } else if (lists.size() > 4) {
            height = 46;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        if (Build.VERSION.SDK_INT >= 26) {
            // Example: a 2000 pixel tall display gives a 1900 pixel popup, and the int cast drops
            // any fraction.
            this.setHeight((int) (displayMetrics.heightPixels * 0.95));
        } else {
            this.setHeight((int) (displayMetrics.heightPixels * 0.95));
        }
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        ColorDrawable dw = new ColorDrawable(Color.argb(0, 0, 0, 0));
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_Animation);
    }

    /**
     * Dimming to 0.3 is paired with dismiss, which sets alpha back to 1. An outside tap or back
     * press also goes through the overridden dismiss, so the host is restored however the popup
     * closes.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 1f;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        context.getWindow().setAttributes(lp);
        super.dismiss();
    }

    @OnClick({R.id.push_wake_add, R.id.push_sleep_add, R.id.push_add_todo, R.id.push_add_time, R.id.push_add_note, R.id.pop_publish_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.push_wake_add:
                onSubmitListener.onSubmit(5, 0);
                break;
            case R.id.push_sleep_add:
                onSubmitListener.onSubmit(6, 0);
                break;
            case R.id.push_add_todo:
                // The popup closes before the request, so the result and any upgrade prompt arrive
                // after it is gone. The subscriber keeps using this instance's Activity and
                // listener.
                dismiss();
                Map<String, String> map = new HashMap<>();
                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                // The request carries only the current user's uid. The two compose calls apply
                // XApi's shared transformer and scheduler before subscribing.
                Api.getService(context)
                        .getTimeTodoList(map)
                        .compose(XApi.getApiTransformer())
                        .compose(XApi.getScheduler())
                        .subscribe(new ApiSubscriber<TimeTodoResult>(context) {
                            @Override
                            public void onNext(TimeTodoResult result) {
                                // free users who reached the todo limit are asked to upgrade
                                if (result.getResult().getNo_vip_create_max_nums() <= result.getResult().getTotal_nums()) {
                                    // A user counts as paid when either the VIP or the SVIP flag
                                    // equals 1. Example: with a limit of 10, a total of 10 and
                                    // neither flag at 1, the prompt appears and nothing is sent.
                                    // The same counts with VIP at 1 send 7, and a total of 3 sends
                                    // 7 regardless.
                                    if (AccountManager
                                            .getInstance(PublishPopWindows.this.context)
                                            .getUserIsVip() != 1
                                            && AccountManager
                                            .getInstance(PublishPopWindows.this.context)
                                            .getUserIsSvip() != 1) {
                                        initTimeTipPop();
                                        return;
                                    }
                                    onSubmitListener.onSubmit(7, 0);
                                } else {
                                    onSubmitListener.onSubmit(7, 0);
                                }
                            }

                            @Override
                            protected void onFail(NetError e) {

                            }
                        });
                break;
            case R.id.push_add_time:
                onSubmitListener.onSubmit(1, 0);
                break;
            case R.id.push_add_note:
                onSubmitListener.onSubmit(0, 0);
                break;
            case R.id.pop_publish_close:
                dismiss();
                break;
        }
    }

    private void initTimeTipPop() {
        MessageTipDialog messageTipDialog = new MessageTipDialog(context);
        messageTipDialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
            @Override
            public void onSubmitClick(boolean t) {
                if (t) {
                    BuyActivity.show(context,0);
                }
            }
        });
        messageTipDialog.showDialog("提示", "您的免费待办已达上限，请先开通VIP再来创建", "立即开通", "取消", true);
    }

    /**
     * Implemented by the host to act on the chosen action. topic_id carries a topic only for code
     * 4, which comes from the topic grid; the button codes pass 0.
     */
    public interface onSubmitListener {
        void onSubmit(int id_action, int topic_id);
    }
}
