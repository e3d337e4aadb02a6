package org.pelrinia.android.module.Friend.Model;

import org.melrodor.mvp.base.BaseModel;

/**
 * Describe:week book
 */

public class WeekBookResultBean extends BaseModel {
}
