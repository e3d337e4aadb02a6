/*
 * Empty class with no fields or methods and no superclass besides Object.
 */
package org.pelrinia.android.module.User.Model;

public class InquireBean {
}
