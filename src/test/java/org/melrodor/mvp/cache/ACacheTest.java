/*
 * Stores a string, a list, bytes with a lifetime, and a string with a one-second lifetime. It then
 * reads them back through a second ACache.get on the same context. It checks that expiry and
 * remove() make the getter return null.
 */
package org.melrodor.mvp.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void valuesComeBackUntilRemovedOrExpired() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(context);
        cache.put("isTheTimerActivity", "1");
        cache.put("finishImg", new ArrayList<>(Arrays.asList("a.png", "b.png")));
        // The lifetime is in seconds: 86400 is one day, so this value outlives the test.
        cache.put("EditPhotoCrop", new byte[]{1, 2, 3}, 86400);
        cache.put("initTimer", "initTimer", 1);

        // A fresh handle for the same context must see the values written through the first one.
        ACache again = ACache.get(context);
        assertEquals("1", again.getAsString("isTheTimerActivity"));
        assertEquals(Arrays.asList("a.png", "b.png"), again.getAsObject("finishImg"));
        assertArrayEquals(new byte[]{1, 2, 3}, again.getAsBinary("EditPhotoCrop"));
        assertEquals("initTimer", again.getAsString("initTimer"));

        // 1100 ms is just past the one-second lifetime given to initTimer, so that value must have
        // expired.
        Thread.sleep(1100);
        assertNull(again.getAsString("initTimer"));
        again.remove("isTheTimerActivity");
        assertNull(again.getAsString("isTheTimerActivity"));
    }
}
