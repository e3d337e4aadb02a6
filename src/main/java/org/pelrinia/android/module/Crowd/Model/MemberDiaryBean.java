/*
 * Has no fields or methods; only the type itself exists.
 */
package org.pelrinia.android.module.Crowd.Model;

public class MemberDiaryBean {
}
