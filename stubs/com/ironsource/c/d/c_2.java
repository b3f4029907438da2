/* Stand-in for ironSource's logger, under the names the app calls: it writes to the Android log. */
package com.ironsource.c.d;

import android.util.Log;

public class c_2 {

    public enum a_2 { API }

    public void a(a_2 tag, String message, int level) {
        Log.println(level >= 3 ? Log.ERROR : Log.INFO, "ironSource", tag + " " + message);
    }

    public void a(a_2 tag, String message, Throwable error) {
        Log.e("ironSource", tag + " " + message, error);
    }
}
