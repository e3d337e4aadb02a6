/*
 * Empty class with no fields or methods; its instances carry no data.
 */
package org.pelrinia.android.module.Message.Model;

public class HomeMessageList {
}
