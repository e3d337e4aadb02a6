/*
 * Shows a preview of a diary post, lets the user write a comment and attach topics, then sends a
 * repost request and reports the outcome. initData reads the dynamic id, diary id and position
 * from the launching Intent and hands a fetch to TransmitPresent. setData takes a BbsInfoBean,
 * records its type and fills the preview. A confirm tap goes through the SingleClick aspect to
 * onClickBody, which calls getTransmit and shows the load dialog; setTransmit and onApiError both
 * dismiss that dialog. Topics picked in SelectTopicActivity arrive in onActivityResult and are
 * kept in topicBeans, whose order must match the children of addTopicFlow.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.nex3z.flowlayout.FlowLayout;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.SendDynamicMsg;
import org.pelrinia.android.lib.Message.TransmitSuccess;
import org.pelrinia.android.lib.utils.GetImagePathsUitils;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Attention.present.TransmitPresent;
import org.pelrinia.android.module.push.Activity.SelectTopicActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.ApiUtils;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * 转发
 */
public class TransmitActivity extends XActivity<TransmitPresent> {


    /**
     * These view fields are assigned by TransmitActivity_ViewBinding from the layout ids; the four
     * views with click handling all route into onClick.
     */
    @BindView(R.id.trabsmit_no)
    TextView trabsmitNo;
    @BindView(R.id.trabsmit_yes)
    TextView trabsmitYes;
    @BindView(R.id.trabsmit_ed)
    EditText trabsmitEd;
    @BindView(R.id.trabsmit_image)
    ImageView trabsmitImage;
    @BindView(R.id.trabsmit_sign)
    TextView trabsmitSign;
    @BindView(R.id.trabsmit_sign_name)
    TextView trabsmitSignName;
    @BindView(R.id.transmit_ll)
    RelativeLayout transmitLl;
    @BindView(R.id.publish_add_topic_icon)
    ImageView publishAddTopicIcon;
    @BindView(R.id.publish_add_topic)
    TextView publishAddTopic;
    @BindView(R.id.publish_add_topic_lay)
    RelativeLayout publishAddTopicLay;
    @BindView(R.id.add_topic_flow)
    FlowLayout addTopicFlow;

    /**
     * Assigned only for type 1 posts; setData leaves it unchanged for type 4.
     */
    private BbsInfoBean data;
    private AccountManager mAccountManager;
    /**
     * mId is the dynamic id and mDiary_id the diary id from the Intent; position is null when the
     * three-argument show launched the screen, because that overload puts no position extra.
     */
    private String mId, mDiary_id, position;
    /**
     * mTouid, mDiary_id1 and mTocontent come from the original diary of a type 4 post, and
     * mDiary_id1 becomes from_diary_id in its repost request.
     */
    private int mTouid, mDiary_id1;
    /**
     * mIm_id is set in both setData branches from the user of data.getDiary() and is passed to the
     * presenter with each repost.
     */
    private String mIm_id, mTocontent;
    /**
     * Stays 0 until setData runs; getTransmit sends nothing and the dialog is not shown for any
     * type other than 1 or 4, so an early confirm tap has no effect.
     */
    private int mType;
    /**
     * Topics chosen so far, in the same order as the chips in addTopicFlow: entry i and child view
     * i describe the same topic, and the delete handler in onActivityResult relies on that.
     */
    private List<BbsTopicBean> topicBeans;

    /**
     * loadDialog is created here and is used by onClickBody, setTransmit and onApiError, so this
     * must run before any of them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        loadDialog = new LoadDialog(this, false, "转发中");
        mId = getIntent().getStringExtra("id");
        mDiary_id = getIntent().getStringExtra("mDiary_id");
        position = getIntent().getStringExtra("position");
        mAccountManager = AccountManager.getInstance(this);
        topicBeans = new ArrayList<>();
        // getData reads the uid through mAccountManager, so the account manager has to be set
        // before this call.
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind(this) looks the annotated views up in this activity's window, so it
        // follows super.onCreate; a missing required view makes the binding throw.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transmit;
    }

    @Override
    public TransmitPresent newP() {
        return new TransmitPresent();
    }

    /**
     * 显示
     */
    public static void show(Activity activity, String position, String id, String mDiary_id) {
        // The extra keys must match those initData reads: id, position and mDiary_id.
        Router.newIntent(activity)
                .putString("id", id)
                .putString("position", position)
                .putString("mDiary_id", mDiary_id)
                .to(TransmitActivity.class)
                .launch();
    }

    /**
     * 显示
     */
    public static void show(Activity activity, String id, String mDiary_id) {
        // Same as the overload above but without position.
        Router.newIntent(activity)
                .putString("id", id)
                .putString("mDiary_id", mDiary_id)
                .to(TransmitActivity.class)
                .launch();
    }

    /**
     * 获取数据
     */
    public void getData() {
        // Both values go as strings; the uid int is turned into text by appending an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("uid", mAccountManager.getAccount().getUid() + "");
        params.put("dynamic_id", mId);
        getP().getBbsInfo(this, params);
    }

    /**
     * 设置数据
     */
    public void setData(BbsInfoBean data) {
        // mType is stored before any branch so getTransmit and onClickBody know which request to
        // build; for other types nothing else is updated.
        mType = data.getType();
        if (data.getType() == 1) {
            this.data = data;
            // Type 1 previews the post's own diary; nothing is shown when the diary or its user is
            // missing.
            if (data.getDiary() != null && data.getDiary().getUser() != null) {
                trabsmitSignName.setText(data.getDiary().getUser().getNickname() + "的动态日记");
                mIm_id = data.getDiary().getUser().getIm_id();
                // With no images the author's avatar fills the preview; otherwise the first
                // thumbnail returned by GetImagePathsUitils.getThumbs is shown.
                if (data.getDiary().getImg_arr().size() == 0) {
                    ImageLoader.getSingleton().displayFangImage(data.getDiary().getUser().getAvatar(), context, trabsmitImage);
                    trabsmitSign.setText(data.getDiary().getContent() + "");
                } else {
                    trabsmitSign.setText(data.getDiary().getContent() + "");
                    ImageLoader.getSingleton().displayImage(context, GetImagePathsUitils.getThumbs(data.getDiary().getImg_arr()).get(0) + "", trabsmitImage
                            , 75, 75);
                    ImageLoader.getSingleton().displayFangImage(GetImagePathsUitils.getThumbs(data.getDiary().getImg_arr()).get(0), context, trabsmitImage);
                }
            }
        } else if (data.getType() == 4) {
            // Type 4 is a repost: the preview and from_diary_id come from the original diary,
            // while mIm_id still comes from the user of the reposting diary.
            if (data.getOrigin_diary() != null) {
                mDiary_id1 = data.getOrigin_diary().getDiary_id();
                mTouid = data.getOrigin_diary().getUser().getUid();
                mTocontent = data.getOrigin_diary().getContent();
                data.getDynamic_id();
                trabsmitSignName.setText(data.getOrigin_diary().getUser().getNickname() + "的动态日记");
                mIm_id = data.getDiary().getUser().getIm_id();
                // Here a null image list is treated the same as an empty one, falling back to the
                // avatar.
                if (data.getOrigin_diary().getImg_arr() == null || data.getOrigin_diary().getImg_arr().size() == 0) {
                    ImageLoader.getSingleton().displayFangImage(data.getOrigin_diary().getUser().getAvatar(), context, trabsmitImage);
                    trabsmitSign.setText(data.getOrigin_diary().getContent() + "");
                } else {
                    ImageLoader.getSingleton().displayImage(context, GetImagePathsUitils.getThumbs(data.getOrigin_diary().getImg_arr()).get(0) + "", trabsmitImage
                            , 75, 75);
                    trabsmitSign.setText(data.getOrigin_diary().getContent() + "");
                }
            }

        }
    }


    /**
     * Describes onClick once for AspectJ's runtime; Factory.makeJP combines it with the activity
     * and view on every tap.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        preClinit();
    }

    /**
     * Runs from the static initializer, so onClickJoinPoint exists before any instance can receive
     * a click.
     */
    private static void preClinit() {
        Factory factory = new Factory("TransmitActivity.java", TransmitActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Activity.TransmitActivity",
                        "android.view.View", "view", "", "void"), 315);
    }

    /**
     * Each bound tap enters here from ButterKnife's listeners; the handling itself is in
     * onClickBody, which runs only when SingleClickAspect invokes the closure.
     */
    @SingleClick
    @OnClick({R.id.trabsmit_no, R.id.trabsmit_yes, R.id.trabsmit_ed,R.id.publish_add_topic_lay})
    public void onClick(View view) {
        // Click handling runs through SingleClickAspect, which filters repeated taps
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The array fixes the closure's state order (activity, view, join point), which
            // TransmitActivityOnClickClosure.run casts back in the same order; the int argument is
            // passed through as is.
            aspect.aroundJoinPoint(new TransmitActivityOnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect, checked or not, leave a method that declares
            // none, without wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to T makes the compiler accept the throw; at run time the original
     * Throwable is thrown unchanged, and the RuntimeException return type only lets callers write
     * throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shown while a repost request is pending and dismissed by setTransmit or onApiError.
     */
    private LoadDialog loadDialog;

    /**
     * Static so the closure can call it with the activity as target; it reads the activity's
     * fields directly.
     */
    static final void onClickBody(TransmitActivity target, View view, JoinPoint joinPoint) {
        // The text field is bound to onClick too but matches no case, so tapping it does nothing
        // here.
        switch (view.getId()) {
            // Cancel closes the screen without sending anything.
            case R.id.trabsmit_no:
                target.finish();
                break;
            case R.id.trabsmit_yes:
                // An empty comment is blocked with a toast; whitespace-only text passes, since
                // TextUtils.isEmpty checks only for null or zero length.
                if (TextUtils.isEmpty(target.trabsmitEd.getText().toString())) {
                    ToastView.toast(target.context, "请输入转发内容");
                } else {
                    target.getTransmit();
                    // The dialog is shown only for types 1 and 4, the same types for which
                    // getTransmit builds a request.
                    if (target.mType == 1 || target.mType == 4) {
                        target.loadDialog.show();
                    }
                }
                break;
            case R.id.publish_add_topic_lay:
                // Hands the picker the topics already chosen.
                SelectTopicActivity.show(target, target.topicBeans);
                break;
        }
    }

    /**
     * Handles only request code 11 with RESULT_OK: a named topic with a non-zero id becomes a chip
     * in addTopicFlow and an entry in topicBeans, both appended so their indexes stay aligned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    String topicName = data.getStringExtra("topic");
                    // A missing topic_id reads as 0, which the check below treats as no topic.
                    int topic_id = data.getIntExtra("topic_id", 0);
                    if (!TextUtils.isEmpty(topicName) && topic_id != 0) {
                        LinearLayout linearLayout = new LinearLayout(this);
                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                        linearLayout.setBackgroundResource(R.drawable.bg_add_topic);
                        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Horizontal and vertical padding come from dimension resources, truncated
                        // to whole pixels by the int cast.
                        linearLayout.setPadding((int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5),
                                (int) getResources().getDimension(R.dimen.dp_9), (int) getResources().getDimension(R.dimen.dp_5));
                        TextView textView = new TextView(this);
                        textView.setText("#" + topicName);
                        textView.setTextColor(Color.parseColor("#C99B49"));
                        textView.setTextSize(12);
                        ImageView imageView = new ImageView(this);
                        imageView.setImageResource(R.drawable.bbs_del_topic);
                        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        llp.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
                        imageView.setLayoutParams(llp);
                        // Finds the topic by id and removes the chip and the list entry at the
                        // same index, hiding the flow once the list is empty. With topic ids [5,
                        // 8], deleting 8 stops at i = 1 and removes child 1 and entry 1; if the
                        // same id was added twice, one tap removes only the first.
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                for (int i = 0; i < topicBeans.size(); i++) {
                                    if (topic_id == topicBeans.get(i).getTopic_id()) {
                                        addTopicFlow.removeViewAt(i);
                                        topicBeans.remove(i);
                                        if (topicBeans.size() == 0) {
                                            addTopicFlow.setVisibility(View.GONE);
                                        }
                                        break;
                                    }
                                }
                            }
                        });
                        linearLayout.addView(textView);
                        linearLayout.addView(imageView);
                        addTopicFlow.addView(linearLayout);
                        BbsTopicBean topicBean = new BbsTopicBean();
                        topicBean.setTopic_id(topic_id);
                        topicBean.setTopic_name(topicName);
                        topicBeans.add(topicBean);
                        // Shown on each add, which undoes the GONE set when the last chip was
                        // deleted.
                        addTopicFlow.setVisibility(View.VISIBLE);
                    } else {
                        // Resets the label when the picker returned no usable topic.
                        publishAddTopic.setText("选择话题");
                    }
                }
        }
    }

    /**
     * 转发
     */
    public void getTransmit() {
        // Both branches build the same form and differ only in from_diary_id: type 1 sends
        // mDiary_id from the Intent, type 4 sends mDiary_id1 from the original diary. Any other
        // type sends nothing.
        if (mType == 1) {
            String content = trabsmitEd.getText().toString();
            Map<String, String> params = new HashMap<>();
            params.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
            params.put("from_diary_id", mDiary_id + "");
            params.put("dynamic_id", mId);
            params.put("source", "0");
            params.put("device_number", ApiUtils.getDeviceModel());
            params.put("content", content + "");
            // topic_arr is left out when no topic is chosen; otherwise the ids go as a fastjson
            // array in chip order, so topics 5 then 8 give [5,8].
            if (topicBeans.size() != 0) {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < topicBeans.size(); i++) {
                    list.add(topicBeans.get(i).getTopic_id());
                }
                params.put("topic_arr", JSON.toJSONString(list));
            }
            // The presenter receives mIm_id and the diary id alongside the form fields.
            getP().getTransmit(this, params, mIm_id, "" + mDiary_id);
        } else if (mType == 4) {
            String content = trabsmitEd.getText().toString();
            Map<String, String> params = new HashMap<>();
            params.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
            params.put("from_diary_id", mDiary_id1 + "");
            params.put("dynamic_id", mId);
            params.put("source", "0");
            params.put("device_number", ApiUtils.getDeviceModel());
            params.put("content", content + "");
            if (topicBeans.size() != 0) {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < topicBeans.size(); i++) {
                    list.add(topicBeans.get(i).getTopic_id());
                }
                params.put("topic_arr", JSON.toJSONString(list));
            }
            getP().getTransmit(this, params, mIm_id, "" + mDiary_id);
        }
    }

    /**
     * 转发成功
     */
    public void setTransmit(String message, String mid) {
        // Runs after a successful repost: the dialog is closed, a TransmitSuccess with the new id
        // is posted on the bus, the message is sent with the given code, and the screen closes
        // last.
        loadDialog.dismiss();
        TransmitSuccess transmitSuccess = new TransmitSuccess();
        transmitSuccess.setId(mid + "");
        BusProvider.getBus().post(transmitSuccess);
        ToastView.toast(context, "转发成功");
        SendDynamicMsg.sendDynamicMsg(this, 1508, message);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts like Back; other items go to the base class.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onApiError(NetError error) {
        // Shows the repost-failed toast and closes the load dialog opened by the confirm tap.
        ToastView.toast(context, "转发失败");
        loadDialog.dismiss();
    }

}
