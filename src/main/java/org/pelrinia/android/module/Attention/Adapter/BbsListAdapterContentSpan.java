/*
 * A ClickableSpan covering a note's text. A tap on the span reports the row to mBbsInfoListener,
 * going through SingleClickAspect and a BbsListAdapterContentSpanClosure to onClickBody, and the
 * span draws without an underline.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

/**
 * clickPoint is created once in the static initializer; each click turns it into a fresh
 * JoinPoint.
 */
class BbsListAdapterContentSpan extends ClickableSpan{  private static org.aspectj.lang.JoinPoint.StaticPart clickPoint = null; static{ initPoints(); } private static void initPoints() { org.aspectj.runtime.reflect.Factory _factory = new org.aspectj.runtime.reflect.Factory("BbsListAdapter.java", BbsListAdapterContentSpan.class); clickPoint = _factory.makeSJP("method-execution", _factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.BbsListAdapter$16", "android.view.View", "widget", "", "void"), 404);}

                    final BbsListAdapter adapter;
                    final BaseViewHolder holder;

                    BbsListAdapterContentSpan(BbsListAdapter adapter, BaseViewHolder holder){
                        this.adapter = adapter;
                        this.holder = holder;
                    }
                    /**
                     * Does the same as BbsListAdapterContentClick.onClickBody: nothing while
                     * mBbsInfoListener is null, and otherwise the holder position at tap time,
                     * which is -1 if the holder is unbound.
                     */
                    static final void onClickBody(BbsListAdapterContentSpan object, View v, org.aspectj.lang.JoinPoint joinPoint){
                        if (object.adapter.mBbsInfoListener != null) {
                            object.adapter.mBbsInfoListener.onbbsInfo(object.holder.getAdapterPosition());
                        }
                    }
                    @Override
                    @SingleClick
                    public void onClick(View v) {
                      try {
                        org.aspectj.lang.JoinPoint linkClosureAndJoinPoint = org.aspectj.runtime.reflect.Factory.makeJP(clickPoint, this, this, v);
                        SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
                        // The state order must match the indexes that
                        // BbsListAdapterContentSpanClosure.run casts.
                        Object[] state = new Object[] { this, v, linkClosureAndJoinPoint };
                        org.aspectj.runtime.internal.AroundClosure acj = new org.pelrinia.android.module.Attention.Adapter.BbsListAdapterContentSpanClosure(state);
                        aspectOf.aroundJoinPoint(acj.linkClosureAndJoinPoint(69648));
                      } catch (Throwable throwable) {
                        // Whatever the aspect or the body throws leaves onClick as the same
                        // throwable, through rethrow.
                        throw rethrow(throwable);
                      }
                    }

                    /**
                     * Overrides without calling super, so ClickableSpan's default link colour and
                     * underline are not applied; the text keeps its own colour, and the underline
                     * is explicitly off.
                     */
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }

                    // rethrows any throwable without declaring it
                    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                      throw (T) thrown;
                    }
                  }
