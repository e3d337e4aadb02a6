/*
 * Tests UploadTxImage against a stub server. setUp points AppConfig at the server and registers an
 * XApi provider whose single interceptor is built from the AccountManager. The upload() helper
 * starts an upload and waits for the listener's answer by idling the main looper. The test uploads
 * one file twice: first with no saved account, then with an account whose token the server knows.
 * tearDown stops the server and clears the base address.
 */
package org.pelrinia.android.lib.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.melrodor.mvp.Account.Account;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.net.HttpCommonInterceptor;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.NetProvider;
import org.melrodor.mvp.net.XApi;
import org.pelrinia.android.Base.AppConfig;
import org.pelrinia.stubserver.StubServer;
import org.pelrinia.stubserver.UploadEndpoints;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTxImageTest {
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = RuntimeEnvironment.getApplication();
        AppConfig.setBaseUrl(server.baseUrl());
        // The provider is registered after the base address is set, so requests from this test go
        // to the stub server.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[]{new HttpCommonInterceptor.Builder()
                        .init(AccountManager.getInstance(context), context).build()};
            }

            @Override
            public boolean handleError(NetError error) {
                // Returns false for every error.
                return false;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the address keeps the stopped server's address out of AppConfig for tests that
        // run later.
        AppConfig.setBaseUrl(null);
    }

    private Map<String, String> upload(String path) throws InterruptedException {
        final Map<String, String> result = new HashMap<>();
        // The third argument appears in the stored path: with 2, the test expects addresses under
        // "upload/files/2/".
        UploadTxImage upload = new UploadTxImage(context, path, 2);
        // The listener may run after the upload returns, so the map is filled here and the loop
        // below polls for it.
        upload.setOnImageSrcListener((src, other) -> {
            result.put("src", src);
            result.put("other", other);
        });
        upload.UploadImag();
        // Waits up to 100 rounds of 50 ms, about 5 seconds. Each round idles the main looper so
        // that callbacks posted to it can run. On timeout the map stays empty.
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void imageIsStoredOnTheServerForTheLoggedInUserOnly() throws Exception {
        // Nine bytes: a GIF signature followed by 1, 2, 3. The bytes are compared exactly after
        // upload.
        byte[] bytes = {'G', 'I', 'F', '8', '9', 'a', 1, 2, 3};
        File file = new File(context.getCacheDir(), "avatar.gif");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }

        Map<String, String> refused = upload(file.getPath());
        // With no account saved, the listener reports an empty src.
        assertEquals("", refused.get("src"));

        // The server maps this token to uid 7, so a request carrying it is accepted as that user.
        server.tokens.put("token-7", 7);
        Account account = new Account();
        account.setUid(7);
        account.setAccess_token("token-7");
        AccountManager.getInstance(context).saveAccountInfo(account);
        String src = upload(file.getPath()).get("src");
        // src is passed as the failure message so a wrong address shows in the report.
        assertTrue(src, src.startsWith(server.baseUrl() + "upload/files/2/"));
        // Removing the base address from src gives the server-relative key under which the stub
        // stored the bytes.
        assertArrayEquals(bytes, server.state(UploadEndpoints.Images.class).files
                .get(src.substring(server.baseUrl().length())));
    }
}
