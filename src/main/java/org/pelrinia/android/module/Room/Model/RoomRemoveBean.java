/*
 * Declares an empty class; it carries no fields, state or behaviour.
 */
package org.pelrinia.android.module.Room.Model;

public class RoomRemoveBean {
}
