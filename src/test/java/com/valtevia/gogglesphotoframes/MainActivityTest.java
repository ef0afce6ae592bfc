/*
 * Drives MainActivity under Robolectric. Each test gets a fresh activity taken through setup,
 * clicks its buttons or menu items, and checks the intents it starts and the bitmaps it shows.
 * Results of started screens are fed back with receiveResult. The save tests grant the storage
 * permission beforehand, so a click goes straight to writing.
 */
package com.valtevia.gogglesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valtevia.gogglesphotoframes.utils.HelperClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Built through setup in a field initialiser, so every test starts from a newly created and
     * resumed activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Reads back the bitmap an ImageView shows, assuming its drawable is a BitmapDrawable, as
     * setImageBitmap gives.
     */
    private Bitmap shownBitmap(int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void pickedPhotoIsKeptAndShown() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // A 40 by 30 JPEG is written, so the decoded size proves the picked file itself was read.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        activity.findViewById(R.id.btn_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The returned intent carries a file URI in place of a gallery content URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertEquals(40, HelperClass.GlobalmImage.getWidth());
        assertEquals(30, HelperClass.GlobalmImage.getHeight());
        assertSame(HelperClass.GlobalmImage, shownBitmap(R.id.img_photo));
    }

    @Test
    public void textFromTextActivityShowsOverPhoto() {
        activity.findViewById(R.id.btn_text).performClick();
        Intent textIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        TextActivity text = Robolectric.buildActivity(TextActivity.class, textIntent).setup().get();
        text.findViewById(R.id.btn_addtext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_name)).setText("Hello");
        dialog.findViewById(R.id.btn_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        text.findViewById(R.id.btn_ok).performClick();
        // 150 is the result code that MainActivity's text branch checks for; the test passes it on
        // with no data.
        assertEquals(150, shadowOf(text).getResultCode());

        shadowOf(activity).receiveResult(textIntent, shadowOf(text).getResultCode(), null);
        assertSame(HelperClass.viewCapture, shownBitmap(R.id.img_text));
    }

    @Test
    public void saveWritesFrameAndOpensViewer() {
        // With the permission already granted, the click saves at once instead of asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        activity.findViewById(R.id.btn_save).performClick();

        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleimageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the saved path in the STRING_I_NEED extra. The file sits in a folder
        // named after the app on external storage and is named Image-<number>.jpg.
        File saved = new File(viewer.getStringExtra("STRING_I_NEED"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), saved.getParentFile());
        assertTrue(saved.getName().matches("Image-\\d+\\.jpg"));
        Bitmap decoded = BitmapFactory.decodeFile(saved.getPath());
        // The equal width shows that the whole frame area was drawn at its laid-out size.
        assertEquals(activity.findViewById(R.id.lay_frame).getWidth(), decoded.getWidth());
    }

    @Test
    public void saveKeepsEarlierImages() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        folder.mkdirs();
        // Creates Image-0 to Image-9999, so a new name that reused any of them would leave the
        // count at 10000 instead of 10001.
        for (int n = 0; n < 10000; n++) {
            new File(folder, "Image-" + n + ".jpg").createNewFile();
        }
        activity.findViewById(R.id.btn_save).performClick();
        assertEquals(10001, folder.list().length);
    }

    @Test
    public void shareAppSendsStoreLink() {
        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(HelperClass.APP_LINK));
    }

    @Test
    public void privacyPolicyOpensWebScreen() {
        shadowOf(activity).clickMenuItem(R.id.privacy_policy);
        assertEquals(WebScreenActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensStoreThenWebLink() {
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(HelperClass.title.length, list.getAdapter().getCount());
        // Row 2 is picked, and Robolectric starts the market intent because activity checks are
        // off by default.
        shadowOf(list).performItemClick(2);
        assertEquals(Uri.parse("market://details?id=" + HelperClass.Applink[2]), shadowOf(activity).getNextStartedActivity().getData());

        Application application = RuntimeEnvironment.getApplication();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + HelperClass.Applink[2]));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web link gets a resolver, so with checkActivities on the market intent cannot
        // start, and the fallback opens the web link for the same row.
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(application).checkActivities(true);
        shadowOf(list).performItemClick(2);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
