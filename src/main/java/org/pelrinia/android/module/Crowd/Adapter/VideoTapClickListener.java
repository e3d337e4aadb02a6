/*
 * Handles a tap on a video message once SingleClickAspect lets it through. If a file exists at
 * videoPath, it is attached to the message and played; if not, the adapter's getVideo is called
 * with the bound element, path, message and position. onClick packs this listener, the view and a
 * join point into a VideoTapClickListenerClosure, and the closure's run is what calls handleClick.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.net.Uri;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;

class VideoTapClickListener implements View.OnClickListener {
    final CrowdChatAdapter adapter;
    final int position;
    final String videoPath;
    final GroupMsgModel item;
    final V2TIMVideoElem videoElem;

    VideoTapClickListener(CrowdChatAdapter adapter, String videoPath, GroupMsgModel item, V2TIMVideoElem videoElem, int position) {
        this.adapter = adapter;
        this.videoPath = videoPath;
        this.item = item;
        this.videoElem = videoElem;
        this.position = position;
    }

    static final void handleClick(VideoTapClickListener listener, View v, JoinPoint joinPoint) {
        // The check is made at click time, not at construction, so a file saved after the row was
        // bound is played straight away.
        File file = new File(listener.videoPath);
        if (file.exists()) {
            // The Uri is set on the message first, so play sees it; the return stops the fetch
            // path from also running.
            listener.item.setDataUri(Uri.fromFile(file));
            listener.adapter.play(listener.item);
            return;
        }
        // Reached only without a local file. getVideo gets the same videoPath just checked, the
        // element, the message, true and the row position captured at construction.
        listener.adapter.getVideo(listener.videoElem, listener.videoPath, listener.item, true, listener.position);
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static final void ajc$preClinit() {
        Factory factory = new Factory("CrowdChatAdapter.java", VideoTapClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdChatAdapter$22", "android.view.View", "v", "", "void"), 848);
    }

    static {
        ajc$preClinit();
    }
    // Routes the click through SingleClickAspect, which calls handleClick via the closure.
    @SingleClick
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        VideoTapClickListenerClosure closure = null;

        try {
            closure = new VideoTapClickListenerClosure(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any Throwable, checked ones included, as-is. At the call in onClick, T is inferred
     * as RuntimeException, so onClick needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
