package com.chinamobile.ysx.auther;

/**
 * Result of a login: code 0 with the user's token, or an error code with its message.
 */
public class LoginResult {

    private final int code;
    private final String message;
    private final String token;

    public LoginResult(int code, String message) {
        this(code, message, null);
    }

    public LoginResult(int code, String message, String token) {
        this.code = code;
        this.message = message;
        this.token = token;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
