/*
 * Declares a presenter typed to CrowdAdminListActivity that defines no methods of its own.
 */
package org.pelrinia.android.module.Crowd.presenter;

import org.pelrinia.android.module.Crowd.Activity.CrowdAdminListActivity;
import org.melrodor.mvp.mvp.XPresent;

public class CrowdAdminListPresenter extends XPresent<CrowdAdminListActivity> {
}
