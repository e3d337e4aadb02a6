/*
 * A clickable text span that reports a row position to the owning adapter's mBbsInfoListener when
 * tapped, and draws its text without an underline. The tap does not run the handling code
 * directly: onClick builds a JoinPoint and hands SingleClickAspect a closure, and the aspect
 * decides whether onClick_aroundBody0 runs. The static initializer must fill ajc$tjp_0 before any
 * click, because every JoinPoint is built from it. The adapter and view holder passed to the
 * constructor are the only state the handler reads.
 */
package org.pelrinia.android.module.Attention.Adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

    class MyNoteListAdapter$6 extends ClickableSpan{

        /**
         * Static description of onClick's execution, filled once by ajc$preClinit and shared by
         * every instance and every click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;

        final MyNoteListAdapter this$0;
        /**
         * The holder is kept rather than a fixed index, so the position is read when the span is
         * tapped, not when it was created.
         */
        final BaseViewHolder val$holder;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("MyNoteListAdapter.java", MyNoteListAdapter$6.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick", "org.pelrinia.android.module.Attention.Adapter.MyNoteListAdapter$6",
                            "android.view.View", "widget", "", "void"), 304);
        }

        MyNoteListAdapter$6(MyNoteListAdapter adapter, BaseViewHolder val$holder) {
            this.this$0 = adapter;
            this.val$holder = val$holder;
        }

        // Routed through SingleClickAspect so that repeated clicks are filtered
        @SingleClick
        @Override
        public void onClick(View widget) {
            try {
                // A new JoinPoint is built on every click, carrying this span as both this and
                // target plus the clicked widget.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, widget);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, widget, joinPoint};
                // The array order (span, widget, joinPoint) matches the parameters of
                // onClick_aroundBody0, which the closure calls if the aspect lets the click
                // through.
                aspect.aroundJoinPoint(new MyNoteListAdapter$6$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Any Throwable from the aspect, checked or not, is thrown on unchanged rather
                // than wrapped.
                throw rethrow(throwable);
            }
        }

        static final  void onClick_aroundBody0(MyNoteListAdapter$6 span, View widget, JoinPoint joinPoint){
            // With no listener set the tap does nothing. Otherwise the listener gets the adapter
            // position minus one, e.g. a holder at adapter position 3 reports 2.
            if (span.this$0.mBbsInfoListener != null)
                span.this$0.mBbsInfoListener.onbbsInfo(span.val$holder.getAdapterPosition() - 1);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the underline is turned off. Colour and other paint settings are left as the
            // span received them.
            ds.setUnderlineText(false);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The unchecked cast is erased at runtime, so the original throwable is thrown as is.
            // The RuntimeException return type lets callers write "throw rethrow(t)" so their code
            // path ends there.
            throw (T) thrown;
        }
    }
