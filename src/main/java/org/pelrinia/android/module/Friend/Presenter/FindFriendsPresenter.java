/*
 * Presenter bound to the find-friends activity, adding no requests.
 */
package org.pelrinia.android.module.Friend.Presenter;

import org.pelrinia.android.module.Friend.Activity.FindFriendsActivity;
import org.melrodor.mvp.mvp.XPresent;

public class FindFriendsPresenter extends XPresent<FindFriendsActivity> {
}
