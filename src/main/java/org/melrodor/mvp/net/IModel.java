/*
 * Methods a response model exposes so shared code can read its error state, request code and
 * message.
 */
package org.melrodor.mvp.net;

public interface IModel {
    boolean isTimeError();
    boolean isRoomError();
    boolean isRoomRenZheng();
    boolean isPushError();
    boolean isDelBbs();
    int getRequestCode();
    boolean isCrowdError();
    String getErrorMsg();
    boolean isNull();

    boolean isAuthError();
}
