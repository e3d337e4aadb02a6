/*
 * An empty class that declares no fields, methods or superclass.
 */
package org.pelrinia.android.module.Vip.Adapter;

public class BuyVipAdapter {
}
