/*
 * Binds crowd notification records into one shared row layout, choosing the content by the
 * record's numeric type. Types 2 to 7 each have a branch, and any other type is treated as a
 * member application. Each branch reads only the first element of the list that matches its type.
 * It compares uids with the current account's uid so the sentence reads from the viewer's point of
 * view, and it fills the avatar grid through setCrowdAvatar. Accept and reject buttons appear only
 * for pending applications and for pending invitations where the viewer is the invite user. Their
 * clicks report the bound position and an action code to the registered listener.
 */
package org.pelrinia.android.module.Message.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.pelrinia.android.R;
import org.pelrinia.android.lib.widget.gridimagview.GridImageViewAdapter;
import org.pelrinia.android.lib.widget.gridimagview.GridView;
import org.pelrinia.android.module.Crowd.Model.CrowdMemberAvatarBean;
import org.pelrinia.android.module.Main.Model.CrowdApplyInfoBean;
import org.pelrinia.android.module.Main.Model.CrowdApplyNoticeBean;
import org.pelrinia.android.module.Main.Model.CrowdDestroyBean;
import org.pelrinia.android.module.Main.Model.CrowdDynamicListBean;
import org.pelrinia.android.module.Main.Model.CrowdHandlerUserBean;
import org.pelrinia.android.module.Main.Model.CrowdInviteNoticeBean;
import org.pelrinia.android.module.Main.Model.CrowdInviteUserBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberApplyBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberInviteBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberQuitBean;
import org.pelrinia.android.module.Main.Model.CrowdMemberUserBean;
import org.pelrinia.android.module.Main.Model.CrowdRoleModifyBean;
import org.melrodor.mvp.Account.AccountManager;
import org.melrodor.mvp.imageloader.ImageLoader;

public class CrowdDynamicAdapter extends SuperBaseAdapter<CrowdDynamicListBean> {
    /**
     * Null until setOnItemClickListener is called. The click handlers check it only when clicked,
     * so a listener set after rows are bound still receives the clicks.
     */
    onItemClickListener onItemClickListener;
    /**
     * Fetched once in the constructor. Each bind calls getAccount().getUid() on it to decide
     * whether the viewer is the target, the handler or the invite user.
     */
    private AccountManager accountManager;

    public CrowdDynamicAdapter(Context context, List<CrowdDynamicListBean> data) {
        super(context, data);
        accountManager = AccountManager.getInstance(context);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getItemViewLayoutId(int position, CrowdDynamicListBean item) {
        return R.layout.item_crowd_dynamic;
    }

    @Override
    protected void convert(BaseViewHolder holder, CrowdDynamicListBean dataBean, int position) {
        TextView sureView = holder.getView(R.id.crowd_dynamic_sure);
        TextView deniedView = holder.getView(R.id.crowd_dynamic_denied);
        TextView statusView = holder.getView(R.id.crowd_dynamic_status);
        GridView avatarView = holder.getView(R.id.crowd_dynamic_avatar);
        TextView nicknameView = holder.getView(R.id.crowd_dynamic_nickname);
        TextView reasonView = holder.getView(R.id.crowd_dynamic_apply_reason);
        RelativeLayout joinLayout = holder.getView(R.id.join_dynamic_rl);
        // Hides the action, status and reason views up front so a recycled row does not keep
        // buttons from a pending record.
        if (dataBean.getType() == 7) { //邀请回复
            sureView.setVisibility(View.GONE);
            deniedView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            reasonView.setVisibility(View.GONE);
            if (dataBean.getInvite_notice() != null && dataBean.getInvite_notice().size() > 0) {
                CrowdInviteNoticeBean item = dataBean.getInvite_notice().get(0);
                CrowdApplyInfoBean crowd = item.getCrowd();
                item.getUser();
                CrowdInviteUserBean user = item.getInvite_user();
                // Shows the invite user's avatar, or up to nine member avatars when that avatar
                // string is empty.
                setCrowdAvatar(avatarView, user.getAvatar(), crowd.getGet_member_avatar());
                if (!TextUtils.isEmpty(user.getNickname())) {
                    nicknameView.setText(user.getNickname());
                }
                statusView.setVisibility(View.GONE);
                // Status 1 gives the agreed wording and status 2 the refused wording. For any
                // other status the title is not set, so it keeps the text from the row's previous
                // binding.
                if (item.getStatus() == 1) {
                    holder.setText(R.id.crowd_dynamic_name, "同意加入" + crowd.getName() + "群");
                } else if (item.getStatus() == 2) {
                    holder.setText(R.id.crowd_dynamic_name, "拒绝加入" + crowd.getName() + "群");
                }
            }
        } else if (dataBean.getType() == 6) {//申请回复
            // Unlike most branches, the visibility resets here happen only when the apply_notice
            // list has an entry.
            if (dataBean.getApply_notice() != null && dataBean.getApply_notice().size() > 0) {
                CrowdApplyNoticeBean item = dataBean.getApply_notice().get(0);
                item.getUser();
                CrowdApplyInfoBean crowd = item.getCrowd();
                item.getInvite_user();
                sureView.setVisibility(View.GONE);
                deniedView.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                joinLayout.setVisibility(View.VISIBLE);
                // Uses the crowd's own avatar, falling back to member avatars. The nickname slot
                // shows the crowd name, not a person's name.
                setCrowdAvatar(avatarView, crowd.getCrowds_avatar(), crowd.getGet_member_avatar());
                if (!TextUtils.isEmpty(crowd.getName())) {
                    nicknameView.setText(crowd.getName());
                }
                holder.setText(R.id.crowd_dynamic_name, "通过了你的申请");
                // The reason view is shown or hidden on both paths, so a recycled row never keeps
                // a stale reason.
                if (!TextUtils.isEmpty(item.getApply_reason())) {
                    reasonView.setVisibility(View.VISIBLE);
                    reasonView.setText(item.getApply_reason());
                } else {
                    reasonView.setVisibility(View.GONE);
                }
            }
        } else if (dataBean.getType() == 5) {//群内邀请显示数据
            sureView.setVisibility(View.GONE);
            deniedView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            reasonView.setVisibility(View.GONE);
            if (dataBean.getInvite_in_crowd() != null && dataBean.getInvite_in_crowd().size() > 0) {
                CrowdMemberInviteBean item = dataBean.getInvite_in_crowd().get(0);
                CrowdApplyInfoBean crowd = item.getCrowd();
                CrowdMemberUserBean user = item.getUser();
                CrowdInviteUserBean invite_user = item.getInvite_user();
                // The uid of invite_user is compared with the logged-in account's uid. On a match,
                // the row shows user's nickname and avatar with the state or the accept/reject
                // buttons. Otherwise it shows only a grey state label.
                if (invite_user.getUid() == accountManager.getAccount().getUid()) {
                    if (!TextUtils.isEmpty(user.getNickname())) {
                        nicknameView.setText(user.getNickname());
                    }
                    setCrowdAvatar(avatarView, user.getAvatar(), crowd.getGet_member_avatar());
                    // is_join is checked before status. For example, is_join 1 with status 2 shows
                    // the joined label, not the refused one. The buttons appear only when is_join
                    // is not 1 and status is neither 1 nor 2.
                    if (item.getIs_join() == 1) {
                        statusView.setTextColor(Color.parseColor("#ADADAD"));
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("已加入");
                    } else if (item.getStatus() == 2) {
                        statusView.setTextColor(Color.parseColor("#ADADAD"));
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("已拒绝");
                    } else if (item.getStatus() == 1) {
                        statusView.setTextColor(Color.parseColor("#ADADAD"));
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("已同意");
                    } else {
                        sureView.setVisibility(View.VISIBLE);
                        deniedView.setVisibility(View.VISIBLE);
                        // Accept reports action code 3 and reject reports 4. Both pass the
                        // position captured when this row was bound.
                        sureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(v, position, 3);
                                }
                            }
                        });
                        deniedView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(v, position, 4);
                                }
                            }
                        });
                        // Sets the accept button's label, background and text colour whenever the
                        // buttons are shown.
                        sureView.setText("同意");
                        sureView.setBackgroundResource(R.drawable.shape_ffffe60f_15);
                        sureView.setTextColor(Color.parseColor("#FF000000"));
                    }
                    holder.setText(R.id.crowd_dynamic_name, "邀请你加入" + crowd.getName() + "群");
                    // A crowd_status of 1 overrides the state chosen above. It hides any buttons
                    // just made visible and replaces the label with the dissolved text.
                    if (dataBean.getCrowd_status() == 1){
                        sureView.setVisibility(View.GONE);
                        deniedView.setVisibility(View.GONE);
                        statusView.setTextColor(Color.parseColor("#ADADAD"));
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("已解散");
                    } else {
                        joinLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // From this viewpoint the status label is always shown in grey. A record with
                    // is_join not 1 and status neither 1 nor 2 falls through to the pending label
                    // instead of showing buttons.
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setTextColor(Color.parseColor("#ADADAD"));
                    if (item.getIs_join() == 1) {
                        statusView.setText("已加入");
                    } else if (item.getStatus() == 2) {
                        statusView.setText("已拒绝");
                    } else if (item.getStatus() == 1) {
                        statusView.setText("已同意");
                    } else {
                        statusView.setText("待同意");
                    }
                    holder.setText(R.id.crowd_dynamic_name, "邀请" + invite_user.getNickname() + "加入学习群");

                }

            }


        } else if (dataBean.getType() == 4) {//群内解散
            statusView.setVisibility(View.GONE);
            sureView.setVisibility(View.GONE);
            deniedView.setVisibility(View.GONE);
            reasonView.setVisibility(View.GONE);
            // Shows a fixed dissolved title. The crowd name and avatar are set only when the crowd
            // object is non-null.
            if (dataBean.getCrowd_destroy() != null && dataBean.getCrowd_destroy().size() > 0) {
                CrowdDestroyBean item = dataBean.getCrowd_destroy().get(0);
                CrowdApplyInfoBean crowd = item.getCrowd();
                item.getUser();
                ((TextView) holder.getView(R.id.crowd_dynamic_name)).setText("该群已被解散");
                if (crowd != null && !TextUtils.isEmpty(crowd.getName())) {
                    nicknameView.setText(crowd.getName());
                }
                if (crowd != null) {
                    setCrowdAvatar(avatarView, crowd.getCrowds_avatar(), crowd.getGet_member_avatar());
                }
            }
            statusView.setVisibility(View.GONE);
        } else if (dataBean.getType() == 3) {//群内身份变化 1-加入管理员,2-删除管理员,3-转群主
            sureView.setVisibility(View.GONE);
            deniedView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            reasonView.setVisibility(View.GONE);
            if (dataBean.getCrowd_role_modify() != null && dataBean.getCrowd_role_modify().size() > 0) {
                CrowdRoleModifyBean item = dataBean.getCrowd_role_modify().get(0);

                CrowdApplyInfoBean crowd = item.getCrowd();
                CrowdMemberUserBean user = item.getUser();
                CrowdHandlerUserBean handle_user = item.getHandle_user();
                // No title is written when handle_user is null. Otherwise the nested checks pick
                // the sentence form: first the viewer as the target user, then the viewer as the
                // handler, then a third-person sentence naming both.
                if (handle_user != null) {
                    if (item.getType() == 1) {
                        // The target user's uid is compared first. If user and handler share the
                        // viewer's uid, the wording addressed to the target is used.
                        if (user.getUid() == accountManager.getAccount().getUid()) {
                            holder.setText(R.id.crowd_dynamic_name, handle_user.getNickname() + "将你设为管理员");
                        } else if (handle_user.getUid() == accountManager.getAccount().getUid()) {
                            holder.setText(R.id.crowd_dynamic_name, "你将" + user.getNickname() + "设为管理员");
                        } else {
                            holder.setText(R.id.crowd_dynamic_name, handle_user.getNickname() + "将" + user.getNickname() + "设为管理员");

                        }
                    } else if (item.getType() == 2) {
                        if (user.getUid() == accountManager.getAccount().getUid()) {
                            holder.setText(R.id.crowd_dynamic_name, handle_user.getNickname() + "移除了你的管理员职位");
                        } else if (handle_user.getUid() == accountManager.getAccount().getUid()) {
                            holder.setText(R.id.crowd_dynamic_name, "你移出了" + user.getNickname() + "的管理员身份");
                        } else {
                            holder.setText(R.id.crowd_dynamic_name, handle_user.getNickname() + "移出了" + user.getNickname() + "的管理员身份");
                        }
                    } else if (item.getType() == 3) {
                        if (user.getUid() == accountManager.getAccount().getUid()) {
                            holder.setText(R.id.crowd_dynamic_name, handle_user.getNickname() + "将群主转让给了你");
                        } else if (handle_user.getUid() == accountManager.getAccount().getUid()) {
                            holder.setText(R.id.crowd_dynamic_name, "你将群主转让给了" + user.getNickname());
                        } else {
                            holder.setText(R.id.crowd_dynamic_name, handle_user.getNickname() + "将群主转让给了" + user.getNickname());
                        }
                    }
                }
                if (crowd != null && !TextUtils.isEmpty(crowd.getName())) {
                    nicknameView.setText(crowd.getName());
                }
                setCrowdAvatar(avatarView, crowd.getCrowds_avatar(), crowd.getGet_member_avatar());
            }
            statusView.setVisibility(View.GONE);
        } else if (dataBean.getType() == 2) {//群员变动 1-被移出群,其他-主动退群
            sureView.setVisibility(View.GONE);
            deniedView.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            reasonView.setVisibility(View.GONE);
            if (dataBean.getCrowd_member_quit() != null && dataBean.getCrowd_member_quit().size() > 0) {
                CrowdMemberQuitBean item = dataBean.getCrowd_member_quit().get(0);
                CrowdHandlerUserBean hander = item.getHandle_user();
                CrowdApplyInfoBean crowd = item.getCrowd();
                CrowdMemberUserBean user = item.getUser();
                // The title is set only when the crowd and user exist and both the crowd name and
                // the user's nickname are non-empty. Otherwise the title keeps its previous text.
                if (crowd != null && user != null && !TextUtils.isEmpty(crowd.getName()) && !TextUtils.isEmpty(user.getNickname())) {
                    if (item.getType() == 1) {
                        // For a removal (item type 1), the viewer is checked first as the removed
                        // user. Then the viewer's uid is compared with getHandler_uid(), a
                        // separate field from the handle_user object, to pick between the "you
                        // removed" and the third-person wording.
                        if (user.getUid() == accountManager.getAccount().getUid()) {
                            holder.setText(R.id.crowd_dynamic_name, "你已被 " + hander.getNickname() + " 移出 " + crowd.getName() + "群");
                        } else {
                            if (accountManager.getAccount().getUid() == item.getHandler_uid()) {
                                holder.setText(R.id.crowd_dynamic_name, "你将" + item.getUser().getNickname() + "移出群");
                            } else {
                                holder.setText(R.id.crowd_dynamic_name, item.getHandle_user().getNickname() + "将" + item.getUser().getNickname() + "移出群");
                            }
                        }
                    } else {
                        // Any item type other than 1 is worded as the user leaving the crowd on
                        // their own.
                        holder.setText(R.id.crowd_dynamic_name, user.getNickname() + "退出群");
                    }
                }
                // Forced visible because the application branch hides this view when the applicant
                // has no nickname, and rows are recycled across types.
                nicknameView.setVisibility(View.VISIBLE);
                if (crowd != null && !TextUtils.isEmpty(crowd.getName())) {
                    nicknameView.setText(crowd.getName());
                }
                if (crowd != null) {
                    setCrowdAvatar(avatarView, crowd.getCrowds_avatar(), crowd.getGet_member_avatar());
                }
            }
        } else {
            // The default branch covers a member's application to join. It does not reset the
            // views before checking the list, so the states below set visibility explicitly.
            if (dataBean.getCrowd_member_apply() != null && dataBean.getCrowd_member_apply().size() > 0) {
                CrowdMemberApplyBean item = dataBean.getCrowd_member_apply().get(0);
                CrowdMemberUserBean user = item.getUser();
                CrowdApplyInfoBean crowd = item.getCrowd();
                item.getHandle_user();
                // Shows the applicant's avatar, falling back to the crowd's member avatars when it
                // is empty.
                setCrowdAvatar(avatarView, user.getAvatar(), crowd.getGet_member_avatar());
                // Although only the crowd name appears in the title, the text is written only when
                // the applicant's nickname is also non-empty.
                if (!TextUtils.isEmpty(crowd.getName()) && !TextUtils.isEmpty(user.getNickname())) {
                    holder.setText(R.id.crowd_dynamic_name, "申请加入群" + crowd.getName());
                }
                // The grey colour is set before the state checks so each state label below uses
                // it. The pending state hides the label instead.
                statusView.setTextColor(Color.parseColor("#ADADAD"));
                // Same priority as the invitation branch. A joined applicant shows the joined
                // label whatever the status, and statuses 2 and 1 come next.
                if (item.getIs_join() == 1) {
                    sureView.setVisibility(View.GONE);
                    deniedView.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText("已加入");
                } else {
                    if (item.getStatus() == 2) {
                        sureView.setVisibility(View.GONE);
                        deniedView.setVisibility(View.GONE);
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("已拒绝");
                    } else if (item.getStatus() == 1) {
                        sureView.setVisibility(View.GONE);
                        deniedView.setVisibility(View.GONE);
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText("已同意");
                    } else {
                        statusView.setVisibility(View.GONE);
                        sureView.setVisibility(View.VISIBLE);
                        deniedView.setVisibility(View.VISIBLE);
                        // Accept reports action code 1 and reject reports 2, with the position
                        // captured at bind time.
                        sureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(v, position, 1);
                                }
                            }
                        });
                        deniedView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(v, position, 2);
                                }
                            }
                        });
                        sureView.setText("同意");
                        sureView.setBackgroundResource(R.drawable.shape_ffffe60f_15);
                        sureView.setTextColor(Color.parseColor("#FF000000"));
                    }

                }
                // The nickname view is hidden when the applicant has none. This is why the type 2
                // branch makes it visible again.
                if (!TextUtils.isEmpty(user.getNickname())) {
                    nicknameView.setText(user.getNickname());
                    nicknameView.setVisibility(View.VISIBLE);
                } else {
                    nicknameView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getApply_reason())) {
                    reasonView.setVisibility(View.VISIBLE);
                    reasonView.setText(item.getApply_reason());
                } else {
                    reasonView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Fills the avatar grid. A non-empty crowds_avatar produces a single image. Otherwise the
     * first nine member avatars are used: 12 members give 9 images and 4 members give 4. Each
     * image is drawn as a circle by the shared ImageLoader.
     */
    private void setCrowdAvatar(GridView crowdMemberRecyclerView, String crowds_avatar, List<CrowdMemberAvatarBean> get_member_avatar) {
        if (!TextUtils.isEmpty(crowds_avatar)) {
            // A fresh adapter is installed on every bind, before the data is set, so the grid uses
            // this row's image list.
            crowdMemberRecyclerView.setAdapter(new GridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String item) {
                      ImageLoader.getSingleton().displayCircleImage(imageView.getContext(), item, imageView);
                }
            });
            List<String> list = new ArrayList<>();
            list.add(crowds_avatar);
            crowdMemberRecyclerView.setImagesData(list);
        } else {
            crowdMemberRecyclerView.setAdapter(new GridImageViewAdapter<String>() {
                @Override
                protected void onDisplayImage(Context context, ImageView imageView, String item) {
                    ImageLoader.getSingleton().displayCircleImage(imageView.getContext(), item, imageView);
                }
            });
            List<String> list = new ArrayList<>();
            // When the member list is null or empty, the adapter is replaced but no image data is
            // passed.
            if (get_member_avatar != null && get_member_avatar.size() > 0) {
                // Caps the grid at nine images. For example, a 12-entry list sets index to 9.
                int index = Math.min(get_member_avatar.size(), 9);
                for (int i = 0; i < index; i++) {
                    list.add(get_member_avatar.get(i).getAvatar());
                }
                crowdMemberRecyclerView.setImagesData(list);
            }
        }
    }

    /**
     * Implemented by the screen hosting this list. It receives the clicked button, the adapter
     * position from bind time and the action code from the button's branch.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position, int type); //1同意加群、2拒绝加群、3同意邀请、4拒绝邀请
    }
}
