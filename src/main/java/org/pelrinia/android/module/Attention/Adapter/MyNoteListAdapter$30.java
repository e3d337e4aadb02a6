/*
 * Flips the like state of one recommended item when its like control is clicked.
 * onClick_aroundBody0 switches the diary's like_status between 1 and 0, changes fav_nums by one,
 * updates the count text and the ShineButton, and passes the row position to the adapter's
 * likeListener. onClick reaches that body only by handing MyNoteListAdapter$30$AjcClosure1 to
 * SingleClickAspect. The item, views and holder are captured once, at construction.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class MyNoteListAdapter$30 implements View.OnClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Count and status are written back to this captured object, so they stay on it after the
     * click.
     */
    final AttentionRecommendBean val$item;
    final BaseViewHolder val$holder;
    final ShineButton val$likeIcon;
    final TextView val$likeNumTv;
    final MyNoteListAdapter this$0;

    MyNoteListAdapter$30(MyNoteListAdapter adapter, AttentionRecommendBean item, TextView likeNumTv, ShineButton likeIcon, BaseViewHolder holder) {
        super();
        this.this$0 = adapter;
        this.val$item = item;
        this.val$likeNumTv = likeNumTv;
        this.val$likeIcon = likeIcon;
        this.val$holder = holder;
    }

    static final void onClick_aroundBody0(MyNoteListAdapter$30 self, View v, JoinPoint point) {
        // With no likeListener set, the click leaves the item and the views untouched.
        if(self.this$0.likeListener != null) {
            // A status of exactly 1 means liked. Any other value is treated as not liked, so an
            // item at 5 favs with status 0 ends at 6 favs with status 1.
            if(self.val$item.getDiary().getLike_status() == 1) {
                self.val$item.setFav_nums(self.val$item.getFav_nums() - 1);
                // Formatting reads the count after it has been changed, which is why it follows
                // setFav_nums.
                String favNums = LikeNum.favNums(self.val$item.getFav_nums());
                self.val$likeNumTv.setText(favNums);
                self.val$likeIcon.setChecked(false, false, false);
                // The position is clamped with Math.max, so adapter position 0 reports 0 and
                // position 3 reports 2. The listener is called before like_status changes, so at
                // that moment it sees the new count but the old status.
                self.this$0.likeListener.onLikeStatus(Math.max(self.val$holder.getAdapterPosition() - 1, 0));
                self.val$item.getDiary().setLike_status(0);
            } else {
                self.val$item.setFav_nums(self.val$item.getFav_nums() + 1);
                String favNums = LikeNum.favNums(self.val$item.getFav_nums());
                self.val$likeNumTv.setText(favNums);
                self.val$likeIcon.setChecked(true, true, true);
                self.this$0.likeListener.onLikeStatus(Math.max(self.val$holder.getAdapterPosition() - 1, 0));
                self.val$item.getDiary().setLike_status(1);
            }
        }

    }

    @Override
    @SingleClick
    public void onClick(View v) {
        // Routes the body through SingleClickAspect to suppress repeated clicks
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Packed as this, view, join point, the order the closure unpacks them.
            Object[] state = {this, v, point};
            aspect.aroundJoinPoint(new MyNoteListAdapter$30$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Static initialization calls this first, so every instance shares one ready ajc$tjp_0.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$30.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$30", "android.view.View", "v", "", "void"), 975);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Rethrows any Throwable as it is. Type erasure makes the cast to T unchecked, so no wrapping
     * happens.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
