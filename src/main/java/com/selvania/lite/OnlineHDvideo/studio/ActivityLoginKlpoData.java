/*
 * Shows a splash layout for 1.7 seconds, then stores a user id built from one random digit in the
 * "bigooguidevid" preferences and opens ActivityVideoListSophia as the root of a fresh task. The
 * delayed step runs through a Handler made on the main thread. Because onDestroy clears that
 * Handler, the preference write and the navigation happen only if this screen outlives the delay.
 * Resume and pause are forwarded to ab.a(), and attachBaseContext wraps the context with ViewPump
 * so the font interceptor installed by GuideApSecureMadison applies here.
 */
package com.selvania.lite.OnlineHDvideo.studio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ironsource.c.ab;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

public class ActivityLoginKlpoData extends AppCompatActivity implements View.OnClickListener {

    SharedPreferences prefs;
    String userId="";
    private String defaultUserName="";
    private String defaultAccessToken="";
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lidenish);

        // "x" is the default when nothing is stored; the value read here is replaced inside the
        // delayed task before anything uses it.
        prefs = getApplicationContext().getSharedPreferences("bigooguidevid", Context.MODE_PRIVATE);
        userId = prefs.getString("extra_user_id", "x");

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Random rand=new Random();

                // nextInt(10) yields 0 to 9, so only ten ids are possible; for example 7 gives
                // "alex_data_7makerThis".
                int number=rand.nextInt(10);
                userId = "alex_data_"+number+"makerThis";

                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the next screen's getString on this key already sees the new id.
                prefs.edit().putString("extra_user_id", userId).apply();


                Intent main = new Intent(ActivityLoginKlpoData.this, ActivityVideoListSophia.class);
                // NEW_TASK with CLEAR_TASK empties the task before the list starts, so Back from
                // the list cannot return to this splash.
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);

                finish();


            }
        }, 1700);
    }




    @Override
    public void onClick(View v) {
    }

    @Override
    public void onStart() {
        super.onStart();



    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with the ab.a().b(this) call in onPause for the same activity.
        ab.a().a(this);
    }



    @Override
    public void onPause() {
        super.onPause();
        ab.a().b(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // leaving before the delay passes opens no main screen
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }





}
