/*
 * Lets a user fill in a form for a new question-and-answer room and submit it through the
 * presenter. initData builds the horizontal tag list, starts the camera preview, attaches text
 * watchers and bus subscriptions, and then asks the presenter for the first page of tags. The
 * presenter's replies come back through setAskRoomTagList and setData. A sticky CreateAskRoomInfo
 * event can prefill the title, scope, times and tag, while the two time popups write timestamps,
 * in seconds, into roomStartTime and roomEndTime. createAskRoom validates the form in a fixed
 * order and sends the collected values, and onDestroy removes the bus subscriptions.
 */
package org.pelrinia.android.module.Ask.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pelrinia.android.Base.XActivity;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.camear.CameraPreview;
import org.pelrinia.android.lib.camear.FocusView;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.dialog.EditAskRoomTitleDialog;
import org.pelrinia.android.lib.widget.pop.AskRoomStartTimePopWindows;
import org.pelrinia.android.module.Ask.Adapter.RoomTagListAdapter;
import org.pelrinia.android.module.Ask.Model.AskRoomTagListResult;
import org.pelrinia.android.module.Ask.Model.AskScopeOfAnswerInfo;
import org.pelrinia.android.module.Ask.Model.CreateAskRoom;
import org.pelrinia.android.module.Ask.Model.CreateAskRoomInfo;
import org.pelrinia.android.module.Ask.Model.TagListBean;
import org.pelrinia.android.module.Ask.Present.CreateAskRoomPresent;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.router.Router;

public class CreateAskRoomActivity extends XActivity<CreateAskRoomPresent> implements CameraPreview.OnCameraStatusListener {

    @BindView(R.id.add_ask_title_lay)
    LinearLayout addAskTitleLay;
    @BindView(R.id.ask_title_tv)
    EditText askTitleTv;
    @BindView(R.id.ask_scope_of_answer_lay)
    LinearLayout askScopeOfAnswerLay;
    @BindView(R.id.ask_scope_of_answer)
    TextView askScopeOfAnswer;
    @BindView(R.id.ask_scope_of_answer_tv)
    TextView askScopeOfAnswerTv;
    @BindView(R.id.ask_room_start_time_lay)
    LinearLayout askRoomStartTimeLay;
    @BindView(R.id.room_start_time_tv)
    TextView roomStartTimeTv;
    @BindView(R.id.ask_room_end_time_lay)
    LinearLayout askRoomEndTimeLay;
    @BindView(R.id.room_end_time_tv)
    TextView roomEndTimeTv;
    @BindView(R.id.create_make_tv)
    TextView createMakeTv;
    @BindView(R.id.ask_room_tag_recyclerView)
    RecyclerView askRoomTagRecyclerView;
    /**
     * adapter and list share the same list instance; which tag is chosen is kept in each
     * TagListBean's selected flag, and the adapter is told to redraw after any change.
     */
    private RoomTagListAdapter adapter;
    private String askRoomTitle;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    private EditAskRoomTitleDialog editAskRoomTitleDialog;
    private List<TagListBean> list;
    /**
     * Start and end times in seconds, compared with each other and with the current time in
     * createAskRoom; they stay 0 until a popup or the prefill event sets them.
     */
    private long roomStartTime;
    private long roomEndTime;
    /**
     * Index into list of the tag that createAskRoom submits; it starts at 0, so the first loaded
     * tag is used until the user taps another or a prefill matches one.
     */
    private int tagItemPosition;
    @BindView(R.id.craete_ask_camerapreview)
    CameraPreview craeteAskCamerapreview;
    @BindView(R.id.craete_ask_focusView)
    FocusView craeteAskFocusView;
    /**
     * -1 means no prefilled tag; any other value is the prefill's tag id minus one.
     */
    private int askRoomTagId = -1;
    /**
     * Shared by both time pickers; each tap creates a new popup and overwrites this field, which
     * the submit callbacks then use to dismiss it.
     */
    private AskRoomStartTimePopWindows askRoomStartTimePopWindows;

    /**
     * Opens this screen through the router with no extras; any prefill arrives only through the
     * sticky bus event.
     */
    public static void show(Activity activity) {
        Router.newIntent(activity)
                .to(CreateAskRoomActivity.class)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_ask_room;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run before getData because setAskRoomTagList appends into the list and
        // adapter created there.
        initView();
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Requests only the first page of up to ten tags; no further pages are loaded.
        params.put("page", "1");
        params.put("limit", "10");
        getP().askRoomTagList(this, params);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        askRoomTagRecyclerView.setLayoutManager(linearLayoutManager);
        list = new ArrayList<>();
        adapter = new RoomTagListAdapter(this, list);
        askRoomTagRecyclerView.setAdapter(adapter);
        adapter.setAskTagOnClickListener(new RoomTagListAdapter.askTagOnClickListener() {
            @Override
            public void askTag(int position) {
                // Records the tapped index even when that tag is already selected, so
                // createAskRoom always submits the last tapped tag.
                tagItemPosition = position;
                // Re-tapping the selected tag skips the loop and the redraw; otherwise exactly one
                // tag ends up selected, e.g. tapping index 2 of 4 clears 0, 1 and 3.
                if (!list.get(position).isSelected()) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSelected(true);
                        } else {
                            list.get(i).setSelected(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // The focus view is attached before start so the preview already has it when it begins.
        craeteAskCamerapreview.setFocusView(craeteAskFocusView);
        craeteAskCamerapreview.setOnCameraStatusListener(this);
        craeteAskCamerapreview.start();
        askScopeOfAnswerTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The placeholder askScopeOfAnswer and the value askScopeOfAnswerTv swap
                // visibility: non-blank text shows the value, while empty or whitespace-only text
                // shows the placeholder again.
                String s1 = askScopeOfAnswerTv.getText().toString().trim();
                String string = s.toString();
                if (string.length() > 0 && !TextUtils.isEmpty(s1)) {
                    askScopeOfAnswer.setVisibility(View.GONE);
                    askScopeOfAnswerTv.setVisibility(View.VISIBLE);
                } else {
                    askScopeOfAnswer.setVisibility(View.VISIBLE);
                    askScopeOfAnswerTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        roomStartTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the start-time text when it becomes blank; because the watcher also fires
                // after setText, setting a non-empty value makes it visible again.
                String s1 = roomStartTimeTv.getText().toString().trim();
                String string = s.toString();
                if (string.length() > 0 && !TextUtils.isEmpty(s1)) {
                    roomStartTimeTv.setVisibility(View.VISIBLE);
                } else {
                    roomStartTimeTv.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        roomEndTimeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same visibility rule as the start time, applied to the end-time text.
                String s1 = roomEndTimeTv.getText().toString().trim();
                String string = s.toString();
                if (string.length() > 0 && !TextUtils.isEmpty(s1)) {
                    roomEndTimeTv.setVisibility(View.VISIBLE);
                } else {
                    roomEndTimeTv.setVisibility(View.GONE);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Each AskScopeOfAnswerInfo posted on the bus replaces the scope text, which in turn
        // triggers the scope watcher above.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<AskScopeOfAnswerInfo>() {
            @Override
            public void onEvent(AskScopeOfAnswerInfo info) {
                askScopeOfAnswerTv.setText(info.getAskRoomScopeOfAnswer());
            }
        });
        // Sticky subscription, so a CreateAskRoomInfo posted before this screen opened is still
        // delivered once it subscribes; it fills the same fields the popups and the tag list would
        // otherwise set.
        BusProvider.getBus().subscribeSticky(this, new RxBus.Callback<CreateAskRoomInfo>() {
            @Override
            public void onEvent(CreateAskRoomInfo info) {
                // The tag id minus one is stored; setAskRoomTagList adds one back and selects the
                // loaded tag with that id, or the first tag when none matches.
                askRoomTagId = info.getAskRoomTagId() - 1;
                // These timestamps are set directly, bypassing the popups, so createAskRoom
                // validates the prefilled values as they are.
                roomStartTime = info.getRoomStartTime();
                roomEndTime = info.getRoomEndTime();
                askTitleTv.setText(info.getAskRoomTitle());
                askScopeOfAnswerTv.setText(info.getAskRoomScopeOfAnswer());
                roomStartTimeTv.setText(info.getAskRoomStartTime());
                roomEndTimeTv.setText(info.getAskRoomEndTime());
            }
        });
    }

    /**
     * Required by CameraPreview.OnCameraStatusListener; the data passed in is ignored.
     */
    @Override
    public void onCameraStopped(byte[] data) {

    }


    @OnClick({R.id.ask_room_start_time_lay,
            R.id.ask_room_end_time_lay,
            R.id.create_ask_room_close_iv,
            R.id.create_make_tv,
            R.id.ask_scope_of_answer_lay,
            R.id.agreement_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.create_make_tv: //完成
                createAskRoom();
                break;
            case R.id.ask_scope_of_answer_lay:
                // Opens the scope picker; the chosen scope comes back through the
                // AskScopeOfAnswerInfo bus subscription, not through an activity result.
                AskScopeOfAnswerActivity.show(this);
                break;
            case R.id.create_ask_room_close_iv: //关闭创建
                finish();
                break;
            case R.id.ask_room_end_time_lay: //下播时间
                // Status 0 means the user confirmed a time and 1 means back; both dismiss the
                // popup, and only a non-empty confirmed time updates roomEndTime and the label.
                askRoomStartTimePopWindows = new AskRoomStartTimePopWindows(this, "下播时间", new AskRoomStartTimePopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int status, String time, long longTimeStamp) {
                        switch (status) {
                            case 0: //设置
                                if (!TextUtils.isEmpty(time)) {
                                    roomEndTime = longTimeStamp;
                                    // Trimmed, then the text before and after the first AM/PM
                                    // marker is joined, so "A下午B" becomes "AB" and the marker
                                    // itself is dropped.
                                    time = time.trim();
                                    String[] times = time.split("上午|下午");
                                    StringBuilder stringBuilder = new StringBuilder(times[0]);
                                    stringBuilder.append(times[1]);
                                    roomEndTimeTv.setText(stringBuilder.toString());
                                    roomEndTimeTv.setVisibility(View.VISIBLE);
                                }
                                askRoomStartTimePopWindows.dismiss();
                                break;
                            case 1: //返回
                                askRoomStartTimePopWindows.dismiss();
                                break;
                        }
                    }
                });
                // Anchored at the bottom centre of the root layout.
                askRoomStartTimePopWindows.showAtLocation((View) findViewById(R.id.create_ask_room_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ask_room_start_time_lay: //直播时间
                // Same flow as the end-time popup, but writes roomStartTime and the start label;
                // this branch splits the text without trimming it first.
                askRoomStartTimePopWindows = new AskRoomStartTimePopWindows(this, "直播时间", new AskRoomStartTimePopWindows.onSubmitListener() {
                    @Override
                    public void onSubmit(int status, String time, long longTimeStamp) {
                        switch (status) {
                            case 0: //设置
                                //拼接时间
                                if (!TextUtils.isEmpty(time)) {
                                    roomStartTime = longTimeStamp;
                                    String[] times = time.split("上午|下午");
                                    StringBuilder stringBuilder = new StringBuilder(times[0]);
                                    stringBuilder.append(times[1]);
                                    roomStartTimeTv.setText(stringBuilder.toString());
                                    roomStartTimeTv.setVisibility(View.VISIBLE);
                                }
                                askRoomStartTimePopWindows.dismiss();
                                break;
                            case 1: //返回
                                askRoomStartTimePopWindows.dismiss();
                                break;
                        }
                    }
                });
                askRoomStartTimePopWindows.showAtLocation((View) findViewById(R.id.create_ask_room_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }


    private void createAskRoom() {
        // Checks run in this order and stop at the first failure with a toast: tags loaded, title,
        // scope, start text, end text, end not before start, start not already past.
        if (list.isEmpty()) {
            ToastView.toast(this, "请选择标签");
            return;
        }
        // tagItemPosition is in range here because list is non-empty and the index comes only from
        // a tap or from setAskRoomTagList.
        TagListBean tagListBean = list.get(tagItemPosition);
        //间主题
        String title = askTitleTv.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastView.toast(this, "请设置答疑室主题");
            return;
        }
        //间范围
        String string = askScopeOfAnswerTv.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastView.toast(this, "请设置答疑范围");
            return;
        }
        //开始时间
        String roomStratTime = roomStartTimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(roomStratTime)) {
            ToastView.toast(this, "请设置直播时间");
            return;
        }
        //结束时间
        String roomEndTimeStr = roomEndTimeTv.getText().toString().trim();
        if (TextUtils.isEmpty(roomEndTimeStr)) {
            ToastView.toast(this, "请设置下播时间");
            return;
        }
        // Equal times pass: start 1000 with end 900 is rejected, while start and end both 1000 is
        // accepted.
        if (roomEndTime < roomStartTime) {
            ToastView.toast(this, "直播时间不能超过下播时间");
            return;
        }
        // Divides the clock by 1000 to match roomStartTime's seconds; a start equal to the current
        // second still passes.
        if (System.currentTimeMillis() / 1000 > roomStartTime) {
            ToastView.toast(this, "直播时间已过期，请重新设置");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The timestamps are sent as decimal strings of the stored longs, not as the label text.
        params.put("plan_start_time", roomStartTime + "");
        params.put("plan_end_time",roomEndTime + "");
        params.put("title_name", title);
        params.put("scope_of_answer", string);
        // The tag id comes from the tag at tagItemPosition, not from askRoomTagId.
        params.put("tag_id", tagListBean.getTag_id() + "");
        getP().createAskRoom(this, params);
    }

    @Override
    public CreateAskRoomPresent newP() {
        return new CreateAskRoomPresent();
    }

    /**
     * Receives the presenter's create reply; the screen closes only when a result with a positive
     * room id arrives, and otherwise it stays open with no message.
     */
    public void setData(CreateAskRoom data) {
        if (data.getResult() != null) {
            if (data.getResult().getAnswer_room_id() > 0) {
                ToastView.toast(context, "创建成功，将在一个工作日内进行审核！");
                finish();
            }
        }
    }

    public void setAskRoomTagList(AskRoomTagListResult data) {
        // A null or empty tag list leaves list empty, which makes createAskRoom refuse to submit.
        if (data.getResult().getTag_list() != null && data.getResult().getTag_list().size() > 0) {
            // Appends rather than replaces, so any existing entries stay in place.
            list.addAll(data.getResult().getTag_list());
            // Without a prefill the first tag is selected, matching tagItemPosition's default of
            // 0.
            if (askRoomTagId < 0) {
                list.get(0).setSelected(true);
            } else {
                // keep the submitted tag in line with the preselected one
                tagItemPosition = 0;
                for (int i = 0; i < list.size(); i++) {
                    // Compares the tag id with askRoomTagId + 1 as strings, so a prefill tag id of
                    // 7 (stored as 6) matches the tag whose id prints as "7"; if no tag matches,
                    // tagItemPosition stays 0 and the first tag is selected.
                    if (String.valueOf(list.get(i).getTag_id()).equals(String.valueOf(askRoomTagId + 1))) {
                        tagItemPosition = i;
                        break;
                    }
                }
                list.get(tagItemPosition).setSelected(true);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags must be set before content is added, so these run ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and connects the views listed in the onClick annotation to
        // onClick.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removes both bus subscriptions so that no later event reaches the views of a destroyed
        // screen.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }
}
