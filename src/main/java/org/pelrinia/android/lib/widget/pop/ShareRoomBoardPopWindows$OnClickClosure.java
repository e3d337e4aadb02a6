/*
 * Holds the popup, the clicked view and its join point in state; when the aspect calls run, they
 * are forwarded to onClickBody and null is returned.
 */
package org.pelrinia.android.lib.widget.pop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareRoomBoardPopWindows$OnClickClosure extends AroundClosure {
  public ShareRoomBoardPopWindows$OnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    ShareRoomBoardPopWindows.onClickBody((ShareRoomBoardPopWindows) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
