/*
 * Collects the settings for a new study room and sends them to create it. On start, initData reads
 * crowd_id from the launch intent and asks the presenter for the user's room-card count, which
 * setVipData uses to set the card limit. The user then picks the room type, the number of cards, a
 * name, the follow switch and tags. Tags come back through onActivityResult, which rebuilds the
 * tag chips and keeps the list selects in the same order as those chips. Submit checks the inputs,
 * builds a string map for createRoom, and setData opens the live room when the result holds a
 * room.
 */
package org.pelrinia.android.module.Room.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nex3z.flowlayout.FlowLayout;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.DB.SelectTagHistory;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.module.Html.AgreementActivity;
import org.pelrinia.android.module.Room.Model.CreateRoomResult;
import org.pelrinia.android.module.Room.Model.HotTagBean;
import org.pelrinia.android.module.Room.Model.RoomVipResult;
import org.pelrinia.android.module.Room.persent.CreateRoomPresent;
import org.pelrinia.android.module.User.Model.UserGardBean;
import org.pelrinia.android.module.Vip.Activity.BuyActivity;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;
import org.melrodor.mvp.router.Router;
import org.litepal.LitePal;

public class CreateRoomActivity extends XActivity<CreateRoomPresent> {

    @BindView(R.id.create_romm_title_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.craete_room_open)
    TextView craeteRoomOpen;
    @BindView(R.id.craete_room_self)
    TextView craeteRoomSelf;
    @BindView(R.id.create_room_hour)
    TextView createRoomHour;
    @BindView(R.id.create_room_icon)
    ImageView createRoomIcon;
    @BindView(R.id.create_room_card_num)
    TextView createRoomCardNum;
    @BindView(R.id.create_room_sub)
    ImageView createRoomSub;
    @BindView(R.id.create_room_add)
    ImageView createRoomAdd;
    @BindView(R.id.create_room_avater)
    ImageView createRoomAvater;
    @BindView(R.id.create_room_avater_lay)
    RelativeLayout createRoomAvaterLay;
    @BindView(R.id.create_room_avater_tv1)
    TextView createRoomAvaterTv1;
    @BindView(R.id.create_room_avater_tv2)
    TextView createRoomAvaterTv2;
    @BindView(R.id.create_room_card_user_num)
    TextView createRoomCardUserNum;
    @BindView(R.id.craete_room_attention_switch)
    SwitchButton craeteRoomAttentionSwitch;
    @BindView(R.id.create_room_submit)
    TextView createRoomSubmit;
    @BindView(R.id.crteate_room_tag_lay)
    RelativeLayout crteateRoomTagLay;
    @BindView(R.id.create_room_tag_selected)
    FlowLayout createRoomTagSelected;
    @BindView(R.id.create_room_tag_selected_lay)
    LinearLayout createRoomTagSelectedLay;
    @BindView(R.id.create_room_edit_num)
    TextView createRoomEditNum;
    @BindView(R.id.create_room_edit)
    EditText createRoomEdit;
    @BindView(R.id.create_romm_title)
    TextView createRommTitle;
    @BindView(R.id.create_romm_buy)
    TextView createRommBuy;
    @BindView(R.id.create_room_rule)
    TextView createRoomRule;
    /**
     * Tags picked in the last tag-screen result. Index i always matches child i of
     * createRoomTagSelected, because each chip's delete handler removes the same index from both.
     */
    private List<HotTagBean> selects;
    //    当前选择的自习卡张数
    private int cardNum = 0;
    /**
     * Card count reported by the server, or 0 until setVipData runs. While it is 0, the add button
     * does nothing, since cardNum (0) >= maxNum (0).
     */
    private int maxNum;

    /**
     * Sent as is_attention_homeowners: 1 while the switch is on, 0 while it is off.
     */
    private int isAttention = 0;
    /**
     * Read from the launch intent and passed on to RoomLiveActivity.showFinish after the room is
     * created.
     */
    private String crowd_id;
    //    房间类型：0=公开使用，1=自用
    private int isOpen = 0;

    /**
     * Puts crowd_id into the intent under the key "crowd_id", which is the key initData reads
     * back.
     */
    public static void show(Activity context, String crowd_id) {
        Router.newIntent(context)
                .to(CreateRoomActivity.class)
                .putString("crowd_id", crowd_id)
                .launch();
    }

    /**
     * 初始化一些参数
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // selects must exist before onActivityResult or a submit can touch it. initView runs
        // before getVipData so the listeners and the avatar are ready before any card data
        // arrives.
        crowd_id = getIntent().getStringExtra("crowd_id");
        selects = new ArrayList<>();
        initView();
        getVipData();
    }

    public void initView() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the logged-in account's avatar, cropped to a circle.
        ImageLoader.getSingleton().displayCircleImage(context, AccountManager.getInstance(context).getAccount().getAvatar(), createRoomAvater);
        craeteRoomAttentionSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    isAttention = 1;
                } else {
                    isAttention = 0;
                }
            }
        });
        createRoomEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the length counter on each edit. For example, a 7-character name shows
                // "7/20". The 20 is only label text and sets no limit here.
                createRoomEditNum.setText(s.length() + "/20");
            }
        });
    }

    @Override
    public CreateRoomPresent newP() {
        return new CreateRoomPresent();
    }

    /**
     * 获取当前的自习卡剩余张数--获取会员类型
     */
    public void getVipData() {
        // The request map holds only the account uid as a string, for example "" + 42 gives "42".
        Map map = new HashMap();
        map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
        getP().getRoomVip(context, map);
    }

    /**
     * Uses the card count for both the label and the limit. For example, with 3 cards the label
     * reads "持有房间卡3张", maxNum becomes 3, cardNum starts at 1 and the hour label reads "1小时00分".
     * With 0 cards, cardNum and its labels are left unchanged.
     */
    public void setVipData(RoomVipResult result) {
        result.getResult().getVip().getIs_vip();
//        显示拥有张数
        createRoomCardNum.setText("持有房间卡" + result.getResult().getVip().getRoom_card_nums() + "张");
//        最大可以用户的张数总数
        maxNum = result.getResult().getVip().getRoom_card_nums();
        if (maxNum > 0) {
            cardNum = 1;
            createRoomCardUserNum.setText(cardNum + "");
            createRoomHour.setText(cardNum + "小时" + "00" + "分");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, because the fields and click handlers are looked up
        // from views that are already in the window, and initView uses them.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.craete_room_open, R.id.craete_room_self, R.id.create_room_sub, R.id.create_room_add, R.id.crteate_room_tag_lay, R.id.create_room_submit, R.id.create_romm_buy, R.id.create_room_rule})
    public void onViewClicked(View view) {
        // Type, card count and tag buttons only change local state or open other screens. Only
        // submit sends a request.
        switch (view.getId()) {
//            公开
            case R.id.craete_room_open:
                // The two type buttons swap backgrounds so that only the chosen one is
                // highlighted. isOpen is sent later as is_lock.
                isOpen = 0;
                craeteRoomOpen.setBackgroundResource(R.drawable.bg_create_room_select);
                craeteRoomSelf.setBackgroundResource(R.drawable.bg_create_room_selected);
                break;
//            自用
            case R.id.craete_room_self:
                craeteRoomOpen.setBackgroundResource(R.drawable.bg_create_room_selected);
                craeteRoomSelf.setBackgroundResource(R.drawable.bg_create_room_select);
                isOpen = 1;
                break;
//            减
            case R.id.create_room_sub:
                // Keeps cardNum at 0 or above. The else branch only sets it to 0 again. Each card
                // counts as one hour on the label, so 2 cards reads "2小时00分".
                if (cardNum > 0) {
                    cardNum--;
                    createRoomCardUserNum.setText(cardNum + "");
                    createRoomHour.setText(cardNum + "小时" + "00" + "分");
                } else {
                    cardNum = 0;
                }
                break;
//            加
            case R.id.create_room_add:
                // Caps cardNum at maxNum. At the cap the method returns before any label changes.
                if (cardNum >= maxNum) {
                    return;
                }
                cardNum++;
                createRoomCardUserNum.setText(cardNum + "");
                createRoomHour.setText(cardNum + "小时" + "00" + "分");
                break;
            case R.id.crteate_room_tag_lay:
                // Passes the current tags and identity so the tag screen can start from them.
                CreateRoomTagActivity.show(context, selects, userGardBean);
                break;
            case R.id.create_room_submit:
                // Checks run in a fixed order: cards, then name, then tags. The first one that
                // fails shows its toast and nothing is sent.
                if (cardNum <= 0) {
                    ToastView.toast(context, "请使用房间卡");
                    return;
                }
                if (TextUtils.isEmpty(createRoomEdit.getText().toString())) {
                    ToastView.toast(context, "请输入自习室房间");
                    return;
                }
                if (selects != null && selects.size() > 0) {
                    Map map = new HashMap();
                    map.put("uid", "" + AccountManager.getInstance(context).getAccount().getUid());
                    map.put("name", createRoomEdit.getText().toString());
                    // Capacity and shangmai_type are fixed values. Only name, follow flag, card
                    // count, lock type, tags and identity come from the screen.
                    map.put("max_num", "4");
                    map.put("shangmai_type", "1");
                    map.put("is_attention_homeowners", "" + isAttention);
                    map.put("room_card_nums", "" + cardNum);
                    map.put("is_lock", "" + isOpen);
                    // Joins tag ids with commas in list order. For example, ids 5, 9 and 12 become
                    // "5,9,12".
                    String tag_ids = "";
                    for (int i = 0; i < selects.size(); i++) {
                        if (i == 0) {
                            tag_ids = "" + selects.get(i).getTag_id();
                        } else {
                            tag_ids += "," + selects.get(i).getTag_id();
                        }
                    }
                    map.put("tag_ids", tag_ids);
                    // Sends 0 when no identity has been picked.
                    map.put("identity_id", "" + (userGardBean != null ? userGardBean.getIdentity_id() : 0));
                    getP().createRoom(context, map);
                } else {
                    ToastView.toast(context, "请选择自习室标签");
                }
                break;
//            去购买
            case R.id.create_romm_buy:
                BuyActivity.show(context, 1);
                break;
            case R.id.create_room_rule:
                // Opens the room-creation rules page in AgreementActivity, with its title.
                AgreementActivity.show(context, "http://m.studyapp.example/index/agreement/roomCreateRules", "自习室创建规则");
                break;
        }
    }

    /**
     * Identity from the last tag-screen result. It is null before the first pick, and an
     * identity_id of 0 means no identity chip is shown.
     */
    UserGardBean userGardBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 31 with RESULT_OK is handled. The screen is rebuilt from the extras
        // "hotTagBeans" and "userGardBean".
        if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
            selects.clear();
            // An identity tag from the previous pick sits at index 0 of createRoomTagSelectedLay.
            // It is removed before a new one may be inserted there, so tags do not stack up. The
            // check uses the old userGardBean, so it must run before that field is overwritten
            // below. identity_id 0 is a user with no identity: no tag.
            if (userGardBean != null && userGardBean.getIdentity_id() != 0)
                createRoomTagSelectedLay.removeViewAt(0);
            // Together with selects.clear(), this empties both sides of the index pairing before
            // they are refilled.
            createRoomTagSelected.removeAllViews();
            List<HotTagBean> hotTagBeans = (List<HotTagBean>) data.getSerializableExtra("hotTagBeans");
            userGardBean = (UserGardBean) data.getSerializableExtra("userGardBean");
            // The identity chip has no delete icon and is not added to selects, so it never shifts
            // the tag indexes in createRoomTagSelected.
            if (userGardBean != null && userGardBean.getIdentity_id() != 0) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setBackgroundResource(R.drawable.bg_select_room_tag);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Padding is 6dp on the left and right and 3dp on the top and bottom, the same as
                // the ordinary tag chips below.
                int h = (int) getResources().getDimension(R.dimen.dp_6);
                int v = (int) getResources().getDimension(R.dimen.dp_3);
                int v2 = (int) getResources().getDimension(R.dimen.dp_6);
                int v3 = (int) getResources().getDimension(R.dimen.dp_3);
                linearLayout.setPadding(h, v, v2, v3);
                TextView textView = new TextView(context);

                textView.setText("#" + userGardBean.getIdentity_name());
                textView.setTextColor(Color.parseColor("#1F1F1F"));
                textView.setTextSize(10);

                linearLayout.addView(textView);
                createRoomTagSelectedLay.addView(linearLayout, 0);
            }


            if (hotTagBeans != null && hotTagBeans.size() > 0) {
                selects.addAll(hotTagBeans);
                // 删除全部标签后曾被隐藏，重新选择时需再显示
                createRoomTagSelected.setVisibility(View.VISIBLE);
                // Chips are added in the same order as selects, which sets up the index pairing
                // that the delete handler relies on.
                for (int i = 0; i < selects.size(); i++) {
                    HotTagBean hotTagBean = selects.get(i);
                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setBackgroundResource(R.drawable.bg_select_room_tag);
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    int h = (int) getResources().getDimension(R.dimen.dp_6);
                    int v = (int) getResources().getDimension(R.dimen.dp_3);
                    int v2 = (int) getResources().getDimension(R.dimen.dp_6);
                    int v3 = (int) getResources().getDimension(R.dimen.dp_3);
                    linearLayout.setPadding(h, v, v2, v3);
                    TextView textView = new TextView(context);

                    textView.setText("#" + hotTagBean.getName());
                    textView.setTextColor(Color.parseColor("#1F1F1F"));
                    textView.setTextSize(10);
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(R.drawable.del_room_tag);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = (int) getResources().getDimension(R.dimen.dp_5);
                    imageView.setLayoutParams(params);
                    // The handler finds its tag by tag_id at click time instead of keeping the
                    // loop index, because earlier deletions shift positions. For example, with
                    // tags A, B, C: after A is deleted, C sits at index 1, so the handler removes
                    // view 1 and entry 1.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (int i = 0; i < selects.size(); i++) {
                                if (hotTagBean.getTag_id() == selects.get(i).getTag_id()) {
                                    createRoomTagSelected.removeViewAt(i);
                                    selects.remove(i);
                                    // Hides the empty tag area once the last tag is deleted. The
                                    // setVisibility(VISIBLE) above shows it again on the next
                                    // pick.
                                    if (selects.size() == 0) {
                                        createRoomTagSelected.setVisibility(View.GONE);
                                    }
                                    break;
                                }

                            }

                        }
                    });
                    // Deletes every SelectTagHistory row whose topicStr equals this tag's name.
                    LitePal.deleteAll(SelectTagHistory.class, "topicStr = ? ", hotTagBean.getName());
                    linearLayout.addView(textView);
                    linearLayout.addView(imageView);
                    createRoomTagSelected.addView(linearLayout);
                }
            }
        }

    }

    /**
     * Navigates only when both the result and its room are non-null. The new room id goes out as a
     * string, together with crowd_id. Otherwise nothing happens.
     */
    public void setData(CreateRoomResult result) {
        if (result.getResult() != null) {
            if (result.getResult().getRoom() != null) {
                RoomLiveActivity.showFinish(context, result.getResult().getRoom_id() + "", crowd_id);
            }
        }
    }

    /**
     * 处理标题栏，退出键
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button. Other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_room;
    }
}
