package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.type;

import android.app.Activity;
import android.widget.TextView;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.IsAbolescent;
import org.pelrinia.android.module.User.Activity.AbolescentPwdActivity;
import org.pelrinia.android.module.User.Activity.AbolsecentModifyActivity;
import org.pelrinia.android.module.User.Activity.AdolescentActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** Youth mode: turned on with a password, which alone turns it off; the purchase gate follows it. */
@RunWith(RobolectricTestRunner.class)
public class YouthModeTest {
    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        Account account = MeTestSupport.logIn(server, "13900000002");
        user = server.users.get(account.getUid());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static boolean purchasesAllowed() {
        // the gate of the buy and pay screens: !isIs_abolescent() shows the youth-mode tip instead
        return IsAbolescent.getInstance(MeTestSupport.app()).getUpdateapk().isIs_abolescent();
    }

    @Test
    public void youthModeTurnsOnWithAPasswordAndOffWithThatPasswordOnly() {
        assertTrue(purchasesAllowed());
        Activity settings = MeTestSupport.fromSettings(R.id.my_setup_adolescent);
        assertTrue(settings instanceof AdolescentActivity);
        assertEquals("青少年模式未开启", ((TextView) settings.findViewById(R.id.abolescent_head_tv)).getText().toString());
        click(settings, R.id.abolescent_btn);
        Activity password = MeTestSupport.next(settings);
        type(password, R.id.abolescent_pwd_tv, "1234");
        click(password, R.id.abolescent_pwd_bt);

        assertEquals("设置青少年模式成功", MeTestSupport.lastToast());
        assertEquals(1, user.get("is_youth_mode"));
        assertFalse(purchasesAllowed());

        Activity close = MeTestSupport.start(AbolescentPwdActivity.class, null);
        type(close, R.id.abolescent_pwd_tv, "4321");
        click(close, R.id.abolescent_pwd_bt);
        assertEquals("密码错误", MeTestSupport.lastToast());
        assertEquals(1, user.get("is_youth_mode"));
        assertFalse(purchasesAllowed());

        type(close, R.id.abolescent_pwd_tv, "1234");
        click(close, R.id.abolescent_pwd_bt);
        assertEquals("关闭青少年模式成功", MeTestSupport.lastToast());
        assertEquals(0, user.get("is_youth_mode"));
        assertTrue(purchasesAllowed());
    }

    @Test
    public void changingThePasswordRefusesAWrongOldOneWithTheAppsMessage() {
        user.put("youth_password", "1234");
        user.put("is_youth_mode", 1);
        Activity modify = MeTestSupport.start(AbolsecentModifyActivity.class, null);
        type(modify, R.id.abolescent_modify_tv, "9999");
        click(modify, R.id.abolescent_modify_bt);
        assertEquals("请输入正确的原始密码", MeTestSupport.lastToast());
        assertFalse(MeTestSupport.opened(modify, org.pelrinia.android.module.User.Activity.AbolsecentModifyAgainActivity.class));
    }
}
