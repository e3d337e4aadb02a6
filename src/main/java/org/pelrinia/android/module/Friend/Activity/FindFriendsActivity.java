package org.pelrinia.android.module.Friend.Activity;

import android.app.Activity;

/**
 * The find-friends entry of the friend book and the friends-sharing page: the same buddy search
 * as FindFriendActivity (by school, grade, target, sex), under the name those callers use.
 */
public class FindFriendsActivity extends FindFriendActivity {

    public static void show(Activity activity) {
        FindFriendActivity.show(activity);
    }
}
