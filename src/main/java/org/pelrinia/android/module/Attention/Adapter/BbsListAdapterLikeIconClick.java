/*
 * Toggles a note's like when its ShineButton is tapped, with the same steps as
 * BbsListAdapterLikeClick: like_status flips, fav_nums moves by one, the count text and icon
 * change, and likeListener gets the position. Both handlers work on the same bean, so a tap on
 * either leaves the state the other reads up to date. onClick reaches onClickBody through
 * SingleClickAspect and a BbsListAdapterLikeIconClickClosure.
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
class BbsListAdapterLikeIconClick implements android.view.View.OnClickListener{  private static org.aspectj.lang.JoinPoint.StaticPart clickPoint = null; static{ initPoints(); } private static void initPoints() { org.aspectj.runtime.reflect.Factory _factory = new org.aspectj.runtime.reflect.Factory("BbsListAdapter.java", BbsListAdapterLikeIconClick.class); clickPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsListAdapter$22", "android.view.View", "v", "", "void"), 502);}

                    final BbsListAdapter adapter;
                    final BbsListBean item;
                    /**
                     * These views come from the bind that created this handler; the same pair is
                     * given to the row's handler.
                     */
                    final TextView likeNumTv;
                    final ShineButton likeIcon;
                    final BaseViewHolder holder;

                    BbsListAdapterLikeIconClick(BbsListAdapter adapter, BbsListBean item, TextView dianzanTv, ShineButton likeIcon, BaseViewHolder holder){
                        this.adapter = adapter;
                        this.item = item;
                        this.likeNumTv = dianzanTv;
                        this.likeIcon = likeIcon;
                        this.holder = holder;
                    }
                    /**
                     * Nothing happens without likeListener, note data or an adapter position. The text and the icon
                     * change before the listener is told.
                     */
                    static final void onClickBody(BbsListAdapterLikeIconClick object, View v, org.aspectj.lang.JoinPoint joinPoint){
                        // This handler guards with position >= 0 where the row handler tests !=
                        // -1; RecyclerView positions are either valid indexes or -1, so the two
                        // tests agree.
                        if (object.adapter.likeListener != null && object.item.getBbsNoteBean() != null && object.holder.getAdapterPosition() >= 0) {
                            // Worked case: like_status 1 with fav_nums 3 leaves fav_nums 2, the
                            // text from LikeNum.favNums(2), an unchecked icon and like_status 0.
                            // Any other status counts as not liked: 3 becomes 4, the icon gets
                            // setChecked(true, true, true), and like_status becomes 1.
                            if (object.item.getBbsNoteBean().getLike_status() == 1) {
                                int favNums = object.item.getBbsNoteBean().getFav_nums();
                                object.item.getBbsNoteBean().setFav_nums(favNums - 1);
                                String favNums1 = LikeNum.favNums(object.item.getBbsNoteBean().getFav_nums());
                                object.likeNumTv.setText(favNums1);
                                object.likeIcon.setChecked(false, false, false);
                                // An unbound holder is turned away above, so Math.max never clamps. The
                                // listener runs before like_status is updated, so it sees the
                                // previous value.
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
                        // BbsListAdapterLikeIconClickClosure.run casts.
                        Object[] state = new Object[] { this, v, linkClosureAndJoinPoint };
                        org.aspectj.runtime.internal.AroundClosure acj = new org.pelrinia.android.module.Attention.Adapter.BbsListAdapterLikeIconClickClosure(state);
                        aspectOf.aroundJoinPoint(acj.linkClosureAndJoinPoint(69648));
                      } catch (Throwable throwable) {
                        // rethrow passes any caught throwable on unwrapped, checked ones included.
                        throw rethrow(throwable);
                      }
                    }

                    // rethrows any throwable without declaring it
                    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                  }
