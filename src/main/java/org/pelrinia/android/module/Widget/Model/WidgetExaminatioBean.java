/*
 * Empty class with no fields, methods or declared constructor.
 */
package org.pelrinia.android.module.Widget.Model;

public class WidgetExaminatioBean {
}
