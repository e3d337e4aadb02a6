/*
 * Checks that getApiTransformer turns a reply's error_code into a NetError of the matching type
 * that carries the reply's msg. It checks that code 0 passes the reply object through unchanged.
 * It checks that an ApiSubscriber receives an unreachable host in onFail as NoConnectError.
 */
package org.melrodor.mvp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import java.net.UnknownHostException;

import org.junit.Test;
import org.melrodor.mvp.base.BaseModel;

public class XApiTest {

    /**
     * Builds a bare reply carrying only a code and a message.
     */
    private static BaseModel reply(int errorCode, String msg) {
        BaseModel model = new BaseModel();
        model.setError_code(errorCode);
        model.setMsg(msg);
        return model;
    }

    @Test
    public void errorFamiliesOfTheReplyBecomeNetErrorTypes() {
        // Each row pairs an error_code with the NetError type expected for it, with two codes for
        // some families; 1001 is expected as BusinessError.
        int[][] cases = {
                {2013, NetError.AuthError}, {2014, NetError.AuthError},
                {9013, NetError.TimeError}, {9020, NetError.TimeError},
                {7003, NetError.RoomError}, {7005, NetError.RoomError},
                {200021, NetError.RoomRenZhengError},
                {9018, NetError.DelBbsError},
                {600021, NetError.CrowdError},
                {9023, NetError.PushError},
                {1001, NetError.BusinessError},
        };
        for (int[] c : cases) {
            TestSubscriber<BaseModel> sub = Flowable.just(reply(c[0], "msg " + c[0]))
                    .compose(XApi.<BaseModel>getApiTransformer()).test();
            // Takes the first error and assumes the transformer emitted a NetError, so any other
            // error type fails the cast.
            NetError error = (NetError) sub.errors().get(0);
            assertEquals("error_code " + c[0], c[1], error.getType());
            // The error's message must be the reply's msg, "msg " followed by the code.
            assertEquals("msg " + c[0], error.getMessage());
        }
    }

    @Test
    public void successfulReplyPassesThrough() {
        BaseModel ok = reply(0, "ok");
        TestSubscriber<BaseModel> sub = Flowable.just(ok).compose(XApi.<BaseModel>getApiTransformer()).test();
        sub.assertNoErrors();
        // assertSame requires the very same object, not a copy.
        assertSame(ok, sub.values().get(0));
    }

    @Test
    public void unreachableServerReachesOnFailAsNoConnectError() {
        XApi.registerProvider(null);
        // A one-element array lets the anonymous subscriber store the error it receives.
        final NetError[] failed = new NetError[1];
        Flowable.<BaseModel>error(new UnknownHostException("no host"))
                .subscribe(new ApiSubscriber<BaseModel>(null) {
                    @Override
                    public void onNext(BaseModel model) {
                    }

                    @Override
                    protected void onFail(NetError error) {
                        failed[0] = error;
                    }
                });
        // Flowable.error signals on the subscribing thread, so onFail has already run by the time
        // this assertion checks it.
        assertEquals(NetError.NoConnectError, failed[0].getType());
    }
}
