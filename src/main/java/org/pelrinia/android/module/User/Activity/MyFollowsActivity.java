package org.pelrinia.android.module.User.Activity;

/**
 * The host that MyFollowsFragment.show opens: the same screen as MyFollowActivity.
 */
public class MyFollowsActivity extends MyFollowActivity {
}
