/*
 * Declares no fields or methods; an instance carries only what Object provides.
 */
package org.pelrinia.android.module.User.Model;

public class MyLikedBean {
}
