/*
 * Passes a row's item to FriendStudyAdapter's onTogetherRoomListener when that row's join button
 * is tapped. onClick wraps this listener, the view and a join point in a
 * TogetherRoomClickListenerAjcClosure1 and passes it to SingleClickAspect.aroundJoinPoint. When
 * the closure is run, it calls onClickBody. The static initializer must set onClickJoinPoint
 * before the first click.
 */
package org.pelrinia.android.module.Friend.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Friend.Model.FriendStudyListBean;

class TogetherRoomClickListener implements View.OnClickListener{

    /**
     * Built once by ajc$preClinit and shared by every instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    final FriendStudyListBean item;
    final FriendStudyAdapter adapter;

    TogetherRoomClickListener(FriendStudyAdapter adapter, FriendStudyListBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    static final void onClickBody(TogetherRoomClickListener listener, View view, JoinPoint joinPoint) {
        // The adapter field is read at tap time, so a listener set after binding still works;
        // while it is null, the tap is ignored.
        if(listener.adapter.onTogetherRoomListener != null){
            listener.adapter.onTogetherRoomListener.onTogetherRoom(listener.item);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FriendStudyAdapter.java", TogetherRoomClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Friend.Adapter.FriendStudyAdapter$2", "android.view.View", "v", "", "void"), 115);
    }

    /**
     * Unlike the avatar listener, no interval argument is given here, so the annotation's default
     * value applies.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: the closure's run casts state[0], state[1] and state[2] to listener,
            // view and join point.
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new TogetherRoomClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, leaves unchanged through the generic rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        ajc$preClinit();
    }
}
