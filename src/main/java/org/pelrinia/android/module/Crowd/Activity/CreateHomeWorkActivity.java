/*
 * Lets a user compose a homework assignment for a crowd and submit it. A rich editor holds the
 * title and a list of text and image blocks, a date picker sets the end date, and a popup sets who
 * must finish the work. On the create tap, the editor's blocks are flattened into an HTML string,
 * a plain-text string and a list of image paths, all kept in fields. createHomeWork then packs
 * these with the crowd id, user id, dates and finish type into a string map for the presenter.
 * Images come from a gallery picker that opens only once its permissions are granted.
 */
package org.pelrinia.android.module.Crowd.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.lib.widget.RichEditor.editor.SEditorData;
import org.pelrinia.android.lib.widget.RichEditor.editor.SortRichEditor;
import org.pelrinia.android.lib.widget.TimeWheel.TimePickerDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.HomeWorkMemberPopWindows;
import org.pelrinia.android.module.Crowd.presenter.CreateHomeWorkPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

public class CreateHomeWorkActivity extends XActivity<CreateHomeWorkPresent> {

    @BindView(R.id.home_work_toolbar_tltle)
    TextView homeWorkToolbarTltle;
    @BindView(R.id.home_work_toolbar_create)
    TextView homeWorkToolbarCreate;
    @BindView(R.id.home_work_toolbar)
    Toolbar homeWorkToolbar;
    @BindView(R.id.add_homework_img_lay)
    LinearLayout addHomeworkImgLay;
    @BindView(R.id.create_home_work_edit)
    SortRichEditor createHomeWorkEdit;
    @BindView(R.id.create_homework_time_right)
    ImageView createHomeworkTimeRight;
    @BindView(R.id.create_homework_time_tv)
    TextView createHomeworkTimeTv;
    @BindView(R.id.create_homework_time_lay)
    RelativeLayout createHomeworkTimeLay;
    @BindView(R.id.search_account_privacy_switch)
    SwitchButton searchAccountPrivacySwitch;
    @BindView(R.id.create_homework_member_right)
    ImageView createHomeworkMemberRight;
    @BindView(R.id.create_homework_member_tv)
    TextView createHomeworkMemberTv;
    @BindView(R.id.create_homework_member_lay)
    RelativeLayout createHomeworkMemberLay;

    /**
     * Both dates are held as text. startTime stays at today's date in yyyy-MM-dd form. endTime
     * starts at today and is replaced by whatever the date picker returns.
     */
    private String startTime;
    private String endTime;
    /**
     * Crowd id taken from the "id" extra and sent as crowd_id. If the extra is absent, id + ""
     * sends the text "null".
     */
    private String id;

    private String group_id;

    //作业完成可见性
    private int finish_type;
    String title;
    /**
     * Rebuilt from the editor on every create tap and read by createHomeWork. They are fields so
     * that the click handler and the request builder can share them.
     */
    StringBuffer content = new StringBuffer();
    StringBuffer shortContent = new StringBuffer();
    List<String> imgs = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        group_id = getIntent().getStringExtra("group_id");
        initView();
        // Default visibility 1 matches the "所有人" option in the member popup, so an untouched popup
        // submits "everyone".
        finish_type = 1;

    }

    /**
     * Launches this screen with the crowd and group ids as extras, which initData reads back.
     */
    public static void show(Activity activity, String crowdId, String groupId) {
        Router.newIntent(activity)
                .to(CreateHomeWorkActivity.class)
                .putString("id", crowdId)
                .putString("group_id", groupId)
                .launch();
    }

    public void initView() {
        // Seconds are passed as a decimal string and multiplied back to milliseconds inside
        // getStrTime, so the label shows today's date in the device's default time zone.
        createHomeworkTimeTv.setText(getStrTime("" + System.currentTimeMillis() / 1000L));
        startTime = getStrTime("" + System.currentTimeMillis() / 1000L);
        endTime = getStrTime("" + System.currentTimeMillis() / 1000L);
    }

    /**
     * Parses cc_time as whole seconds since the epoch, scales it to milliseconds and formats it as
     * yyyy-MM-dd in the default time zone. For example, "86400" gives the day after the epoch.
     * Non-numeric or null input throws NumberFormatException from Long.valueOf.
     */
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time * 1000L));
        return re_StrTime;
    }

    @Override
    public CreateHomeWorkPresent newP() {
        return new CreateHomeWorkPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler to the four clickable views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.home_work_toolbar_create, R.id.add_homework_img_lay, R.id.create_homework_time_lay, R.id.create_homework_member_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_work_toolbar_create:
                // The title has every space, tab and newline removed before the check, so a title
                // of only whitespace counts as empty and the tap returns without a toast.
                title = checkString(createHomeWorkEdit.getTitleData());
                if (TextUtils.isEmpty(title)) {
                    return;
                }

                if (createHomeWorkEdit.isContentEmpty()) {
                    ToastView.toast(context, "请输入作业内容");
                    return;
                }
                // The buffers and list are cleared first, so that a second tap after a failed or
                // repeated submit does not append onto the previous build.
                content.setLength(0);
                shortContent.setLength(0);
                imgs.clear();
                //获取编辑数据
                List<SEditorData> editList = createHomeWorkEdit.buildEditData();
                for (int i = 0; i < editList.size(); i++) {
                    SEditorData itemData = editList.get(i);
                    // A block can carry text, an image path, or both, and each part is handled on
                    // its own. Text goes into content inside a <p> and into shortContent with no
                    // tags, so shortContent is one run of all text blocks with no separators.
                    if (!TextUtils.isEmpty(itemData.getInputStr())) {
                        content.append("<p>");
                        // Spaces become &nbsp; so that runs of spaces survive HTML rendering. For
                        // example, "a  b" becomes "a&nbsp;&nbsp;b".
                        content.append(replaceNbsp(itemData.getInputStr()));
                        content.append("</p>");
                        shortContent.append(replaceNbsp(itemData.getInputStr()));
                    }
                    // The path is placed between double quotes with no escaping. For example, a
                    // block with text "hi" and path p yields <p>hi</p><p><img src="p"></p>, and p
                    // is also appended to imgs.
                    if (!TextUtils.isEmpty(itemData.getImagePath())) {
                        content.append("<p>");
                        content.append("<img src=");
                        content.append("\"" + itemData.getImagePath() + "\"");
                        content.append(">");
                        content.append("</p>");
                        imgs.add(itemData.getImagePath());
                    }
                }
                createHomeWork();
                break;
            case R.id.add_homework_img_lay:
                addImage();
                break;
            case R.id.create_homework_time_lay:
                TimePickerDialog dialog = new TimePickerDialog(this);
                dialog.setDialogMode(1);
                dialog.show();
                dialog.setTimePickListener(new TimePickerDialog.OnTimePickListener() {

                    @Override
                    public void onClick(int year, int month, int day, String string1, String string2) {
                        createHomeworkTimeTv.setText(year + "-" + month + "-" + day + "");
                        endTime = year + "-" + month + "-" + day + "";
                    }
                });
                break;
            case R.id.create_homework_member_lay:
                // The popup reports 1, 2 or 3, and each value gets a matching label. Any other
                // value is still stored in finish_type but leaves the label unchanged.
                HomeWorkMemberPopWindows memberPopWindows = new HomeWorkMemberPopWindows(context, new HomeWorkMemberPopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int position) {
                        //1所有人，2除自身以外的成员，3除管理员以外的成员
                        finish_type = position;
                        if (position == 1) {
                            createHomeworkMemberTv.setText("所有人");
                        } else if (position == 2) {
                            createHomeworkMemberTv.setText("除自身以外的成员");
                        } else if (position == 3) {
                            createHomeworkMemberTv.setText("除管理员以外的成员");
                        }
                    }
                });
                // The popup is anchored to the bottom of the screen's root layout, which is found
                // by id on each tap.
                memberPopWindows.showAtLocation((View) context.findViewById(R.id.create_home_work_lay), Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    //创建作业
    public void createHomeWork() {
        // Builds the request from the fields set in onViewClicked, so it must run after them.
        // Every value is a String.
        Map<String, String> maps = new HashMap<>();
        maps.put("crowd_id", id + "");
        // The uid comes from the current account, which the account manager must already hold.
        maps.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        //开始时间
        maps.put("start_time", startTime);
        //结束时间
        maps.put("end_time", endTime);
        //内容
        maps.put("work_content", content.toString());
        //标题
        maps.put("name", title + "");
        //1所有人，2除自身以外的成员，3除管理员以外的成员
        maps.put("finish_type", finish_type + "");
        // The optional keys are added only when they have content. work_text is the tag-free text,
        // and work_img is the path list serialised by fastjson, for example ["a.jpg","b.jpg"].
        if (!TextUtils.isEmpty(shortContent.toString())) {
            maps.put("work_text", shortContent.toString());
        }
        if (imgs != null && imgs.size() > 0) {
            maps.put("work_img", JSON.toJSONString(imgs) + "");
        }
        getP().CreateHomeWork(context, maps);
    }

    //作业创建成功
    public void setHomeWorkResult() {
        // Confirms the assignment was created and closes this screen.
        ToastView.toast(context, "作业布置成功！");
        finish();
    }

    /**
     * 将获取到的文本中的空格进行转义
     *
     * @param input 原文本
     * @return 转义后的文本
     */
    public String replaceNbsp(String input) {
        // Only the ASCII space is replaced. Tabs, newlines and non-breaking spaces already in the
        // text pass through unchanged.
        input = input.replace(" ", "&nbsp;");
        return input;
    }

    /**
     * Compacts the string in place: pos is the write index and advances only on characters kept,
     * so spaces, tabs and newlines are dropped while order is preserved. For example, " a b\n"
     * becomes "ab". Carriage returns and other whitespace are kept. Null or empty input returns
     * "".
     */
    public String checkString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int n = str.length();
        char newVal[] = str.toCharArray();
        int pos = 0;
        for (int i = 0; i < n; i++) {
            if (!(' ' == (newVal[i]) || '\t' == (newVal[i]) || '\n' == (newVal[i]))) {
                if (i != pos){
                    newVal[pos] = newVal[i];
                }
                pos++;
            }
        }
        return new String(Arrays.copyOf(newVal, pos));
    }

    /**
     * On message 0, it uploads the local file named by the "imgPath" bundle entry. When a
     * non-empty image source comes back, it inserts that source into the editor together with the
     * local path.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //上传本地图片，成功后插入编辑器
                final String imgPath = msg.getData().getString("imgPath");
                UploadTxImage image = new UploadTxImage(CreateHomeWorkActivity.this, imgPath, 5);
                image.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {
                    @Override
                    public void onImageSrcClick(String imgImage, String imgName) {
                        if (!TextUtils.isEmpty(imgImage)) {
                            createHomeWorkEdit.addImage(imgImage, imgPath);
                            imgPath.replace("sddd", "sdsd");
                        }
                    }
                });
                image.UploadImag();
            }
        }
    };

    public void addImage() {
        // The picker opens only when both permissions are granted together. A partial grant
        // reaches onGranted with all false and does nothing.
        XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").permission("android.permission.CAMERA").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
                    pictureParameterStyle.isOpenCompletedNumStyle = true;
                    pictureParameterStyle.isOpenCheckNumStyle = true;
                    pictureParameterStyle.picturePreviewTextColor = Color.WHITE;
                    //返回按钮
                    pictureParameterStyle.pictureLeftBackIcon = R.drawable.toolbar_back_white;
                    pictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#090909");
                    pictureParameterStyle.pictureCheckedStyle = R.drawable.edit_picture_checkbox_selector;
                    pictureParameterStyle.pictureBottomBgColor = Color.parseColor("#090909");
                    pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(context, R.color.white);
                    pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context, R.color.picture_color_9b);
                    // Opens an image-only gallery with a camera entry, GIFs shown, up to 9 picks
                    // and 3 thumbnails per row.
                    PictureSelector.create(context)
                            .openGallery(PictureMimeType.ofImage())//只选图片
                            .setPictureStyle(pictureParameterStyle)// 动态选择主题
                            .isGif(true)//是否显示gif
                            .isCamera(true)//是否开启拍照功能（在第一的位置）
                            .maxSelectNum(9)//最大照片数量
                            .imageSpanCount(3)//每行显示个数
                            .compressQuality(100)
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    for (int i = 0; i < result.size(); i++) {
                                        // Each picked file is inserted with its local real path as
                                        // both arguments. The upload handler instead passes the
                                        // returned source first and the local path second.
                                        createHomeWorkEdit.addImage(result.get(i).getRealPath(), result.get(i).getRealPath());
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // When the user has chosen never to be asked again, the system permission screen
                // is opened. An ordinary denial does nothing.
                if (never) {
                    // 永远拒绝访问
                    XXPermissions.startPermissionActivity(context, permissions);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_home_work;
    }
}
