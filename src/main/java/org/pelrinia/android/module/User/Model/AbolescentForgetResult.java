/*
 * A response type adding no fields or methods to BaseModel.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class AbolescentForgetResult extends BaseModel {
}
