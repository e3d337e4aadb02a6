/*
 * Lets the user review and edit a batch of images passed in the "paths" intent extra, showing one
 * EditPhotoFragment per image in a ViewPager with a thumbnail strip and horizontal filter and
 * sticker pickers below it. The field current holds the page on screen; the page listener sets it,
 * and every edit handler reads it to pick both the fragment and its UploadImage entry. Cropping
 * goes out and back through the ACache key "EditPhotoCrop" and CropActivity under request code
 * 1001. On submit every fragment gets a save listener and is asked to save, and the activity
 * returns the sorted results once the callback count reaches the number of images. The back key
 * instead returns the incoming list as it stands.
 */
package org.pelrinia.android.module.push.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zj.singclick.SingleClick;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelrinia.android.Base.XFullActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.PhotoEdit.filter.GPUImageFilter;
import org.pelrinia.android.lib.PhotoEdit.filter.util.ImageFilterTools;
import org.pelrinia.android.lib.utils.ImagePhotoUtils;
import org.pelrinia.android.lib.widget.LoadDialog;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.push.Adapter.EditPhotoAdapter;
import org.pelrinia.android.module.push.Adapter.FragmentViewPagerAdapter;
import org.pelrinia.android.module.push.Adapter.PhotoFilterAdapter;
import org.pelrinia.android.module.push.Adapter.PhotoStickerAdapter;
import org.pelrinia.android.module.push.Fragment.EditPhotoFragment;
import org.pelrinia.android.module.push.Model.Filter_Effect_Info;
import org.pelrinia.android.module.push.Model.Filter_Sticker_Info;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.widget.statusbar.StatusBarCompat;

/**
 * Full-screen editor screen; the views are bound by ButterKnife in onCreate, and the lists,
 * adapters and pager are built in init from initData.
 */
public class EditPhotoActivity extends XFullActivity {
    @BindView(R.id.edit_photo_crop_img)
    ImageView editPhotoCropImg;
    @BindView(R.id.edit_photo_crop_tv)
    TextView editPhotoCropTv;
    @BindView(R.id.edit_type_crop)
    LinearLayout editTypeCrop;
    @BindView(R.id.edit_photo_filter_img)
    ImageView editPhotoFilterImg;
    @BindView(R.id.edit_photo_filter_tv)
    TextView editPhotoFilterTv;
    @BindView(R.id.edit_type_filter)
    LinearLayout editTypeFilter;
    @BindView(R.id.edit_photo_sticker_img)
    ImageView editPhotoStickerImg;
    @BindView(R.id.edit_photo_sticker_tv)
    TextView editPhotoStickerTv;
    @BindView(R.id.edit_type_sticker)
    LinearLayout editTypeSticker;
    @BindView(R.id.edit_photo_tag_img)
    ImageView editPhotoTagImg;
    @BindView(R.id.edit_photo_tag_tv)
    TextView editPhotoTagTv;
    @BindView(R.id.edit_type_tag)
    LinearLayout editTypeTag;
    @BindView(R.id.edit_type_radiogroup)
    LinearLayout editTypeRadiogroup;
    @BindView(R.id.edit_photo_viewpager)
    ViewPager editPhotoViewpager;
    @BindView(R.id.edit_photo_filter_recycerview)
    RecyclerView editPhotoFilterRecycerview;
    @BindView(R.id.edit_photo_back)
    ImageView editPhotoBack;
    @BindView(R.id.edit_photo_submit)
    TextView editPhotoSubmit;
    @BindView(R.id.edit_photo_sticker_recycerview)
    RecyclerView editPhotoStickerRecycerview;
    @BindView(R.id.edit_photo_img_recyclerview)
    RecyclerView editPhotoImgRecyclerview;
    /**
     * Index of the page shown in the ViewPager, and so also the index into paths and fragments; it
     * starts at 0 and is changed only by onPageSelected.
     */
    private int current = 0;
    //贴纸数据 本地
    private List<Filter_Sticker_Info> filter_sticker_infos;
    //滤镜数据
    private List<Filter_Effect_Info> filter_effect_infos;
    //滤镜适配器
    private PhotoFilterAdapter photoFilterAdapter;
    //贴纸适配器
    private PhotoStickerAdapter photoStickerAdapter;
    //编辑适配器
    private EditPhotoAdapter editPhotoAdapter;
    /**
     * Pager adapter over fragments; built once in init and not rebuilt later.
     */
    private FragmentViewPagerAdapter fAdapter;
    /**
     * One EditPhotoFragment per entry in paths, in the same order, so fragments.get(i) always
     * edits paths.get(i).
     */
    private List<Fragment> fragments;
    private boolean isFilter = false;
    private boolean isSticker = false;
    /**
     * Cache used to hand the current bitmap's JPEG bytes to the crop screen and read the crop
     * result back.
     */
    ACache aCache;
    /**
     * Progress dialog shown while submit waits for every fragment's save callback; dismissed on
     * completion or on the first onFail.
     */
    LoadDialog loadDialog;
    // 图片集
    List<UploadImage> paths;
    /**
     * UploadImage results built from save callbacks in the order they arrive; cleared at the start
     * of each submit and sorted before being returned.
     */
    List<UploadImage> finishPaths;
    /**
     * Number of save callbacks received in the current submit; compared with paths.size() to tell
     * when every image has been saved.
     */
    int finshCount = 0;
    private int finshCount1 = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_photo;
    }

    @Override
    public Object newP() {
        // This screen uses no presenter, so none is created.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        paths = new ArrayList<>();
        finishPaths = new ArrayList<>();
        // Replaces the empty list made just above with the list sent by the caller, so the
        // caller's list and its selection flags are what the adapters show.
        paths = (List<UploadImage>) getIntent().getSerializableExtra("paths");
        // Marks the first image as selected so the thumbnail strip highlights it, matching the
        // pager, which starts on page 0.
        if (null != paths && paths.size() > 0) {
            paths.get(0).setIsSelect(1);
        }
        loadDialog = new LoadDialog(this, false, "");
        aCache = ACache.get(this);
        init();

    }

    /**
     * Builds the filter, sticker and thumbnail lists, one fragment per image, and the pager, then
     * sets the toolbar for the first image; it reads paths, so initData must set paths before
     * calling it.
     */
    public void init() {
        filter_effect_infos = new ArrayList<>();
        // Copies a fresh effect list; its order must match the indexes the filter click handler
        // reads below.
        filter_effect_infos.addAll(getEffectList());
        filter_sticker_infos = new ArrayList<>();
        filter_sticker_infos.addAll(getStickerList());

        // Both picker lists start hidden; only the filter and sticker buttons in onViewClicked
        // make them visible.
        editPhotoFilterRecycerview.setVisibility(View.GONE);
        editPhotoStickerRecycerview.setVisibility(View.GONE);
        photoFilterAdapter = new PhotoFilterAdapter(context, filter_effect_infos);
        // 设置适配器
        editPhotoFilterRecycerview.setAdapter(photoFilterAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        editPhotoFilterRecycerview.setLayoutManager(layoutManager);
        photoFilterAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Edits always go to the fragment of the page on screen, chosen by current.
                EditPhotoFragment fragment = (EditPhotoFragment) fragments.get(current);
                // The reported position is shifted up by one before indexing the effect list, so a
                // click at position 2 reads entry 3, which is I_BRANNAN.
                GPUImageFilter filter = ImageFilterTools.createFilterForType(context,filter_effect_infos.get(position + 1).getFilterType());
                // Index 0 is the BLEND_NORMAL entry; when the shifted index is 0, addEffect gets
                // null instead of the filter created above.
                if ((position + 1) == 0) {
                    fragment.addEffect(null);
                }else{
                    fragment.addEffect(filter);
                }
            }
        });

        photoStickerAdapter = new PhotoStickerAdapter(context, filter_sticker_infos);
        // 设置适配器
        editPhotoStickerRecycerview.setAdapter(photoStickerAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        editPhotoStickerRecycerview.setLayoutManager(layoutManager1);
        photoStickerAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EditPhotoFragment fragment = (EditPhotoFragment) fragments.get(current);
                // Uses the same plus-one shift as the filter list, and passes the entry's drawable
                // id along with its local path text to the current fragment.
                String text = filter_sticker_infos.get(position + 1).getLocal_path();
                fragment.addSticker(filter_sticker_infos.get(position + 1).getDrawableId(), text);
            }
        });

        // The adapter is built on the same paths list, so setIsSelect changes below show after
        // notifyDataSetChanged.
        editPhotoAdapter = new EditPhotoAdapter(context, paths);
        // 设置适配器
        editPhotoImgRecyclerview.setAdapter(editPhotoAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        editPhotoImgRecyclerview.setLayoutManager(layoutManager2);
        editPhotoAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moves the pager to the shifted index; the page listener then also updates
                // current and the flags, so this handler does not set current itself.
                editPhotoViewpager.setCurrentItem((position + 1));
                paths.get((position + 1)).setIsSelect(1);
                // Leaves exactly one image flagged as selected, the one just tapped; every other
                // flag is set to 0.
                for (int i = 0; i < paths.size(); i++) {
                    if (i == (position + 1)) {
                        paths.get(i).setIsSelect(1);
                    } else {
                        paths.get(i).setIsSelect(0);
                    }
                }
                editPhotoAdapter.notifyDataSetChanged();
            }
        });
        fragments = new ArrayList<>();
        // Each fragment receives its image and its index i, which comes back as sort in the save
        // callbacks and keeps the returned list in pager order.
        for (int i=0;i<paths.size();i++){
            EditPhotoFragment fragment = EditPhotoFragment.newInstance(paths.get(i),i);
            fragments.add(fragment);
        }
        fAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), editPhotoViewpager, fragments);
        editPhotoViewpager.setAdapter(fAdapter);
        editPhotoViewpager.setCurrentItem(0);
        // Keeps as many pages on each side as there are images, so the pager retains every
        // fragment with its edits instead of destroying pages that scroll off screen.
        editPhotoViewpager.setOffscreenPageLimit(paths.size());
        // Registered after setCurrentItem(0), so it does not fire for the first page; the block at
        // the end of init sets that page's toolbar instead.
        editPhotoViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updated before anything else because the toolbar choice below and all later edit
                // handlers read current.
                current = i;
                // Same single-selection rule as the thumbnail click handler, so swiping and
                // tapping leave the strip in the same state.
                for (int j = 0; j < paths.size(); j++) {
                    if (j == i) {
                        paths.get(j).setIsSelect(1);
                    } else {
                        paths.get(j).setIsSelect(0);
                    }
                }
                editPhotoAdapter.notifyDataSetChanged();
                // 类型为2的图片 不能编辑
                if(paths.get(current).getImgtype() ==2){
                    editPhotoFilterRecycerview.setVisibility(View.GONE);
                    editPhotoStickerRecycerview.setVisibility(View.GONE);
                    editPhotoCropImg.setImageResource(R.drawable.edit_photo_crop_no);
                    editPhotoFilterImg.setImageResource(R.drawable.edit_photo_filter_no);
                    editPhotoStickerImg.setImageResource(R.drawable.edit_photo_sticker_no);
                    editPhotoTagImg.setImageResource(R.drawable.edit_photo_tag_no);
                    editPhotoCropTv.setTextColor(Color.parseColor("#666666"));
                    editPhotoFilterTv.setTextColor(Color.parseColor("#666666"));
                    editPhotoStickerTv.setTextColor(Color.parseColor("#666666"));
                    editPhotoTagTv.setTextColor(Color.parseColor("#666666"));
                }else {
                    //长图 不能编辑
                    if(ImagePhotoUtils.isLongImg(paths.get(current).getWidth(),paths.get(current).getHeight())){
                        editPhotoFilterRecycerview.setVisibility(View.GONE);
                        editPhotoStickerRecycerview.setVisibility(View.GONE);
                        editPhotoCropImg.setImageResource(R.drawable.edit_photo_crop_no);
                        editPhotoFilterImg.setImageResource(R.drawable.edit_photo_filter_no);
                        editPhotoStickerImg.setImageResource(R.drawable.edit_photo_sticker_no);
                        editPhotoTagImg.setImageResource(R.drawable.edit_photo_tag_no);
                        editPhotoCropTv.setTextColor(Color.parseColor("#666666"));
                        editPhotoFilterTv.setTextColor(Color.parseColor("#666666"));
                        editPhotoStickerTv.setTextColor(Color.parseColor("#666666"));
                        editPhotoTagTv.setTextColor(Color.parseColor("#666666"));
                    }else{
                        // Editable image: normal icons and white labels; any picker left open from
                        // the previous page stays open.
                        editPhotoCropImg.setImageResource(R.drawable.edit_photo_crop);
                        editPhotoFilterImg.setImageResource(R.drawable.edit_photo_filter);
                        editPhotoStickerImg.setImageResource(R.drawable.edit_photo_sticker);
                        editPhotoTagImg.setImageResource(R.drawable.edit_photo_tag);
                        editPhotoCropTv.setTextColor(Color.parseColor("#FFFFFF"));
                        editPhotoFilterTv.setTextColor(Color.parseColor("#FFFFFF"));
                        editPhotoStickerTv.setTextColor(Color.parseColor("#FFFFFF"));
                        editPhotoTagTv.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Applies the toolbar state for page 0 directly, because the page listener was not
        // registered when the pager was set to 0.
        if (null != paths && paths.size() > 0) {
            if(paths.get(0).getImgtype() ==2 ){
                editPhotoFilterRecycerview.setVisibility(View.GONE);
                editPhotoStickerRecycerview.setVisibility(View.GONE);
                editPhotoCropImg.setImageResource(R.drawable.edit_photo_crop_no);
                editPhotoFilterImg.setImageResource(R.drawable.edit_photo_filter_no);
                editPhotoStickerImg.setImageResource(R.drawable.edit_photo_sticker_no);
                editPhotoTagImg.setImageResource(R.drawable.edit_photo_tag_no);
                editPhotoCropTv.setTextColor(Color.parseColor("#666666"));
                editPhotoFilterTv.setTextColor(Color.parseColor("#666666"));
                editPhotoStickerTv.setTextColor(Color.parseColor("#666666"));
                editPhotoTagTv.setTextColor(Color.parseColor("#666666"));
            }else{
                editPhotoCropImg.setImageResource(R.drawable.edit_photo_crop);
                editPhotoFilterImg.setImageResource(R.drawable.edit_photo_filter);
                editPhotoStickerImg.setImageResource(R.drawable.edit_photo_sticker);
                editPhotoTagImg.setImageResource(R.drawable.edit_photo_tag);
                editPhotoCropTv.setTextColor(Color.parseColor("#FFFFFF"));
                editPhotoFilterTv.setTextColor(Color.parseColor("#FFFFFF"));
                editPhotoStickerTv.setTextColor(Color.parseColor("#FFFFFF"));
                editPhotoTagTv.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }


    /**
     * Handles the crop screen's return: only request 1001 with RESULT_OK is used, and any other
     * result leaves the fragment unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // Captures current as it is when the result arrives, so the cropped bitmap goes to the
            // page that is on screen at that moment.
            final int finalCurrent = current;
            ((EditPhotoFragment) fragments.get(finalCurrent)).setBitmap(byteToBitmap(aCache.getAsBinary("EditPhotoCrop")),true);
        }
    }

    /**
     * Decodes a whole byte array into a Bitmap with default options; the SoftReference is read
     * straight back, so the caller gets the decoded bitmap, or null when BitmapFactory cannot
     * decode the bytes.
     */
    public Bitmap byteToBitmap(byte[] imgByte) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream input = new ByteArrayInputStream(imgByte);
        SoftReference softRef = new SoftReference(BitmapFactory.decodeStream(
                input, null, options));
        Bitmap bitmap = (Bitmap) softRef.get();
        try {
            // The stream is closed once decoding is done; a failure here is only printed and does
            // not change the returned bitmap.
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#090909"));
    }

    /**
     * One handler for the back, submit and tool buttons; each case reads current to decide which
     * image it acts on.
     */
    @OnClick({R.id.edit_photo_back, R.id.edit_photo_submit, R.id.edit_type_crop, R.id.edit_type_filter, R.id.edit_type_sticker, R.id.edit_type_tag})
    @SingleClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_photo_submit:
                // The dialog stays up until the last save callback finishes the activity or a
                // fragment reports onFail.
                loadDialog.show();
                // Resets the counter and results so that submitting again after a failure starts
                // from zero rather than counting stale callbacks.
                finshCount = 0;
                finishPaths.clear();
                // A one-element array lets the anonymous listener set the flag, because a captured
                // local must be effectively final.
                final boolean[] isError = {false};//是否出现异常
                for (int i = 0; i < fragments.size(); i++) {
                    // Stops asking further fragments to save once a failure is flagged; this only
                    // takes effect if an earlier save() in this loop already called onFail.
                    if(isError[0]){
                        break;
                    }
                    EditPhotoFragment fragment = (EditPhotoFragment) fragments.get(i);
                    // Each submit sets a new listener on every fragment, so callbacks always count
                    // against the current run.
                    fragment.setonSaveListener(new EditPhotoFragment.onSave() {
                        @Override
                        public void onSave(String path, int sort, int type, int width, int height, LocalMedia localMedia) {
                            // Counts this save and wraps its output; sort is the fragment index,
                            // used later to restore pager order.
                            finshCount++;
                            UploadImage uploadImage = new UploadImage();
                            uploadImage.setWidth(width);
                            uploadImage.setHeight(height);
                            uploadImage.setSrc(path);
                            uploadImage.setLocalMedia(localMedia);
                            uploadImage.setSort(sort);
                            // The saved type is mapped to imgtype: type 1 becomes 2, and every
                            // other type becomes 1.
                            if(type ==1) {
                                uploadImage.setImgtype(2);
                            }else {
                                uploadImage.setImgtype(1);
                            }
                            finishPaths.add(uploadImage);
                            // Finishes only when every image has reported; with three images the
                            // third callback sorts the three results, dismisses the dialog and
                            // returns them under "paths".
                            if (finshCount == paths.size()) {
                                // Puts the results into UploadImage's natural ordering, since
                                // callbacks can be added in a different order from the pages.
                                Collections.sort(finishPaths);
                                loadDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("paths", (Serializable) finishPaths);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onSave(String path,final int sort,int type,int width,int height, LocalMedia localMedia,byte[] imageByte) {
                            finshCount++;
                            UploadImage uploadImage = new UploadImage();
                            uploadImage.setWidth(width);
                            uploadImage.setHeight(height);
                            uploadImage.setSrc(path);
                            uploadImage.setLocalMedia(localMedia);
                            uploadImage.setSort(sort);
                            uploadImage.setImageByte(imageByte);
                            if(type ==1) {
                                uploadImage.setImgtype(2);
                            }else {
                                uploadImage.setImgtype(1);
                            }
                            finishPaths.add(uploadImage);
                            if (finshCount == paths.size()) {
                                Collections.sort(finishPaths);
                                loadDialog.dismiss();
                                Intent intent = new Intent();
                                intent.putExtra("paths", (Serializable) finishPaths);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }


                        @Override
                        public void onFail() {
                            loadDialog.dismiss();
                            isError[0] =true;
                        }
                    });
                    // Triggers this fragment's save; results come back only through the listener
                    // set just above.
                    fragment.save();
                }
                break;
            case R.id.edit_type_crop:
                // Only type 1 images that are not long can be cropped; everything else shows a
                // "not supported" toast.
                if (paths.get(current).getImgtype() == 1) {
                    if(ImagePhotoUtils.isLongImg(paths.get(current).getWidth(),paths.get(current).getHeight())){
                        ToastView.toast(context, "当前图片暂不支持编辑");
                    }else {
                        EditPhotoFragment fragment = (EditPhotoFragment) fragments.get(current);
                        // Stores the current bitmap as quality-100 JPEG bytes under
                        // "EditPhotoCrop" for 86400 seconds; with no fragment or bitmap nothing is
                        // stored, but the crop screen is still started.
                        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                        if (null != fragment && null != fragment.getBitmap()) {
                            fragment.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, byteOut);
                            byte[] newbyte = byteOut.toByteArray();
                            aCache.put("EditPhotoCrop", newbyte, 86400);
                        }
                        // The result comes back to onActivityResult under request code 1001.
                        startActivityForResult(new Intent(this, CropActivity.class), 1001);
                    }
                }else {
                    ToastView.toast(context, "当前图片暂不支持编辑");
                }
                break;
            case R.id.edit_type_filter:
                if (paths.get(current).getImgtype() == 1) {
                    if(ImagePhotoUtils.isLongImg(paths.get(current).getWidth(),paths.get(current).getHeight())){
                        ToastView.toast(context, "当前图片暂不支持编辑");
                    }else {
                        // Toggles the filter list and always hides the sticker list, so at most
                        // one picker is shown at a time.
                        if (editPhotoFilterRecycerview.getVisibility() == View.VISIBLE) {
                            editPhotoFilterRecycerview.setVisibility(View.GONE);
                        } else {
                            editPhotoFilterRecycerview.setVisibility(View.VISIBLE);
                        }
                        editPhotoStickerRecycerview.setVisibility(View.GONE);
                    }
                } else {
                    ToastView.toast(context, "当前图片暂不支持编辑");
                }
                break;
            case R.id.edit_type_sticker:
                if (paths.get(current).getImgtype() == 1){
                    if(ImagePhotoUtils.isLongImg(paths.get(current).getWidth(),paths.get(current).getHeight())){
                        ToastView.toast(context, "当前图片暂不支持编辑");
                    }else {
                        // Mirror of the filter case: the filter list is hidden and the sticker
                        // list toggled.
                        editPhotoFilterRecycerview.setVisibility(View.GONE);
                        if (editPhotoStickerRecycerview.getVisibility() == View.VISIBLE) {
                            editPhotoStickerRecycerview.setVisibility(View.GONE);
                        } else {
                            editPhotoStickerRecycerview.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    ToastView.toast(context, "当前图片暂不支持编辑");
                }
                break;
            case R.id.edit_photo_back:
                // Closes without calling setResult here, unlike the hardware back key below.
                finish();
                break;
        }
    }


    /**
     * Any back key event, press or release, sets RESULT_OK with the incoming paths list, selection
     * flags included, before the default handling closes the activity.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键时把当前图片集作为结果带回
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("paths", (Serializable) paths);
            setResult(RESULT_OK, intent);
            return super.dispatchKeyEvent(event);
        }
        //其他的底层操作你就执行事件的基类的默认行为好了
        return super.dispatchKeyEvent(event);
    }

    /**
     * Filter entries in display order; index 0 is the plain BLEND_NORMAL entry, and the click
     * handler picks entries by index, so reordering changes which filter a click applies.
     */
    public static ArrayList<Filter_Effect_Info> getEffectList() {
        ArrayList<Filter_Effect_Info> mList = new ArrayList<>();
        mList.add(new Filter_Effect_Info("原图", R.drawable.camerasdk_filter_normal,ImageFilterTools.FilterType.BLEND_NORMAL));
        mList.add(new Filter_Effect_Info("创新", R.drawable.camerasdk_filter_in1977,ImageFilterTools.FilterType.I_1977));
        mList.add(new Filter_Effect_Info("流年", R.drawable.camerasdk_filter_amaro,ImageFilterTools.FilterType.I_AMARO));
        mList.add(new Filter_Effect_Info("淡雅", R.drawable.camerasdk_filter_brannan,ImageFilterTools.FilterType.I_BRANNAN));
        mList.add(new Filter_Effect_Info("怡尚", R.drawable.camerasdk_filter_early_bird,ImageFilterTools.FilterType.I_EARLYBIRD));
        mList.add(new Filter_Effect_Info("优格", R.drawable.camerasdk_filter_hefe,ImageFilterTools.FilterType.I_HEFE));
        mList.add(new Filter_Effect_Info("胶片", R.drawable.camerasdk_filter_hudson,ImageFilterTools.FilterType.I_HUDSON));
        mList.add(new Filter_Effect_Info("黑白", R.drawable.camerasdk_filter_inkwell,ImageFilterTools.FilterType.I_INKWELL));
        mList.add(new Filter_Effect_Info("个性", R.drawable.camerasdk_filter_lomo,ImageFilterTools.FilterType.I_LOMO));
        mList.add(new Filter_Effect_Info("回忆", R.drawable.camerasdk_filter_lord_kelvin,ImageFilterTools.FilterType.I_LORDKELVIN));
        mList.add(new Filter_Effect_Info("不羁", R.drawable.camerasdk_filter_nashville,ImageFilterTools.FilterType.I_NASHVILLE));
        mList.add(new Filter_Effect_Info("森系", R.drawable.camerasdk_filter_rise,ImageFilterTools.FilterType.I_NASHVILLE));
        mList.add(new Filter_Effect_Info("清新", R.drawable.camerasdk_filter_sierra,ImageFilterTools.FilterType.I_SIERRA));
        mList.add(new Filter_Effect_Info("摩登", R.drawable.camerasdk_filter_sutro,ImageFilterTools.FilterType.I_SUTRO));
        mList.add(new Filter_Effect_Info("绚丽", R.drawable.camerasdk_filter_toaster,ImageFilterTools.FilterType.I_TOASTER));
        mList.add(new Filter_Effect_Info("优雅", R.drawable.camerasdk_filter_valencia,ImageFilterTools.FilterType.I_VALENCIA));
        mList.add(new Filter_Effect_Info("日系", R.drawable.camerasdk_filter_walden,ImageFilterTools.FilterType.I_WALDEN));
        mList.add(new Filter_Effect_Info("新潮", R.drawable.camerasdk_filter_xproii,ImageFilterTools.FilterType.I_XPROII));
        return mList;
    }

    /**
     * Sticker entries in display order, 41 in all; the sticker click handler reads them by shifted
     * index, so order matters.
     */
    public static ArrayList<Filter_Sticker_Info> getStickerList() {
        ArrayList<Filter_Sticker_Info> mList = new ArrayList<>();
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_1));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_2));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_3));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_4));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_5));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_6));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_7));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_8));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_9));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_10));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_11));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_12));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_13));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_14));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_15));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_16));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_17));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_18));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_19));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_20));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_21));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_22));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_24));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_25));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_26));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_27));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_28));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_29));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_30));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_31));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_32));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_33));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_34));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_35));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_36));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_37));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_38));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_39));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_40));
        mList.add(new Filter_Sticker_Info(R.drawable.sticker_41));
        mList.add(new Filter_Sticker_Info( R.drawable.sticker_42));
        return mList;
    }

    /**
     * Builds the app-cache subfolder path and creates any missing folders; the path is returned
     * whether or not mkdirs created anything, including when the folder already exists.
     */
    private String getPath() {
        String path =  getCacheDir().getAbsolutePath() + "/pelrinia/image/";
        File file = new File(path);
        if (file.mkdirs()) {
        }
        return path;

    }

}
