/*
 * Static helpers the screens call directly; the class holds no state of its own.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AppUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // A null result means no network is active at all.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void showToast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The type tells which screen asks; every screen gets the same message.
     */
    public static void showNoConnectionMessage(Activity activity, int type) {
        showToast("No internet connection", activity);
    }

    /**
     * The key the server checks: the MD5 of the package name, in 32 lower-case hex digits.
     */
    public static String getAppKey(String packageName) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(packageName.getBytes(StandardCharsets.UTF_8));
            // A BigInteger with signum 1 reads the 16 digest bytes as unsigned, and %032x restores
            // the leading zeros that a plain hex string would drop.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to supply MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The count as people read it: 999, 1.5K, 2.3M, 4B. One decimal at most, cut, not rounded.
     */
    public static String formatViewCount(long count) {
        long unit = 1;
        int suffix = -1;
        // Climbs a thousand at a time up to billions. 2300000 stops at unit 1000000, suffix 1 (M).
        // Trillions stay in B, so 4100000000000 gives 4100B.
        while (suffix < 2 && count >= unit * 1000) {
            unit *= 1000;
            suffix++;
        }
        if (suffix < 0) {
            return String.valueOf(count);
        }
        // Counts the number in tenths of the unit, cut by integer division. 1590 / 100 = 15 gives
        // 1.5K, while 1000 gives 10, whose zero tenth is dropped, leaving 1K.
        long tenths = count / (unit / 10);
        String number = tenths % 10 == 0 ? String.valueOf(tenths / 10) : tenths / 10 + "." + tenths % 10;
        return number + "KMB".charAt(suffix);
    }

    /**
     * The address the player opens, from a feed item's video_url.
     */
    public static String extractVideoId(String videoUrl) {
        return videoUrl.trim();
    }
}
