/*
 * Tests the publish screen end to end against a StubServer that is started and logged into before
 * each test and stopped after it. Results are checked through the server's JSON API with
 * HomeTestSupport.call, and topicFeed reads one topic's posts. Screens opened for a result, such
 * as the topic picker and the photo editor, are run with AppHost.follow, and their results are fed
 * back with receiveResult on the intent peeked beforehand. The picture library's gallery is
 * skipped by calling its static result listener directly. Picture uploads run by starting
 * UploadBssPicService from the intent the screen queued, then settling until the server has
 * answered.
 */
package org.pelrinia.android.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.pelrinia.android.home.HomeTestSupport.call;
import static org.pelrinia.android.home.HomeTestSupport.click;
import static org.pelrinia.android.home.HomeTestSupport.lastToast;
import static org.pelrinia.android.home.HomeTestSupport.shown;
import static org.pelrinia.android.home.HomeTestSupport.start;
import static org.pelrinia.android.home.HomeTestSupport.swipeUp;
import static org.pelrinia.android.home.HomeTestSupport.tap;
import static org.pelrinia.android.home.HomeTestSupport.text;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.melrodor.mvp.Account.Account;
import org.pelrinia.android.AppHost;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.NoteDraftHistory;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Main.Activity.PublishActivity;
import org.pelrinia.android.module.push.present.UploadBssPicService;
import org.pelrinia.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 5: writing a post under a topic, with a picture, the empty post, a draft kept and published later. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the launcher's screen
public class PublishTest {
    /**
     * This server is started and stopped per test, so every test begins with no posts or topics.
     */
    private StubServer server;
    /**
     * The calls below act as this account. A test that logs in another account logs this one in
     * again before going on.
     */
    private Account user;

    @Before
    public void setUp() throws IOException {
        server = AppHost.startServer();
        user = HomeTestSupport.logIn(server, "13700000001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets the content with setText, without key events, then returns the screen still open so the
     * caller can add a topic or pictures.
     */
    private Activity write(Intent extras, String content) {
        Activity screen = start(PublishActivity.class, extras);
        ((EditText) screen.findViewById(R.id.publish_content)).setText(content);
        return screen;
    }

    private JsonObject topicFeed(int topicId) throws IOException {
        // The "result" object holds the "dynamic" array (newest first, as the tests read index 0)
        // and "total_nums".
        return call(server, user, "POST", "dynamic/topic", "topic_id=" + topicId + "&type=2").getAsJsonObject("result");
    }

    @Test
    public void aPostWrittenFromThePlusMenuUnderAHotTopicShowsInTheTopicsFeed() throws IOException {
        // The topic is made through the API, and its id is read from result.topic_id.
        int topic = call(server, user, "POST", "topic/add", "name=考研").getAsJsonObject("result").get("topic_id").getAsInt();
        // The other account's post gives the topic a second post, which the topic page later
        // counts.
        Account other = HomeTestSupport.logIn(server, "13700000002");
        call(server, other, "POST", "diary/publish", "content=考研第一天&img_arr=[]&topic_arr=[" + topic + "]");
        // Logs the first account in again, so the app and the later calls act as it.
        user = HomeTestSupport.logIn(server, "13700000001");
        Activity main = HomeTestSupport.main();
        // The plus tab opens a popup, and its push_add_note item starts the publish screen that
        // follow then picks up.
        click(main, R.id.main_tab_publish);
        click(HomeTestSupport.popup(), R.id.push_add_note);
        Activity screen = AppHost.follow(main);
        ((EditText) screen.findViewById(R.id.publish_content)).setText("今天背了100个单词");
        click(screen, R.id.publish_topic_tv);
        // Peeked rather than taken, so follow still finds the picker and pick can later carry its
        // result back.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity topics = AppHost.follow(screen);
        shown(topics.getWindow().getDecorView(), "热门话题");
        // Taps the first chip in the hot-topic flow, which is expected to be this topic.
        tap(((ViewGroup) topics.findViewById(R.id.select_topic_hot_flow)).getChildAt(0));
        shadowOf(screen).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        // The chosen topic is shown wrapped in # on both sides.
        assertEquals("#考研#", text(screen, R.id.publish_topic_tv));

        click(screen, R.id.publish_submit);

        // The success toast, the screen finishing and the topic feed's first post show the publish
        // went through.
        assertEquals("发布成功", lastToast());
        assertTrue(screen.isFinishing());
        JsonObject row = topicFeed(topic).getAsJsonArray("dynamic").get(0).getAsJsonObject();
        assertEquals("今天背了100个单词", row.getAsJsonObject("diary").get("content").getAsString());

        // 关注 -> the post's topic chip -> the topic page: both of its posts are on the screen
        tap(HomeTestSupport.withText(main.findViewById(R.id.home_bbs_tablayout), "关注"));
        AppHost.frames(main);
        // The topic chip's text is inside a container, so the tap goes to its parent.
        tap((View) shown(main.findViewById(R.id.home_bbs_viewpager), "考研").getParent());
        Activity page = AppHost.follow(main);
        assertEquals("2条内容", text(page, R.id.topic_top_context));
        shown(page.findViewById(R.id.topic_viewpager), "今天背了100个单词");
        shown(page.findViewById(R.id.topic_viewpager), "考研第一天");

        // 赞 on a row likes that row's post once: 考研第一天 on 热门, then 今天背了100个单词 on 最新
        String[] liked = {"考研第一天", "今天背了100个单词"};
        // Tab 0 likes liked[0] on 热门, and tab 1 likes liked[1] on 最新. Each like is then checked
        // against the server.
        for (int tab = 0; tab < 2; tab++) {
            tap(HomeTestSupport.withText(page.findViewById(R.id.topic_tab_layout), tab == 0 ? "热门" : "最新"));
            AppHost.frames(page);
            // Walks up from the text to the RecyclerView's direct child, so the like views found
            // are the ones in that post's row.
            View post = shown(page.findViewById(R.id.topic_viewpager), liked[tab]);
            while (!(post.getParent() instanceof RecyclerView)) post = (View) post.getParent();
            tap(post.findViewById(R.id.bbs_note_like_lay));
            assertEquals("1", ((TextView) post.findViewById(R.id.bbs_note_like_tv)).getText().toString());
            for (JsonElement each : topicFeed(topic).getAsJsonArray("dynamic")) {
                JsonObject diary = each.getAsJsonObject().getAsJsonObject("diary");
                // After tab 0, only liked[0] has 1 like and the other has 0. After tab 1, both
                // have 1, so nothing was liked twice.
                boolean likedYet = diary.get("content").getAsString().equals(liked[0]) || tab == 1;
                assertEquals(diary.get("content").getAsString(), likedYet ? 1 : 0, diary.get("fav_nums").getAsInt());
            }
        }
    }

    @Test
    public void aPostWithAnImagePickedInTheGalleryIsUploadedAndShowsInTheTopicsFeed() throws IOException {
        int topic = call(server, user, "POST", "topic/add", "name=书桌").getAsJsonObject("result").get("topic_id").getAsInt();
        Activity screen = write(new Intent().putExtra("topic_id", topic + ""), "今天的书桌");
        click(screen, R.id.publish_add_image);
        // getNextStartedActivity takes the gallery's intent off the queue, so the later peek sees
        // the editor's intent.
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // What the library's gallery does when a picture is chosen: its result reaches the callback given to it.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "desk.jpg");
        // The bitmap is left at its zeroed, transparent pixels. JPEG has no alpha, so the saved
        // picture is black, which the feed check at the end expects.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getPath());
        picked.setMimeType("image/jpeg");
        picked.setWidth(300);
        picked.setHeight(200);
        // listener is the callback the screen gave the library when the gallery opened. Calling it
        // stands in for a picture being chosen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));
        AppHost.settle();
        Intent edit = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity editor = AppHost.follow(screen);
        // Submitting the editor with no changes hands the picked picture back to the screen.
        click(editor, R.id.edit_photo_submit);
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        click(screen, R.id.publish_submit);
        assertTrue(screen.isFinishing());
        // The screen queues the upload service's intent but does not run it, so it is built and
        // given a single start command here.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(UploadBssPicService.class, upload).create().startCommand(0, 1);
        JsonObject feed = topicFeed(topic);
        // The upload finishes asynchronously, so the feed is polled for up to 20 settles until the
        // post appears.
        for (int i = 0; i < 20 && feed.get("total_nums").getAsInt() == 0; i++) {
            AppHost.settle();
            feed = topicFeed(topic);
        }

        JsonObject diary = feed.getAsJsonArray("dynamic").get(0).getAsJsonObject().getAsJsonObject("diary");
        assertEquals("今天的书桌", diary.get("content").getAsString());
        String src = diary.getAsJsonArray("img_arr").get(0).getAsJsonObject().get("src").getAsString();
        // The image's src starting with the server's base URL shows that the stored picture is the
        // uploaded copy.
        assertTrue(src.startsWith(server.baseUrl()));
        // the home feed's row shows the (black) picture, loaded back from the server
        RecyclerView home = HomeTestSupport.main().findViewById(R.id.home_recyclerview);
        View row = shown(home, R.id.item_home_bbs_tv, "今天的书桌");
        while (row.getParent() != home) row = (View) row.getParent();
        ImageView picture = row.findViewById(R.id.item_home_bbs_ig);
        assertTrue(AppHost.onScreen(picture));
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The centre pixel of the loaded picture is black, the colour the uploaded file was saved
        // in.
        assertEquals(Color.BLACK, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void aNewTopicTypedInThePickerAndSentByTheKeyboardsSearchKeyGoesWithThePost() throws IOException {
        // No topic_id extra is passed, so the topic has to come from the picker.
        Activity screen = write(new Intent(), "今天练了口语");
        click(screen, R.id.publish_topic_tv);
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity topics = AppHost.follow(screen);
        // taps the field, types the topic and presses the keyboard's action key (the action the field gives it)
        EditText field = topics.findViewById(R.id.select_topic_input);
        assertTrue(AppHost.onScreen(field) && field.requestFocus());
        shadowOf(topics).setCurrentFocus(topics.getWindow().getCurrentFocus()); // the host's part: as Android, the window's focus
        field.setText("英语角");
        AppHost.settle();
        EditorInfo keyboard = new EditorInfo();
        InputConnection typing = field.onCreateInputConnection(keyboard);
        assertEquals(0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION); // an action key, not a new line
        typing.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        AppHost.settle();

        // Pressing the action key alone must close the picker with its result, without any button
        // tap.
        assertTrue(topics.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
        assertEquals("#英语角#", text(screen, R.id.publish_topic_tv));
        click(screen, R.id.publish_submit);
        // Adding the typed name returns that topic's id, which must hold exactly this one post.
        int topic = call(server, user, "POST", "topic/add", "name=英语角").getAsJsonObject("result").get("topic_id").getAsInt();
        JsonObject feed = topicFeed(topic);
        assertEquals(1, feed.get("total_nums").getAsInt());
        assertEquals("今天练了口语", feed.getAsJsonArray("dynamic").get(0).getAsJsonObject()
                .getAsJsonObject("diary").get("content").getAsString());
    }

    /** A picture of this colour, as the gallery holds it. */
    private static File picture(String name, int color) throws IOException {
        // Always 300 by 200, matching the size addPictures declares for every picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Adds these pictures as the gallery hands them over, through the photo editor's 完成. */
    private static void addPictures(Activity screen, File... files) {
        click(screen, R.id.publish_add_image);
        // This takes the gallery's intent, so the editor's intent is the next one peeked.
        assertEquals(PictureSelectorActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        List<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType("image/jpeg");
            media.setWidth(300);
            media.setHeight(200);
            picked.add(media);
        }
        // All files are handed over in one call, in the order given, as one gallery choice.
        PictureSelectionConfig.listener.onResult(picked);
        AppHost.settle();
        Intent edit = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity editor = AppHost.follow(screen);
        // The editor is submitted unchanged, and its result returns the pictures to the publish
        // screen.
        click(editor, R.id.edit_photo_submit);
        shadowOf(screen).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Submits the post and runs the upload service that the screen starts, until its requests are answered. */
    private static void publishWithPictures(Activity screen) {
        click(screen, R.id.publish_submit);
        assertTrue(screen.isFinishing());
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Runs the upload service once, with start id 1.
        Robolectric.buildService(UploadBssPicService.class, upload).create().startCommand(0, 1);
        // A fixed five settles, with no check, are allowed for the uploads and the post request to
        // be answered.
        for (int i = 0; i < 5; i++) {
            AppHost.settle();
        }
    }

    @Test
    public void aPostPublishedAgainAfterAPictureFailedToUploadGoesOutWithThePictureUploadedBefore() throws IOException {
        // The three pictures have distinct colours, so each JPEG is a different file.
        File desk = picture("desk.jpg", Color.rgb(200, 60, 60));
        File lamp = picture("lamp.jpg", Color.rgb(60, 60, 200));
        Activity first = write(new Intent(), "我的书桌");
        addPictures(first, desk, lamp);
        assertTrue(lamp.delete()); // gone from the phone before the post is sent: its upload fails
        publishWithPictures(first);
        // With one upload failing, no post appears in the attention feed.
        assertEquals(0, call(server, user, "POST", "dynamic/attention", "").getAsJsonObject("result").get("total_nums").getAsInt());

        // sent again with the desk and a new picture: the desk's upload is kept, the new one is uploaded
        File shelf = picture("shelf.jpg", Color.rgb(60, 200, 60));
        // The same text as the failed post, with desk again plus a new picture.
        Activity again = write(new Intent(), "我的书桌");
        addPictures(again, desk, shelf);
        publishWithPictures(again);

        JsonObject feed = call(server, user, "POST", "dynamic/attention", "").getAsJsonObject("result");
        assertEquals(1, feed.get("total_nums").getAsInt());
        JsonObject diary = feed.getAsJsonArray("dynamic").get(0).getAsJsonObject().getAsJsonObject("diary");
        assertEquals("我的书桌", diary.get("content").getAsString());
        // Exactly two images, both server URLs, with none of the phone's paths left in the post.
        assertEquals(2, diary.getAsJsonArray("img_arr").size());
        for (JsonElement image : diary.getAsJsonArray("img_arr")) {
            assertTrue(image.getAsJsonObject().get("src").getAsString().startsWith(server.baseUrl()));
        }
    }

    @Test
    public void aPictureAddedToAnOpenedPostIsUploadedBeforeThePostIsSaved() throws IOException {
        // An address on the stub server, stored as the post's existing 8 by 8 image.
        String kept = server.baseUrl() + "upload/files/0/avatar.png";
        // The JSON is URL-encoded because its quotes, colons and slashes sit inside a form body.
        JsonObject made = call(server, user, "POST", "diary/publish", "content=我的书桌&topic_arr=[]&img_arr="
                + URLEncoder.encode("[{\"src\":\"" + kept + "\",\"width\":8,\"height\":8}]", "UTF-8"));
        int dynamicId = made.getAsJsonObject("result").getAsJsonObject("dynamic").get("dynamic_id").getAsInt();
        JsonObject detail = call(server, user, "POST", "dynamic/detail", "dynamic_id=" + dynamicId).getAsJsonObject("result");
        // The post's detail, parsed into BbsInfoBean and passed as "edit", opens the screen on
        // that existing post.
        Activity screen = start(PublishActivity.class, new Intent().putExtra("edit", new Gson().fromJson(detail, BbsInfoBean.class)));
        addPictures(screen, picture("shelf.jpg", Color.rgb(60, 200, 60)));

        click(screen, R.id.publish_submit);
        // The picture upload and the save happen asynchronously, so the test settles up to 20
        // times until the screen finishes.
        for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
            AppHost.settle();
        }

        assertTrue(screen.isFinishing());
        JsonArray images = call(server, user, "POST", "dynamic/detail", "dynamic_id=" + dynamicId)
                .getAsJsonObject("result").getAsJsonObject("diary").getAsJsonArray("img_arr");
        assertEquals(2, images.size());
        // The kept image stays first, and the added picture follows it.
        assertEquals(kept, images.get(0).getAsJsonObject().get("src").getAsString());
        // the new picture is the server's copy, not a path on the phone
        String added = images.get(1).getAsJsonObject().get("src").getAsString();
        assertTrue(added, added.startsWith(server.baseUrl() + "upload/files/"));
    }

    @Test
    public void anEmptyPostIsRefused() throws IOException {
        // Content of only spaces counts as empty and is refused.
        Activity screen = write(new Intent(), "   ");
        click(screen, R.id.publish_submit);

        assertEquals("请输入发布内容", lastToast());
        assertFalse(screen.isFinishing());
        assertEquals(0, call(server, user, "POST", "dynamic/attention", "").getAsJsonObject("result").get("total_nums").getAsInt());
    }

    /** Taps a tab title sized by Paint.getFontMetrics, which the host's legacy graphics answer 0: its width and place are checked. */
    private static void tapTitle(View title) {
        // The title's window position and width must fall inside the root view. A title measured
        // as zero width or placed off-window fails before the click.
        int[] at = new int[2];
        title.getLocationInWindow(at);
        View window = title.getRootView();
        assertTrue(title.isShown() && title.getWidth() > 0 && at[0] >= 0 && at[0] + title.getWidth() <= window.getWidth()
                && at[1] >= 0 && at[1] < window.getHeight());
        // Clicked directly, because a tap at its coordinates would rely on the checked
        // measurements.
        title.performClick();
        AppHost.settle();
    }

    @Test
    public void aDraftKeptOnLeavingIsListedOnTheMeTabAndPublishedFromThere() throws IOException {
        Activity screen = write(new Intent(), "草稿里的一句话");
        // Back with unsaved text brings up the draft popup, which is found as the latest
        // PopupWindow.
        screen.onBackPressed();
        AppHost.settle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(pop.getContentView(), R.id.note_draft_save);

        Activity main = HomeTestSupport.main();
        // After the Me tab is opened, two swipes up bring its tab strip into reach.
        click(main, R.id.main_tab_me);
        swipeUp(main);
        swipeUp(main);
        MagicIndicator tabs = main.findViewById(R.id.personal_center_tablayout);
        // The title at index 1 opens the notes list where the draft row appears.
        tapTitle((View) ((CommonNavigator) tabs.getChildAt(0)).getPagerTitleView(1)); // 日记
        AppHost.frames(main);
        RecyclerView notes = main.findViewById(R.id.user_note_recycler);
        assertTrue(AppHost.onScreen(notes.findViewById(R.id.note_draft_list_rl)));
        assertEquals("1篇日记待发布", ((TextView) notes.findViewById(R.id.note_draft_num)).getText().toString());
        tap(notes.findViewById(R.id.note_draft_list_rl));
        Activity drafts = AppHost.follow(main);
        // The draft at adapter position 1 is opened in a new publish screen, with its text
        // restored.
        tap(((RecyclerView) drafts.findViewById(R.id.note_draft_recyclerView)).findViewHolderForAdapterPosition(1).itemView);
        Activity again = AppHost.follow(drafts);
        assertEquals("草稿里的一句话", text(again, R.id.publish_content));
        click(again, R.id.publish_submit);

        // Publishing removes every stored draft of this account from LitePal.
        assertTrue(LitePal.where("uid=?", user.getUid() + "").find(NoteDraftHistory.class).isEmpty());
        JsonObject feed = call(server, user, "POST", "dynamic/attention", "").getAsJsonObject("result");
        assertEquals("草稿里的一句话", feed.getAsJsonArray("dynamic").get(0).getAsJsonObject()
                .getAsJsonObject("diary").get("content").getAsString());
    }
}
