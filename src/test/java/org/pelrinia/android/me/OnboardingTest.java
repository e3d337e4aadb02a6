/*
 * Drives a newly registered user's first run through the app's own screens and checks both the
 * server's record and what the main screen's "me" tab shows afterwards. setUp starts a fresh
 * server, logs a new phone in and keeps that user's server-side map, which the test reads after
 * each step to see what the app's requests stored. The single test follows the screens in the
 * order each opens the next (info, sex, identity, study targets), reaching each through
 * MeTestSupport.next. It then goes back to the main screen so the tab reloads the profile.
 */
package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.tap;
import static org.pelrinia.android.me.MeTestSupport.type;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Main.Activity.MainActivity;
import org.pelrinia.android.module.User.Activity.IdentityActivity;
import org.pelrinia.android.module.User.Activity.PerfectInformationActivity;
import org.pelrinia.android.module.User.Activity.PerfectSexActivity;
import org.pelrinia.android.module.User.Activity.TestTargetActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Onboarding: a newly registered user fills in nickname, sex, identity and study targets; the me tab shows them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OnboardingTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own users and no state
     * carries over.
     */
    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws IOException {
        // The server has to run before logIn, which sends its SMS and log-in requests to it.
        server = AppHost.startServer();
        // logIn also saves the session in AccountManager, so every screen opened later acts as
        // this user.
        Account account = MeTestSupport.logIn(server, "13900000005");
        user = server.users.get(account.getUid());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewUserCompletesOnboardingFromTheMainScreen() {
        // Code 11 is what log-in passes for a newly registered user, which makes the main screen
        // open the info screen first; next fails the test if nothing was opened.
        ActivityController<MainActivity> main = MeTestSupport.main(11);
        Activity info = MeTestSupport.next(main.get());
        assertTrue(info instanceof PerfectInformationActivity);
        assertEquals("", topBar(info)); // not the app's English label
        assertEquals("保存", MeTestSupport.text(info, R.id.perfect_information_btn));
        // Saving with no nickname must stop at a toast, read from the app's own toast view, before
        // anything is sent.
        click(info, R.id.perfect_information_btn);
        assertEquals("请输入用户名", MeTestSupport.lastToast());
        type(info, R.id.perfect_information_username, "小禾");
        type(info, R.id.perfect_information_sign, "每天进步一点点");
        click(info, R.id.perfect_information_btn);
        assertEquals("小禾", user.get("nickname"));
        assertEquals("每天进步一点点", user.get("sign"));

        // no avatar: skipping it is confirmed in a dialog
        assertEquals("跳过", MeTestSupport.text(info, R.id.toolbar_title_besides));
        // The skip button opens a confirm dialog; getLatestDialog must return the dialog this
        // click showed, so no other dialog may open in between.
        click(info, R.id.toolbar_title_besides);
        Dialog skip = ShadowDialog.getLatestDialog();
        tap(skip.findViewById(R.id.test_exit_yes));
        Activity sex = MeTestSupport.next(info);
        assertTrue(sex instanceof PerfectSexActivity);
        assertEquals("", topBar(sex));
        // word picks the TextView of the same group whose visible rectangle contains the picture's
        // centre, so this checks the label a user sees on the female picture.
        assertEquals("女", MeTestSupport.word(sex.findViewById(R.id.perfect_female_image)));
        click(sex, R.id.perfect_female_image);
        // the picked one is covered by its tick's colour
        MeTestSupport.shown(sex.findViewById(R.id.perfect_yes_two));
        // Only the picked choice's tick shows; the other one's must stay hidden.
        assertFalse(sex.findViewById(R.id.perfect_yes_one).isShown());
        assertEquals("下一步", MeTestSupport.text(sex, R.id.perfect_gender_btn1));
        click(sex, R.id.perfect_gender_btn1);
        // The female choice is stored as 2 on the server.
        assertEquals(2, user.get("sex"));

        Activity identity = MeTestSupport.next(sex);
        assertTrue(identity instanceof IdentityActivity);
        // The identity pictures in the order given here, each matched by index to the label
        // expected over it.
        int[] identities = {R.id.identity_middle_student, R.id.identity_college_student, R.id.identity_go_to_work, R.id.identity_flexible_job};
        String[] words = {"中学生", "大学生", "上班族", "自由职业"};
        for (int i = 0; i < identities.length; i++) {
            assertEquals(words[i], MeTestSupport.word(identity.findViewById(identities[i])));
        }
        // Tapping an identity saves it (college student stored as 2) and opens the next screen,
        // with no separate confirm step.
        click(identity, R.id.identity_college_student);
        assertEquals(2, user.get("identity_id"));

        Activity targets = MeTestSupport.next(identity);
        assertTrue(targets instanceof TestTargetActivity);
        // row scrolls the list so the row is laid out before its image is tapped; rows 0 and 2 are
        // picked and row 1 is left out.
        tap(MeTestSupport.row(targets, R.id.test_list_recyclerview, 0).findViewById(R.id.target_partent_img));
        tap(MeTestSupport.row(targets, R.id.test_list_recyclerview, 2).findViewById(R.id.target_partent_img));
        click(targets, R.id.test_target_but);
        List<?> saved = (List<?>) user.get("targets");
        // Exactly the two tapped targets are stored, row 0's first and row 2's second.
        assertEquals(2, saved.size());
        assertEquals("考研", ((Map<?, ?>) saved.get(0)).get("target_name"));
        assertEquals("四六级", ((Map<?, ?>) saved.get(1)).get("target_name"));
        // Saving the targets finishes the screen, which ends onboarding on the main screen.
        assertTrue(targets.isFinishing());

        // back on the main screen, the me tab shows the profile
        click(main.get(), R.id.main_tab_me);
        // The pause and resume make the main screen reload the profile that onboarding just saved.
        MeTestSupport.backTo(main);
        assertEquals("小禾", MeTestSupport.text(main.get(), R.id.personal_center_username));
        assertEquals("每天进步一点点", MeTestSupport.text(main.get(), R.id.personal_center_sign));
        ViewGroup tags = (ViewGroup) MeTestSupport.shown(main.get().findViewById(R.id.personal_center_tag_lay));
        // The tag row holds three children and the first target's text is at index 1, so child 0
        // is not a target tag.
        assertEquals(3, tags.getChildCount());
        assertEquals("考研", ((TextView) tags.getChildAt(1)).getText().toString());
    }

    /** The title that the screen's top bar (its action bar) shows. */
    private static String topBar(Activity screen) {
        // String.valueOf turns a null title into "null", so the empty-string checks pass only for
        // a title that was set to empty text.
        return String.valueOf(((Toolbar) MeTestSupport.shown(screen.findViewById(R.id.toolbar_besides))).getTitle());
    }
}
