/*
 * Stand-in for ironSource's interstitial listener relay, under the names the app calls: it hands
 * each report to the listener set by then, later on the main thread.
 */
package com.ironsource.c;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.c.d.b_2;
import com.ironsource.c.g.k;

public class n {

    private static final n instance = new n();

    k listener;

    public static n a() {
        return instance;
    }

    /** A load failed. */
    public void a(final b_2 error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(error);
                }
            }
        });
    }

    /** A show failed. */
    void b(final b_2 error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a_(error);
                }
            }
        });
    }
}
