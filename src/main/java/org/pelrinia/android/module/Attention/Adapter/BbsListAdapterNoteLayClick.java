/*
 * Handles a tap on a note card's main layout by reporting the row to the adapter's
 * mBbsInfoListener, going through SingleClickAspect and a BbsListAdapterNoteLayClickClosure to
 * onClickBody.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

/**
 * clickPoint is created once in the static initializer and reused to make each click's JoinPoint.
 */
class BbsListAdapterNoteLayClick implements android.view.View.OnClickListener{  private static org.aspectj.lang.JoinPoint.StaticPart clickPoint = null; static{ initPoints(); } private static void initPoints() { org.aspectj.runtime.reflect.Factory _factory = new org.aspectj.runtime.reflect.Factory("BbsListAdapter.java", BbsListAdapterNoteLayClick.class); clickPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsListAdapter$12", "android.view.View", "v", "", "void"), 254);}

                    final BbsListAdapter adapter;
                    final BaseViewHolder holder;

                    BbsListAdapterNoteLayClick(BbsListAdapter adapter, BaseViewHolder holder){
                        this.adapter = adapter;
                        this.holder = holder;
                    }
                    /**
                     * Unlike the text handlers, it reads getBindingAdapterPosition, the position
                     * within this adapter, which is -1 (RecyclerView.NO_POSITION) when the holder
                     * is unbound; nothing happens while mBbsInfoListener is null.
                     */
                    static final void onClickBody(BbsListAdapterNoteLayClick object, View v, org.aspectj.lang.JoinPoint joinPoint){
                            if (object.adapter.mBbsInfoListener != null) {
                                object.adapter.mBbsInfoListener.onbbsInfo(object.holder.getBindingAdapterPosition());
                            }
                    }
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                      try {
                        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v);
                        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
                        // The state order must match the indexes that
                        // BbsListAdapterNoteLayClickClosure.run casts.
                        Object[] state = new Object[] { this, v, linkClosureAndJoinPoint };
                        org.aspectj.runtime.internal.AroundClosure acj = new org.pelrinia.android.module.Attention.Adapter.BbsListAdapterNoteLayClickClosure(state);
                        aspectOf.aroundJoinPoint(acj.linkClosureAndJoinPoint(69648));
                      } catch (Throwable throwable) {
                        // rethrow lets any throwable from the aspect or the body leave onClick
                        // unchanged.
                        throw rethrow(throwable);
                      }
                    }

                    // rethrows any throwable without declaring it
                    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                  }
