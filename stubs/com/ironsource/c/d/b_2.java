/* Stand-in for ironSource's error, under the name the app calls. */
package com.ironsource.c.d;

public class b_2 {

    public final int code;
    public final String message;

    public b_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
