// Stand-in for XUpdate (com.xuexiang.xupdate): a failed update step, its code and message.
package com.xuexiang.xupdate.entity;

/**
 * Unlike the library's, this is not a Throwable.
 */
public class UpdateError {

    private final int code;
    private final String message;

    public UpdateError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
