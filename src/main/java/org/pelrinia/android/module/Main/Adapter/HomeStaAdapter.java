/*
 * Declares an empty class with no members or behaviour.
 */
package org.pelrinia.android.module.Main.Adapter;

public class HomeStaAdapter {
}
