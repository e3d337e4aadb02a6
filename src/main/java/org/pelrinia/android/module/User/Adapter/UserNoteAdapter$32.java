/*
 * Click handler for a row's like button. It flips the item's like state, moves its favourite count
 * by one and reports the position to the adapter's likeListener. Which flag it toggles depends on
 * the adapter's type: "1" uses the diary's like_status, and any other value uses
 * tourist_like_status. The body runs only through SingleClickAspect, which receives an
 * UserNoteAdapter$32$AjcClosure1 holding this listener, the view and a fresh JoinPoint.
 */
package org.pelrinia.android.module.User.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.ToastView;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class UserNoteAdapter$32 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    final UserNoteAdapter adapter;

    final AttentionRecommendBean item;

    final ShineButton likeIcon;

    final int position;

    static {
        // Sets ajc$tjp_0 at class load, ahead of any onClick.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("UserNoteAdapter.java", UserNoteAdapter$32.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.User.Adapter.UserNoteAdapter$32",
                "android.view.View", "v", "", "void"), 1073);
    }

    UserNoteAdapter$32(UserNoteAdapter adapter, AttentionRecommendBean item, ShineButton likeIcon, int position) {
        this.adapter = adapter;
        this.item = item;
        this.likeIcon = likeIcon;
        this.position = position;
    }

    static final void onClick_aroundBody0(UserNoteAdapter$32 listener, View v, JoinPoint joinPoint) {
        // A missing diary is treated as a deleted post: the icon is disabled and a toast says the
        // post was deleted, with no count or listener change.
        if (listener.item.getDiary() == null) {
            listener.likeIcon.setEnabled(false);
            ToastView.toast(listener.adapter.context, "抱歉，该帖子已被删除");
        } else if (listener.adapter.type.equals("1")) {
            if (listener.item.getDiary().getLike_status() == 1) {
                // Example: fav_nums 10 and like_status 1 give 9 here. The icon is unchecked and
                // like_status becomes 0, so the next accepted click takes the other branch and
                // returns the count to 10.
                int num = listener.item.getFav_nums() - 1;
                listener.item.setFav_nums(num);
                String formatNum = LikeNum.favNums(listener.item.getFav_nums());
                // The text goes to whatever view the adapter's mAttentionRecommendLikeTv field
                // holds at click time, not to a view captured by this listener.
                listener.adapter.mAttentionRecommendLikeTv.setText(formatNum);
                listener.likeIcon.setChecked(false, false, false);
                // likeListener is called before the status flag is written, so during the callback
                // the diary still reports the old state.
                listener.adapter.likeListener.onLikeStatus(listener.position);
                listener.item.getDiary().setLike_status(0);
            } else {
                int num = listener.item.getFav_nums() + 1;
                listener.item.setFav_nums(num);
                String formatNum = LikeNum.favNums(listener.item.getFav_nums());
                listener.adapter.mAttentionRecommendLikeTv.setText(formatNum);
                listener.likeIcon.setChecked(true, true, true);
                listener.adapter.likeListener.onLikeStatus(listener.position);
                listener.item.getDiary().setLike_status(1);
            }
        } else if (listener.item.getDiary().getTourist_like_status() == 1) {
            int num = listener.item.getFav_nums() - 1;
            listener.item.setFav_nums(num);
            String formatNum = LikeNum.favNums(listener.item.getFav_nums());
            listener.adapter.mAttentionRecommendLikeTv.setText(formatNum);
            listener.likeIcon.setChecked(false, false, false);
            listener.adapter.likeListener.onLikeStatus(listener.position);
            listener.item.getDiary().setTourist_like_status(0);
        } else {
            int num = listener.item.getFav_nums() + 1;
            listener.item.setFav_nums(num);
            String formatNum = LikeNum.favNums(listener.item.getFav_nums());
            listener.adapter.mAttentionRecommendLikeTv.setText(formatNum);
            listener.likeIcon.setChecked(true, true, true);
            listener.adapter.likeListener.onLikeStatus(listener.position);
            listener.item.getDiary().setTourist_like_status(1);
        }
    }

    @Override
    @SingleClick
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspect.aroundJoinPoint(new UserNoteAdapter$32$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
