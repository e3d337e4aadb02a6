/*
 * Handles taps on a user row's follow button by sending the click body through the repeat-click
 * aspect that the @SingleClick annotation names. onClick packs this listener, the view and a join
 * point into a SearchUserClickListenerClosure and passes it to the aspect. onClickBody runs only
 * when the aspect invokes that closure. The body copies the item's uid and attention flag into the
 * adapter, repaints the button and forwards position, flag and uid to the adapter's callback.
 */
package org.pelrinia.android.module.Search.Adpater;

import android.view.View;
import android.widget.TextView;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.R;
import org.pelrinia.android.lib.utils.GetResourcesUitils;
import org.pelrinia.android.module.Search.Model.SearchUserBean;

class SearchUserClickListener implements View.OnClickListener {
	final SearchUserAdapter adapter;
	final SearchUserBean item;
	final TextView fansBtn;
	final int position;

	static {
		preClinit();
	}

	/**
	 * The static initializer builds this once before any click, and every onClick reuses it.
	 */
	private static JoinPoint.StaticPart joinPoint;
	private static void preClinit() {
		Factory factory = new Factory("SearchUserAdapter.java", SearchUserClickListener.class);
		joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
				"org.pelrinia.android.module.Search.Adpater.SearchUserAdapter$1", "android.view.View",
				"view", "", "void"), 81);
	}

	//点击体交由防重复点击切面执行
	@Override
	@SingleClick(500)
	public void onClick(View v) {
		final SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
		// A new join point is made for each click, with this listener as both this and target and
		// the clicked view as its argument.
		JoinPoint linkClosureAndJoinPoint = Factory.makeJP(joinPoint, this, this, v);
		try {
			Object[] state = new Object[3];
			state[0] = this;
			state[1] = v;
			state[2] = linkClosureAndJoinPoint;
			SearchUserClickListenerClosure closure = new SearchUserClickListenerClosure(state);
			aspectOf.aroundJoinPoint(closure.linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			// Anything thrown by the advice or the body leaves onClick unwrapped, including
			// checked exceptions.
			throw rethrow(t);
		}
	}

	//原样抛出异常，不需声明受检异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the same throwable propagates; the RuntimeException return
		// type only lets the caller write throw.
		throw (T) thrown;
	}

	SearchUserClickListener(SearchUserAdapter adapter, SearchUserBean item, TextView fansBtn, int position){
		this.adapter = adapter;
		this.item = item;
		this.fansBtn = fansBtn;
		this.position = position;
	}

	static final void onClickBody(SearchUserClickListener outerThis, android.view.View v, JoinPoint point) {

			outerThis.adapter.to_uid = outerThis.item.getUid();
			outerThis.adapter.user_attention = outerThis.item.getUser_attention();
			// The button shows the state read from the item, not a toggled one, and the callback
			// gets that same value, so the listener decides how to change it.
			if (outerThis.adapter.user_attention == 1) {//已关注
				outerThis.fansBtn.setBackgroundResource(R.drawable.bg_unattention_btn1);
				outerThis.fansBtn.setTextColor(GetResourcesUitils.getColor(outerThis.adapter.context, R.color.tv_color_33));
				outerThis.fansBtn.setText("已关注");

			} else {//未关注

				outerThis.fansBtn.setBackgroundResource(R.drawable.bg_attention_btn1);
				outerThis.fansBtn.setTextColor(GetResourcesUitils.getColor(outerThis.adapter.context, R.color.tv_color_33));
				outerThis.fansBtn.setText("+关注");

			}

			// With no callback registered, a click only repaints the button.
			if(outerThis.adapter.mOnClickInterFace!=null){
				outerThis.adapter.mOnClickInterFace.setOnClick(outerThis.position,outerThis.adapter.user_attention,outerThis.adapter.to_uid);
			}
	}
}
