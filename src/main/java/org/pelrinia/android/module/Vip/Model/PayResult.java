/*
 * Pulls resultStatus and result out of a payment SDK's raw result map; other keys are ignored, and
 * a null map leaves both fields null.
 */
package org.pelrinia.android.module.Vip.Model;

import android.text.TextUtils;
import java.util.Map;

public class PayResult {
    private String result;
    private String resultStatus;

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys are matched with TextUtils.equals, giving the same values as two direct map
        // lookups.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }
}
