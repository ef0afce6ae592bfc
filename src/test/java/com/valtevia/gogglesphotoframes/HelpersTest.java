/*
 * Checks three helpers under Robolectric: the connection check with the type code it records, the
 * media-store lookup behind a shared image URI, and the point-in-triangle test in both windings.
 * The media check puts an in-memory provider on the media store authority, so each insert and
 * query can be followed by its id.
 */
package com.valtevia.gogglesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.valtevia.gogglesphotoframes.utils.HelperClass;
import com.valtevia.gogglesphotoframes.utils.MathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void checkInternetTellsConnectionType() {
        SingleimageActivityTest.connect(application, -1);
        assertFalse(HelperClass.check_internet(application));

        SingleimageActivityTest.connect(application, ConnectivityManager.TYPE_WIFI);
        assertTrue(HelperClass.check_internet(application));
        assertEquals("W", HelperClass.deviceConnectiontype);

        SingleimageActivityTest.connect(application, ConnectivityManager.TYPE_MOBILE);
        assertTrue(HelperClass.check_internet(application));
        assertEquals("M", HelperClass.deviceConnectiontype);
    }

    /**
     * The device's media store, kept in memory: the host's own one needs SQLite's native library,
     * which not every machine here has.
     */
    public static class MediaStoreHost extends ContentProvider {
        /**
         * A row's id is its position in this list plus one, so the first inserted path gets id 1.
         */
        final List<String> paths = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Takes the first selection argument as the file path to look up; a known path gives
            // one row holding its id, and an unknown path gives an empty cursor.
            if (paths.contains(selectionArgs[0])) {
                cursor.addRow(new Object[]{paths.indexOf(selectionArgs[0]) + 1});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            return ContentUris.withAppendedId(uri, paths.size());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void shareImageUriOnlyForExistingFile() throws Exception {
        // Must be registered before the first getshareimageUri call, so that its insert and query
        // reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaStoreHost());
        File file = new File(application.getCacheDir(), "shared.jpg");
        // The file does not exist yet, so no URI comes back; the later insert still getting id 1
        // shows that nothing was inserted here.
        assertNull(HelperClass.getshareimageUri(application, file));

        assertTrue(file.createNewFile());
        Uri inserted = HelperClass.getshareimageUri(application, file);
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), inserted);
        // The second call returns id 1 again instead of inserting id 2, which shows the existing
        // row is found by its path first.
        assertEquals(inserted, HelperClass.getshareimageUri(application, file));
    }

    @Test
    public void pointInTriangleEitherWinding() {
        PointF a = new PointF(0, 0), b = new PointF(10, 0), c = new PointF(0, 10);
        // (2,2) has x+y = 4, below the legs' length of 10, so it lies inside; (8,8) has 16 and
        // lies outside. Swapping b and c reverses the winding.
        assertTrue(MathUtils.pointInTriangle(new PointF(2, 2), a, b, c));
        assertTrue(MathUtils.pointInTriangle(new PointF(2, 2), a, c, b));
        assertFalse(MathUtils.pointInTriangle(new PointF(8, 8), a, b, c));
        assertFalse(MathUtils.pointInTriangle(new PointF(8, 8), a, c, b));
        // On an edge the test gives 0, which counts with the non-negative side: inside for this
        // winding, whose inner points test non-negative.
        assertTrue(MathUtils.pointInTriangle(new PointF(5, 0), a, b, c));
    }
}
