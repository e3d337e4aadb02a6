/*
 * Reply model that adds no fields, so it carries only what BaseModel has.
 */
package org.pelrinia.android.module.Timing.Model;

import org.melrodor.mvp.base.BaseModel;

public class TomatoTimeFinishResult extends BaseModel {
}
