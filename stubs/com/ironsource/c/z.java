/*
 * Stand-in for ironSource's init, under the name the app calls: the SDK is not rebuilt here.
 * Init succeeds at once, and the SDK gets no interstitial configuration.
 */
package com.ironsource.c;

import android.app.Activity;

public class z {

    public static void a(Activity activity, String appKey) {
        ab.a().g_3 = true;
        ad.a().state = ad.a_2.INITIATED;
    }
}
