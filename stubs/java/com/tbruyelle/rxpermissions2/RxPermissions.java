// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (not served by any reachable registry):
// request(names) is an Observable that, once subscribed, asks Android for the permissions (through
// the XXPermissions stand-in) and emits true when all are granted, else false.
package com.tbruyelle.rxpermissions2;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                XXPermissions.with(activity).permission(permissions).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // Unlike RxPermissions, which emits one result for every request, this
                        // stub emits nothing when XXPermissions reports only a partial grant (all
                        // false) here, unless onDenied follows with false.
                        if (all) {
                            finish(emitter, true, granted);
                        }
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean never) {
                        finish(emitter, false, denied);
                    }
                });
            }
        });
    }

    private void finish(ObservableEmitter<Boolean> emitter, boolean granted, List<String> permissions) {
        if (logging) {
            Log.d("RxPermissions", (granted ? "granted " : "denied ") + permissions);
        }
        emitter.onNext(granted);
        emitter.onComplete();
    }
}
