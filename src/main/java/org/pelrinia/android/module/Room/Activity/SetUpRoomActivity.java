/*
 * Drives the screen where a user creates a study room from a name, a participant cap, a duration
 * in minutes and an open or locked choice, and submits them through the SetupRoomPresent
 * presenter. A cover image goes through a pick, crop, save and upload chain: Matisse returns a
 * Uri, the system crop activity writes a temporary file, setCropImg decodes it, saveBitmap stores
 * it under pelrinia/image, and mHandler uploads it. The upload fills src, which getSetupRoom sends
 * as img_url. The create button runs several checks in order before any request is made: the
 * adolescent flag, any running timing plan, the non-empty fields from isSetupRoom, and a
 * time-of-day window. Two fields tie the steps together: totalTime, set by setData, decides
 * whether the image picker opens at all, and mMinute must be read by isSetupRoom before the
 * duration arithmetic parses it.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zj.singclick.SingleClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.CheckIsTiming;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.lib.net.UploadTxImage;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.LiveRuleDialog;
import org.pelrinia.android.lib.widget.dialog.MessageTipDialog;
import org.pelrinia.android.lib.widget.dialog.SetUpRoomImageDialog;
import org.pelrinia.android.lib.widget.dialog.SetUpRoomPersonDialog;
import org.pelrinia.android.lib.widget.dialog.SetUpRoomTimeDialog;
import org.pelrinia.android.lib.widget.dialog.SetUpRoomTreatyDialog;
import org.pelrinia.android.module.Html.RoomAgreementActivity;
import org.pelrinia.android.module.Room.Model.SetupRoomResult;
import org.pelrinia.android.module.Room.persent.SetupRoomPresent;
import org.pelrinia.android.module.Timing.Activity.TheTimerActivity;
import org.pelrinia.android.module.Timing.Activity.TheTomatoTimerActivity;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.android.module.User.Model.TotalRecordResult;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.Timing.TimingManager;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

public class SetUpRoomActivity extends XActivity<SetupRoomPresent> {

    @BindView(R.id.set_up_room_content)
    EditText setUpRoomContent;
    @BindView(R.id.set_up_room_image)
    ImageView setUpRoomImage;
    @BindView(R.id.set_up_room_rl)
    RelativeLayout setUpRoomRl;
    @BindView(R.id.set_up_room_ll)
    LinearLayout setUpRoomLl;
    @BindView(R.id.set_up_room_ed_person)
    TextView setUpRoomEdPerson;
    @BindView(R.id.set_up_room_person_img)
    RelativeLayout setUpRoomPersonImg;
    @BindView(R.id.set_up_room_ed_time)
    TextView setUpRoomEdTime;
    @BindView(R.id.set_up_room_time_sele)
    RelativeLayout setUpRoomTimeSele;
    @BindView(R.id.set_up_room_bt)
    TextView setUpRoomBt;
    @BindView(R.id.set_up_finish)
    RelativeLayout setUpFinish;
    @BindView(R.id.set_up_treaty)
    TextView setUpTreaty;

    private SetUpRoomImageDialog setUpRoomImageDialog;

    private LoadDialog loadDialog;

    /**
     * Both are refreshed from the person and time views on every isSetupRoom call; the time check
     * in onClick parses mMinute, so it depends on that call having run first.
     */
    private String mMax_num;
    private String mMinute;
    /**
     * These request codes must match the values passed to forResult and startActivityForResult (23
     * and 24), because onActivityResult routes on them.
     */
    private static final int REQUEST_CODE_CHOOSE3 = 23;
    private static final int CROP_FROM_CAMERA = 24;
    /**
     * Path of the saved cropped bitmap; mHandler reads it when it uploads.
     */
    private String imgPath;
    /**
     * Whole hours of recorded study from setData; it stays 0 until setData runs, which keeps the
     * image picker closed.
     */
    private int totalTime;
    /**
     * Planned duration in hours, recomputed on each create attempt from mMinute divided by 60.
     */
    private double mNum;
    private File mFile;
    /**
     * Starts as a FileProvider Uri for mFile, then is replaced by the image the user picked before
     * doCrop hands it to the crop activity.
     */
    private Uri mUri;
    /**
     * Remote address of the uploaded cover, set only by a successful upload; while it is empty,
     * getSetupRoom leaves out img_url.
     */
    private String src;
    /**
     * Output target given to the crop activity; setCropImg later reads the cropped image back from
     * it.
     */
    Uri uritempFile;
    @BindView(R.id.vip_room_close)
    RadioButton vipRoomClose;
    @BindView(R.id.vip_room_open)
    RadioButton vipRoomOpen;
    @BindView(R.id.vip_room_group)
    RadioGroup vipRoomGroup;
    @BindView(R.id.join_people_num_title)
    TextView joinPeopleNumTitle;
    @BindView(R.id.vip_rule_btn)
    TextView vipRuleBtn;
    /**
     * Sent as is_lock: 0 when the open radio is checked, 1 when the closed one is; the starting
     * value matches the open button checked in initData.
     */
    private int isOpen = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(SetUpRoomActivity.this, Color.parseColor("#000000"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up_room;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shown by getSetupRoom while the create request runs and dismissed by setUpRoom or
        // onApiError.
        loadDialog = new LoadDialog(this, false, "创建中");
        // The study-record request starts here, so totalTime can be filled before the user taps
        // the image.
        getData();
        // The timestamp gives each screen instance its own file name.
        mFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/images/yx_crop_room" + System.currentTimeMillis() + ".jpg");
        mUri = FileProvider.getUriForFile(this, "org.pelrinia.android.provider", mFile);
        // Default values for the participant cap and the duration in minutes; the submit logic
        // reads these views as plain text.
        setUpRoomEdPerson.setText("4");
        setUpRoomEdTime.setText("60");
        // Drawable alpha runs from 0 to 255, so 60 leaves the panel background about a quarter
        // opaque.
        setUpRoomLl.getBackground().setAlpha(60);

        vipRoomOpen.setChecked(true);
        vipRoomGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.vip_room_open:
                        isOpen = 0;
                        break;
                    case R.id.vip_room_close:
                        isOpen = 1;
                        break;
                }
            }
        });
    }

    /**
     * Sends only the current account uid to the presenter's total-record request.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
        getP().doTotalRecord(this, map);
    }

    @Override
    public SetupRoomPresent newP() {
        return new SetupRoomPresent();
    }

    /**
     * Re-enables the create button that getSetupRoom disabled, so the user can retry after a
     * failed request.
     */
    @Override
    public void onApiError(NetError e) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        setUpRoomBt.setEnabled(true);
    }

    public static void show(Activity activity) {
        Router.newIntent(activity).to(SetUpRoomActivity.class).launch();
    }

    /**
     * Disables the button and shows the dialog before the request, which blocks a second submit
     * until setUpRoom or onApiError runs.
     */
    public void getSetupRoom() {
        setUpRoomBt.setEnabled(false);
        loadDialog.show();
        String content = setUpRoomContent.getText().toString();
        String max_num = setUpRoomEdPerson.getText().toString();
        String minute = setUpRoomEdTime.getText().toString();
        Map<String, String> map = new HashMap<>();
        // The two branches build the same fields; img_url is added only when an upload has set
        // src.
        if (TextUtils.isEmpty(src)) {
            map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
            map.put("name", content + "");
            map.put("max_num", max_num + "");
            map.put("minute", minute + "");
            map.put("is_lock", "" + isOpen);
            map.put("shangmai_type", "1");
            getP().getSetupRoom(SetUpRoomActivity.this, map);
        } else {
            map.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
            map.put("name", content + "");
            map.put("max_num", max_num + "");
            map.put("minute", minute + "");
            map.put("img_url", src + "");
            map.put("is_lock", "" + isOpen);
            map.put("shangmai_type", "1");
            getP().getSetupRoom(SetUpRoomActivity.this, map);
        }

    }

    public void uploadImg(String result, int code) {

    }

    /**
     * Success path: it closes the dialog, opens the new room by its id and turns the create button
     * back on.
     */
    public void setUpRoom(SetupRoomResult result) {
        int room_id = result.getResult().getRoom_id();
        loadDialog.dismiss();
        RoomLiveActivity.showVip(context, room_id + "");
        setUpRoomBt.setEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @SingleClick
    @OnClick({R.id.set_up_finish, R.id.set_up_room_image, R.id.set_up_room_ed_time, R.id.set_up_room_time_sele, R.id.set_up_room_ed_person, R.id.set_up_room_person_img, R.id.set_up_room_bt, R.id.set_up_treaty, R.id.vip_rule_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_up_finish:
                finish();
                break;
            case R.id.set_up_room_image:
                // The cover image picker opens only after at least 20 whole hours of recorded
                // study; below that, an explanatory dialog is shown instead.
                if (totalTime >= 20) {
                    initImage();
                } else {
                    setUpRoomImageDialog = new SetUpRoomImageDialog(this);
                    setUpRoomImageDialog.showDialog();
                }


                break;
            case R.id.set_up_room_ed_time:
            case R.id.set_up_room_time_sele:
                // The duration label and its row open the same dialog.
                SetUpRoomTimeDialog setUpRoomTimeDialog = new SetUpRoomTimeDialog(this);
                setUpRoomTimeDialog.setOnSubmitClickListener(new SetUpRoomTimeDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(String time) {
                        // A null submission writes "270" rather than leaving the previous value.
                        if (time == null) {
                            setUpRoomEdTime.setText("270");
                        } else {
                            setUpRoomEdTime.setText(time + "");
                        }

                    }
                });
                setUpRoomTimeDialog.show();
                break;
            case R.id.set_up_room_ed_person:
                // The person label and the icon row each build their own dialog with the same
                // listener, where a null choice writes "3".
                SetUpRoomPersonDialog setUpRoomPersonDialog = new SetUpRoomPersonDialog(SetUpRoomActivity.this);
                setUpRoomPersonDialog.setOnSubmitClickListener(new SetUpRoomPersonDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(String person) {
                        if (person == null) {
                            setUpRoomEdPerson.setText("3");
                        } else {
                            setUpRoomEdPerson.setText(person);
                        }

                    }
                });
                setUpRoomPersonDialog.show();
                break;
            case R.id.set_up_room_person_img:
                final SetUpRoomPersonDialog setUpRoomPersonDialog1 = new SetUpRoomPersonDialog(SetUpRoomActivity.this);
                setUpRoomPersonDialog1.setOnSubmitClickListener(new SetUpRoomPersonDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick(String person) {
                        if (person == null) {
                            setUpRoomEdPerson.setText("3");
                        } else {
                            setUpRoomEdPerson.setText(person);
                        }

                    }
                });
                setUpRoomPersonDialog1.show();
                break;
            case R.id.set_up_room_bt:
                // When isIs_abolescent() returns false, the room is not created; the dialog offers
                // to open AdolescentActivity and the click handler returns.
                if (!IsAbolescent.getInstance(context).getUpdateapk().isIs_abolescent()){
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                               AdolescentActivity.show(context, "1");
                            }
                        }
                    });
                    dialog.showDialog("青少年提醒",
                            "您当前处于青少年模式，请先关闭青少年模式再创建自习室",
                            "立即查看", "取消", true);
                    return ;
                }
                // A non-zero timing id blocks creation; confirming the dialog opens the timer
                // screen for that id.
                if (CheckIsTiming.getInstance(context).getTimingId() != 0) {
                    MessageTipDialog dialog = new MessageTipDialog(context);
                    dialog.setOnSubmitClickListener(new MessageTipDialog.onSubmitListener() {
                        @Override
                        public void onSubmitClick(boolean isSubmit) {
                            if (isSubmit) {
                                // Timer mode 3 opens the tomato timer screen, and any other mode
                                // opens the plain timer screen.
                                if (TimingManager.getInstance(context).getTimer_Mode() == 3){
                                    TheTomatoTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                                }else {
                                    TheTimerActivity.show(context, CheckIsTiming.getInstance(context).getTimingId() + "");
                                }
                            }
                        }
                    });
                    dialog.showDialog("计时提醒",
                            "您当前的计时学习计划尚未结束，请先结束再创建自习室",
                            "立即查看", "取消", true);
                    return ;
                }
                // Validation also loads mMax_num and mMinute, which the duration check below
                // needs.
                if (isSetupRoom()) {
                    Calendar mCalendar = Calendar.getInstance();
                    int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
                    int minute = mCalendar.get(Calendar.MINUTE);
                    // Only hours 6 through 22 pass, so a tap at 05:59 or at 23:10 shows a toast
                    // and nothing is sent.
                    if (hour < 6 || hour > 22) {
                        ToastView.toast(context, "该时间段暂不开放");
                    } else {
                        // current time in hours plus the planned duration must stay before 23:00
                        double min = minute % 60 / 60.00;
                        // Minutes become the fraction of an hour, so 14:30 becomes 14 + 0.5 = 14.5
                        // before mNum, the chosen duration (mMinute) in hours, is added.
                        mNum = Double.parseDouble(mMinute) / 60;
                        double scale = min + mNum + hour;

                        // A 60-minute plan at 21:30 gives 21.5 + 1 = 22.5 and is created; the same
                        // plan at 22:15 gives 23.25 and is refused.
                        if (scale < 23) {
                            getSetupRoom();
                        } else {
                            ToastView.toast(context, "您的学习时间已经超出");
                        }
                    }

                }
                break;
            case R.id.set_up_treaty:
                // Submitting the agreement dialog opens a rule dialog, whose own submit listener
                // takes no action.
                final SetUpRoomTreatyDialog setUpRoomTreatyDialog = new SetUpRoomTreatyDialog(this);
                setUpRoomTreatyDialog.setOnSubmitClickListener(new SetUpRoomTreatyDialog.onSubmitListener() {
                    @Override
                    public void onSubmitClick() {
                        final LiveRuleDialog liveRuleDialog = new LiveRuleDialog(context, true);
                        liveRuleDialog.setOnSubmitClickListener(new LiveRuleDialog.onSubmitListener() {
                            @Override
                            public void onSubmitClick() {

                            }
                        });
                        liveRuleDialog.show();
                    }
                });
                setUpRoomTreatyDialog.show();
                break;
            case R.id.vip_rule_btn:
                RoomAgreementActivity.show(context);
                break;
        }
    }

    private void initImage() {
        // Single image, camera capture allowed, portrait only; the result comes back to
        // onActivityResult with request code 23.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .maxSelectable(1)
                .countable(true)
                .theme(R.style.Matisse_theme_custom)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "org.pelrinia.android.fileprovider"))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(23);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected Uri is used, which fits maxSelectable(1); it becomes the crop
        // input.
        if (requestCode == REQUEST_CODE_CHOOSE3 && resultCode == RESULT_OK) {
            List<Uri> mSelectedUri = new ArrayList<Uri>();
            mSelectedUri.addAll(Matisse.obtainResult(data));

            mUri = mSelectedUri.get(0);
            doCrop();

        }
        // The crop result is handled in a separate check, so one callback only ever follows one of
        // the two paths.
        if (requestCode == CROP_FROM_CAMERA && resultCode == RESULT_OK) {
            setCropImg();
        }
    }

    /**
     * Launches the system crop activity on mUri and has it write the result to uritempFile; the
     * answer comes back with request code 24.
     */
    private void doCrop() {

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mUri, "image/*");
        intent.putExtra("crop", "true");// 可裁剪
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 345);
        intent.putExtra("aspectY", 211);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 345);
        intent.putExtra("outputY", 211);
        intent.putExtra("return-data", true);

        // A new timestamped file under external storage for each crop, so earlier crops are not
        // overwritten.
        String cropFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        uritempFile = Uri.parse("file:///" + cropFilePath);
        intent.putExtra("output", uritempFile);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 24);

    }

    /**
     * Checks only that each field is non-empty, showing a toast for the first one that fails; the
     * text is not checked to be numeric.
     */
    private boolean isSetupRoom() {
        String content = setUpRoomContent.getText().toString();
        mMax_num = setUpRoomEdPerson.getText().toString();
        mMinute = setUpRoomEdTime.getText().toString();
        if (content.length() == 0) {
            ToastView.toast(context, "学习内容不可为空");
            return false;
        }
        if (mMax_num.length() == 0) {
            ToastView.toast(context, "请输入正确的人数上限");
            return false;
        }
        if (mMinute.length() == 0) {
            ToastView.toast(context, "请输入正确的学习时间");
            return false;
        }
        return true;
    }

    /**
     * Decodes the cropped file from uritempFile; if opening fails, bitmap stays null and is still
     * handed to saveBitmap.
     */
    private void setCropImg() {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uritempFile));

        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // The folder has to exist before createNewFile can make a file inside it.
        isExist(Environment.getExternalStorageDirectory() + "/pelrinia/image/");
        saveBitmap(Environment.getExternalStorageDirectory() + "/pelrinia/image/"
                + "crop_" + System.currentTimeMillis() + ".jpg", bitmap);
    }

    /**
     * mkdirs also creates any missing parent folders, and nothing is done when the path already
     * exists.
     */
    public static void isExist(String strFile) {
        File file = new File(strFile);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Writes the bitmap at full quality, then shows it, records its path and starts the upload.
     */
    public void saveBitmap(String strFileName, Bitmap bitmap) {
        File pictureFile = new File(strFileName);
        FileOutputStream fos = null;
        try {
            pictureFile.createNewFile();
            fos = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // These steps run after the stream is closed, whatever happened during the write, so
            // imgPath is set and message 0 is always sent.
            try {
                if (fos != null)
                    fos.close();
                setUpRoomImage.setImageBitmap(bitmap);
                imgPath = pictureFile.getPath();
                mHandler.sendEmptyMessage(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Handler is created with no Looper, so it uses the looper of the thread that builds the
     * activity, and handleMessage runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Uploads the file at imgPath, the path saveBitmap stored just before sending
                // message 0.
                UploadTxImage uploadTxImage = new UploadTxImage(SetUpRoomActivity.this, imgPath, 4);
                uploadTxImage.setOnImageSrcListener(new UploadTxImage.onImageSrcListener() {

                    @Override
                    public void onImageSrcClick(String successMsg, String errorMsg) {
                        // An empty success message leaves src unchanged, so a failed upload keeps
                        // any earlier image address.
                        if (!TextUtils.isEmpty(successMsg)) {
                            src = successMsg;
                        }
                    }
                });
                uploadTxImage.UploadImag();
            }

        }
    };

    /**
     * Multiplying minutes by 60 gives seconds, and dividing by 3600 gives hours; for example, 125
     * minutes gives 7500 seconds, or 2.083 hours.
     */
    public void setData(TotalRecordResult result) {
        // total study time in whole hours
        double total = result.getResult().getTotal_minute() * 60.00;
        // intValue truncates toward zero, so 2.083 hours becomes totalTime 2, and any total under
        // 60 minutes becomes 0.
        Double aDouble = new Double(total / 3600.00);
        totalTime = aDouble.intValue();

    }
}
