/*
 * Collects a target class, extras, an optional request code and an optional pair of animations
 * through fluent calls that each return the same Router, and launch then builds one Intent from
 * them. Nothing starts until launch is called. launch does nothing if the source activity or the
 * target class is null.
 */
package org.melrodor.mvp.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Opens a screen: Router.newIntent(from).to(Target.class).putString(..)...launch(). With a request
 * code the screen is started for a result; with anim(enter, exit) that transition is used.
 */
public class Router {
    private final Activity from;
    private Class<?> to;
    private final Bundle data = new Bundle();
    /**
     * -1 means no request code. launch uses startActivity for any negative value and
     * startActivityForResult for zero or more.
     */
    private int requestCode = -1;
    /**
     * -1 keeps the system transition, because both anims must be above 0 to replace it.
     */
    private int enterAnim = -1;
    private int exitAnim = -1;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        data.putString(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        data.putInt(key, value);
        return this;
    }

    public Router putLong(String key, long value) {
        data.putLong(key, value);
        return this;
    }

    public Router putDouble(String key, double value) {
        data.putDouble(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        data.putSerializable(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Router anim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    public void launch() {
        if (from == null || to == null) return;
        Intent intent = new Intent(from, to);
        intent.putExtras(data);
        if (requestCode < 0) {
            from.startActivity(intent);
        } else {
            from.startActivityForResult(intent, requestCode);
        }
        if (enterAnim > 0 && exitAnim > 0) {
            // overridePendingTransition has to follow the start call directly to apply to the
            // transition it just began.
            from.overridePendingTransition(enterAnim, exitAnim);
        }
    }
}
