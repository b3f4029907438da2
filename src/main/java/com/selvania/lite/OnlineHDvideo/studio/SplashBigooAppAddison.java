/*
 * Splash screen that pulses a logo, checks the network and fetches app settings from the server
 * before it moves on. onCreate reads the stored user id and token into fields and then builds the
 * views, which starts the request. A response with status 1 saves three server values to
 * preferences and, 2 seconds later, opens the login screen when no user is stored or the video
 * list otherwise. A non-1 status, an unsuccessful HTTP status, a failure that is not a cancel, or
 * no network shows a toast and closes the splash.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ironsource.c.z;

import common.AdState;
import common.ApiClient;
import common.ApiService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import model.mainmodel.MainResponse;

import utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashBigooAppAddison extends AppCompatActivity {

    ImageView logoView;
    /**
     * The empty default lasts only until initPreferences replaces it with the stored value or "x".
     */
    String userId = "";
    SharedPreferences prefs;

    private String accessToken = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        z.a(this, getString(R.string.ironsruc_id));
        // An intent carrying EXIT=true closes the activity right after the z.a call, before the
        // layout, preferences or network request.
        if (getIntent().getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This must run before initViews, because initViews can start the request whose callback
        // reads userId.
        initPreferences();
        setContentView(R.layout.activity_spash_screen_olivia);
        initViews();
    }

    private void initPreferences() {
        prefs = getApplicationContext().getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);
        // "x" is the marker for no stored user. The check before navigation compares against it to
        // pick the login screen or the main screen.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
    }

    private void initViews() {

        logoView = findViewById(R.id.imgLogo);

        // The AdState.shown flag goes back to false each time the splash builds its views.
        AdState.shown = false;

        // The two animations start each other in turn so the logo keeps pulsing.
        AlphaAnimation inAnimation = new AlphaAnimation(0.4f, 0.8f);
        // Each half lasts 760 ms, so one full pulse, from 0.4 up to 0.8 and back, takes 1520 ms.
        inAnimation.setDuration(760);

        final AlphaAnimation outAnimation = new AlphaAnimation(0.8f, 0.4f);
        outAnimation.setDuration(760);

        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logoView.startAnimation(outAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                logoView.startAnimation(inAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        logoView.startAnimation(inAnimation);

        // These three counters are set to 0, 1 and 1 before the network check, so they are reset
        // even when the splash closes for lack of connection.
        GuideApSecureMadison.adCountA = 0;
        GuideApSecureMadison.adCountB = 1;
        GuideApSecureMadison.adCountC = 1;

        // With no network the request is never sent, and the user sees a toast while the splash
        // closes.
        if (AppUtils.isNetworkAvailable(SplashBigooAppAddison.this)) {
            sendMainRequest();
        } else {
            AppUtils.showToast("Please check your internet Connection", SplashBigooAppAddison.this);
            finish();
        }
    }

    private void sendMainRequest() {

        ApiService service = ApiClient.getClient().create(ApiService.class);
        // Both arguments come from the package name: the app key that AppUtils derives from it,
        // and the name itself.
        Call<MainResponse> mainDataCall = service.getMainData(AppUtils.getAppKey(getPackageName()), getPackageName());
        // enqueue returns at once; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which allows the toasts, Handler and startActivity calls below.
        mainDataCall.enqueue(new Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {

                try {
                    // An exception caught below leaves the splash open with the logo still
                    // pulsing. An unsuccessful HTTP status closes it as a failure does.
                    if (response.isSuccessful()) {
                        // Only status 1 counts as success; any other value shows the server's
                        // message and closes the splash.
                        if (response.body().status == 1) {
                            // The string concatenation stores appnextId as text, so a null id is
                            // saved as "null".
                            prefs.edit().putString("appnext_id", "" + response.body().appnextId).apply();
                            prefs.edit().putInt("click_cnt", response.body().clickCount).apply();
                            prefs.edit().putInt("scroll_cnt", response.body().scrollCount).apply();

                            // Handler() binds to the main thread's looper here, so navigation
                            // happens 2000 ms after the response arrives, not after the splash
                            // opens.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // equalsIgnoreCase means a stored "X" also sends the user to
                                    // login.
                                    if (userId.equalsIgnoreCase("x")) {
                                        Intent intent = new Intent(SplashBigooAppAddison.this, ActivityLoginKlpoData.class);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Intent intent = new Intent(SplashBigooAppAddison.this, ActivityVideoListSophia.class);
                                        // These flags start the video list in a fresh task, so the
                                        // splash and any earlier screens are cleared; the login
                                        // path sets no flags and relies on finish() alone.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, 2000);


                        } else {
                            // Concatenating with "" turns a null message into the text "null" in
                            // the toast.
                            AppUtils.showToast("" + response.body().message, SplashBigooAppAddison.this);
                            finish();
                        }
                    } else {
                        AppUtils.showToast("Please retry after sometime", SplashBigooAppAddison.this);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                // The toast and finish happen only when call.isCanceled() returns false. Otherwise the
                // failure is dropped and the splash stays.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    AppUtils.showToast("Please retry after sometime", SplashBigooAppAddison.this);
                    finish();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump routes this activity's view inflation through
        // ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
