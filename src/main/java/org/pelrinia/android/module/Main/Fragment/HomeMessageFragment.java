package org.pelrinia.android.module.Main.Fragment;

import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Fragment.FishbubbleMessageFragment;
import org.pelrinia.android.module.Message.Model.MessageModel;

/**
 * The messages page of the main screen's message tab: FishbubbleMessageFragment's data and clicks,
 * with the notices (system notices, interactions, group notices, the assistant) as the first rows
 * of the one list instead of entries above it.
 */
public class HomeMessageFragment extends FishbubbleMessageFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_message;
    }

    /** The notice rows, in this order, before their counts arrive. */
    @Override
    protected void initEntries() {
        putRow(ROW_SYSTEM, TYPE_NOTICE, "系统通知", "", 0);
        putRow(ROW_INTERACT, TYPE_NOTICE, "互动消息", "", 0);
        putRow(ROW_CROWD, TYPE_NOTICE, "群通知", "", 0);
        putRow(ROW_AIDE, TYPE_NOTICE, "小助手", "", 0);
    }

    @Override
    protected void showNotice(String id, int count, String desc, long time) {
        counts.put(id, count);
        MessageModel row = findRow(id);
        row.setDesc(desc);
        row.setTime(time);
        row.setCount(count);
        adapter.notifyDataSetChanged();
    }

    /** The interactions row tells how many saw and liked the user's posts, with the latest one's picture. */
    public void updateDynamicMsg(int watchCount, int likeCount, String iconUrl) {
        MessageModel row = findRow(ROW_INTERACT);
        row.setDesc(watchCount + "人看过，" + likeCount + "人赞过");
        row.setIcon(iconUrl);
        row.setTime(System.currentTimeMillis() / 1000);
        adapter.notifyDataSetChanged();
    }
}
