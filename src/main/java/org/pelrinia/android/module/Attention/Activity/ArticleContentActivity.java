/*
 * show passes a title and an article id. initData sets the toolbar title, then asks the presenter
 * for the post using the user's uid and that id as dynamic_id. setData is public so the reply can
 * reach it; it fills the author, time and text, falls back to a title built from the author's
 * name, and rebuilds one full-width image view per picture.
 */
package org.pelrinia.android.module.Attention.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.model.ImageModel;
import org.pelrinia.android.module.Attention.Model.BbsInfoBean;
import org.pelrinia.android.module.Attention.present.ArticleContentPresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.router.Router;

/**
 * An article: a post of text type that a repost names by article_id (the post's dynamic id),
 * loaded through dynamic/detail and shown as title, author, time, text and pictures.
 */
public class ArticleContentActivity extends XActivity<ArticleContentPresent> {

    public static void show(Activity activity, String title, String article_id) {
        Router.newIntent(activity)
                .to(ArticleContentActivity.class)
                .putString("title", title)
                .putString("article_id", article_id)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_content;
    }

    @Override
    public ArticleContentPresent newP() {
        return new ArticleContentPresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        // A missing article_id extra puts null into the map under dynamic_id.
        map.put("dynamic_id", getIntent().getStringExtra("article_id"));
        getP().getBbsInfo(this, map);
    }

    public void setData(BbsInfoBean data) {
        BbsInfoBean.DiaryBean diary = data.getDiary();
        TextView title = findViewById(R.id.toolbar_title);
        // Only an empty title is replaced, so nickname X gives X的文章, while a title that was passed
        // in is kept.
        if (TextUtils.isEmpty(title.getText()) && diary.getUser() != null) {
            title.setText(diary.getUser().getNickname() + "的文章");
        }
        // With no user, the name and avatar views keep their layout content.
        if (diary.getUser() != null) {
            ((TextView) findViewById(R.id.article_content_name)).setText(diary.getUser().getNickname());
            Glide.with(this).load(diary.getUser().getAvatar()).into((ImageView) findViewById(R.id.article_content_avatar));
        }
        ((TextView) findViewById(R.id.article_content_time)).setText(diary.getCreate_time());
        ((TextView) findViewById(R.id.article_content_text)).setText(diary.getContent());
        LinearLayout imgs = findViewById(R.id.article_content_imgs);
        // Clearing first lets setData run again without stacking a second copy of the pictures.
        imgs.removeAllViews();
        if (diary.getImg_arr() != null) {
            for (ImageModel img : diary.getImg_arr()) {
                ImageView view = new ImageView(this);
                // Full width, wrap-content height and adjusted bounds make each picture keep its
                // aspect ratio at the row's width.
                view.setAdjustViewBounds(true);
                imgs.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // Glide loads each picture asynchronously into its own view, and the views stay in
                // list order.
                Glide.with(this).load(img.getSrc()).into(view);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen directly with finish().
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
