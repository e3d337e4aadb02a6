/*
 * Shows one post image in a Fresco drawee and reports its size and taps to the host through two
 * listener interfaces. initData reads the image URI and a position from the arguments. It then
 * sets a controller that loads and auto-plays the image, and when the final image arrives it
 * computes the height the image needs at full screen width. That height is kept for
 * getFragmentHeight and sent with the position to ImageHeightListener, and a tap sends the
 * position to ImageLookListener.
 */
package org.pelrinia.android.module.Attention.Fragment;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.melrodor.mvp.net.NetError;

public class BbsInfoImageFragment extends XFragment {

    /**
     * Assigned directly by BbsInfoImageFragment_ViewBinding, so it must not be private.
     */
    @BindView(R.id.bbs_info_fragment_image)
    SimpleDraweeView bbsInfoFragmentImage;
    private String src;
    /**
     * Pixel height set in onFinalImageSet; it stays 0 until the final image is set, and stays 0 if
     * loading fails.
     */
    private int FragmentHeight;  //image 显示高度
    /**
     * Taken from the "pos" argument and passed to both listeners, so the host can tell which page
     * reported.
     */
    private int pos; //selectPostion

    private ImageHeightListener imageHeightListener;

    private ImageLookListener imageLookListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bbs_info_image;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs an arguments bundle carrying "src"; "pos" falls back to 0 when absent.
        src = getArguments().getString("src");
        pos = getArguments().getInt("pos", 0);
        // Width-to-height ratio of 0.5, so the view is laid out twice as tall as it is wide.
        bbsInfoFragmentImage.setAspectRatio(0.5f);
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setControllerListener(new ControllerListener<ImageInfo>() {

                    @Override
                    public void onSubmit(String id, Object callerContext) {
                        Log.i("TAG", "onRelease: ");
                    }

                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) { //获取图片大小
                        int width = imageInfo.getWidth();
                        int height = imageInfo.getHeight();
                        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                        int screenWidth = wm.getDefaultDisplay().getWidth();
                        // Scales the image to screen width while keeping its proportions,
                        // multiplying before dividing to keep precision; a 600x400 image on a
                        // 1080-wide screen gives 1080*400/600 = 720, and integer division
                        // truncates any remainder.
                        int imageHeight = screenWidth * height / width;
                        FragmentHeight = imageHeight;
                        // setImageHeightListener must have been called before the image finishes
                        // loading, since this call has no null guard.
                        imageHeightListener.setImageHeight(imageHeight, pos);
                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        Log.i("TAG", "onRelease: ");
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                        Log.i("TAG", "onRelease: ");
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        Log.i("TAG", "onRelease: ");
                    }

                    @Override
                    public void onRelease(String id) {
                        Log.i("TAG", "onRelease: ");
                    }
                })
                .setUri(Uri.parse(src)).build();
        bbsInfoFragmentImage.setController(controller);

        bbsInfoFragmentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first argument is always 0 from here, and setimageLookListener must have
                // been called before any tap.
                imageLookListener.setImageLook(0, pos);
            }
        });
    }

    /**
     * Returns 0 until onFinalImageSet has run.
     */
    public int getFragmentHeight() {
        return FragmentHeight;
    }

    public interface ImageHeightListener {
        void setImageHeight(int high, int pos);
    }

    public void setImageHeightListener(ImageHeightListener imageHeightListener) {
        this.imageHeightListener = imageHeightListener;
    }

    public interface ImageLookListener {
        void setImageLook(int i, int pos);
    }

    public void setimageLookListener(ImageLookListener imageLookListener) {
        this.imageLookListener = imageLookListener;
    }


    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
    }
}
