/*
 * Shows a chat list that collects new entries in a buffer and redraws at most about once every two
 * seconds. Callers hand entries to notifyRefreshListView, which posts a Handler message. That
 * message runs doRefreshListView, which moves the buffer into the adapter's list, trims old
 * entries, scrolls to the end and schedules a Timer task that posts the same message again. The
 * lock flag stays set while that chain of timer ticks keeps finding new entries, and it clears on
 * the first tick that finds none.
 */
package org.pelrinia.android.module.Ask.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.pelrinia.android.Base.XFragment;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Ask.Adapter.AskChatAdapter;
import org.pelrinia.android.module.Ask.Model.AskChatEntity;

public class AskChatFragment extends XFragment{
    @BindView(R.id.ask_chat_recyclerview)
    RecyclerView askChatRecyclerview;
    private AskChatAdapter askChatAdapter;
    private List<String> lists;
    private int type;

    private ArrayList<AskChatEntity> mArrayListChatEntity;
    /**
     * Holds entries that arrived since the last redraw; doRefreshListView empties it into
     * mArrayListChatEntity.
     */
    private ArrayList<AskChatEntity> mTmpChatList = new ArrayList<>();      //刷新缓冲列表
    private boolean isRefresh = true;
    ///////////////////刷新机制///////////////
    private final  Timer mChatListTimer = new Timer();
    private  ChatListTimerTask mChatListTimerTask = null;
    /**
     * True while a timer tick is pending, so new entries wait for that tick instead of posting
     * their own message.
     */
    private boolean mBoolRefreshLock = false;
    private boolean mBoolNeedRefresh = false;
    /**
     * Message 0 is sent both by notifyRefreshListView and by the timer task; this Handler runs the
     * redraw for both.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                doRefreshListView();
            }
        }
    };

    class ChatListTimerTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(0);
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        mArrayListChatEntity = new ArrayList<>();
        // The fragment must be created with an arguments bundle, otherwise this throws; a missing
        // "type" key yields 0.
        type = getArguments().getInt("type");
        lists = new ArrayList<>();
        for(int i=0;i<10;i++){
            lists.add("sss");
        }
        initView();
    }

    public void initView() {
        askChatAdapter = new AskChatAdapter(getActivity(), askChatRecyclerview, mArrayListChatEntity, type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        askChatRecyclerview.setAdapter(askChatAdapter);
        askChatRecyclerview.setLayoutManager(layoutManager);
    }

    public void notifyRefreshListView(AskChatEntity entity){
        mBoolNeedRefresh = true;
        mTmpChatList.add(entity);
        // While locked, the buffered entry is picked up by the already scheduled tick, so a burst
        // of entries causes one redraw.
        if(mBoolRefreshLock){
            return;
        }
        mHandler.sendEmptyMessage(0);
    }

    public void doRefreshListView() {
        if(!isRefresh) {
            return;
        }
        if(mBoolNeedRefresh){
            mBoolRefreshLock = true;
            mBoolNeedRefresh = false;
            mArrayListChatEntity.addAll(mTmpChatList);
            mTmpChatList.clear();
            // Keeps the list bounded: at 301 entries the 100 oldest are removed, leaving 201.
            if(mArrayListChatEntity.size() > 300) {
                for(int i = 0;i < 100;i ++) {
                    mArrayListChatEntity.remove(0);
                }
            }
            askChatAdapter.notifyDataSetChanged();
            askChatRecyclerview.scrollToPosition(askChatAdapter.getItemCount()-1);
            // Cancels any earlier tick so that only one task is ever pending on the timer.
            if(mChatListTimer != null && mChatListTimerTask != null) {
                mChatListTimerTask.cancel();
            }
            mChatListTimerTask = new ChatListTimerTask();
            mChatListTimer.schedule(mChatListTimerTask, 2000);
        }else{
            mBoolRefreshLock = false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ask_chat;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Set before the timer is cancelled, because a cancelled Timer rejects new tasks; any late
        // message then returns early instead of reaching schedule.
        isRefresh = false;
        mHandler.removeCallbacksAndMessages(null);
        mChatListTimer.cancel();
        super.onDestroy();
    }
}
