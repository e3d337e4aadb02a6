/*
 * Serves as the proceed target that the SingleClick aspect receives; run unpacks the saved
 * listener, view and join point, then calls CrowdAdminAdapter$1.onClickBody.
 */
package org.pelrinia.android.module.Crowd.Adapter;

public class CrowdAdminAdapter$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public CrowdAdminAdapter$1$AjcClosure1 (Object[] args) {	super(args); }
    public Object run(Object[] args) {
        Object[] state = (this.state);
        CrowdAdminAdapter$1.onClickBody((CrowdAdminAdapter$1)state[0], (android.view.View)
                state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
