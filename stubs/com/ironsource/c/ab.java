/*
 * Stand-in for ironSource's SDK object, under the names the app calls: the SDK is not rebuilt
 * here. No interstitial is ever ready; showing one reports that it failed.
 */
package com.ironsource.c;

import android.app.Activity;

import com.ironsource.c.d.c_2;
import com.ironsource.c.g.k;
import com.ironsource.c.i.e_2;

public class ab {

    private static final ab instance = new ab();

    /** The interstitial managers; none is made while there is no configuration. */
    public Manager a, i;
    /** The logger. */
    public final c_2 b = new c_2();
    /** The configuration from the SDK's server; it stays null here. */
    public Configurations c;
    /** Demand-only mode. */
    public boolean f;
    /** Set by init. */
    public boolean g_3;
    /** Whether the interstitial manager has started. */
    public boolean j;
    /** A load asked for before the SDK could run it. */
    public boolean k_2;

    public static ab a() {
        return instance;
    }

    /** onResume */
    public void a(Activity activity) {
    }

    /** onPause */
    public void b(Activity activity) {
    }

    /** Sets the interstitial listener. */
    public void a(k listener) {
        n.a().listener = listener;
    }

    /** Shows the interstitial. */
    public void i() {
        n.a().b(e_2.a("No ads to show", "Interstitial"));
    }

    /** Whether an interstitial is ready. */
    public boolean j() {
        return false;
    }

    public static class Manager {
        /** Loads an interstitial. */
        public void b() {
        }
    }

    public static class Configurations {
        public Configurations c;
        public Object b;
    }
}
