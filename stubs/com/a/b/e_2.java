/* Stand-in for the downloader library's database when it is off: it keeps nothing. */
package com.a.b;

public class e_2 {
}
