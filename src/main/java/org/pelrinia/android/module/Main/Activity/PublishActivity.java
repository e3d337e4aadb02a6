/*
 * Collects a post in three parts (images, topics and an optional address), filled in initData from
 * one of five entry methods and then by the picker, editor and selector results in
 * onActivityResult. submit picks one of three paths. With editData set it sends an update, after
 * uploading any local images. With images it hands off to the upload service and finishes at once.
 * Otherwise it publishes text only, and getSubmitStatus ends the screen. txCosConfig must be set
 * before any image upload; it is asked for in initData and again whenever a submit finds it
 * missing. The published flag, set on each path that succeeds, stops onBackPressed from offering a
 * draft.
 */
package org.pelrinia.android.module.Main.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.lib.Message.RefreshMyNote;
import org.pelrinia.android.lib.Message.UploadBbsStatus;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.model.UploadImage;
import org.pelrinia.android.lib.net.UploadBssTxImage;
import org.pelrinia.android.lib.utils.GlideEngine;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.pop.NoteDraftPopWindows;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.Attention.Model.TopicResult;
import org.pelrinia.android.module.Attention.Model.UpdateNoteInfoResult;
import org.pelrinia.android.module.push.Activity.EditPhotoActivity;
import org.pelrinia.android.module.push.Activity.SelectAddressActivity;
import org.pelrinia.android.module.push.Activity.SelectTopicActivity;
import org.pelrinia.android.module.push.Model.PublishResult;
import org.pelrinia.android.module.push.Model.SelectAddress;
import org.pelrinia.android.module.push.present.PublishBbsPresent;
import org.pelrinia.android.module.push.present.UploadBssPicService;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.net.ApiUtils;

/**
 * Writes a post: text, up to 9 images (picked, then edited in EditPhotoActivity), topics from
 * SelectTopicActivity and an address from SelectAddressActivity. A post with images is published
 * by UploadBssPicService (which uploads them first); a text post goes through diary/publish here;
 * an existing post (opened from its detail screen) is saved with diary/update. Leaving with text or
 * images asks whether to keep a local draft (NoteDraftHistory), which NoteDraftListActivity lists
 * and opens here again.
 */
public class PublishActivity extends XActivity<PublishBbsPresent> {
    /**
     * Cap on images per post, enforced by pickImages, by the picker's limit and by the add
     * button's visibility.
     */
    private static final int MAX_IMAGES = 9;
    /**
     * Request code for the photo editor; 11 and 33 in onActivityResult carry a topic and an
     * address.
     */
    private static final int REQUEST_EDIT_PHOTO = 1002;

    /**
     * Found by id in initData rather than bound, so they are null before it runs.
     */
    EditText publishContent;
    LinearLayout publishImages;
    TextView publishTopicTv;
    TextView publishAddressTv;

    /**
     * The post's images in display order; src is a local path, or an http address for an opened
     * post or after an upload.
     */
    private final List<org.pelrinia.android.module.push.Model.UploadImage> images = new ArrayList<>();
    private final List<BbsTopicBean> topics = new ArrayList<>();
    /**
     * Upload configuration; it stays null until setTxCosConfig, and every image upload waits for
     * it.
     */
    private UploadImage txCosConfig;
    /**
     * The draft this screen was opened from, if any; saveDraft updates it and a text publish
     * deletes it.
     */
    private NoteDraftHistory draft;
    /**
     * Set only when editing a post; it selects the update path and turns off the draft prompt on
     * back.
     */
    private BbsInfoBean editData;
    private SelectAddress address;
    /**
     * True once the post is handed off or answered, so back leaves without asking about a draft.
     */
    private boolean published;

    /** A new post. */
    public static void show(Context context) {
        context.startActivity(intent(context));
    }

    /** A local draft, opened from the draft list. */
    public static void show(Context context, NoteDraftHistory draft) {
        context.startActivity(intent(context).putExtra("draft", draft));
    }

    /** Edits the post shown in its detail screen. */
    public static void show(Context context, BbsInfoBean data) {
        context.startActivity(intent(context).putExtra("edit", data));
    }

    /** A post that shares a made image (study, sleep or yearly card) under a topic, with a text. */
    public static void show(Context context, String path, String type, String content, BbsTopicBean topic) {
        context.startActivity(intent(context).putExtra("path", path).putExtra("type", type)
                .putExtra("content", content).putExtra("topic", topic));
    }

    /** A new post under the topic with this id. */
    public static void showTopic(Context context, String topic_id) {
        context.startActivity(intent(context).putExtra("topic_id", topic_id));
    }

    /**
     * Android requires FLAG_ACTIVITY_NEW_TASK when a context that is not an Activity starts an
     * activity, so the flag is added only then.
     */
    private static Intent intent(Context context) {
        Intent intent = new Intent(context, PublishActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    public PublishBbsPresent newP() {
        return new PublishBbsPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        publishContent = findViewById(R.id.publish_content);
        publishImages = findViewById(R.id.publish_images);
        publishTopicTv = findViewById(R.id.publish_topic_tv);
        publishAddressTv = findViewById(R.id.publish_address_tv);
        findViewById(R.id.publish_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.publish_submit).setOnClickListener(v -> submit());
        findViewById(R.id.publish_add_image).setOnClickListener(v -> pickImages());
        publishTopicTv.setOnClickListener(v -> SelectTopicActivity.show(this, topics));
        publishAddressTv.setOnClickListener(v -> SelectAddressActivity.show(this));

        Intent intent = getIntent();
        // Only one source fills the form: a draft first, then a post to edit, then the share and
        // topic extras.
        draft = (NoteDraftHistory) intent.getSerializableExtra("draft");
        editData = (BbsInfoBean) intent.getSerializableExtra("edit");
        if (draft != null) {
            publishContent.setText(draft.getContent());
            // A draft stores its images as a JSON array, the form saveDraft writes with
            // JSON.toJSONString.
            if (!TextUtils.isEmpty(draft.getImg_arr())) {
                images.addAll(JSON.parseArray(draft.getImg_arr(), org.pelrinia.android.module.push.Model.UploadImage.class));
            }
        } else if (editData != null && editData.getDiary() != null) {
            BbsInfoBean.DiaryBean diary = editData.getDiary();
            publishContent.setText(diary.getContent());
            if (diary.getTopic() != null) {
                for (BbsInfoBean.DiaryBean.TopicBean t : diary.getTopic()) {
                    // addTopic drops repeated ids, so a topic listed twice shows once.
                    addTopic(t.getTopic_id(), t.getTopic_name());
                }
            }
            if (diary.getImg_arr() != null) {
                for (ImageModel m : diary.getImg_arr()) {
                    // Server images keep their http src, which later tells uploadNewImages not to
                    // upload them again.
                    images.add(image(m.getSrc(), m.getWidth(), m.getHeight()));
                }
            }
        } else {
            if (!TextUtils.isEmpty(intent.getStringExtra("content"))) {
                publishContent.setText(intent.getStringExtra("content"));
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("path"))) {
                BitmapFactory.Options size = new BitmapFactory.Options();
                // Only the file's width and height are read, without loading its pixels; a file
                // that cannot be read leaves both at -1.
                size.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(intent.getStringExtra("path"), size);
                images.add(image(intent.getStringExtra("path"), size.outWidth, size.outHeight));
            }
            BbsTopicBean topic = (BbsTopicBean) intent.getSerializableExtra("topic");
            if (topic != null) {
                topics.add(topic);
            }
            String topicId = intent.getStringExtra("topic_id");
            // A topic id of "0", or none, means no topic; the id must be a decimal number for
            // parseInt.
            if (!TextUtils.isEmpty(topicId) && !"0".equals(topicId)) {
                Map<String, String> map = new HashMap<>();
                map.put("topic_id", topicId);
                map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
                getP().getTopic(context, map);
                // This placeholder has an empty name, so showTopics leaves it out until setData
                // names it.
                topics.add(topicBean(Integer.parseInt(topicId), ""));
            }
        }
        showImages();
        showTopics();
        // Fetched at start so that submit can find it ready.
        getP().getTxCosConfig(context);
    }

    private static org.pelrinia.android.module.push.Model.UploadImage image(String src, int width, int height) {
        org.pelrinia.android.module.push.Model.UploadImage image = new org.pelrinia.android.module.push.Model.UploadImage();
        image.setSrc(src);
        image.setWidth(width);
        image.setHeight(height);
        // Every image made here is type 1, and uploadNewImages passes this type on to the
        // uploader.
        image.setImgtype(1);
        return image;
    }

    private static BbsTopicBean topicBean(int id, String name) {
        BbsTopicBean bean = new BbsTopicBean();
        bean.setTopic_id(id);
        bean.setTopic_name(name);
        return bean;
    }

    /**
     * Linear scan: a second add of the same id keeps the first entry and its name.
     */
    private void addTopic(int id, String name) {
        for (BbsTopicBean t : topics) {
            if (t.getTopic_id() == id) {
                return;
            }
        }
        topics.add(topicBean(id, name));
    }

    private void pickImages() {
        // At 9 images the picker is not opened.
        if (images.size() >= MAX_IMAGES) {
            ToastView.toast(context, "最多选择9张图片");
            return;
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(MAX_IMAGES - images.size())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        List<org.pelrinia.android.module.push.Model.UploadImage> picked = new ArrayList<>();
                        for (LocalMedia media : result) {
                            org.pelrinia.android.module.push.Model.UploadImage image = image(
                                    TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath(),
                                    media.getWidth(), media.getHeight());
                            image.setLocalMedia(media);
                            picked.add(image);
                        }
                        // Picked images are not added yet; they join the list when the editor
                        // returns.
                        editImages(picked);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** Opens the photo editor on the new images; its result replaces them. */
    private void editImages(List<org.pelrinia.android.module.push.Model.UploadImage> picked) {
        // An empty pick starts no editor.
        if (picked.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, EditPhotoActivity.class);
        // The list goes as a Serializable extra under "paths", the same key the result is read
        // from.
        intent.putExtra("paths", (Serializable) picked);
        startActivityForResult(intent, REQUEST_EDIT_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data changes nothing, for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_EDIT_PHOTO) {
            List<org.pelrinia.android.module.push.Model.UploadImage> edited =
                    (List<org.pelrinia.android.module.push.Model.UploadImage>) data.getSerializableExtra("paths");
            if (edited != null) {
                // Edited images are appended after those already chosen, so the order follows when
                // they were picked.
                images.addAll(edited);
                showImages();
            }
        } else if (requestCode == 11) {
            int id = data.getIntExtra("topic_id", 0);
            // An id of 0, or no id at all, adds no topic.
            if (id > 0) {
                addTopic(id, data.getStringExtra("topic"));
                showTopics();
            }
        } else if (requestCode == 33) {
            // A result without an address clears it and puts the prompt text back.
            address = data.getParcelableExtra("address");
            publishAddressTv.setText(address == null ? "你在哪里？" : address.getTitle());
        }
    }

    private void showImages() {
        // Rebuilt from scratch on every change, so each view's index matches its place in images.
        publishImages.removeAllViews();
        // Thumbnails are 80dp square: at density 3 that is 240px, with a 24px right margin.
        int size = (int) (getResources().getDisplayMetrics().density * 80);
        for (int i = 0; i < images.size(); i++) {
            final int index = i;
            ImageView view = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 10;
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getSingleton().displayImage(images.get(i).getSrc(), this, view);
            // A long press removes the image.
            view.setOnLongClickListener(v -> {
                // Removes by the index captured when the view was built; the rebuild right after
                // renumbers the remaining views.
                images.remove(index);
                showImages();
                return true;
            });
            publishImages.addView(view, lp);
        }
        // The add button is hidden once 9 images are in.
        findViewById(R.id.publish_add_image).setVisibility(images.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
    }

    private void showTopics() {
        StringBuilder sb = new StringBuilder();
        for (BbsTopicBean t : topics) {
            // Falls back to name when topic_name is empty, and a topic with neither is left out.
            String name = TextUtils.isEmpty(t.getTopic_name()) ? t.getName() : t.getTopic_name();
            if (!TextUtils.isEmpty(name)) {
                // Topics math and art read "#math# #art#" after the trim.
                sb.append('#').append(name).append("# ");
            }
        }
        publishTopicTv.setText(sb.length() == 0 ? "添加话题" : sb.toString().trim());
    }

    private void submit() {
        String content = publishContent.getText().toString().trim();
        // Text or at least one image is required; text of only spaces counts as empty after the
        // trim.
        if (TextUtils.isEmpty(content) && images.isEmpty()) {
            ToastView.toast(context, "请输入发布内容");
            return;
        }
        // Only topic ids go to the server; the names are for display.
        List<Integer> topicIds = new ArrayList<>();
        for (BbsTopicBean t : topics) {
            topicIds.add(t.getTopic_id());
        }
        String uid = AccountManager.getInstance(context).getAccount().getUid() + "";
        if (editData != null) {
            // While local images are uploading, this call stops here. After the last upload,
            // submit runs again with http sources, so uploadNewImages then returns false.
            if (uploadNewImages()) {
                return;
            }
            List<ImageModel> imgs = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ImageModel m = new ImageModel();
                m.setSrc(images.get(i).getSrc());
                // The thumbnail is the same address as the image.
                m.setThumb(images.get(i).getSrc());
                m.setWidth(images.get(i).getWidth());
                m.setHeight(images.get(i).getHeight());
                // sort is the position in the list, 0 for the first image.
                m.setSort(i);
                imgs.add(m);
            }
            Map<String, String> map = new HashMap<>();
            map.put("diary_id", editData.getDiary().getDiary_id() + "");
            map.put("content", content);
            map.put("img_arr", JSON.toJSONString(imgs));
            map.put("topic_arr", JSON.toJSONString(topicIds));
            map.put("uid", uid);
            getP().updateNoteInfo(context, map, editData.getDiary().getDiary_id());
            return;
        }
        String addressName = address == null ? "" : address.getTitle();
        if (!images.isEmpty()) {
            // Without the config it is asked for again, and the user has to tap submit once more.
            if (txCosConfig == null) {
                getP().getTxCosConfig(context);
                ToastView.toast(context, "图片上传准备中，请稍后再试");
                return;
            }
            ACache aCache = ACache.get(context);
            aCache.put("publishbbsProgress", "1");
            // New lists are passed, so the cache and the service hold lists apart from this
            // screen's.
            aCache.put("newpushArr", (Serializable) new ArrayList<>(images));
            aCache.put("newpushContent", content);
            UploadBssPicService.startService(context, new ArrayList<>(images), txCosConfig, content, new ArrayList<>(topics),
                    1, address == null ? 0 : 1, 1, 1, 0, 0, addressName,
                    address == null ? "" : address.getCityCode(), address == null ? "" : address.getAdCode(), draft, null);
            // Finishes without waiting for the upload; published keeps back from offering a draft.
            published = true;
            finish();
            return;
        }
        // A text-only post sends an empty image array and fixed flags, with the address flag 1
        // only when an address was chosen.
        Map<String, String> map = new HashMap<>();
        map.put("img_arr", "[]");
        map.put("content", content);
        map.put("topic_arr", JSON.toJSONString(topicIds));
        map.put("source", "0");
        map.put("is_show_home", "1");
        map.put("is_topic_attention", "1");
        map.put("is_show_device", "1");
        map.put("is_show_address", address == null ? "0" : "1");
        map.put("address_name", addressName);
        map.put("device_number", ApiUtils.getDeviceModel());
        map.put("uid", uid);
        getP().submitBbs(context, map);
    }

    /**
     * An opened post's pictures are addresses on the server; those picked since are files on the
     * phone. These are uploaded first, as a new post's are (UploadBssTxImage), and the update is
     * sent once the last one is in, with their addresses. Returns whether it waits for them.
     */
    private boolean uploadNewImages() {
        List<org.pelrinia.android.module.push.Model.UploadImage> local = new ArrayList<>();
        for (org.pelrinia.android.module.push.Model.UploadImage image : images) {
            // Anything not starting with "http" counts as a file on the phone.
            if (!image.getSrc().startsWith("http")) {
                local.add(image);
            }
        }
        if (local.isEmpty()) {
            return false;
        }
        if (txCosConfig == null) {
            getP().getTxCosConfig(context);
            ToastView.toast(context, "图片上传准备中，请稍后再试");
            return true;
        }
        // A one-element array serves as a counter the lambdas can change: 3 local images start it
        // at 3, and the third success calls submit.
        final int[] left = {local.size()};
        for (org.pelrinia.android.module.push.Model.UploadImage image : local) {
            UploadBssTxImage put = new UploadBssTxImage(context, image.getSrc(), 1, image.getImgtype(), image.getWidth());
            put.setOnImageSrcListener((src, thumb, sort, isGif, gifThumb) -> {
                // The image in images is changed in place, so the next submit sees its http
                // address.
                image.setSrc(src);
                if (--left[0] == 0) {
                    submit();
                }
            });
            // A failure only shows a message and leaves the count above 0, so no update is sent by
            // this round.
            put.setOnFailListener(() -> ToastView.toast(context, "图片上传失败，请重试"));
            put.UploadImag(txCosConfig, image.getSort());
        }
        return true;
    }

    /** diary/publish answered: the post is out, the draft it came from is gone. */
    public void getSubmitStatus(PublishResult result) {
        published = true;
        if (draft != null) {
            // The draft row is removed by its database id.
            LitePal.delete(NoteDraftHistory.class, draft.getId());
        }
        ToastView.toast(context, result.getMsg());
        // Two buses are told: UploadBbsStatus(1) on EventBus and RefreshMyNote on the app bus.
        EventBus.getDefault().post(new UploadBbsStatus(1));
        BusProvider.getBus().post(new RefreshMyNote());
        finish();
    }

    /** topic/info answered: the topic this post was opened under gets its name. */
    public void setData(TopicResult result) {
        if (result.getResult() == null || topics.isEmpty()) {
            return;
        }
        // The name goes to the last topic in the list, where initData put the placeholder.
        topics.get(topics.size() - 1).setTopic_name(result.getResult().getName());
        showTopics();
    }

    public void setTxCosConfig(UploadImage config) {
        txCosConfig = config;
    }

    public void getUpdateNoteResult(UpdateNoteInfoResult result, int diary_id) {
        // Ends like a publish, except that no draft is touched.
        published = true;
        ToastView.toast(context, result.getMsg());
        BusProvider.getBus().post(new RefreshMyNote());
        finish();
    }

    @Override
    public void onBackPressed() {
        String content = publishContent.getText().toString().trim();
        // No prompt when the post has gone, when an existing post is being edited, or when there
        // is nothing to keep.
        if (published || editData != null || (TextUtils.isEmpty(content) && images.isEmpty())) {
            super.onBackPressed();
            return;
        }
        NoteDraftPopWindows pop = new NoteDraftPopWindows(this);
        // Code 1 keeps a draft and any other choice discards; both leave the screen.
        pop.setOnSubmitListener(code -> {
            if (code == 1) {
                saveDraft(content);
            }
            finish();
        });
        pop.showAtLocation(publishContent, Gravity.BOTTOM, 0, 0);
    }

    /** Keeps the post as a local draft of this user (the one it was opened from is updated). */
    void saveDraft(String content) {
        // Reusing the opened draft updates its row instead of adding a second one.
        NoteDraftHistory history = draft != null ? draft : new NoteDraftHistory();
        history.setUid(AccountManager.getInstance(context).getAccount().getUid());
        history.setContent(content);
        // Images are stored as JSON and read back in initData with JSON.parseArray.
        history.setImg_arr(JSON.toJSONString(images));
        // Seconds since the epoch, cast to int.
        history.setCreate_time((int) (System.currentTimeMillis() / 1000));
        history.save();
        ToastView.toast(context, "已保存到草稿箱");
    }
}
