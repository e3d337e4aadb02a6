/*
 * Adds no fields or methods to BaseModel; only BaseModel's own members apply.
 */
package org.pelrinia.android.module.Main.Model;

import org.melrodor.mvp.base.BaseModel;

public class APPUpdate extends BaseModel {
}
