/*
 * Handles accept and reject taps on the group application and invitation rows of
 * CrowdDynamicMsgActivity. onItemClick packs its arguments and a JoinPoint into a
 * CrowdDynamicMsgActivity$1$AjcClosure1 and hands it to SingleClickAspect. The real work is in
 * onItemClickBody, which runs through that closure. It shares the activity's isClick flag, list
 * and presenter. The flag is cleared before a request is sent, and the activity's getResult or
 * onCrowdApplyError sets it back.
 */
package org.pelrinia.android.module.Message.Activity;

import android.view.View;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Message.Adapter.CrowdDynamicAdapter;
import org.melrodor.mvp.Account.AccountManager;

class CrowdDynamicMsgActivity$1 implements CrowdDynamicAdapter.onItemClickListener {
  /**
   * Static description of the onItemClick execution. It is built once in preClinit and reused for
   * every JoinPoint.
   */
  private static JoinPoint.StaticPart itemClickJoinPoint;

  final CrowdDynamicMsgActivity activity;

  CrowdDynamicMsgActivity$1(CrowdDynamicMsgActivity crowdDynamicMsgActivity) {
    this.activity = crowdDynamicMsgActivity;
  }

  static {
    preClinit();
  }

  private static void preClinit() {
    Factory factory = new Factory("CrowdDynamicMsgActivity.java", CrowdDynamicMsgActivity$1.class);
    itemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "org.pelrinia.android.module.Message.Activity.CrowdDynamicMsgActivity$1", "android.view.View:int:int", "view:pos:type", "", "void"), 93);
  }

  @Override // org.pelrinia.android.module.Message.Adapter.CrowdDynamicAdapter.onItemClickListener
  @SingleClick
  public void onItemClick(View view, int pos, int type) {
    CrowdDynamicMsgActivity$1 listener = this;
    try {
      // A fresh JoinPoint is made on each call and carries this listener and the boxed view, pos
      // and type.
      JoinPoint makeJP = Factory.makeJP(itemClickJoinPoint, listener, (Object) listener, new Object[]{view, Conversions.intObject(pos), Conversions.intObject(type)});
      SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
      // Keep this order: the closure's run reads the state array by these positions.
      Object[] args = {listener, view, Conversions.intObject(pos), Conversions.intObject(type), makeJP};
      aspectOf.aroundJoinPoint(new CrowdDynamicMsgActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable th) {
      // Passes any throwable from the aspect on unchanged, checked or not, without wrapping it.
      throw rethrow(th);
    }
  }

  //type  操作 1，群申请同意，2，群申请拒绝，3，群邀请同意，4，群邀请拒绝
  static final void onItemClickBody(CrowdDynamicMsgActivity$1 listener, View view, int pos, int type, JoinPoint joinPoint) {
    // While a request is pending, isClick stays false, so further taps on any row do nothing. The
    // tapped view is also disabled and handed to the presenter.
    if (listener.activity.isClick) {
      listener.activity.isClick = false;
      view.setEnabled(false);
      Map<String, String> map = new HashMap<>();
      map.put("uid", AccountManager.getInstance(listener.activity.context).getAccount().getUid() + "");
      // Types 1 and 2 act on the row's first getCrowd_member_apply entry through getCrowdApply
      // with status 1 or 2. Types 3 and 4 act on the first getInvite_in_crowd entry through
      // getInviteIsAgree.
      if (type != 1) {
        if (type == 2) {
          // get(0) needs the row to hold at least one application; an empty list throws
          // IndexOutOfBoundsException.
          map.put("apply_id", listener.activity.list.get(pos).getCrowd_member_apply().get(0).getApply_id() + "");
          map.put("status", "2");
          listener.activity.getP().getCrowdApply(listener.activity.context, map, listener.activity.list.get(pos).getCrowd_member_apply().get(0), 2, view);
        } else if (type == 3) {
          map.put("invite_id", listener.activity.list.get(pos).getInvite_in_crowd().get(0).getInvite_id() + "");
          map.put("status", "1");
          listener.activity.getP().getInviteIsAgree(listener.activity.context, map, listener.activity.list.get(pos).getInvite_in_crowd().get(0), 1, view);
        } else if (type == 4) {
          map.put("invite_id", listener.activity.list.get(pos).getInvite_in_crowd().get(0).getInvite_id() + "");
          map.put("status", "2");
          listener.activity.getP().getInviteIsAgree(listener.activity.context, map, listener.activity.list.get(pos).getInvite_in_crowd().get(0), 2, view);
        }
      } else {
        map.put("apply_id", listener.activity.list.get(pos).getCrowd_member_apply().get(0).getApply_id() + "");
        map.put("status", "1");
        listener.activity.getP().getCrowdApply(listener.activity.context, map, listener.activity.list.get(pos).getCrowd_member_apply().get(0), 1, view);
      }
    }
  }

  /**
   * T is inferred as RuntimeException at the call site, so checked throwables escape without a
   * throws clause. The return type only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    throw (T) th;
  }
}
