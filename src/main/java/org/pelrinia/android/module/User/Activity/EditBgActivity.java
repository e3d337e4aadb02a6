/*
 * Lets the user choose the personal-centre background from a three-column grid and saves the
 * choice to the server. On start it asks the presenter for the VIP status and the background list,
 * whose replies arrive in setVipData and setBgData. Item 0 sends a non-VIP user to the purchase
 * screen, and otherwise opens the system picker; the picked image is uploaded and comes back
 * through setUserImage. Other items supply their id directly. Every path ends in save, and
 * getUdUserMessage then writes bgId and bgUrl into the local account and closes the screen.
 */
package org.pelrinia.android.module.User.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.User.Adapter.UserBgAdapter;
import org.pelrinia.android.module.User.Model.UserBgModel;
import org.pelrinia.android.module.User.Model.UserImageModel;
import org.pelrinia.android.module.User.present.EditBgPresent;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.base.BaseModel;
import org.melrodor.mvp.router.Router;

/**
 * Picks the personal-centre background: one's own picture (VIP only), the avatar, or one of the
 * server's backgrounds.
 */
public class EditBgActivity extends XActivity<EditBgPresent> {
    /**
     * Request code matched against the picker result in onActivityResult.
     */
    private static final int PICK_BG = 22;
    private final List<UserBgModel> lists = new ArrayList<>();
    private UserBgAdapter adapter;
    /**
     * Stays 0 until setVipData runs, so a tap on item 0 before the VIP reply arrives is treated as
     * non-VIP.
     */
    private int is_vip;
    /**
     * bgId and bgUrl hold the pending choice between save and getUdUserMessage, which stores
     * exactly these two values in the local account.
     */
    private int bgId;
    private String bgUrl;

    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(EditBgActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText("更换背景");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = findViewById(R.id.edit_bg_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new UserBgAdapter(context, lists);
        recyclerView.setAdapter(adapter);
        adapter.setSelectListener(new UserBgAdapter.SelectListener() {
            @Override
            public void select(int position) {
                // Position 0 is the custom-picture tile; only an is_vip of 1 may go on to pick a
                // picture.
                if (position == 0) {
                    if (is_vip != 1) {
                        ToastView.toast(context, "自定义背景为VIP特权");
                        BuyActivity.show(context, 0);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, PICK_BG);
                    return;
                }
                UserBgModel model = lists.get(position);
                bgId = model.getId();
                // Position 1 keeps its own list id but sends the account avatar as the URL; any
                // other position sends its own id and url, e.g. item 4 sends item 4's pair.
                bgUrl = position == 1 ? AccountManager.getInstance(context).getAccount().getAvatar() : model.getUrl();
                save();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getRoomVip(context, map);
        getP().geAllUserBg(context);
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        map.put("bg_img_id", bgId + "");
        map.put("background_image_url", bgUrl + "");
        // The server reply arrives in getUdUserMessage; nothing is stored locally until then.
        getP().upUserMessagelist(context, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick and a result without data; only a returned
        // content URI is sent on.
        if (requestCode == PICK_BG && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Map<String, String> map = new HashMap<>();
            map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
            // The picked item's URI string is sent as url; the presenter's reply, with the stored
            // id and url, arrives in setUserImage.
            map.put("url", data.getData().toString());
            getP().getUserImage(context, map);
        }
    }

    public void setBgData(List<UserBgModel> result) {
        lists.clear();
        if (result != null) {
            lists.addAll(result);
        }
        // Marks the tile whose id equals the account's current background id as selected and
        // clears every other tile to 0, so the present choice shows on load.
        int current = AccountManager.getInstance(context).getAccount().getBg_img_id();
        for (UserBgModel model : lists) {
            model.setIsSelect(model.getId() == current ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    public void setVipData(RoomVipResult result) {
        // Reads the flag through three nested getters, so each level must be present in the reply.
        is_vip = result.getResult().getVip().getIs_vip();
    }

    public void setUserImage(UserImageModel model) {
        bgId = model.getResult().getId();
        bgUrl = model.getResult().getUrl();
        save();
    }

    public void getUdUserMessage(BaseModel model) {
        AccountManager.getInstance(context).updateUserInfo(bgId, bgUrl);
        ToastView.toast(context, "背景更新成功");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_bg;
    }

    @Override
    public EditBgPresent newP() {
        return new EditBgPresent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
