/*
 * Names int tags that event classes return from getTag, and each constant carries a short note.
 * The values are not in numeric order, and other event classes return bare literals instead of
 * these names. Check a new value against both this list and those literals before using it, so
 * that tags stay distinct.
 */
package org.pelrinia.android.lib.Message;

public class MessageTag {
    public static final int tag_refresh_message = 2;//刷新消息列表
    public static final int tag_refresh_delete_friends = 4;//删除朋友
    public static final int tag_refresh_dynamic = 16;//动态
    public static final int tag_refresh_like_status = 17;//点赞
    public static final int tag_refresh_dynamic_unlike = 18;//取消赞
    public static final int tag_refresh_comment_num = 19;//刷新评论数量
    public static final int tag_refresh_comment = 20;
    public static final int tag_refresh_net_status = 22;//网络状态
    public static final int tag_refresh_crowd_destroy = 49;//解散群或被踢群
    public static final int tag_refresh_delete_conversation = 37;//删除会话
    public static final int tag_refresh_close_draft = 62;//关闭草稿
    public static final int tag_refresh_attention_status = 67;//关注
    public static final int tag_refresh_friend_home = 66;//刷新好友主页
    public static final int tag_refresh_crowd_task = 69;//刷新群任务
    public static final int tag_refresh_interacts_msg = 68;//刷新互动
    public static final int tag_refresh_crowd_info = 75;//修改群成员身份，自己变管理员，免除管理员
    public static final int tag_refresh_crowd_msg = 87;//刷新群消息
    public static final int tag_refresh_crowd_info_msg = 88;//更改信息完成
    public static final int tag_refresh_crowd_cache_msg = 89;//缓存信息更新完成
    public static final int tag_refresh_crowd_chat = 86;//群聊更新
    public static final int tag_refresh_app_widget_msg = 90;//刷新桌面小部件
}
