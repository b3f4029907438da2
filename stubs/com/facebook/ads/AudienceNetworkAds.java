/* Stand-in for Facebook Audience Network, which is not rebuilt here: initialize does nothing. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
