/* Stand-in for the downloader library's holder of its parts, under the name the app calls. */
package com.a.e;

import com.a.b.e_2;

public class a_2 {

    private static final a_2 instance = new a_2();

    public int a;
    public int b;
    public String c;
    public Object d;
    /** The download database. */
    public e_2 e;

    public static a_2 a() {
        return instance;
    }
}
