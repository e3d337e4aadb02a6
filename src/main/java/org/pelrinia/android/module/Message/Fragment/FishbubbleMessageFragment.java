package org.pelrinia.android.module.Message.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.rxbus.RxBus;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.Message.RefreshInteractsMsg;
import org.pelrinia.android.lib.utils.NetUtil;
import org.pelrinia.android.module.Crowd.Activity.StudyCrowdInfoActivity;
import org.pelrinia.android.module.Crowd.Model.CrowdIdResult;
import org.pelrinia.android.module.Main.Model.CrowdDynamicBean;
import org.pelrinia.android.module.Main.Model.CrowdDynamicListBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberApplyBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberInviteBean;
import org.pelrinia.android.module.Main.Model.FriendsMsgResult;
import org.pelrinia.android.module.Main.Model.NewSysMsgResult;
import org.pelrinia.android.module.Message.Activity.ChatActivity;
import org.pelrinia.android.module.Message.Activity.CrowdDynamicMsgActivity;
import org.pelrinia.android.module.Message.Activity.FeedbackMessageActivity;
import org.pelrinia.android.module.Message.Activity.FriendsMeaageActivity;
import org.pelrinia.android.module.Message.Activity.InteractMessageActivity;
import org.pelrinia.android.module.Message.Activity.SysMessageActivity;
import org.pelrinia.android.module.Message.Activity.SystemMessageActivity;
import org.pelrinia.android.module.Message.Activity.WeeklyEntranceActivity;
import org.pelrinia.android.module.Message.Adapter.HomeMessageAdapter;
import org.pelrinia.android.module.Message.Model.FeedBackDetailResult;
import org.pelrinia.android.module.Message.Model.Message;
import org.pelrinia.android.module.Message.Model.MessageFactory;
import org.pelrinia.android.module.Message.Model.MessageModel;
import org.pelrinia.android.module.Message.Model.NewInteractModel;
import org.pelrinia.android.module.Message.persent.HomeMessagePresent;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.event.BusProvider;
import org.melrodor.mvp.net.NetError;
import org.melrodor.mvp.router.Router;

/**
 * The messages page of the message tab: four notice entries with unread badges (system notices,
 * interactions, group notices, the assistant), and below them the list of new friend requests,
 * the latest feedback, the weekly reports and the chats (those the IM holds and those that come in), newest first. Opening a
 * notice or chat clears its badge; coming back from a notice screen (RefreshInteractsMsg) or
 * pulling the list reloads the counts, and coming back to the tab the chats' unread counts as the IM keeps them.
 */
public class FishbubbleMessageFragment extends XFragment<HomeMessagePresent> {
    /** Public: HomeMessageFragment's binding, in another package, sets them too. */
    public SuperRecyclerView messageRecycler;
    public LinearLayout noNetLay;
    LinearLayout ll_stem_message;
    LinearLayout ll_interactive_message;
    LinearLayout ll_group_message;
    LinearLayout ll_absorbed;
    TextView sysMessageIconNew;
    TextView interactsMessageIconNew;
    TextView groupMessageIconNew;
    TextView helpMessageIconNew;

    /** Ids of the notice rows; a chat row's id is the partner's IM id or the group's id. */
    protected static final String ROW_SYSTEM = "system";
    protected static final String ROW_INTERACT = "interact";
    protected static final String ROW_CROWD = "crowd";
    protected static final String ROW_AIDE = "aide";
    protected static final String ROW_FRIENDS = "friends";
    protected static final String ROW_FEEDBACK = "feedback";
    protected static final String ROW_WEEKLY = "weekly";
    /** MessageModel types: notices have bold titles (type 1), chats not. */
    protected static final int TYPE_NOTICE = 1;
    protected static final int TYPE_CHAT = 2;

    protected final List<MessageModel> list = new ArrayList<>();
    protected HomeMessageAdapter adapter;
    /** Unread counts per notice row id, handed to the screens that show them. */
    protected final Map<String, Integer> counts = new HashMap<>();
    /** The group whose chat was opened last. */
    private String group_id;
    /** The IM message listener this page has added, removed when it goes. */
    private V2TIMAdvancedMsgListener msgListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fishbubble_message;
    }

    @Override
    public HomeMessagePresent newP() {
        return new HomeMessagePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new HomeMessageAdapter(context, list);
        messageRecycler.setLayoutManager(new LinearLayoutManager(context));
        messageRecycler.setAdapter(adapter);
        messageRecycler.setRefreshEnabled(true);
        messageRecycler.setLoadMoreEnabled(false);
        messageRecycler.setLoadingListener(new SuperRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getInteractsData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openRow(view, list.get(position));
            }
        });
        initEntries();
        BusProvider.getBus().subscribe(this, new RxBus.Callback<RefreshInteractsMsg>() {
            @Override
            public void onEvent(RefreshInteractsMsg msg) {
                getInteractsData();
            }
        });
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        }
        msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                // The listener outlives this page's views: once they are gone it ignores them.
                if (messageRecycler != null) {
                    addMessage(msg);
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        getInteractsData();
    }

    /** The four notice entries above the list. */
    protected void initEntries() {
        ll_stem_message.setOnClickListener(v -> openNotice(ROW_SYSTEM));
        ll_interactive_message.setOnClickListener(v -> openNotice(ROW_INTERACT));
        ll_group_message.setOnClickListener(v -> openNotice(ROW_CROWD));
        ll_absorbed.setOnClickListener(v -> openNotice(ROW_AIDE));
    }

    /**
     * Shows a notice's unread count on its entry (99+ above 99, hidden at 0). HomeMessageFragment,
     * which has no entries, shows the notice as a row with desc and time instead.
     */
    protected void showNotice(String id, int count, String desc, long time) {
        counts.put(id, count);
        TextView badge = ROW_SYSTEM.equals(id) ? sysMessageIconNew : ROW_INTERACT.equals(id) ? interactsMessageIconNew
                : ROW_CROWD.equals(id) ? groupMessageIconNew : helpMessageIconNew;
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Reloads every notice count and the friend request and feedback rows. */
    public void getInteractsData() {
        if (NetUtil.getNetWorkState(context) == -1) {
            noNetLay.setVisibility(View.VISIBLE);
            messageRecycler.completeRefresh();
            return;
        }
        noNetLay.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("uid", AccountManager.getInstance(context).getAccount().getUid() + "");
        getP().getNewSysMessageList(context, map);
        getP().getFriendsMessageList(context, map);
        getP().getInteractMessageList(context, map);
        getP().getFeedBackMessageList(context, map);
        getP().getCrowdDynamicList(context, map);
    }

    public void setNewSysData(NewSysMsgResult result) {
        NewSysMsgResult.ResultBean bean = result.getResult();
        showNotice(ROW_AIDE, bean == null ? 0 : bean.getUnread_nums(), bean == null ? "暂无消息" : bean.getContent(),
                bean == null ? 0 : bean.getTime());
        messageRecycler.completeRefresh();
    }

    public void setNewFriendsData(FriendsMsgResult result) {
        FriendsMsgResult.ResultBean bean = result.getResult();
        if (bean == null) {
            removeRow(ROW_FRIENDS);
        } else {
            MessageModel row = putRow(ROW_FRIENDS, TYPE_NOTICE, "新朋友", bean.getNickname() + " 请求加你为好友", bean.getTime());
            row.setIcon(bean.getAvatar());
            row.setCount(bean.getNums());
        }
        adapter.notifyDataSetChanged();
    }

    public void setNewInteractData(NewInteractModel result) {
        NewInteractModel.ResultBean bean = result.getResult();
        showNotice(ROW_SYSTEM, bean.getSystem_nums(), bean.getSystem_nums() > 0 ? "你有新的系统通知" : "暂无新通知", 0);
        int interacts = bean.getComment_nums() + bean.getReply_nums() + bean.getFav_nums() + bean.getForward_nums() + bean.getFans_nums();
        showNotice(ROW_INTERACT, interacts, interacts > 0 ? "评论" + bean.getComment_nums() + " 回复" + bean.getReply_nums()
                + " 赞" + bean.getFav_nums() + " 转发" + bean.getForward_nums() + " 粉丝" + bean.getFans_nums() : "暂无新互动", 0);
        putRow(ROW_WEEKLY, TYPE_NOTICE, "番鱼周报", bean.getWeekly_nums() > 0 ? "你有" + bean.getWeekly_nums() + "份新周报"
                : "每周的学习与日记", 0).setCount(bean.getWeekly_nums());
        adapter.notifyDataSetChanged();
    }

    public void setNewFeedBackData(FeedBackDetailResult result) {
        if (result.getResult() == null) {
            removeRow(ROW_FEEDBACK);
        } else {
            String reason = result.getResult().getReason();
            long time = 0;
            try {
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(result.getResult().getUpdate_time()).getTime() / 1000;
            } catch (ParseException e) {
            }
            putRow(ROW_FEEDBACK, TYPE_NOTICE, "意见反馈", TextUtils.isEmpty(reason) ? "已收到你的反馈：" + result.getResult().getContent()
                    : "回复：" + reason, time);
        }
        adapter.notifyDataSetChanged();
    }

    /** The group notices that still wait for the user's answer, as their screen offers it: an application to handle, an invitation. */
    public void setCrowdDynamicData(CrowdDynamicBean bean) {
        int nums = 0;
        int uid = AccountManager.getInstance(context).getAccount().getUid();
        for (CrowdDynamicListBean item : bean.getResult() == null || bean.getResult().getDynamic() == null
                ? new ArrayList<CrowdDynamicListBean>() : bean.getResult().getDynamic()) {
            List<CrowdMemberApplyBean> applies = item.getCrowd_member_apply();
            List<CrowdMemberInviteBean> invites = item.getInvite_in_crowd();
            if (item.getCrowd_status() == 1) continue;
            if (item.getType() == 1 && applies != null && !applies.isEmpty() && open(applies.get(0).getIs_join(), applies.get(0).getStatus())
                    || item.getType() == 5 && invites != null && !invites.isEmpty() && invites.get(0).getUid() == uid
                    && open(invites.get(0).getIs_join(), invites.get(0).getStatus())) {
                nums++;
            }
        }
        showNotice(ROW_CROWD, nums, nums > 0 ? "你有" + nums + "条群通知" : "暂无群通知", 0);
    }

    /** Not joined, neither agreed (1) nor refused (2). */
    private static boolean open(int isJoin, int status) {
        return isJoin != 1 && status != 1 && status != 2;
    }

    /** Opens the study group whose chat row was tapped, once its crowd id is known. */
    public void getToCrowdInfo(CrowdIdResult result, String group_id, String title) {
        if (result.getResult() != null) {
            StudyCrowdInfoActivity.show(context, result.getResult().getId() + "", group_id, title);
        }
    }

    @Override
    public void onApiError(NetError error) {
        super.onApiError(error);
        messageRecycler.completeRefresh();
    }

    /** Opens a notice screen with its unread count; its badge clears. */
    protected void openNotice(String id) {
        int count = counts.containsKey(id) ? counts.get(id) : 0;
        switch (id) {
            case ROW_SYSTEM:
                Router.newIntent(context).to(SystemMessageActivity.class).putInt("sys_msg_num", count).launch();
                break;
            case ROW_INTERACT:
                InteractMessageActivity.show(context);
                break;
            case ROW_CROWD:
                CrowdDynamicMsgActivity.show(context, count);
                break;
            case ROW_AIDE:
                SysMessageActivity.show(context);
                break;
            case ROW_FRIENDS:
                FriendsMeaageActivity.show(context);
                break;
            case ROW_FEEDBACK:
                Router.newIntent(context).to(FeedbackMessageActivity.class).launch();
                break;
            case ROW_WEEKLY:
                Router.newIntent(context).to(WeeklyEntranceActivity.class).putInt("weekly_nums", findRow(id).getCount()).launch();
                findRow(id).setCount(0);
                adapter.notifyDataSetChanged();
                break;
        }
        if (counts.containsKey(id)) {
            MessageModel row = findRow(id);
            showNotice(id, 0, row == null ? null : row.getDesc(), row == null ? 0 : row.getTime());
        }
    }

    /** A notice row opens its screen; a chat row opens the chat (a group's through its study group). */
    private void openRow(View view, MessageModel row) {
        if (row.getType() == TYPE_NOTICE) {
            openNotice(row.getId());
            return;
        }
        row.setCount(0);
        adapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(row.getGroup_id())) {
            group_id = row.getGroup_id();
            view.setEnabled(false);
            Map<String, String> map = new HashMap<>();
            map.put("group_id", group_id);
            getP().getCrowdId(context, map, group_id, row.getTitle(), view);
        } else {
            ChatActivity.navToChat(context, row.getId(), V2TIMConversation.V2TIM_C2C, row.getTitle(), row.getIcon(), 0, 0);
        }
    }

    /**
     * A chat message that came in: its chat moves to the top of the chats with one more unread (read there, it is 0 again on coming back).
     * A group's message names its sender only: the chats are read again from the IM, which names each group.
     */
    void addMessage(V2TIMMessage msg) {
        if (!TextUtils.isEmpty(msg.getGroupID())) { loadChats(); return; }
        MessageModel row = findRow(msg.getSender());
        putChat(null, msg.getSender(), msg.getNickName(), msg.getFaceUrl(), msg, (row == null ? 0 : row.getCount()) + 1);
    }

    /** Back on the tab (from a chat, where its lines were read): the chats' unread counts as the IM keeps them. */
    @Override
    public void onResume() {
        super.onResume();
        loadChats();
    }

    /** The chats that the IM holds for the user (from before this start too), each with its last line and unread count. */
    private void loadChats() {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<V2TIMConversation> chats = result.getConversationList();
                // newest first: each goes to the top of the chats, so the oldest is put first
                for (int i = chats.size() - 1; i >= 0 && messageRecycler != null; i--) {
                    V2TIMConversation chat = chats.get(i);
                    putChat(chat.getGroupID(), chat.getUserID(), chat.getShowName(), chat.getFaceUrl(), chat.getLastMessage(), chat.getUnreadCount());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** A chat's row (with a user, or a group's) moves to the top of the chats with its last message and its unread count. */
    private void putChat(String groupID, String userID, String name, String faceUrl, V2TIMMessage msg, int unread) {
        Message message = MessageFactory.getMessage(msg);
        if (message == null) return;
        boolean group = !TextUtils.isEmpty(groupID);
        MessageModel row = findRow(group ? groupID : userID);
        if (row == null) {
            row = new MessageModel();
            row.setId(group ? groupID : userID);
            row.setType(TYPE_CHAT);
        }
        list.remove(row);
        if (group) {
            row.setGroup_id(groupID);
            row.setTitle(name);
            row.setIcon(faceUrl);
            // a custom message (a shared post) has no summary: the sender's name alone, as a user's row shows none
            row.setDesc(msg.getNickName() + "：" + (message.getSummary() == null ? "" : message.getSummary()));
        } else {
            // The IM may know no nickname for the user: the row then names its IM id.
            row.setTitle(TextUtils.isEmpty(name) ? userID : name);
            row.setIcon(faceUrl);
            row.setDesc(message.getSummary());
        }
        row.setTime(msg.getTimestamp());
        row.setCount(unread);
        int index = 0;
        while (index < list.size() && list.get(index).getType() == TYPE_NOTICE) index++;
        list.add(index, row);
        adapter.notifyDataSetChanged();
    }

    /**
     * A changed or new conversation reloads the notices; its messages reach the list through the
     * message listener.
     */
    public void updateConversation(V2TIMConversation v2TIMConversation) {
        getInteractsData();
    }

    public void addConversation(V2TIMConversation v2TIMConversation) {
        getInteractsData();
    }

    /** Drops a chat from the list (its id: the partner's IM id or the group id). */
    public void delC(String conversationId) {
        removeRow(conversationId);
        adapter.notifyDataSetChanged();
    }

    public String getGroup_id() {
        return group_id;
    }

    /**
     * A pushed count of new interactions (from msg_user_id, of kind msg_type; msg_total of them in
     * all): added to the interactions badge.
     */
    public void updateDynamicMsg(int unread, int msg_type, int msg_total, String msg_user_id) {
        int count = counts.containsKey(ROW_INTERACT) ? counts.get(ROW_INTERACT) : 0;
        showNotice(ROW_INTERACT, count + unread, "有新的互动", System.currentTimeMillis() / 1000);
    }

    protected MessageModel findRow(String id) {
        for (MessageModel row : list) {
            if (id.equals(row.getId())) return row;
        }
        return null;
    }

    /** Sets a notice row, adding it after the other notices when new. */
    protected MessageModel putRow(String id, int type, String title, String desc, long time) {
        MessageModel row = findRow(id);
        if (row == null) {
            row = new MessageModel();
            row.setId(id);
            row.setType(type);
            int index = 0;
            while (index < list.size() && list.get(index).getType() == TYPE_NOTICE) index++;
            list.add(index, row);
        }
        row.setTitle(title);
        row.setDesc(desc);
        row.setTime(time);
        return row;
    }

    protected void removeRow(String id) {
        MessageModel row = findRow(id);
        if (row != null) list.remove(row);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
        if (msgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
            msgListener = null;
        }
    }
}
