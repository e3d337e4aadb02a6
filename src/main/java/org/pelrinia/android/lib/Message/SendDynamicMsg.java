/*
 * Holds a static sendDynamicMsg method that takes an Android Context, an int status and a
 * percentage string, and returns nothing.
 */
package org.pelrinia.android.lib.Message;

import android.content.Context;

public class SendDynamicMsg {
    public static void sendDynamicMsg(Context context, int status, String percentage) {
    }
}
