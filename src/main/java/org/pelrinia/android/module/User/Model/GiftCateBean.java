/*
 * Adds no fields or methods; it carries only what BaseModel defines.
 */
package org.pelrinia.android.module.User.Model;

import org.melrodor.mvp.base.BaseModel;

public class GiftCateBean extends BaseModel {
}
