/* Stand-in for ironSource's interstitial listener, under the names the app calls. */
package com.ironsource.c.g;

import com.ironsource.c.d.b_2;

public interface k {
    /** Ready. */
    void a();

    /** Load failed. */
    void a(b_2 error);

    /** Opened. */
    void b();

    /** Closed. */
    void c();

    /** Show succeeded. */
    void d();

    /** Show failed. */
    void a_(b_2 error);

    /** Clicked. */
    void e();
}
