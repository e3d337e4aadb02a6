// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), written from the app's callers: an item of a chat message's pop-up menu.
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAction {
}
