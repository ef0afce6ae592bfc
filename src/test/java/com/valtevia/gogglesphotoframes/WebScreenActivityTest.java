/*
 * Starts WebScreenActivity through Robolectric and checks from outside the page its WebView loads,
 * how back presses go to web history before finishing, the banner's visibility and the toolbar's
 * up arrow.
 */
package com.valtevia.gogglesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.valtevia.gogglesphotoframes.utils.HelperClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebScreenActivityTest {

    /**
     * A field initialiser, so each test gets its own freshly created, started and resumed
     * activity.
     */
    private final WebScreenActivity activity = Robolectric.buildActivity(WebScreenActivity.class).setup().get();

    @Test
    public void loadsPolicyAndBackWalksHistoryFirst() {
        WebView webView = (WebView) activity.findViewById(R.id.web_screen);
        assertEquals(HelperClass.URL_POLICY, shadowOf(webView).getLastLoadedUrl());

        // With history available, back must step the WebView back exactly once and leave the
        // activity open.
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Once no history remains, the same press falls through to finishing the screen.
        shadowOf(webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAppearsOnceAdLoads() {
        // The layout hides it; the ad's load, run while the screen starts, shows it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_banner).getVisibility());
    }

    @Test
    public void upArrowClosesScreen() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The up arrow is found by type among the toolbar's children, so any other ImageButton
        // there would be clicked too.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
