/*
 * Handles a tap on the study-group card of a note row by handing the row's underway study to the
 * adapter's onTimingStudyListener, via SingleClickAspect and a
 * BbsListAdapterCrowdStudyClickClosure. BbsListAdapterTimeStudyClick and
 * BbsListAdapterRoomStudyClick have the same body for the other two card kinds.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.pelrinia.android.module.Attention.Model.BbsListBean;

/**
 * clickPoint is created once in the static initializer and reused to make each click's JoinPoint.
 */
class BbsListAdapterCrowdStudyClick implements android.view.View.OnClickListener{  private static org.aspectj.lang.JoinPoint.StaticPart clickPoint = null; static{ initPoints(); } private static void initPoints() { org.aspectj.runtime.reflect.Factory _factory = new org.aspectj.runtime.reflect.Factory("BbsListAdapter.java", BbsListAdapterCrowdStudyClick.class); clickPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsListAdapter$25", "android.view.View", "v", "", "void"), 637);}

                    final BbsListAdapter adapter;
                    final BbsListBean item;
                    final BaseViewHolder holder;

                    BbsListAdapterCrowdStudyClick(BbsListAdapter adapter, BbsListBean item, BaseViewHolder holder){
                        this.adapter = adapter;
                        this.item = item;
                        this.holder = holder;
                    }
                    /**
                     * Skipped while onTimingStudyListener is null. Passes the tapped view, the
                     * whole underway study bean rather than its data, and the holder position read
                     * at tap time, which is -1 if the holder is unbound.
                     */
                    static final void onClickBody(BbsListAdapterCrowdStudyClick object, View v, org.aspectj.lang.JoinPoint joinPoint){
                        if (object.adapter.onTimingStudyListener != null) {
                            object.adapter.onTimingStudyListener.onTimingStudy(v, object.item.getUnderway_study(), object.holder.getAdapterPosition());
                        }
                    }
                    @Override@SingleClick(500)
                    public void onClick(View v) {
                      try {
                        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v);
                        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
                        // The state order must match the indexes that
                        // BbsListAdapterCrowdStudyClickClosure.run casts.
                        Object[] state = new Object[] { this, v, linkClosureAndJoinPoint };
                        org.aspectj.runtime.internal.AroundClosure acj = new org.pelrinia.android.module.Attention.Adapter.BbsListAdapterCrowdStudyClickClosure(state);
                        aspectOf.aroundJoinPoint(acj.linkClosureAndJoinPoint(69648));
                      } catch (Throwable throwable) {
                        // rethrow lets any throwable, checked or not, leave onClick unchanged.
                        throw rethrow(throwable);
                      }
                    }

                    // rethrows any throwable without declaring it
                    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                  }
