/*
 * Turns a group-tips message into one line of text and shows it in the row's system-message slot
 * instead of a bubble. getSummary reads the tips element's type and member list to build the
 * sentence. showMessage hides both bubble panels and puts that sentence where getBubbleView would
 * otherwise put the time.
 */
package org.pelrinia.android.module.Message.Model;

import android.content.Context;
import android.view.View;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupTipsElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Iterator;
import java.util.List;

import org.pelrinia.android.Base.BaseApp;
import org.pelrinia.android.R;
import org.pelrinia.android.module.Message.Adapter.ChatAdapter;

/**
 * 群系统消息
 */
public class GroupTipMessage extends Message {
    public GroupTipMessage(V2TIMMessage message){
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        viewHolder.systemMessage.setText(getSummary());
    }

    @Override
    public String getSummary() {
        V2TIMGroupTipsElem tipsElem = message.getGroupTipsElem();
        StringBuilder sb = new StringBuilder();
        // Types 1 and 8 walk this list in order; type 4 reads only its first entry, so it expects
        // at least one member.
        List<V2TIMGroupMemberInfo> members = tipsElem.getMemberList();
        Iterator<V2TIMGroupMemberInfo> iter = members.iterator();
        switch(tipsElem.getType()) {
            case 1: // 成员加入
                // Each name is followed by a space; members with name cards A and B give "A B "
                // before the string resource.
                while (iter.hasNext()){
                    sb.append(getName(iter.next()));
                    sb.append(" ");
                }
                sb.append(BaseApp.getContext().getString(R.string.summary_group_mem_add));
                break;
            case 2: // 成员被邀请
                break;
            case 3: // 成员退出
                sb.append(tipsElem.getOpMember().getNickName());
                sb.append(BaseApp.getContext().getString(R.string.summary_group_mem_quit));
                break;
            case 4: // 成员被踢出
                sb.append(members.get(0).getNickName());
                sb.append(BaseApp.getContext().getString(R.string.summary_group_mem_kick));
                break;
            case 5: // 设置管理员
            case 6: // 取消管理员
                sb.append(BaseApp.getContext().getString(R.string.summary_group_admin_change));
                break;
            case 7: // 群资料变更
                sb.append(BaseApp.getContext().getString(R.string.summary_group_info_change));
                break;
            case 8: // 成员资料变更
                while (iter.hasNext()){
                    sb.append(getName(iter.next()));
                    sb.append(" ");
                }
                sb.append(BaseApp.getContext().getString(R.string.summary_group_mem_modify));
                break;
        }
        // A type not handled by the switch leaves the builder empty, so the summary is "".
        return sb.toString();
    }

    @Override
    public void save() {

    }
    private String getName(V2TIMGroupMemberInfo memberInfo) {
        // Prefers the group name card and uses the nickname only when the card is the empty
        // string; card "" with nickname "B" gives "B".
        String result;
        if (memberInfo.getNameCard().equals("")) {
            result = memberInfo.getNickName();
        } else {
            result = memberInfo.getNameCard();
        }
        return result;
    }
}
