/* Stand-in for Facebook Audience Network's error. */
package com.facebook.ads;

public class AdError {

    /**
     * The real AdError keeps these behind getErrorCode and getErrorMessage instead of public
     * fields.
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
