/* Stand-in for ironSource's error builder, under the name the app calls. */
package com.ironsource.c.i;

import com.ironsource.c.d.b_2;

public class e_2 {

    public static b_2 a(String message, String adUnit) {
        return new b_2(509, adUnit + ": " + message);
    }
}
