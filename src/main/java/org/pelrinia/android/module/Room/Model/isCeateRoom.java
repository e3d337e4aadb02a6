/*
 * A BaseModel subtype that adds no fields or methods, so it serves as a distinct type.
 */
package org.pelrinia.android.module.Room.Model;

import org.melrodor.mvp.base.BaseModel;

public class isCeateRoom extends BaseModel {
}
