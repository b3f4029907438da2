/* Stand-in for ironSource's init state, under the names the app calls. */
package com.ironsource.c;

public class ad {

    public enum a_2 { NOT_INIT, INIT_IN_PROGRESS, INIT_FAILED, INITIATED }

    private static final ad instance = new ad();

    a_2 state = a_2.NOT_INIT;

    public static ad a() {
        return instance;
    }

    public a_2 b() {
        return state;
    }

    /** Whether an init in progress has already failed. */
    public boolean c() {
        return false;
    }
}
