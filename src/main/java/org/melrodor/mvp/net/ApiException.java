package org.melrodor.mvp.net;

/**
 * An error the server reported for a request; ApiSubscriber shows its message unless the token
 * expired.
 */
public class ApiException extends RuntimeException {
    private final boolean tokenExpried;

    public ApiException(String message, boolean tokenExpried) {
        super(message);
        this.tokenExpried = tokenExpried;
    }

    public boolean isTokenExpried() {
        return tokenExpried;
    }
}
