package org.pelrinia.android.module.Html.model;

import org.melrodor.mvp.base.BaseModel;

public class AdInfoResult extends BaseModel {
}
