/*
 * Shows one image from an UploadImage for editing and reports the result through the onSave
 * listener. initData reads the UploadImage and index from the arguments and has Glide load the
 * source: still bitmaps go to the GPUImageView, GIFs to the plain ImageView. addEffect applies a
 * filter, and addSticker adds sticker views, decoding resources at once or downloading URLs on a
 * thread whose result the handler posts back. save needs the load to have finished, then uses the
 * image type, filter, stickers and crop flag to pass the source on unchanged, compress it with
 * Luban, or render filter and stickers to a file first.
 */
package org.pelrinia.android.module.push.Fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.PhotoEdit.filter.GPUImageFilter;
import org.pelrinia.android.lib.PhotoEdit.filter.GPUImageView;
import org.pelrinia.android.lib.PhotoEdit.views.HSuperImageView;
import org.pelrinia.android.lib.utils.ImagePhotoUtils;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.push.Model.UploadImage;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class EditPhotoFragment extends XFragment {
    @BindView(R.id.edit_photo_img)
    GPUImageView editPhotoImg;
    @BindView(R.id.edit_photo_gif)
    ImageView editPhotoGif;
    /**
     * Source bitmap: the loaded still image, the first frame of an imgtype-2 GIF, or whatever
     * setBitmap passed. save reads its size whenever uploadImage gives both width and height as 0.
     */
    private Bitmap bitmap;
    /**
     * This fragment's stickers, made anew by initData.
     */
    public ArrayList<HSuperImageView> sticklist;
    /**
     * Starts at -1 so the first sticker gets id 0; addSticker bumps it each time and deletion
     * never lowers it, so ids stay distinct.
     */
    private int sticknum = -1;
    /**
     * Last filter given to addEffect; non-null makes save render the image instead of compressing
     * the source file.
     */
    private GPUImageFilter filter;
    private UploadImage uploadImage;
    private onSave onSave;
    /**
     * Index from newInstance, passed back in every onSave call and appended to rendered file
     * names.
     */
    private int sort;
    /**
     * Set only in the Glide callbacks; until then save reports onFail.
     */
    private boolean isLoaded = false;
    /**
     * True only after the two-argument setBitmap is called with true; it forces save onto the
     * rendering branch.
     */
    private boolean isCrop;

    /**
     * Save callbacks. gifisanimator is 0 for images saved as imgtype 1 and 1 for every other type;
     * onFail comes only when save runs before the image has loaded.
     */
    public interface onSave {
        void onSave(String url, int sort, int gifisanimator, int width, int height, LocalMedia localMedia, byte[] gifdrawable);

        void onSave(String url, int sort, int gifisanimator, int width, int height, LocalMedia localMedia);

        void onFail();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_photo;
    }

    /**
     * The keys written here are the ones initData reads back, so the arguments survive fragment
     * recreation.
     */
    public static EditPhotoFragment newInstance(UploadImage uploadImage, int index) {
        EditPhotoFragment fragment = new EditPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("uploadImage", uploadImage);
        bundle.putInt("sort", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        uploadImage = (UploadImage) getArguments().getSerializable("uploadImage");
        sort = getArguments().getInt("sort");
        sticklist = new ArrayList<>();
        setImageData();
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * requestRender makes the GPU view redraw with the new filter; the filter is kept so save
     * knows the image was edited.
     */
    public void addEffect(GPUImageFilter filter) {
        editPhotoImg.setFilter(filter);
        editPhotoImg.requestRender();
        this.filter = filter;
    }

    /**
     * A positive drawableid is decoded from resources at once; anything else (0 or negative) is
     * fetched from Stickerurl on a thread. Either way the view is listed and laid out right away,
     * and for a download it only gets its bitmap when the handler runs.
     */
    public void addSticker(int drawableid, String Stickerurl) {
        sticknum++;
        HSuperImageView hSuperImageView = new HSuperImageView(getActivity(), sticknum);
        if (drawableid > 0) {
            showSticker(BitmapFactory.decodeResource(getResources(), drawableid), hSuperImageView);
        } else {
            downLoad(drawableid, Stickerurl, hSuperImageView);
        }
        sticklist.add(hSuperImageView);
        editPhotoImg.addView(hSuperImageView, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * With a bitmap, the sticker is initialised, wired for mode changes and made the only one in
     * edit mode; a null bitmap, from a failed decode or download, only shows a toast.
     */
    private void showSticker(Bitmap bitmap, HSuperImageView hSuperImageView) {
        if (bitmap != null) {
            //显示结果
            hSuperImageView.init(bitmap);
            eventStickerImage(hSuperImageView);
            hideStickEditMode();
            hSuperImageView.setStickEditMode(true);
        } else {
            ToastView.toast(getActivity(), "加载贴纸失败");
        }
    }

    private void eventStickerImage(HSuperImageView hSuperImageView) {

        hSuperImageView.setOnStickerListener(new HSuperImageView.OnStickerListener() {

            @Override
            public void onStickerModeChanged(int curMode, int destMode, HSuperImageView currentStick) {
                // 1: delete the sticker, 2: put it into edit mode
                if (destMode == 1) {
                    // Removing from both the view and sticklist matters: save counts sticklist to
                    // decide whether rendering is needed. Errors here are swallowed.
                    try {
                        editPhotoImg.removeView(currentStick);
                        sticklist.remove(currentStick);
                    } catch (Exception e) {

                    }

                } else if (destMode == 2) {
                    // Clearing every sticker first keeps at most one in edit mode.
                    hideStickEditMode();
                    currentStick.setStickEditMode(true);
                }
            }

        });
    }


    private void hideStickEditMode() {
        for (int j = 0; j < sticklist.size(); j++) {
            sticklist.get(j).setStickEditMode(false);
            // invalidate makes each sticker redraw in its new mode.
            sticklist.get(j).invalidate();
        }
    }

    protected final int GETSTICKER_SUCC = 0;
    protected final int DOWNLOADSTICKER_SUCC = 1;
    /**
     * The no-argument Handler binds to the looper of the thread constructing the fragment, so
     * showSticker and its view changes run there rather than on the download thread.
     */
    protected Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == DOWNLOADSTICKER_SUCC) {
                // The bitmap travels in the data bundle and may be null; obj is the sticker view
                // created in addSticker.
                showSticker((Bitmap) msg.getData().getParcelable("sticker"), (HSuperImageView) msg.obj);
            }
        }
    };

    /**
     * Fetches and decodes the sticker off the calling thread. Any exception leaves sticker null,
     * and the message is still sent, so showSticker reports the failure with a toast.
     */
    private void downLoad(final int drawableid, final String Stickerurl, final HSuperImageView hSuperImageView) {
        new Thread() {
            public void run() {
                Bitmap sticker = null;
                try {
                    URL url = new URL(Stickerurl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    sticker = BitmapFactory.decodeStream(is);
                    is.close();

                } catch (Exception ex) {

                }
                Message msg = new Message();
                msg.what = DOWNLOADSTICKER_SUCC;
                msg.arg1 = drawableid;
                msg.obj = hSuperImageView;
                Bundle data = new Bundle();
                data.putParcelable("sticker", sticker);
                msg.setData(data);
                handler.sendMessage(msg);

            }
        }.start();
    }

    public void setImageData() {
        // imgtype 2 is only shown as a GIF: another drawable type sets nothing but still marks the
        // load done.
        if (uploadImage.getImgtype() == 2) {
            Glide.with(getActivity()).load(uploadImage.getSrc())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifFromPath1 = (GifDrawable) resource;
                                int width1 = gifFromPath1.getIntrinsicWidth();
                                int height1 = gifFromPath1.getIntrinsicHeight();
                                editPhotoGif.setImageDrawable(gifFromPath1);
                                editPhotoGif.setVisibility(View.VISIBLE);
                                editPhotoImg.setVisibility(View.GONE);
                                // Kept so save can report the GIF's size when uploadImage gives 0
                                // by 0.
                                bitmap = gifFromPath1.getFirstFrame();
                            }
                            // Set whatever the resource type, so save can proceed even if neither
                            // branch matched.
                            isLoaded = true;
                        }
                    });

        } else {
            Glide.with(getActivity()).load(uploadImage.getSrc())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource,
                                                    Transition<? super Drawable> transition) {
                            if (resource instanceof BitmapDrawable) {
                                Bitmap bitmap1 = ((BitmapDrawable) resource).getBitmap();
                                bitmap = bitmap1;
                                editPhotoGif.setVisibility(View.GONE);
                                editPhotoImg.setVisibility(View.VISIBLE);
                                // Sizes the GPU view to the bitmap's aspect ratio before showing
                                // it.
                                setSourceBitmap(bitmap);
                            } else if (resource instanceof GifDrawable) {
                                GifDrawable gifFromPath1 = (GifDrawable) resource;
                                int width1 = gifFromPath1.getIntrinsicWidth();
                                int height1 = gifFromPath1.getIntrinsicHeight();
                                editPhotoGif.setImageDrawable(gifFromPath1);
                                editPhotoGif.setVisibility(View.VISIBLE);
                                editPhotoImg.setVisibility(View.GONE);
                            }
                            isLoaded = true;
                        }
                    });
        }

    }

    /**
     * Null bitmaps are ignored. The ratio is width over height with height capped at 8000: 1080 by
     * 1920 gives 0.5625, while 1000 by 12000 has its height set to 8000 in place and gives 0.125.
     * editPhotoImg is null after unbind, and then nothing is shown.
     */
    private void setSourceBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            float w = bitmap.getWidth();
            float h;
            if (bitmap.getHeight() > 8000) {
                bitmap.setHeight(8000);
                h = 8000;
            } else {
                h = bitmap.getHeight();
            }
            float ratio = w / h;
            if (editPhotoImg != null) {
                editPhotoImg.setRatio(ratio);
                editPhotoImg.setImage(bitmap);
            }
        }
    }

    private void setSourceFlie() {
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        if (editPhotoImg != null) {
            editPhotoImg.setRatio(ratio);
            editPhotoImg.setImage(new File(uploadImage.getSrc()));
        }
    }

    /**
     * Outcomes: not loaded gives onFail; non-imgtype-1 images and images isLongImg accepts go out
     * as the source path; unedited ones are compressed; edited ones are rendered to a file and
     * then compressed, with onSave called from the async callbacks.
     */
    public void save() {
        if (!isLoaded) {
            if (onSave != null) {
                onSave.onFail();
            }
            return;
        }
        if (uploadImage.getImgtype() == 1) {
            if (bitmap != null) {
                if (ImagePhotoUtils.isLongImg(bitmap.getWidth(), bitmap.getHeight())) {
                    // Size rule used throughout: uploadImage's width and height unless both are 0.
                    // A 0 by 0 entry reports the bitmap's size, but 0 by 500 is passed on as it
                    // is.
                    if (uploadImage.getWidth() == 0 && uploadImage.getHeight() == 0) {
                        onSave.onSave(uploadImage.getSrc(), sort, 0, bitmap.getWidth(), bitmap.getHeight(), uploadImage.getLocalMedia());
                    } else {
                        onSave.onSave(uploadImage.getSrc(), sort, 0, uploadImage.getWidth(), uploadImage.getHeight(), uploadImage.getLocalMedia());
                    }
                } else {
                    // Without a filter, stickers or crop there is nothing to render, so only the
                    // source file is compressed.
                    if (filter == null && sticklist.size() == 0 && !isCrop) {

                        // Luban writes to getPath(); files under the ignoreBy size of 100 KB are
                        // kept as they are, and the predicate keeps empty paths and .gif files
                        // from compression.
                        Luban.with(context)
                                .load(uploadImage.getSrc())
                                .ignoreBy(100)
                                .setTargetDir(getPath())
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        if (uploadImage.getWidth() == 0 && uploadImage.getHeight() == 0) {
                                            onSave.onSave(file.getPath(), sort, 0, bitmap.getWidth(), bitmap.getHeight(), uploadImage.getLocalMedia());
                                        } else {
                                            onSave.onSave(file.getPath(), sort, 0, uploadImage.getWidth(), uploadImage.getHeight(), uploadImage.getLocalMedia());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the original path is reported, so the caller
                                        // still gets one result.
                                        if (uploadImage.getWidth() == 0 && uploadImage.getHeight() == 0) {
                                            onSave.onSave(uploadImage.getSrc(), sort, 0, bitmap.getWidth(), bitmap.getHeight(), uploadImage.getLocalMedia());
                                        } else {
                                            onSave.onSave(uploadImage.getSrc(), sort, 0, uploadImage.getWidth(), uploadImage.getHeight(), uploadImage.getLocalMedia());
                                        }
                                    }
                                }).launch();
                    } else {
                        // Rendered files go to the activity cache under pelrinia/edit/, created
                        // here if missing.
                        String folderName = getActivity().getCacheDir().getAbsolutePath() + "/pelrinia/edit/";
                        isExist(folderName);
                        String mDateFormat = "yyyy-MM-dd HH:mm:ss";
                        SimpleDateFormat format = new SimpleDateFormat(mDateFormat);
                        format.format(new Date());
                        // Appending sort keeps names distinct when several fragments save in the
                        // same millisecond. For example, millis 1234 and sort 3 give
                        // "pelrinia12343.jpg".
                        String fileName = "pelrinia" + System.currentTimeMillis() + sort + ".jpg";
                        // The filtered picture with stickers drawn on top becomes the source
                        // before saving, shown and saved through a plain filter, as the filter is
                        // in it already. If getFilterBitmap returns null, setSourceBitmap ignores
                        // it and the current image is saved through the chosen filter.
                        Bitmap shown = getFilterBitmap();
                        if (shown != null) editPhotoImg.setFilter(null);
                        setSourceBitmap(shown);
                        // saveToPictures writes what the GPU view renders to folderName + fileName
                        // and then calls back with the saved bitmap, after which that file is
                        // compressed like the unedited case.
                        editPhotoImg.saveToPictures(folderName, fileName, new GPUImageView.OnPictureSavedListener() {

                            @Override
                            public void onPictureSaved(Uri uri, Bitmap bitmap) {
                                Luban.with(context)
                                        .load(folderName + fileName)
                                        .ignoreBy(100)
                                        .setTargetDir(getPath())
                                        .filter(new CompressionPredicate() {
                                            @Override
                                            public boolean apply(String path) {
                                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                                            }
                                        })
                                        .setCompressListener(new OnCompressListener() {

                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess(File file) {
                                                // In this callback, bitmap is the saved picture
                                                // passed in, not the field, so the rendered size is
                                                // reported.
                                                onSave.onSave(file.getPath(), sort, 0, bitmap.getWidth(), bitmap.getHeight(), uploadImage.getLocalMedia());
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // If compression fails, the uncompressed rendered
                                                // file is reported.
                                                onSave.onSave(folderName + fileName, sort, 0, bitmap.getWidth(), bitmap.getHeight(), uploadImage.getLocalMedia());
                                            }
                                        }).launch();

                            }
                        });


                    }
                }
            }
        } else {
            // Other image types skip editing entirely; gifisanimator is 1. For imgtype 2 the
            // fallback size comes from the GIF's first frame.
            if (uploadImage.getWidth() == 0 && uploadImage.getHeight() == 0) {
                onSave.onSave(uploadImage.getSrc(), sort, 1, bitmap.getWidth(), bitmap.getHeight(), uploadImage.getLocalMedia());
            } else {
                onSave.onSave(uploadImage.getSrc(), sort, 1, uploadImage.getWidth(), uploadImage.getHeight(), uploadImage.getLocalMedia());
            }
        }

    }

    /**
     * Returns a new bitmap the size of the GPU capture, or null when no drawing cache exists or
     * any step throws.
     */
    public Bitmap getFilterBitmap() {
        editPhotoImg.setDrawingCacheEnabled(true);
        if (editPhotoImg.getDrawingCache() != null) {
            // Draw the filtered capture first, then the view's drawing cache (stickers) on top

            Bitmap bitmap = Bitmap.createBitmap(editPhotoImg.getDrawingCache());
            try {
                Bitmap captured = editPhotoImg.capture();
                // merged takes the capture's size; the cache copy is drawn unscaled at the origin
                // over it.
                Bitmap merged = Bitmap.createBitmap(captured.getWidth(), captured.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(merged);
                canvas.drawBitmap(captured, 0, 0, null);

                canvas.drawBitmap(bitmap, 0, 0, null);

                // Both sources are recycled after being drawn into merged. Only merged survives, and
                // it belongs to the caller.
                captured.recycle();
                bitmap.recycle();
                return merged;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the current source bitmap, which for imgtype 2 is the GIF's first frame.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Replaces the source and shows it; isCrop keeps its value.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setSourceBitmap(bitmap);
    }

    /**
     * Passing true marks the image as cropped, so save renders it even with no filter or stickers.
     */
    public void setBitmap(Bitmap bitmap, boolean isCrop) {
        this.bitmap = bitmap;
        this.isCrop = isCrop;
        setSourceBitmap(bitmap);
    }


    /**
     * Set this before save: only the not-loaded branch checks for a missing listener.
     */
    public void setonSaveListener(EditPhotoFragment.onSave onSave) {
        this.onSave = onSave;
    }

    /**
     * Creates the directory and any parents when absent; the result of mkdirs is not checked.
     */
    public static void isExist(String dir) {
        File destDir = new File(dir);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    /**
     * Compression output goes to cache/pelrinia/image/. The fragment's context cache is tried first,
     * then the activity's.
     */
    private String getPath() {
        String path = null;
        if (context.getCacheDir() != null) {
            path = context.getCacheDir().getAbsolutePath() + "/pelrinia/image/";
        } else if (getActivity().getCacheDir() != null) {
            path = getActivity().getCacheDir().getAbsolutePath() + "/pelrinia/image/";
        }
        File file = new File(path);
        // mkdirs creates the folder when missing; false when it already exists is harmless, so the
        // result is ignored.
        if (file.mkdirs()) {

        }
        return path;
    }

}
