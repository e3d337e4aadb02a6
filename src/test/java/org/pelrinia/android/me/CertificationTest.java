/*
 * Robolectric tests of the certification screens reached from the me tab, run against a stub
 * server with a freshly logged-in account per test. Navigation goes through MeTestSupport: click,
 * tap and type act on views, and next() returns the activity a screen started. Some state is set
 * by calling the server directly instead of through screens: real-name approval, profile fields
 * and a submitted media application. certifications() opens the list of certification kinds, and
 * identityForm() builds on it after preparing the account so the identity form opens.
 */
package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.lastToast;
import static org.pelrinia.android.me.MeTestSupport.tap;
import static org.pelrinia.android.me.MeTestSupport.text;
import static org.pelrinia.android.me.MeTestSupport.type;
import static org.pelrinia.android.me.MeTestSupport.word;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.User.Activity.EducationActivity;
import org.pelrinia.android.module.renzheng.RenZhengFourActivity;
import org.pelrinia.android.module.renzheng.RenZhengOneActivity;
import org.pelrinia.android.module.renzheng.RenZhengResultActivity;
import org.pelrinia.android.module.renzheng.RenZhengThreeActivity;
import org.pelrinia.android.module.renzheng.Activity.RenZhengPicActivity;
import org.pelrinia.stubserver.MeEndpoints;
import org.pelrinia.stubserver.RoomEndpoints;
import org.pelrinia.stubserver.StubServer;
import org.pelrinia.stubserver.UploadEndpoints;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Certification from the "me" tab: the real-name application reaches its payment, which stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CertificationTest {
    private StubServer server;
    /**
     * Holds the uid for server-side checks and the token for the direct requests.
     */
    private Account account;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        account = MeTestSupport.logIn(server, "13900000004");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCertificationStopsAtItsPayment() {
        Activity main = MeTestSupport.meTab().get();
        click(main, R.id.personal_cneter_renzheng);
        // The first visit asks for confirmation in a dialog, and its yes button opens the form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.message_tip_yes));
        Activity form = MeTestSupport.next(main);
        assertTrue(form instanceof RenZhengOneActivity);
        type(form, R.id.renzheng_name_edit, "张三");
        // A five-character ID number is refused with a toast, and the form stays open, so the same
        // form is filled again below.
        type(form, R.id.renzheng_idcard_edit, "12345");
        click(form, R.id.renzheng_condition_apply);
        assertEquals("请输入正确的身份证号", MeTestSupport.lastToast());

        // An 18-character number ending in X is accepted, and applying moves on to the payment
        // screen.
        type(form, R.id.renzheng_idcard_edit, "11010119900307123X");
        click(form, R.id.renzheng_condition_apply);
        Activity payment = MeTestSupport.next(form);
        assertTrue(payment instanceof RenZhengFourActivity);
        assertEquals("请支付认证费用！", text(payment, R.id.renzheng_status_desc));

        click(payment, R.id.renzheng_status_pay_btn);
        // The pay button opens a PopupWindow rather than an activity, so it is read from the
        // application's shadow.
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(choice.getContentView().findViewById(R.id.gift_wx_pay));

        // an order was made, the payment stand-in never pays: the screen still waits for payment
        assertTrue(server.requests().contains("POST pay/wxpay"));
        assertEquals("待支付", text(payment, R.id.renzheng_status_pay_status));
        assertFalse(MeEndpoints.isCertified(server, account.getUid()));

        // a second visit after the unpaid application: its form again, then its payment (not "paid")
        click(main, R.id.personal_cneter_renzheng);
        Activity again = MeTestSupport.next(main);
        assertTrue(again instanceof RenZhengOneActivity);
        type(again, R.id.renzheng_name_edit, "张三");
        type(again, R.id.renzheng_idcard_edit, "11010119900307123X");
        click(again, R.id.renzheng_condition_apply);
        payment = MeTestSupport.next(again);
        assertTrue(payment instanceof RenZhengFourActivity);
        assertEquals("待支付", text(payment, R.id.renzheng_status_pay_status));
        assertEquals("请支付认证费用！", text(payment, R.id.renzheng_status_desc));

        // the form's other way, 上传证件照认证: the upload screen, its tabs show the ID card's or the register's slots
        click(main, R.id.personal_cneter_renzheng);
        Activity form3 = MeTestSupport.next(main);
        type(form3, R.id.renzheng_name_edit, "张三");
        type(form3, R.id.renzheng_idcard_edit, "11010119900307123X");
        // Instead of applying, this button opens the photo upload screen, with the same name and
        // ID number typed.
        click(form3, R.id.renzheng_condition_pic);
        Activity pictures = MeTestSupport.next(form3);
        assertTrue(pictures instanceof RenZhengPicActivity);
        assertEquals("身份证正面", word(pictures.findViewById(R.id.renzheng_idcrad_on)));
        // With no photos, submitting on the first tab gives the ID card toast.
        click(pictures, R.id.renzheng_four_submit);
        assertEquals("请上传身份证有关资料！", lastToast());
        // Tab 1 swaps the ID card's slots for the household register's, so the ID card slot is no
        // longer shown and the toast changes.
        tap(((TabLayout) pictures.findViewById(R.id.renzheng_upload_tablayout)).getTabAt(1).view);
        assertFalse(pictures.findViewById(R.id.renzheng_idcrad_on).isShown());
        assertEquals("户口本首页", word(pictures.findViewById(R.id.renzheng_hukou_main)));
        click(pictures, R.id.renzheng_four_submit);
        assertEquals("请上传户口本有关资料！", lastToast());
    }

    @Test
    public void anIdentityCertificationOpensItsFormOnceItsConditionsAreMet() throws IOException {
        Activity form = identityForm();
        // identityForm prepared a real-name pass and a complete profile, so this form opens.
        assertFalse(form.findViewById(R.id.renzheng_honor_pic).isShown()); // honours only for 学霸认证
        // The school name is checked first, so an empty form gives its toast.
        click(form, R.id.renzheng_four_submit);
        assertEquals("请输入学校名称", lastToast());
    }

    @Test
    public void eachCardPhotoPickedIsUploadedAndShownOnce() throws IOException {
        Activity form = identityForm();

        // two card photos, a red one and then a blue one, each picked with the "+" of 证件照片
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ViewGroup cards = form.findViewById(R.id.renzheng_card_pic);
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            // Named from the colour's int value, so each round writes its own file. For example,
            // Color.RED gives "-65536.jpg".
            File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), colour + ".jpg");
            // Each 60 by 40 bitmap is filled with a single colour, so the two JPEG files differ in
            // their bytes.
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            try (OutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The "+" is always the last child. After the first photo is added it moves from index
            // 0 to index 1.
            tap(cards.getChildAt(cards.getChildCount() - 1));
            // What the library's gallery does when a picture is chosen: its result reaches the callback given to it.
            LocalMedia picked = new LocalMedia();
            picked.setPath(photo.getPath());
            picked.setCompressPath(photo.getPath());
            picked.setMimeType("image/jpeg");
            PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
            // settle lets the upload and the new thumbnail finish before the second round taps the
            // "+".
            AppHost.settle();
        }

        // the form shows the two photos once each, beside its "+"
        assertEquals(3, cards.getChildCount());
        // and each was uploaded once: two different pictures (not the first one twice)
        List<byte[]> uploaded = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : server.state(UploadEndpoints.Images.class).files.entrySet()) {
            // Only files under "upload/files/3/" are counted, the prefix the card photos are
            // stored under. Other files in the stub are ignored.
            if (file.getKey().startsWith("upload/files/3/")) uploaded.add(file.getValue());
        }
        assertEquals(2, uploaded.size());
        // Arrays.equals compares contents. Equal bytes would mean the first photo was uploaded
        // twice.
        assertFalse(Arrays.equals(uploaded.get(0), uploaded.get(1)));
    }

    @Test
    public void aUserWhoNeverAppliedCanFillInTheEducationForm() {
        // MyFragment's 认证 row: the education form opens over the certifications
        Activity main = MeTestSupport.meTab().get();
        // The toolbar's back button comes before the 认证 row, the same order certifications() uses.
        click(main, R.id.personal_center_toolbar_back_bt);
        click(main, R.id.my_unauthentication_ll);
        Activity form = MeTestSupport.next(main);
        assertTrue(form instanceof EducationActivity);
        // For a user who never applied, the school field and the button both start enabled.
        assertTrue(form.findViewById(R.id.edu_schoolname_edit).isEnabled());
        assertTrue(form.findViewById(R.id.education_btn).isEnabled());
        type(form, R.id.edu_schoolname_edit, "北京大学");
        click(form, R.id.education_btn);
        // A school name alone is not enough: at least one picture must be uploaded.
        assertEquals("请至少上传一张图片！", lastToast());
    }

    @Test
    public void aMediaCertificationUnderReviewOpensItsResult() throws IOException {
        // the user's media application (free), handed in for review
        String token = account.getAccess_token();
        // Creates the media application for product 504 and reads authentication_id from the
        // response's result object. The next request submits it for review.
        String id = new Gson().fromJson(AppHost.request(server, token, "POST", "authentication/user_info_two", "product_id=504"),
                JsonObject.class).getAsJsonObject("result").get("authentication_id").getAsString();
        AppHost.request(server, token, "POST", "authentication/set_authentication", "authentication_id=" + id);

        Activity kinds = certifications();
        click(kinds, R.id.renzheng_media_lay);
        Activity result = MeTestSupport.next(kinds);
        assertTrue(result instanceof RenZhengResultActivity);
        // The result screen receives the product in its intent. The default 0 would mean the extra
        // is missing.
        assertEquals(504, result.getIntent().getIntExtra("product_id", 0));
    }

    /** MyFragment's 认证 row opens the certifications and, over them, the education form: back to the former. */
    private static Activity certifications() {
        Activity main = MeTestSupport.meTab().get();
        click(main, R.id.personal_center_toolbar_back_bt);
        click(main, R.id.my_unauthentication_ll);
        // The first next() is the education form opened on top. Finishing it and taking the next
        // started activity gives the certifications list.
        MeTestSupport.next(main).finish();
        return MeTestSupport.next(main);
    }

    /** A user whose real name passed and whose profile is complete opens the identity certification's form. */
    private Activity identityForm() throws IOException {
        // Marks the real name as passed on the server, with the given birth date.
        RoomEndpoints.certify(server, account.getUid(), "1990-03-07"); // the test's own call: real name passed
        String token = account.getAccess_token(); // a complete profile, as the user's own edits make it
        // The avatar, the profile fields and a study target are all set, making the profile
        // complete before the form is opened.
        AppHost.request(server, token, "PUT", "user/avatar", "avatar=a.png");
        AppHost.request(server, token, "PUT", "user", "nickname=zs&sign=hi&region=bj&school_name=pku&sex=1&identity_id=2");
        AppHost.request(server, token, "POST", "target/save", "target=1");

        Activity kinds = certifications();
        click(kinds, R.id.renzheng_identity_lay);
        Activity info = MeTestSupport.next(kinds);
        // The information screen's apply button leads to the form, which the assertion requires to
        // be a RenZhengThreeActivity.
        click(info, R.id.renzheng_info_apply);
        Activity form = MeTestSupport.next(info);
        assertTrue(form instanceof RenZhengThreeActivity);
        return form;
    }
}
