/*
 * Handles taps on the like icon of a forwarding post, routing them through SingleClickAspect the
 * same way as the other like listeners. Its body changes no views or counts; it only reports the
 * row position to the adapter's likeListener.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.User.Model.UserDynamicList;

class TranLikeIconClickListener implements View.OnClickListener {
    /**
     * Set once by the static block; each onClick builds its join point on it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // 初始化切点的静态信息
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("UserDynamicAdapter.java", TranLikeIconClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "org.pelrinia.android.module.User.Adapter.UserDynamicAdapter$17", "android.view.View", "v",
                "", "void"), 732);
    }





    final UserDynamicList item;
    final int position;
    final UserDynamicAdapter adapter;

    /**
     * Keeps no views, only the item and position, because the tap updates nothing on screen
     * itself.
     */
    TranLikeIconClickListener(UserDynamicAdapter adapter, UserDynamicList item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }


    @SingleClick
    @Override
    public void onClick(View v) {
        // 通过切面执行点击逻辑
        try {
            JoinPoint point = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The order this, v, point matches the casts in TranLikeIconClickClosure.run.
            ProceedingJoinPoint joinPoint = new TranLikeIconClickClosure(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648);
            aspectOf.aroundJoinPoint(joinPoint);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows the caught Throwable as is. T is inferred as RuntimeException, so checked
     * exceptions pass out of onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static final void onClickBody(final TranLikeIconClickListener th, View v, JoinPoint joinPoint) {

        // Requires a diary and a likeListener. Type "1" reads like_status and other types read
        // tourist_like_status, but every path past both checks makes the same
        // onLikeStatus(position) call.
        if (th.item.getDiary()!=null) {
            if (th.adapter.likeListener != null) {
                if (th.adapter.type.equals("1")) {
                    if (th.item.getDiary().getLike_status()==1){
                        th.adapter.likeListener.onLikeStatus(th.position);
                    }else{
                        th.adapter.likeListener.onLikeStatus(th.position);
                    }
                }else{
                    if (th.item.getDiary().getTourist_like_status()==1){

                        th.adapter.likeListener.onLikeStatus(th.position);
                    }else{
                        th.adapter.likeListener.onLikeStatus(th.position);
                    }
                }
            }
        }
    }


}
