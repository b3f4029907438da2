/* Stand-in for the downloader library's database on the device; this stand-in keeps nothing. */
package com.a.b;

import android.content.Context;

public class a_2 extends e_2 {

    public a_2(Context context) {
    }
}
