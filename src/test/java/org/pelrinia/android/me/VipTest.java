package org.pelrinia.android.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.pelrinia.android.me.MeTestSupport.click;
import static org.pelrinia.android.me.MeTestSupport.type;

import android.app.Activity;

import java.io.IOException;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.IdentifyingCode;
import org.pelrinia.android.module.User.Activity.VipCodeActivity;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.RobolectricTestRunner;

/** VIP: a redemption code that no one issued is refused, and the user stays non-VIP. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private StubServer server;
    private Map<String, Object> user;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        Account account = MeTestSupport.logIn(server, "13900000006");
        user = server.users.get(account.getUid());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anUnissuedCodeIsRefusedAndTheUserStaysNonVip() {
        Activity screen = MeTestSupport.start(VipCodeActivity.class, null);
        type(screen, R.id.redeemc_code_num, "ABCD1234EFGH5678");
        type(screen, R.id.redeemc_code_verification, "zzzz");
        click(screen, R.id.submit_redeemc_code);
        assertEquals("请输入正确的验证码！", MeTestSupport.lastToast());

        type(screen, R.id.redeemc_code_verification, IdentifyingCode.getInstance().getCode());
        click(screen, R.id.submit_redeemc_code);
        assertEquals("兑换码无效", MeTestSupport.lastToast());
        assertNotEquals(1, user.get("is_vip"));
    }
}
