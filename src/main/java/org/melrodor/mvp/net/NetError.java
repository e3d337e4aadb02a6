package org.melrodor.mvp.net;

/**
 * A failed request, by type. ApiSubscriber makes the transport types (0, 1, 5, 6); XApi's
 * transformer makes the others from the error families of the server's reply (IModel).
 */
public class NetError extends Exception {
    /** The reply could not be parsed. */
    public static final int ParseError = 0;
    /** The server could not be reached. */
    public static final int NoConnectError = 1;
    /** The session is no longer valid: log in again. */
    public static final int AuthError = 2;
    /** The server refused the request with a message for the user. */
    public static final int BusinessError = 3;
    /** The reply carried no data. */
    public static final int NoDataError = 4;
    public static final int OtherError = 5;
    /** The connection timed out or was refused. */
    public static final int TimeoutError = 6;
    /** The study room is closed or the user is no longer in it. */
    public static final int RoomError = 7;
    /** The room needs the user's certification. */
    public static final int RoomRenZhengError = 8;
    /** The post was deleted or is not visible to the user. */
    public static final int DelBbsError = 9;
    /** The user is already in the group. */
    public static final int CrowdError = 10;
    /** The timer ended on the server. */
    public static final int TimeError = 11;
    /** Publishing was refused. */
    public static final int PushError = 12;

    private Throwable exception;
    private int type = NoConnectError;

    public NetError(Throwable exception, int type) {
        this.exception = exception;
        this.type = type;
    }

    public NetError(String detailMessage, int type) {
        super(detailMessage);
        this.type = type;
    }

    @Override
    public String getMessage() {
        if (exception != null) return exception.getMessage();
        return super.getMessage();
    }

    public int getType() {
        return type;
    }
}
