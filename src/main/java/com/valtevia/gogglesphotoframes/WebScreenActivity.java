/*
 * Shows the page at HelperClass.URL_POLICY in a WebView under a toolbar whose navigation arrow
 * closes the screen. A banner ad is requested at once, and its layout is revealed only once an ad
 * has loaded. Back steps through the WebView's history before leaving.
 */
package com.valtevia.gogglesphotoframes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valtevia.gogglesphotoframes.utils.HelperClass;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WebScreenActivity extends AppCompatActivity {

    WebView webView;
    LinearLayout backArrow, webMainLayout, bannerLayout;
    TextView titleView;
    String url;
    AdView adView;
    AdRequest adRequest;
    RelativeLayout rootLayout;

    /**
     * Needs webView from init(), which onCreate calls first.
     */
    private void loadData() {
        webView.loadUrl(url);
    }

    public void init() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl);
        webView = (WebView) findViewById(R.id.web_screen);
        backArrow = (LinearLayout) findViewById(R.id.back_arrow);
        webMainLayout = (LinearLayout) findViewById(R.id.lay_web_main);
        titleView = (TextView) findViewById(R.id.action_bar_title);
        bannerLayout = (LinearLayout) findViewById(R.id.lay_banner);
    }

    /**
     * Back walks the page history first and closes the screen only when there is nothing left to
     * go back to.
     */
    @Override
    public void onBackPressed() {

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webscreen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        url = HelperClass.URL_POLICY;

        adView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        // The listener reads bannerLayout, which init() assigns later in this method; it only runs
        // once the load completes.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bannerLayout.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);
        init();
        loadData();

    }
}
