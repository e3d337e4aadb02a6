/*
 * Handles a tap on a note card's author avatar by opening that author's personal centre. convert
 * creates one per bind with the adapter and item. onClick does not act itself: it builds a
 * JoinPoint, packs itself, the view and that join point into a BbsListAdapterAvatarClickClosure,
 * and gives the closure to SingleClickAspect.aroundJoinPoint; the closure's run calls onClickBody.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.pelrinia.android.module.Attention.Model.BbsListBean;
import org.pelrinia.android.module.User.Activity.PersonalCenterActivity;

class BbsListAdapterAvatarClick implements android.view.View.OnClickListener{
                    /**
                     * Built once in the static initializer and shared by every instance; onClick
                     * makes a per-click JoinPoint from it.
                     */
                    private static org.aspectj.lang.JoinPoint.StaticPart clickPoint = null;

                    static{ initPoints(); } private static void initPoints() { org.aspectj.runtime.reflect.Factory _factory = new org.aspectj.runtime.reflect.Factory("BbsListAdapter.java", BbsListAdapterAvatarClick.class); clickPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsListAdapter$13", "android.view.View", "v", "", "void"), 266);}

                    final BbsListAdapter adapter;
                    final BbsListBean item;

                    BbsListAdapterAvatarClick(BbsListAdapter adapter, BbsListBean item){
                        this.adapter = adapter;
                        this.item = item;
                    }
                    /**
                     * Static so the closure can call it with the instance. It uses mode 2 when the
                     * note's uid differs from the account uid held by the adapter and mode 1 when
                     * they match; either way the note user's uid is passed as a string.
                     */
                    static final void onClickBody(BbsListAdapterAvatarClick object, View v, org.aspectj.lang.JoinPoint joinPoint){
                        if (object.item.getBbsNoteBean().getUid() != object.adapter.account.getUid()){
                            PersonalCenterActivity.show(object.adapter.context, 2, object.item.getBbsNoteBean().getUser().getUid()+"");
                        }else {
                            PersonalCenterActivity.show(object.adapter.context, 1, object.item.getBbsNoteBean().getUser().getUid()+"");
                        }
                    }
                    @Override@SingleClick
                    public void onClick(View v) {
                      try {
                        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v);
                        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
                        // The order this, view, join point must match the indexes that
                        // BbsListAdapterAvatarClickClosure.run casts.
                        Object[] state = new Object[] { this, v, linkClosureAndJoinPoint };
                        org.aspectj.runtime.internal.AroundClosure acj = new org.pelrinia.android.module.Attention.Adapter.BbsListAdapterAvatarClickClosure(state);
                        aspectOf.aroundJoinPoint(acj.linkClosureAndJoinPoint(69648));
                      } catch (Throwable throwable) {
                        // The throw in front of rethrow only ends the path for Java; rethrow
                        // throws the caught throwable itself, so checked ones leave onClick
                        // unwrapped.
                        throw rethrow(throwable);
                      }
                    }

                    // rethrows any throwable without declaring it
                    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                  }
