/*
 * Stand-in for the downloader library's task that drops downloads older than the given number of
 * days from its database; this stand-in's database keeps none.
 */
package com.a.g;

public class a_2$1 implements Runnable {

    public a_2$1(int days) {
    }

    @Override
    public void run() {
    }
}
