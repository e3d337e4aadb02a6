package org.pelrinia.android.module.Room.Model;

public class RoomIdentityBean {
}
