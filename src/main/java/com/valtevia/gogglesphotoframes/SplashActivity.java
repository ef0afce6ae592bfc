/*
 * Full-screen splash screen that shows the app's version name and, after a fixed delay, opens
 * MainActivity and removes itself. The Back key is ignored, so the timer is the only way forward.
 */
package com.valtevia.gogglesphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before MainActivity opens: 3000 ms is three seconds.
     */
    long delayMillis = 3000;
    boolean isFinished = false;
    InterstitialAd interstitialAd;
    LinearLayout progressLayout;
    int requestCode = -1;

    /**
     * Left empty so Back cannot close the splash before the timer fires.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_screen);

        progressLayout = (LinearLayout) findViewById(R.id.lay_progressbar);
        progressLayout.setVisibility(View.VISIBLE);

        TextView appversion = (TextView) findViewById(R.id.appVersion);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appversion.setText("Version : " + pInfo.versionName);


        // The Handler is bound to the main looper, so openIntent runs on the UI thread about
        // delayMillis after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openIntent();
            }
        }, delayMillis);
    }

    private void openIntent() {
        // finish() takes the splash off the back stack, so pressing Back in MainActivity does not
        // return here.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    private void showInterstitial() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }
}
