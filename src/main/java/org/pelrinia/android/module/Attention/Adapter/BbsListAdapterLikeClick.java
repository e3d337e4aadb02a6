/*
 * Toggles the like on a note card when its like row is tapped: it flips the note bean's
 * like_status, moves fav_nums by one, updates the count text and ShineButton it was given at bind
 * time, and tells likeListener the position. onClick reaches onClickBody through SingleClickAspect
 * and a BbsListAdapterLikeClickClosure. BbsListAdapterLikeIconClick has the same body for taps on
 * the icon itself.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.pelrinia.android.lib.utils.LikeNum;
import org.pelrinia.android.lib.widget.shinebuttonlib.ShineButton;
import org.pelrinia.android.module.Attention.Model.BbsListBean;

/**
 * clickPoint is created once in the static initializer and reused to make each click's JoinPoint.
 */
class BbsListAdapterLikeClick implements android.view.View.OnClickListener{  private static org.aspectj.lang.JoinPoint.StaticPart clickPoint = null; static{ initPoints(); } private static void initPoints() { org.aspectj.runtime.reflect.Factory _factory = new org.aspectj.runtime.reflect.Factory("BbsListAdapter.java", BbsListAdapterLikeClick.class); clickPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsListAdapter$21", "android.view.View", "v", "", "void"), 476);}

                    final BbsListAdapter adapter;
                    final BbsListBean item;
                    /**
                     * These views were captured when the row was bound; the click writes to them
                     * directly rather than asking the adapter to rebind.
                     */
                    final TextView likeNumTv;
                    final ShineButton likeIcon;
                    final BaseViewHolder holder;

                    BbsListAdapterLikeClick(BbsListAdapter adapter, BbsListBean item, TextView dianzanTv, ShineButton likeIcon, BaseViewHolder holder){
                        this.adapter = adapter;
                        this.item = item;
                        this.likeNumTv = dianzanTv;
                        this.likeIcon = likeIcon;
                        this.holder = holder;
                    }
                    /**
                     * Needs likeListener, a note bean and a bound holder. Worked case: like_status
                     * 1 with fav_nums 5 becomes fav_nums 4, text LikeNum.favNums(4), an unchecked
                     * icon, then like_status 0; like_status 0 with 5 becomes 6 with
                     * setChecked(true, true, true). The bean changes in place, and convert reads
                     * from it, so a later rebind of the row shows the new values.
                     */
                    static final void onClickBody(BbsListAdapterLikeClick object, View v, org.aspectj.lang.JoinPoint joinPoint){
                        if (object.adapter.likeListener != null && object.item.getBbsNoteBean() != null && object.holder.getAdapterPosition() != -1) {
                            // Any like_status other than 1 counts as not liked and takes the like
                            // path.
                            if (object.item.getBbsNoteBean().getLike_status() == 1) {
                                int favNums = object.item.getBbsNoteBean().getFav_nums();
                                object.item.getBbsNoteBean().setFav_nums(favNums - 1);
                                String favNums1 = LikeNum.favNums(object.item.getBbsNoteBean().getFav_nums());
                                object.likeNumTv.setText(favNums1);
                                object.likeIcon.setChecked(false, false, false);
                                // getAdapterPosition is -1 while the holder is unbound, and such
                                // a tap is ignored above. like_status still holds the old value
                                // while the listener runs, because it is set on the next line.
                                object.adapter.likeListener.onLikeStatus(Math.max(object.holder.getAdapterPosition(), 0));
                                object.item.getBbsNoteBean().setLike_status(0);
                            } else {
                                int favNums = object.item.getBbsNoteBean().getFav_nums();
                                object.item.getBbsNoteBean().setFav_nums(favNums + 1);
                                String favNums1 = LikeNum.favNums(object.item.getBbsNoteBean().getFav_nums());
                                object.likeNumTv.setText(favNums1);
                                object.likeIcon.setChecked(true, true, true);
                                object.adapter.likeListener.onLikeStatus(Math.max(object.holder.getAdapterPosition(), 0));
                                object.item.getBbsNoteBean().setLike_status(1);
                            }
                        }
                    }
                    @Override@SingleClick
                    public void onClick(View v) {
                      try {
                        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v);
                        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
                        // The state order must match the indexes that
                        // BbsListAdapterLikeClickClosure.run casts.
                        Object[] state = new Object[] { this, v, linkClosureAndJoinPoint };
                        org.aspectj.runtime.internal.AroundClosure acj = new org.pelrinia.android.module.Attention.Adapter.BbsListAdapterLikeClickClosure(state);
                        aspectOf.aroundJoinPoint(acj.linkClosureAndJoinPoint(69648));
                      } catch (Throwable throwable) {
                        // rethrow passes any caught throwable on unwrapped.
                        throw rethrow(throwable);
                      }
                    }

                    // rethrows any throwable without declaring it
                    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                  }
