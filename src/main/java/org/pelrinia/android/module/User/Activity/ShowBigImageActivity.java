/*
 * Shows either the account's avatar (type 1, also the default) or its background image, and starts
 * a change of it. For the avatar, the gallery result's content URI is kept in avatar and sent with
 * the uid through uploadHeaderIg. getUdateStattus then writes that same string into the account
 * and the view. For the background, another screen is opened, and onResume reloads whatever URL
 * the account holds on return.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.User.present.ShowBigImagePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;

/**
 * One's avatar (type 1) or personal-centre background (type 2) full screen, with the button that
 * changes it: a new avatar from the gallery, or the background picker.
 */
public class ShowBigImageActivity extends XActivity<ShowBigImagePresent> {
    /**
     * Request code that ties the gallery result in onActivityResult back to the avatar picker.
     */
    private static final int PICK_AVATAR = 21;
    private int type;
    private ImageView imageView;
    /**
     * Set in onActivityResult and read in getUdateStattus, so a pick must come before that call.
     */
    private String avatar;

    public static void show(Activity activity, int type) {
        Router.newIntent(activity)
                .to(ShowBigImageActivity.class)
                .putInt("type", type)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        imageView = findViewById(R.id.show_big_image);
        TextView change = findViewById(R.id.show_big_image_change);
        change.setText(type == 1 ? "更换头像" : "更换背景");
        // Tapping the image itself closes the screen.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_AVATAR);
                } else {
                    EditBgActivity.show(context);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AccountManager accountManager = AccountManager.getInstance(context);
        // Read on every resume rather than once in initData, so the image follows the account
        // after returning from the background screen.
        String url = type == 1 ? accountManager.getAccount().getAvatar() : accountManager.getAccount().getBackground_image_url();
        ImageLoader.getSingleton().displayImage(url, context, imageView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results that carry no URI.
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The URI's string form, not the image bytes, is what is sent as avatar and later
            // displayed.
            avatar = data.getData().toString();
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            map.put("avatar", avatar);
            getP().uploadHeaderIg(context, map);
        }
    }

    public void getUdateStattus(BaseModel result) {
        AccountManager.getInstance(context).updateUserAvatar(avatar);
        ImageLoader.getSingleton().displayImage(avatar, context, imageView);
        ToastView.toast(context, "头像更新成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_big_image;
    }

    @Override
    public ShowBigImagePresent newP() {
        return new ShowBigImagePresent();
    }
}
