/*
 * Declares a class that has no fields, methods or behavior.
 */
package org.pelrinia.android.lib.widget.pop;

public class RoomMainSettingPopWindow {
}
