/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): an error answer, sent as the reply's status with an ErrorResponse{message}.
 */
package ru.dortavo.replacementserver;

public class BackendError extends Exception {

    private static final long serialVersionUID = 1L;

    /** Session invalid: the app logs out (MainPresenter). */
    public static final int SESSION_INVALID = 5;
    /** Wrong phone or password (AccountAddPresenter; ByErrorCodeDelegate: sign-in failed). */
    public static final int LOGIN_FAILED = 1000;
    public static final int SESSION_EXPIRED = 1204;
    public static final int WIDGET_NEEDS_SETUP = 1205;
    public static final int ACCOUNT_UNAVAILABLE = 1300;
    public static final int ACCOUNT_NOT_AVAILABLE = 1350;

    public final int code;

    public BackendError(int code, String message) {
        super(message);
        this.code = code;
    }
}
