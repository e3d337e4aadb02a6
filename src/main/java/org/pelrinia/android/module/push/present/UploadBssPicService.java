/*
 * Publishes a post with images as a background IntentService job: uploads each local image, then
 * submits the post text, topics and flags to the server. The static starter packs every argument
 * into Intent extras, and onHandleIntent unpacks them into fields that the upload and submit
 * callbacks read later. Images already uploaded in an earlier attempt are read from the ACache key
 * "finishImg" and skipped. Sources starting with "https" are held aside and sent unchanged. The
 * post is submitted in the callback of the last upload, or right away when nothing needs
 * uploading, and the outcome is posted as UploadProgress and UploadBbsStatus events.
 */
package org.pelrinia.android.module.push.present;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.lib.Message.RefreshMyNote;
import org.pelrinia.android.lib.Message.UploadBbsStatus;
import org.pelrinia.android.lib.Message.UploadProgress;
import org.pelrinia.android.lib.model.DraftManager;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.lib.net.Api;
import org.pelrinia.android.lib.net.UploadBssTxImage;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.BbsTopicBean;
import org.pelrinia.android.module.push.Model.PublishResult;
import org.pelrinia.android.module.push.Model.UploadImage;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.cache.ACache;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.ApiSubscriber;
import org.melrodor.mvp.net.ApiUtils;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.net.XApi;
import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class UploadBssPicService extends IntentService {
    /**
     * Image models that go into the submitted img_arr: cached ones, fresh upload results and, at
     * submit time, the https images. The upload failure listener clears it.
     */
    private List<ImageModel> uploadPaths = new ArrayList<>();

    private String content, address_name,city_code,area_code;
    private List<BbsTopicBean> topicBeans;
    private AccountManager instance;
    /**
     * finishCount counts finished images, cached ones included, and is compared against the
     * expected total to decide when to submit. The is_* flags are sent to the server as strings.
     */
    private int is_show, finishCount = 0, is_show_address, is_show_device, is_topic_attention;
    private double latitude_value,longitude_value;
    private int finshCount1 = 0;
    private ACache aCache;
    private DraftManager draftManager;

    public UploadBssPicService() {
        super("");
    }

    /**
     * Each list is cast to Serializable to fit putExtra, so the caller must pass a Serializable
     * implementation such as ArrayList, or the cast throws ClassCastException. Starting the
     * service queues the intent, and IntentService handles queued intents one at a time.
     */
    public static void startService(Context context, List<UploadImage> uploadImages, org.pelrinia.android.lib.model.UploadImage uploadImage, String content, List<BbsTopicBean> topicBeans,
                                    int is_show, int is_show_address, int is_show_device, int is_topic_attention, double latitude_value, double longitude_value, String address_name,String city_code,String area_code, NoteDraftHistory draft, List<NoteDraftHistory> draftList) {
        Intent intent = new Intent(context, UploadBssPicService.class);
        intent.putExtra("draftList", (Serializable) draftList);
        intent.putExtra("draft", draft);
        intent.putExtra("data", (Serializable) uploadImages);
        intent.putExtra("config", uploadImage);
        intent.putExtra("content", content);
        intent.putExtra("topicBeans", (Serializable) topicBeans);
        intent.putExtra("is_show", is_show);
        intent.putExtra("is_show_address", is_show_address);
        intent.putExtra("is_show_device", is_show_device);
        intent.putExtra("is_topic_attention", is_topic_attention);
        intent.putExtra("address_name", address_name);
        intent.putExtra("latitude_value", latitude_value);
        intent.putExtra("longitude_value", longitude_value);
        intent.putExtra("city_code",city_code);
        intent.putExtra("area_code",area_code);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Cache, draft manager and account are looked up per intent because the callbacks below
        // use these fields.
        aCache = ACache.get(this);
        draftManager = DraftManager.getInstance(this);
        instance = AccountManager.getInstance(this);
        List<UploadImage> uploadImages = (List<UploadImage>) intent.getSerializableExtra("data");
        org.pelrinia.android.lib.model.UploadImage uploadImage = (org.pelrinia.android.lib.model.UploadImage) intent.getSerializableExtra("config");
        content = intent.getStringExtra("content");
        topicBeans = (List<BbsTopicBean>) intent.getSerializableExtra("topicBeans");
        // A missing int flag defaults to 1, and a missing latitude or longitude also defaults to
        // 1.
        is_show = intent.getIntExtra("is_show", 1);
        is_show_address = intent.getIntExtra("is_show_address", 1);
        is_show_device = intent.getIntExtra("is_show_device", 1);
        is_topic_attention = intent.getIntExtra("is_topic_attention", 1);
        address_name = intent.getStringExtra("address_name");
        latitude_value = intent.getDoubleExtra("latitude_value", 1);
        longitude_value = intent.getDoubleExtra("longitude_value", 1);
        city_code=intent.getStringExtra("city_code");
        area_code=intent.getStringExtra("area_code");

        NoteDraftHistory draft = (NoteDraftHistory) intent.getSerializableExtra("draft");
        List<NoteDraftHistory> draftList = (List<NoteDraftHistory>) intent.getSerializableExtra("draftList");
        // Models saved by an earlier attempt that stopped partway. The key is removed only after a
        // successful submit, so a retry starts from here.
        List<ImageModel> finshimgArr = (List<ImageModel>) aCache.getAsObject("finishImg");
        List<UploadImage> imgarr = new ArrayList<>();
        // Each image's sort is set to its list position. Upload callbacks hand this sort back and
        // use it as an index into uploadImages, so it must match the position.
        if (uploadImages != null && uploadImages.size() > 0) {
            for (int i = 0; i < uploadImages.size(); i++) {
                uploadImages.get(i).setSort(i);
            }
            imgarr.addAll(uploadImages);
        }
        // Resume case: cached models count as done, and any queued image whose src equals a cached
        // model's localSrc is dropped. Example: five images with two cached gives finishCount 2
        // and three images left in imgarr. Progress 2 of 5 is cached and posted at once.
        if (finshimgArr != null && finshimgArr.size() > 0) {
            uploadPaths.addAll(finshimgArr);
            finishCount = uploadPaths.size();
            for (int i = 0; i < uploadPaths.size(); i++) {
                Iterator<UploadImage> iterator = imgarr.iterator();
                while (iterator.hasNext()) {
                    UploadImage li = iterator.next();
                    if (li.getSrc().equals(finshimgArr.get(i).getLocalSrc())) {
                        iterator.remove();
                    }
                }
            }
            aCache.put("UploadProgress", new UploadProgress(finishCount, uploadImages.size()));
            EventBus.getDefault().post(new UploadProgress(finishCount, uploadImages.size()));
        }
        // The draft being published is deleted before any upload starts. When no single draft is
        // given, the first entry of draftList is deleted instead.
        if (draft != null) {
            LitePal.delete(NoteDraftHistory.class, draft.getId());
        } else {
            if (draftList != null && draftList.size() > 0) {
                LitePal.delete(NoteDraftHistory.class, draftList.get(0).getId());
            }
        }
        // Sources starting with "https" are taken out of the upload queue and kept in
        // removeUploadImage. They are added to the post as they are, with their own sort.
        Iterator<UploadImage> iterator = imgarr.iterator();
        List<UploadImage> removeUploadImage = new ArrayList<>();
        while (iterator.hasNext()) {
            UploadImage li = iterator.next();
            if (li.getSrc().startsWith("https")) {
                removeUploadImage.add(li);
                iterator.remove();
            }
        }
        if (imgarr.size() > 0) {
            // Copy of the cached list that grows with each upload and is rewritten to "finishImg"
            // on every success, so an interrupted run keeps its finished images.
            List<ImageModel> donePaths = finshimgArr != null ? new ArrayList<ImageModel>(finshimgArr) : new ArrayList<ImageModel>();
            for (int i = 0; i < imgarr.size(); i++) {
                // One uploader per remaining image. Its success and failure listeners are set
                // before UploadImag starts the transfer.
                UploadBssTxImage mPut = new UploadBssTxImage(this, imgarr.get(i).getSrc(), 1, imgarr.get(i).getImgtype(), imgarr.get(i).getWidth());
                mPut.setOnImageSrcListener(new UploadBssTxImage.onImageSrcListener() {
                    @Override
                    public void onImageSrcClick(String src, String thumb, int sort, int isGif, String gifThumb) {
                        // An empty src adds nothing and does not advance finishCount.
                        if (!TextUtils.isEmpty(src)) {
                            ImageModel imageModel = new ImageModel();
                            imageModel.setSrc(src);
                            imageModel.setThumb(thumb);
                            // Height, width and localSrc come from the original list entry at
                            // index sort, not from the uploader.
                            imageModel.setHeight(uploadImages.get(sort).getHeight());
                            imageModel.setWidth(uploadImages.get(sort).getWidth());
                            imageModel.setIsGif(isGif);
                            imageModel.setGifThumb(gifThumb);
                            imageModel.setLocalSrc(uploadImages.get(sort).getSrc());
                            imageModel.setSort(sort);
                            uploadPaths.add(imageModel);
                            donePaths.add(imageModel);
                            aCache.put("finishImg", (Serializable) donePaths);

                            finishCount += 1;
                            EventBus.getDefault().post(new UploadProgress(finishCount, uploadImages.size()));
                            aCache.put("UploadProgress", new UploadProgress(finishCount, uploadImages.size()));
                            // Expected total is the cached count plus the images queued in this
                            // run. Example: 2 cached and 3 queued gives 5, so the upload whose
                            // success brings finishCount from 4 to 5 submits.
                            int coun = finshimgArr != null ? finshimgArr.size() : 0;
                            coun += imgarr.size();

                            // Submission runs in the callback that brings finishCount up to the
                            // cached count plus the number of images queued in this run.
                            if (finishCount == coun) {
                                // Held-aside https images are appended only now, just before
                                // submission.
                                int size = removeUploadImage.size();
                                int count = 0;
                                if (size > 0) {
                                    for (int j = 0; j < removeUploadImage.size(); j++) {
                                        UploadImage uploadImage1 = removeUploadImage.get(j);
                                        ImageModel imageModel1 = new ImageModel();
                                        imageModel1.setSrc(uploadImage1.getSrc());
                                        imageModel1.setThumb(uploadImage1.getThumb());
                                        imageModel1.setHeight(uploadImage1.getHeight());
                                        imageModel1.setWidth(uploadImage1.getWidth());
                                        imageModel1.setIsGif(uploadImage1.getIsGif());
                                        imageModel1.setGifThumb(uploadImage1.getGifThumb());
                                        imageModel1.setLocalSrc(uploadImage1.getLocalSrc());
                                        imageModel1.setSort(uploadImage1.getSort());
                                        uploadPaths.add(imageModel1);
                                    }
                                }
                                // Sorting by ImageModel's natural ordering puts cached, uploaded
                                // and https models back into one sequence before serialisation.
                                Collections.sort(uploadPaths);
                                Map<String, String> map1 = new HashMap<>();
                                // fastjson serialises both the image list and the topic id list
                                // into JSON strings, because the request takes a flat String map.
                                map1.put("img_arr", JSON.toJSONString(uploadPaths));
                                map1.put("content", content);
                                List<Integer> topics = new ArrayList<>();
                                // count stays 0, so every topic's id is sent.
                                for (int j = count; j < topicBeans.size(); j++) {
                                    topics.add(topicBeans.get(j).getTopic_id());
                                }
                                map1.put("topic_arr", JSON.toJSONString(topics));
                                map1.put("source", "0");
                                map1.put("is_show_home", is_show + "");
                                map1.put("latitude_value", latitude_value + "");
                                map1.put("longitude_value", longitude_value + "");
                                // String concatenation turns a null code into the text "null"
                                // rather than leaving the key out.
                                map1.put("city_code",city_code+"");
                                map1.put("area_code",area_code+"");
                                map1.put("is_topic_attention", is_topic_attention + "");
                                map1.put("is_show_device", is_show_device + "");
                                map1.put("is_show_address", is_show_address + "");
                                map1.put("address_name", address_name + "");
                                map1.put("device_number", ApiUtils.getDeviceModel());
                                // uid comes from the account held by AccountManager at submit
                                // time.
                                map1.put("uid", AccountManager.getInstance(UploadBssPicService.this).getAccount().getUid() + "");
                                // XApi's transformer and scheduler are applied before subscribing.
                                // Results arrive in the ApiSubscriber callbacks below.
                                Api.getService(UploadBssPicService.this).getSubmitBbs(map1).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<PublishResult>(UploadBssPicService.this) {
                                    @Override
                                    public void onNext(PublishResult msg) {
                                        //发布帖子成功移除所有的缓存数据
                                        aCache.remove("publishbbsTag");
                                        // On success the cached progress, the finished images and
                                        // the other publish keys are cleared, so the next publish
                                        // starts empty.
                                        aCache.remove("UploadProgress");
                                        aCache.remove("newpushArr");
                                        aCache.remove("newpushContent");
                                        aCache.remove("newpushTopic");
                                        aCache.remove("publishbbsProgress");
                                        aCache.remove("finishImg");
                                        aCache.remove("newpush_is_show");
                                        // The draft manager is marked with true on both success
                                        // and failure. Listeners tell the two apart through the
                                        // UploadBbsStatus codes 1 and 2.
                                        draftManager.updateIsSuccess(true);
                                        EventBus.getDefault().post(new UploadBbsStatus(1));
                                        BusProvider.getBus().post(new RefreshMyNote());
                                        ToastView.toast(UploadBssPicService.this, msg.getMsg());

                                    }

                                    @Override
                                    protected void onFail(NetError error) {
                                        draftManager.updateIsSuccess(true);
                                        // For error type 12, the failure status carries the
                                        // message from the upload config and no toast is shown.
                                        // Other errors show the error's own message.
                                        if (error.getType() == 12) {
                                            EventBus.getDefault().post(new UploadBbsStatus(2, uploadImage.getMsg()));
                                        } else {
                                            EventBus.getDefault().post(new UploadBbsStatus(2));
                                            ToastView.toast(UploadBssPicService.this, error.getMessage());
                                        }
                                    }
                                });
                            }

                        }

                    }
                });
                // On any image failure, collected models and the count are reset and status 2 is
                // posted. "finishImg" is left as it is, so a later attempt can resume.
                mPut.setOnFailListener(new UploadBssTxImage.onImageFailListener() {
                    @Override
                    public void onImageFailClick() {
                        draftManager.updateIsSuccess(true);
                        uploadPaths.clear();
                        finishCount = 0;
                        EventBus.getDefault().post(new UploadBbsStatus(2));
                    }
                });
                // The sort is passed along so the success callback can find the original image.
                mPut.UploadImag(uploadImage, imgarr.get(i).getSort());
            }

        } else {
            // Nothing needs uploading, so every image not already cached is sent as given. Each
            // sort is its list position.
            for (int i = 0; i < uploadImages.size(); i++) {
                // Only images in removeUploadImage, those whose src starts with "https", pass this
                // check and are added.
                if (!removeUploadImage.contains(uploadImages.get(i))) continue;
                ImageModel imageModel = new ImageModel();
                imageModel.setSrc(uploadImages.get(i).getSrc());
                imageModel.setThumb(uploadImages.get(i).getThumb());
                imageModel.setHeight(uploadImages.get(i).getHeight());
                imageModel.setWidth(uploadImages.get(i).getWidth());
                imageModel.setIsGif(uploadImages.get(i).getIsGif());
                imageModel.setGifThumb(uploadImages.get(i).getGifThumb());
                imageModel.setLocalSrc(uploadImages.get(i).getLocalSrc());
                imageModel.setSort(i);
                uploadPaths.add(imageModel);
            }
            // uploadPaths itself is cached as the finished list, so a retry before success would
            // reuse these models.
            aCache.put("finishImg", (Serializable) uploadPaths);

            // finishCount counts no https images here, so the progress posted reflects only
            // earlier state.
            EventBus.getDefault().post(new UploadProgress(finishCount, uploadImages.size()));
            aCache.put("UploadProgress", new UploadProgress(finishCount, uploadImages.size()));

            Collections.sort(uploadPaths);
            Map<String, String> map1 = new HashMap<>();
            // The draft id is sent only on this path, where no upload was needed.
            if (draft != null) {
                map1.put("draft_id", draft.getId() + "");
            }
            map1.put("img_arr", JSON.toJSONString(uploadPaths));
            map1.put("content", content);
            List<Integer> topics = new ArrayList<>();
            for (int j = 0; j < topicBeans.size(); j++) {
                topics.add(topicBeans.get(j).getTopic_id());
            }
            map1.put("topic_arr", JSON.toJSONString(topics));
            map1.put("source", "0");
            map1.put("is_show_home", is_show + "");
            map1.put("latitude_value", latitude_value + "");
            map1.put("longitude_value", longitude_value + "");
            map1.put("city_code",city_code+"");
            map1.put("area_code",area_code+"");
            map1.put("is_topic_attention", is_topic_attention + "");
            map1.put("is_show_device", is_show_device + "");
            map1.put("is_show_address", is_show_address + "");
            map1.put("address_name", address_name + "");
            map1.put("device_number", ApiUtils.getDeviceModel());
            map1.put("uid", AccountManager.getInstance(this).getAccount().getUid() + "");
            // Submits at once on this path. The success and failure handling below matches the
            // upload path's submit.
            Api.getService(this).getSubmitBbs(map1).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubscriber<PublishResult>(this) {
                @Override
                public void onNext(PublishResult msg) {
                    //发布帖子成功移除所有的缓存数据
                    aCache.remove("publishbbsTag");
                    aCache.remove("UploadProgress");
                    aCache.remove("newpushArr");
                    aCache.remove("newpushContent");
                    aCache.remove("newpushTopic");
                    aCache.remove("publishbbsProgress");
                    aCache.remove("finishImg");
                    aCache.remove("newpush_is_show");
                    draftManager.updateIsSuccess(true);
                    EventBus.getDefault().post(new UploadBbsStatus(1));
                    BusProvider.getBus().post(new RefreshMyNote());
                    ToastView.toast(UploadBssPicService.this, msg.getMsg());

                }

                @Override
                protected void onFail(NetError error) {
                    draftManager.updateIsSuccess(true);
                    // Same split as above: type 12 shows the config message in the status event,
                    // and anything else toasts the error message.
                    if (error.getType() == 12) {
                        EventBus.getDefault().post(new UploadBbsStatus(2, uploadImage.getMsg()));
                    } else {
                        EventBus.getDefault().post(new UploadBbsStatus(2));
                        ToastView.toast(UploadBssPicService.this, error.getMessage());
                    }
                }
            });
        }
    }
}
