/*
 * Holds one static flag that every screen shares for the life of the process.
 */
package common;

/**
 * Ad state kept across screens; the splash resets it on every launch.
 */
public final class AdState {

    public static boolean shown = false;
}
