/*
 * Shows one image file whose path arrives in the "STRING_I_NEED" intent extra, and lets the user
 * delete it, set it as the system wallpaper or share it. onCreate stores the path in imagePath,
 * loads a thumbnail with Glide off the main thread and wires the buttons, and each later action
 * reads that same path. The apply and share actions check for write-storage permission on Android
 * M and newer and request it instead of acting when it is missing. Sharing decodes the image
 * through Glide, writes it back as a JPEG to a fixed file under external storage and hands that
 * file's Uri to a chooser. Banner and interstitial ads load only when HelperClass reports an
 * internet connection.
 */
package com.valtevia.gogglesphotoframes;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valtevia.gogglesphotoframes.utils.HelperClass;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SingleimageActivity extends AppCompatActivity {

    /**
     * Passed to requestPermissions so the permission result can be matched to the action that
     * asked for it: 123 for applying the wallpaper, 456 for sharing.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS_SAVE = 123;
    private final int REQUEST_CODE_ASK_PERMISSIONS_SHARE = 456;
    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String ARG_data = "ARG_data";
    public static final String ARG_names = "ARG_names";
    public static String share_string = "I got an app called \"I am New India\" in which qoutes of new india and Many more Frames ans Stickers.Its Fantastic!! You can easily download the app from here Shared :   ";
    public FloatingActionButton fab1;
    /**
     * Set once in onCreate from the intent extra; the delete, apply and share actions all read it.
     */
    String imagePath;
    ImageView thumbnailView;

    /**
     * On API 23 and up, write-storage permission is checked at runtime; if it is not granted, this
     * call only requests it with code 123 and does not apply the wallpaper. Older versions grant
     * permissions at install time, so they apply directly.
     */
    public void OnApplybutton() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_SAVE);

            } else {

                applyWallpaper();
            }

        } else {

            applyWallpaper();
        }
    }

    /**
     * Removes the file at imagePath and closes the screen. The toast uses the application context,
     * so it still shows after finish().
     */
    public void OnDeletebutton() {

        File file = new File(imagePath);
        file.delete();
        finish();

        Toast.makeText(getApplicationContext(), "Image Delete Successfully", Toast.LENGTH_LONG).show();

    }


    /**
     * Same decode-and-set steps as applyWallpaper, but for any given path and with one catch for
     * every failure.
     */
    public void changeWallpaper(String imageLocation) {

        File imageFile;
        FileInputStream imageStream = null;
        Bitmap bitmap;
        try {
            imageFile = new File(imageLocation);
            imageStream = new FileInputStream(imageFile);
            bitmap = BitmapFactory.decodeStream(new BufferedInputStream(imageStream));
            // If the file is not a decodable image, decodeStream returns null and this call
            // throws, which the catch absorbs so the wallpaper stays unchanged.
            bitmap = Bitmap.createBitmap(bitmap); // Source Image Bitmap
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
            wallpaperManager.getDrawable();
            wallpaperManager.setBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Opens imagePath, decodes it to a bitmap and hands it to WallpaperManager.setBitmap, all on
     * the calling thread. When called from the apply button, that is the UI thread.
     */
    public void applyWallpaper() {
        File imageFile;
        FileInputStream imageStream = null;
        Bitmap bitmap;
        try {
            imageFile = new File(imagePath);
            imageStream = new FileInputStream(imageFile);

            // The inner catch covers decode and wallpaper errors. The outer one covers a missing
            // file and a failed close.
            try {
                bitmap = BitmapFactory.decodeStream(new BufferedInputStream(imageStream));
                bitmap = Bitmap.createBitmap(bitmap); // Source Image Bitmap
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                wallpaperManager.getDrawable();
                wallpaperManager.setBitmap(bitmap);
                Log.e("FFFFFFFFFFFFFFFF", "applyWallpaper: ");

            } catch (Exception e) {
                Log.e("EEEEEEEEEEEEE", "applyWallpaper: ");
                e.printStackTrace();
            }
            // Reached whether the inner block succeeded or failed, because the inner catch
            // swallows every exception from decoding and setting the wallpaper.
            imageStream.close();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap to a file named ".jpg" inside a folder named after the app at the root of
     * external storage, creating the folder first if needed. Any earlier file is deleted first, so
     * each share overwrites the one file. It is stored as JPEG at quality 100. The file Uri is
     * returned whether or not the write succeeded, since the catch is empty.
     */
    public Uri getImageUri(Bitmap inImage) {
        String root = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);

        File myDir = new File(root);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        myDir = new File(myDir, ".jpg");
        if (myDir.exists()) myDir.delete();
        try {
            FileOutputStream out = new FileOutputStream(myDir);
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {

        }
        return Uri.fromFile(myDir);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singleimage2);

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


        // The key must match the one the launching activity puts in the intent; without extras the
        // path is left null.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            imagePath = null;
        } else {
            imagePath = extras.getString("STRING_I_NEED");
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);


        // The banner is requested only when online; offline it is set to GONE so it takes no
        // layout space.
        if (HelperClass.check_internet(getApplicationContext())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        LinearLayout btn = (LinearLayout) findViewById(R.id.btn);
        final ImageView Progress = (ImageView) findViewById(R.id.progressBar1);
        thumbnailView = (ImageView) findViewById(R.id.thumbnail);

        File imgFile = new File(imagePath);

        // Glide decodes the file in the background and calls onResourceReady on the main thread,
        // so setting the bitmap there is allowed. The application context means the load is not
        // tied to this activity's lifecycle.
        Glide.with(getApplicationContext())
                .load(imgFile)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                        thumbnailView.setImageBitmap(resource);

                    }
                });


        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The view with id btn_download starts deletion, not a download.
        TextView btnDelete = (TextView) findViewById(R.id.btn_download);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDeletebutton();
            }
        });

        TextView btnApply = (TextView) findViewById(R.id.btn_apply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnApplybutton();
            }
        });

        // The interstitial is attempted only when HelperClass says the full-screen ad interval has
        // passed.
        if (HelperClass.isFullAdsIntervalOver()) {
            onopeninter();
        }
    }

    //Running in Background Thread
    class setwallpaper extends AsyncTask<FileInputStream, Integer, Void> {

        SingleimageActivity singleimageActivity;

        @Override
        protected Void doInBackground(FileInputStream... params) {
            try {
                getApplicationContext().setWallpaper(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Toast.makeText(getApplicationContext(), "Set As Wallpaper Successfully", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single, menu);
        return true;
    }


    /**
     * Only the share item is handled; returning false for any other item lets the system continue
     * its default handling. Share uses the same permission gate as apply, with request code 456.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean retVal = true;
        switch (menuItem.getItemId()) {
            case R.id.share:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_SHARE);
                    } else {
                        shareDownload();
                    }

                } else {
                    shareDownload();
                }

                break;

            default:
                retVal = false;
                break;
        }
        return retVal;
    }

    /**
     * Builds an interstitial with the unit id from resources and shows it as soon as it finishes
     * loading. A failed load is ignored, and nothing is tried when offline.
     */
    public void onopeninter() {
        if (HelperClass.check_internet(getApplicationContext())) {
            final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext());
            interstitialAd.setAdUnitId(getApplicationContext().getString(R.string.Admob_Intrestial));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                }

                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }

                }

            });
        }
    }

    /**
     * Unlike the thumbnail load, Glide.with(this) ties this load to the activity, so the callback
     * is dropped if the activity is destroyed first. The decoded bitmap is re-encoded through
     * getImageUri, and an ACTION_SEND intent carrying the share text plus HelperClass.APP_LINK
     * goes to the system chooser.
     */
    public void shareDownload() {

        File imgFile = new File(imagePath);


        Glide
                .with(this)
                .load(imgFile)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                        final Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/jpeg");
                        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_txt_eng) + HelperClass.APP_LINK);

                        share.putExtra(Intent.EXTRA_STREAM,
                                getImageUri(bitmap));


                        startActivity(Intent.createChooser(share, "Share image using"));
                    }
                });
    }
}
