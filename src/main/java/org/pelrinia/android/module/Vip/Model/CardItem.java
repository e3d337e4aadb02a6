/*
 * Declares an empty model class with no fields or methods.
 */
package org.pelrinia.android.module.Vip.Model;

public class CardItem {
}
