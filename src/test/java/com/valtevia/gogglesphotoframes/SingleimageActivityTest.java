/*
 * Tests the saved-image viewer. Each test opens SingleimageActivity on a freshly written 60 by 40
 * JPEG passed in the STRING_I_NEED extra, then checks the thumbnail, the banner's visibility by
 * connection state, setting the wallpaper, deleting, sharing, and the interstitial counter. Static
 * state that outlives a test, the shadow's wallpaper and HelperClass's ad counter, is reset before
 * each one. Results that are not ready when setup returns are waited for by polling the main
 * looper.
 */
package com.valtevia.gogglesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.valtevia.gogglesphotoframes.utils.HelperClass;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SingleimageActivityTest.WallpaperShadow.class)
public class SingleimageActivityTest {

    /**
     * The host's own WallpaperManager shadow cannot load at SDK 35; this one keeps the bitmap.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so tests can read and reset it without a WallpaperManager instance.
         */
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }

        @Implementation
        protected Drawable getDrawable() {
            return wallpaper == null ? null : new BitmapDrawable(wallpaper);
        }
    }

    private final Application application = RuntimeEnvironment.getApplication();
    private File image;

    @Before
    public void writeImage() throws Exception {
        // Both fields are static and would otherwise carry over from an earlier test.
        WallpaperShadow.wallpaper = null;
        HelperClass.FULL_SCREEN_ADS_CURRENT = 0;
        // The name follows the Image-<number>.jpg pattern that saving produces.
        image = new File(application.getCacheDir(), "Image-1.jpg");
        FileOutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /**
     * Leaves the network of the given type connected, and the other of mobile and Wi-Fi not; -1
     * leaves both unconnected.
     */
    static void connect(Context context, int type) {
        // The shadow holds one NetworkInfo per type, and setting both mobile and Wi-Fi on each
        // call leaves nothing over from an earlier call.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int each : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean on = each == type;
            shadowOf(connectivity).setNetworkInfo(each, ShadowNetworkInfo.newInstance(
                    on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    each, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        }
    }

    private SingleimageActivity open() {
        Intent intent = new Intent(application, SingleimageActivity.class).putExtra("STRING_I_NEED", image.getPath());
        return Robolectric.buildActivity(SingleimageActivity.class, intent).setup().get();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Runs up to 200 rounds of idling plus a 10 ms sleep, about two seconds; when time runs
        // out it returns quietly and leaves the following asserts to fail.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void showsImageAndBannerOnlyOnline() throws Exception {
        connect(application, -1);
        final ImageView thumbnail = (ImageView) open().findViewById(R.id.thumbnail);
        // Polls because the thumbnail may be set after setup returns.
        idleUntil(() -> thumbnail.getDrawable() != null);
        assertEquals(60, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        // Offline the banner view is GONE, and the next open, with Wi-Fi up, shows it.
        assertEquals(View.GONE, thumbnail.getRootView().findViewById(R.id.adView).getVisibility());

        connect(application, ConnectivityManager.TYPE_WIFI);
        assertEquals(View.VISIBLE, open().findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void setsWallpaperOnlyWithPermission() {
        SingleimageActivity activity = open();
        activity.findViewById(R.id.btn_apply).performClick();
        // Without the permission the click only asks for it, with request code 123, and sets no
        // wallpaper.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(WallpaperShadow.wallpaper);

        shadowOf(application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity.findViewById(R.id.btn_apply).performClick();
        // The width of 60 matches the written JPEG, so the wallpaper is the shown image.
        assertEquals(60, WallpaperShadow.wallpaper.getWidth());
    }

    @Test
    public void deleteRemovesFileAndCloses() {
        SingleimageActivity activity = open();
        // The btn_download click deletes the file, shows a toast and finishes the screen.
        activity.findViewById(R.id.btn_download).performClick();
        assertFalse(image.exists());
        assertEquals("Image Delete Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsJpegCopyWithAppLink() throws Exception {
        shadowOf(application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        final SingleimageActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.share);
        final Intent[] chooser = new Intent[1];
        // The array cell lets the lambda keep the intent it found, because a lambda cannot assign
        // a local variable.
        idleUntil(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(HelperClass.APP_LINK));
    }

    @Test
    public void interstitialShowsWhenIntervalIsOver() {
        connect(application, ConnectivityManager.TYPE_MOBILE);
        open();
        shadowOf(Looper.getMainLooper()).idle();
        // With the counter at 0 the first open shows no dialog; once the counter is set to the
        // interval, the next open shows one.
        assertNull(ShadowDialog.getLatestDialog());

        HelperClass.FULL_SCREEN_ADS_CURRENT = HelperClass.FULL_SCREEN_ADS_INTERVAL;
        open();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
    }

    @Test
    public void fullAdsIntervalIsOverOnEverySeventhCall() {
        // Starting from 0, calls 1 to 6 report false and call 7 reports true, then calls 8 to 13
        // report false and call 14 true, so the count starts over after each true.
        for (int round = 0; round < 2; round++) {
            for (int call = 0; call < 6; call++) {
                assertFalse(HelperClass.isFullAdsIntervalOver());
            }
            assertTrue(HelperClass.isFullAdsIntervalOver());
        }
    }
}
