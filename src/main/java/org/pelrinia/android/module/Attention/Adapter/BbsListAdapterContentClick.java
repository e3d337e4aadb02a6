/*
 * Handles a tap on a note's text view by reporting the row to the adapter's mBbsInfoListener.
 * onClick routes the call through SingleClickAspect with a BbsListAdapterContentClickClosure,
 * whose run calls onClickBody.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

/**
 * clickPoint is built once in the static initializer and reused by every click to make a
 * JoinPoint.
 */
class BbsListAdapterContentClick implements android.view.View.OnClickListener{  private static org.aspectj.lang.JoinPoint.StaticPart clickPoint = null; static{ initPoints(); } private static void initPoints() { org.aspectj.runtime.reflect.Factory _factory = new org.aspectj.runtime.reflect.Factory("BbsListAdapter.java", BbsListAdapterContentClick.class); clickPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsListAdapter$14", "android.view.View", "v", "", "void"), 371);}

                    final BbsListAdapter adapter;
                    final BaseViewHolder holder;

                    BbsListAdapterContentClick(BbsListAdapter adapter, BaseViewHolder holder){
                        this.adapter = adapter;
                        this.holder = holder;
                    }
                    /**
                     * Skipped while mBbsInfoListener is null. The position is read when the tap
                     * runs, so it is the row's current place, or -1 (RecyclerView.NO_POSITION) if
                     * the holder is no longer bound.
                     */
                    static final void onClickBody(BbsListAdapterContentClick object, View v, org.aspectj.lang.JoinPoint joinPoint){
                        if (object.adapter.mBbsInfoListener != null) {
                            object.adapter.mBbsInfoListener.onbbsInfo(object.holder.getAdapterPosition());
                        }
                    }
                    @Override@SingleClick(500)
                    public void onClick(View v) {
                      try {
                        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v);
                        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
                        // The state order must match the indexes that the closure's run casts.
                        Object[] state = new Object[] { this, v, linkClosureAndJoinPoint };
                        org.aspectj.runtime.internal.AroundClosure acj = new org.pelrinia.android.module.Attention.Adapter.BbsListAdapterContentClickClosure(state);
                        aspectOf.aroundJoinPoint(acj.linkClosureAndJoinPoint(69648));
                      } catch (Throwable throwable) {
                        // rethrow passes the caught throwable on as it is, checked or not.
                        throw rethrow(throwable);
                      }
                    }

                    // rethrows any throwable without declaring it
                    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                  }
