/*
 * An exception carrying a numeric code and a message; the two-argument constructor passes a null
 * cause.
 */
package com.meltara.speech.voicereadsdk.http;

public class ApiError extends Exception {
    public int code;
    public String message;

    public ApiError(int code, String message) {
        this(code, message, null);
    }

    public ApiError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }
}
