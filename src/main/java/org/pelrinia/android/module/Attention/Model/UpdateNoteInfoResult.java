/*
 * Adds nothing to BaseModel, so only the base fields are read from its reply.
 */
package org.pelrinia.android.module.Attention.Model;

import org.melrodor.mvp.base.BaseModel;

public class UpdateNoteInfoResult extends BaseModel {
}
