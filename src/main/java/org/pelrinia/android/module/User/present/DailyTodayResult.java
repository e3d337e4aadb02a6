package org.pelrinia.android.module.User.present;

import org.melrodor.mvp.base.BaseModel;

/**
 * Reply of the daily sign-in state (ApiService.getDailyToday), handed to the sign-in screen.
 */
public class DailyTodayResult extends BaseModel {
}
