package org.pelrinia.android.module.Attention.Activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Attention.present.VideoPlayPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * A video post's player: plays url, or else the post that a repost names by video_item_id (the
 * post's dynamic id, loaded through dynamic/detail), whose first media item is the video.
 */
public class VideoPlayActivity extends XActivity<VideoPlayPresent> {
    VideoView videoView;

    public static void show(Activity activity, String title, String video_item_id, String url) {
        Router.newIntent(activity)
                .to(VideoPlayActivity.class)
                .putString("title", title)
                .putString("video_item_id", video_item_id)
                .putString("url", url)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public VideoPlayPresent newP() {
        return new VideoPlayPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        videoView = findViewById(R.id.video_play_view);
        // MediaController attaches the platform's play, pause and seek bar to the view.
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("url");
        // A null url is also treated as empty here and leads to the network request.
        if (!TextUtils.isEmpty(url)) {
            play(url);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("dynamic_id", getIntent().getStringExtra("video_item_id"));
            getP().getBbsInfo(this, map);
        }
    }

    /**
     * The post text is shown even when there is no media. With an empty or missing img_arr, a
     * toast is shown and nothing is played. Otherwise the first item's src is taken as the video.
     */
    public void setData(BbsInfoBean data) {
        BbsInfoBean.DiaryBean diary = data.getDiary();
        ((TextView) findViewById(R.id.video_play_content)).setText(diary.getContent());
        if (diary.getImg_arr() == null || diary.getImg_arr().isEmpty()) {
            ToastView.toast(context, "视频不存在");
            return;
        }
        play(diary.getImg_arr().get(0).getSrc());
    }

    private void play(String url) {
        // start may be called right after setVideoURI; VideoView begins playing once the source is
        // prepared.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Stops the player and frees it before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
