/*
 * Opens the photo viewer for an image message, on a click that SingleClickAspect lets through.
 * handleClick builds an ImageListInfo from the adapter's shared imageList and finds which entry
 * matches the clicked message's original image. It then fills the adapter's imgUriList, posts the
 * info as a sticky bus event and only after that starts PhotoViewActivity. The adapter's
 * imageList, index and imgUriList are read and written here, so this listener and the adapter
 * share that state.
 */
package org.pelrinia.android.module.Crowd.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.message.ImageListInfo;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Crowd.Model.GroupMsgModel;
import org.melrodor.mvp.event.BusProvider;

class ImageClickListener implements View.OnClickListener {
    final CrowdChatAdapter adapter;
    final List images;
    final GroupMsgModel item;

    ImageClickListener(CrowdChatAdapter adapter, List images, GroupMsgModel item) {
        this.adapter = adapter;
        this.images = images;
        this.item = item;
    }

    static final void handleClick(ImageClickListener listener, View v, JoinPoint joinPoint) {
        ImageListInfo imageListInfo = new ImageListInfo();
        imageListInfo.setImageList(listener.adapter.imageList);
        // Takes the first image in this message's list whose type is 0 and stores it both on the
        // ImageListInfo and in PhotoViewActivity's static field. If no entry has type 0, both stay
        // unset and the index search below is skipped.
        for (int i = 0; i < listener.images.size(); i++) {
            V2TIMImageElem.V2TIMImage image = (V2TIMImageElem.V2TIMImage) listener.images.get(i);
            if (image.getType() == 0) {
                PhotoViewActivity.mCurrentOriginalImage = image;
                imageListInfo.setCurrentOriginalImage(image);
                break;
            }
        }
        // Sets the adapter's index to the first imageList entry equal to that image's URL; for
        // example, a URL found at slot 2 of five paths gives index 2. With no match, no image or
        // an empty URL, index keeps whatever value the adapter already held.
        if (imageListInfo.getCurrentOriginalImage() != null && !TextUtils.isEmpty(imageListInfo.getCurrentOriginalImage().getUrl())) {
            for (int i2 = 0; i2 < listener.adapter.imageList.size(); i2++) {
                if (listener.adapter.imageList.get(i2).equals(imageListInfo.getCurrentOriginalImage().getUrl())) {
                    listener.adapter.index = i2;
                    break;
                }
            }
        }
        // Converts each path in imageList to a Uri and appends it to the adapter's imgUriList, in
        // the same order as imageList.
        for (int i3 = 0; i3 < listener.adapter.imageList.size(); i3++) {
            Uri uri = FileUtil.getUriFromPath(listener.adapter.imageList.get(i3));
            listener.adapter.imgUriList.add(uri);
        }
        imageListInfo.setIndex(listener.adapter.index);
        imageListInfo.setImgUriList(listener.adapter.imgUriList);
        Intent intent = new Intent(TUIKit.getAppContext(), PhotoViewActivity.class);
        // Needed because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("image_data", listener.item.getDataPath());
        // The flag is true only when getIsSelf returns 1.
        intent.putExtra("self_message", listener.item.getIsSelf() == 1);
        // imgPath is added only when both the message and its image element exist; it takes the
        // URL of the first entry in that element's image list.
        if (listener.item.getMessage() != null) {
            V2TIMImageElem imageElem = listener.item.getMessage().getImageElem();
            if (imageElem != null) {
                intent.putExtra("imgPath", imageElem.getImageList().get(0).getUrl());
            }
        }
        BusProvider.getBus().postSticky(imageListInfo);
        TUIKit.getAppContext().startActivity(intent);
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static final void ajc$preClinit() {
        Factory factory = new Factory("CrowdChatAdapter.java", ImageClickListener.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Crowd.Adapter.CrowdChatAdapter$18", "android.view.View", "v", "", "void"), 663);
    }

    static {
        ajc$preClinit();
    }
    // Routes the click through SingleClickAspect, which calls handleClick via the closure.
    @SingleClick
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ImageClickListenerClosure closure = null;

        try {
            closure = new ImageClickListenerClosure(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)});
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            aspectOf.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
