package org.pelrinia.android.module.Message.Model;

import org.melrodor.mvp.base.BaseModel;

public class NewInteractModel extends BaseModel {
}
