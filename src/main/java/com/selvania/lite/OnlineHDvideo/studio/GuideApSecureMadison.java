/*
 * Application subclass that sets up process-wide services at start and holds interstitial ad state
 * that any activity reaches through the static getInstance(). onCreate initializes Appnext and
 * Audience Network, installs the Calligraphy font interceptor into ViewPump, builds an h from
 * h.a_2 and copies its fields into the object from com.a.e.a_2.a(). preloadAds requests one
 * Appnext interstitial and one through ab.a() on the UI thread; showInterstitialAd later shows
 * whichever is ready and reports back to an ItemActionListener. The flags canLoadAppnextAd and
 * canLoadIronSourceAd block a second load request while one is pending, and the ad callbacks set
 * them back to true.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatActivity;

import com.a.h;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.AudienceNetworkAds;
import com.ironsource.c.ab;
import com.ironsource.c.ad;
import com.ironsource.c.g.k;
import com.ironsource.c.n;

import listener.ItemActionListener;

import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

public class GuideApSecureMadison extends MultiDexApplication {
    /**
     * Assigned in onCreate; getInstance returns null if called before the application has been
     * created.
     */
    private static GuideApSecureMadison instance;
    private Interstitial interstitial ;
    /**
     * True means a new Appnext load may be requested; loadAppnextAd clears it when it starts one.
     */
    boolean canLoadAppnextAd=true;
    /**
     * Same rule for loads through ab.a(): loadIronSourceAd clears it, and every listener callback
     * sets it back to true.
     */
    boolean canLoadIronSourceAd=true;
    private SharedPreferences prefs;
    public static int adCountA = 0;
    public static int adCountB = 1;
    public static int adCountC = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        Appnext.init(this);
        AudienceNetworkAds.initialize(this);
        // Opened here, but loadAppnextAd still checks for null and falls back to the activity's
        // preferences of the same name.
        prefs = getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);

        ViewPump.Builder builder = ViewPump.builder();
        // Every view inflated through a ViewPump-wrapped context, as both activities do in
        // attachBaseContext, gets Quicksand-Regular unless its fontPath attribute names another
        // font.
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/Quicksand-Regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()));
        ViewPump.init(builder.build());


        h.a_2 downloaderBuilder = new h.a_2();
        downloaderBuilder.e = true;
        h config = new h(downloaderBuilder, (byte) 0);
        com.a.e.a_2 components = com.a.e.a_2.a();
        components.a = config.a;
        components.b = config.b;
        components.c = config.c;
        components.d = config.d;
        components.e = config.e ?
                new com.a.b.a_2(this) : new com.a.b.e_2();
        if (config.e) {
            com.a.a.a_2.a().a.b().execute(new com.a.g.a_2$1(30));
        }
        // Runs only after all five fields of components have been filled.
        com.a.e.b_2.a();







    }



    public void preloadAds(final AppCompatActivity activity) {


        // A null or finishing activity returns without requesting anything, so callers need not
        // check first.
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so both loads always start on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAppnextAd(activity);
                loadIronSourceAd();
            }
        });


    }


    /**
     * Creates the Interstitial only once, bound to the first activity passed in, using
     * "appnext_id" from preferences or else the R.string.appnxt_id resource. If both are empty it
     * returns with interstitial still null, so a later call tries again. The callbacks below are
     * set on every call, after any load has been started.
     */
    private void loadAppnextAd(AppCompatActivity activity) {
        if (interstitial == null) {
            if (prefs == null) {
                prefs = activity.getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);

            }

            String appnextId = prefs.getString("appnext_id", "");
            if (appnextId.isEmpty()) {
                appnextId = activity.getString(R.string.appnxt_id);
                if (appnextId.isEmpty())
                    return;
                interstitial = new Interstitial(activity, appnextId);

            } else {
                interstitial = new Interstitial(activity, appnextId);
            }

        }

        // Example: the first call finds no ad loaded and the flag true, so it clears the flag and
        // loads. A second call before loading ends finds the flag false and does nothing. After
        // adLoaded the flag is true again, but isAdLoaded() now blocks a new request.
        if (!interstitial.isAdLoaded() && canLoadAppnextAd) {
            canLoadAppnextAd = false;
            interstitial.loadAd();
        }


        interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String ad) {
                canLoadAppnextAd = true;
            }
        });

        interstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Opening clears the flag so no reload starts while the ad is on screen; close,
                // click and error set it back to true.
                canLoadAppnextAd = false;
            }
        });

        interstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                canLoadAppnextAd = true;
            }
        });
        interstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                canLoadAppnextAd = true;

            }
        });
        interstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                canLoadAppnextAd = true;

            }
        });
    }


    private void loadIronSourceAd() {
        // j() is the same readiness check showInterstitialAd uses before showing, so a ready ad or
        // a pending request skips the whole load.
        if (!ab.a().j() && canLoadIronSourceAd) {
            canLoadIronSourceAd = false;
            k interstitialListener = new k() {
                @Override
                public void a() {
                    canLoadIronSourceAd = true;
                }

                @Override
                public void a(com.ironsource.c.d.b_2 error) {
                    canLoadIronSourceAd = true;
                }

                @Override
                public void b() {
                    canLoadIronSourceAd = true;
                }

                @Override
                public void c() {

                    canLoadIronSourceAd = true;

                }

                @Override
                public void d() {
                    canLoadIronSourceAd = true;
                }

                @Override
                public void a_(com.ironsource.c.d.b_2 error) {
                    canLoadIronSourceAd = true;

                }

                @Override
                public void e() {
                    canLoadIronSourceAd = true;
                }

            };

            // The listener is registered before the load request so that every outcome of this
            // request resets canLoadIronSourceAd.
            ab.a().a(interstitialListener);

            // Request an interstitial load, reporting why it cannot start
            ab ironSource = ab.a();
            ironSource.b.a(com.ironsource.c.d.c_2.a_2.API, "loadInterstitial()", 1);
            try {
                // Checks run in a fixed order: demand-only mode, init never called, init failed,
                // init still running, then stored interstitial configuration. Each early exit logs
                // at level 3 through ironSource.b and reports an error through n.a().
                if (ironSource.f) {
                    ironSource.b.a(com.ironsource.c.d.c_2.a_2.API,
                            "Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead",
                            3);
                    n.a().a(com.ironsource.c.i.e_2.a("Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead",
                            "Interstitial"));
                    return;
                }
                if (!ironSource.g_3) {
                    ironSource.b.a(com.ironsource.c.d.c_2.a_2.API, "init() must be called before loadInterstitial()", 3);
                    n.a().a(com.ironsource.c.i.e_2.a("init() must be called before loadInterstitial()", "Interstitial"));
                    return;
                }
                ad.a_2 initState = ad.a().b();
                if (initState == ad.a_2.INIT_FAILED) {
                    ironSource.b.a(com.ironsource.c.d.c_2.a_2.API, "init() had failed", 3);
                    n.a().a(com.ironsource.c.i.e_2.a("init() had failed", "Interstitial"));
                    return;
                }
                // While init is still running, ad.a().c() returning true is reported as a failed
                // init; otherwise k_2 is set and no load is sent now.
                if (initState == ad.a_2.INIT_IN_PROGRESS) {
                    if (ad.a().c()) {
                        ironSource.b.a(com.ironsource.c.d.c_2.a_2.API, "init() had failed", 3);
                        n.a().a(com.ironsource.c.i.e_2.a("init() had failed", "Interstitial"));
                        return;
                    }
                    ironSource.k_2 = true;
                    return;
                }
                // Each link of c.c.b is checked for null; if any is missing, control falls through
                // to the "No interstitial configurations found" report.
                if (ironSource.c != null && ironSource.c.c != null && ironSource.c.c.b != null) {
                    if (!ironSource.j) {
                        ironSource.a.b();
                        return;
                    }
                    if (ironSource.i == null) {
                        ironSource.k_2 = true;
                        return;
                    }
                    ironSource.i.b();
                    return;
                }
                ironSource.b.a(com.ironsource.c.d.c_2.a_2.API, "No interstitial configurations found", 3);
                n.a().a(com.ironsource.c.i.e_2.a("the server response does not contain interstitial data",
                        "Interstitial"));
            } catch (Throwable e) {
                ironSource.b.a(com.ironsource.c.d.c_2.a_2.API, "loadInterstitial()", e);
                n.a().a(new com.ironsource.c.d.b_2(510, e.getMessage()));
            }
        }
    }


    /**
     * Prefers a loaded Appnext ad, then the other network when ab.a().j() is true. Otherwise the
     * caller continues at once. The listener may be null. When set, it gets
     * onInterstitialFinished(index) when the ad closes or fails.
     */
    public void showInterstitialAd(final int index, final ItemActionListener listener) {

        // The callbacks are set again before showAd so that close and error carry this call's
        // index and listener.
        if (interstitial != null && interstitial.isAdLoaded()) {

            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String ad) {
                    canLoadAppnextAd = true;

                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                    canLoadAppnextAd = true;
                }
            });
            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                    canLoadAppnextAd = true;
                }
            });
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (listener!=null){
                        listener.onInterstitialFinished(index);
                    }
                    canLoadAppnextAd = true;

                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (listener!=null){
                        listener.onInterstitialFinished(index);
                    }
                    canLoadAppnextAd = true;

                }
            });

            // The listener is told only from the close or error callback, so the caller resumes
            // after the ad ends.
            interstitial.showAd();
        } else {

            // Example: index 3 with listener L registers a fresh listener on ab.a() and calls i();
            // if c(), a(error) or a_(error) fires, L.onInterstitialFinished(3) runs, while the
            // other callbacks only reset the flag.
            if (ab.a().j()) {
                k interstitialListener = new k() {
                    @Override
                    public void a() {
                        canLoadIronSourceAd = true;
                    }

                    @Override
                    public void a(com.ironsource.c.d.b_2 error) {
                        if (listener != null) {
                            listener.onInterstitialFinished(index);
                        }
                        canLoadIronSourceAd = true;
                    }

                    @Override
                    public void b() {
                        canLoadIronSourceAd = true;
                    }

                    @Override
                    public void c() {
                        if (listener != null) {
                            listener.onInterstitialFinished(index);
                        }
                        canLoadIronSourceAd = true;

                    }

                    @Override
                    public void d() {
                        canLoadIronSourceAd = true;
                    }

                    @Override
                    public void a_(com.ironsource.c.d.b_2 error) {
                        if (listener != null) {
                            listener.onInterstitialFinished(index);

                        }
                        canLoadIronSourceAd = true;

                    }

                    @Override
                    public void e() {
                        canLoadIronSourceAd = true;
                    }

                };
                // Registration comes before i() so the callbacks already know this call's index
                // and listener when the ad starts.
                ab.a().a(interstitialListener);
                ab.a().i();

            } else {
                if (listener != null) {
                    listener.onInterstitialFinished(index);

                }
            }
        }


    }




    /**
     * Static and synchronized; returns the instance stored in onCreate, or null before that.
     */
    public static synchronized GuideApSecureMadison getInstance() {
        return instance;
    }



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs while the base context is being attached, before onCreate, so classes from
        // secondary dex files can load once startup code runs.
        MultiDex.install(this);

    }
}
