/* Stand-in for the downloader library's request queue, under the name the app calls. */
package com.a.e;

public class b_2 {

    /** Starts the queue; nothing is queued in this stand-in. */
    public static void a() {
    }
}
