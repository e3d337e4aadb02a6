/*
 * Bare pair of an id and a text, with public fields and no accessors.
 */
package org.pelrinia.android.module.Timing.Model;

public class PickerData {
    public int id;
    public String text;
}
