/*
 * Stand-in for the downloader library's settings, under the names the app calls: the library is
 * not served, and the app only starts it. a and b are the read and connect timeouts in ms, c the
 * user agent, d the HTTP client (none here), e whether the download database is on.
 */
package com.a;

public class h {

    public final int a;
    public final int b;
    public final String c;
    public final Object d;
    public final boolean e;

    public h(a_2 builder, byte unused) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
    }

    public static class a_2 {
        public int a = 20000;
        public int b = 20000;
        public String c = "";
        public Object d;
        public boolean e;
    }
}
