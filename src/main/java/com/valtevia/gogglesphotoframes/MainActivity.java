/*
 * Runs the editing screen. One button starts the system image picker, another opens TextActivity
 * for a text bitmap, and a third renders the frame area into a bitmap to save, asking for storage
 * permission first when needed. Both started screens report back through onActivityResult, which
 * puts the picked photo and the returned text image into two ImageViews. Bitmaps pass through
 * static fields of HelperClass, so those fields are state shared with the other screens. The
 * options menu shares the app, opens WebScreenActivity or lists other apps.
 */
package com.valtevia.gogglesphotoframes;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevia.gogglesphotoframes.utils.HelperClass;

import java.io.InputStream;

/**
 * The main screen, opened by SplashActivity. A photo from the gallery and a text bitmap from
 * TextActivity are shown in the frame area, which Save writes out through HelperClass.SaveImage.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private final int REQUEST_CODE_PICK_IMAGE = 100;
    private final int REQUEST_CODE_TEXT = 200;
    private final int REQUEST_CODE_ASK_PERMISSIONS_SAVE = 123;
    FrameLayout frameLayout;
    ImageView photoView, textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        frameLayout = (FrameLayout) findViewById(R.id.lay_frame);
        photoView = (ImageView) findViewById(R.id.img_photo);
        textView = (ImageView) findViewById(R.id.img_text);
        ((Button) findViewById(R.id.btn_photo)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_text)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_save)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_photo:
                // Any gallery app that answers ACTION_PICK on external images returns the chosen
                // item's URI in the result's data.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK_IMAGE);
                break;
            case R.id.btn_text:
                startActivityForResult(new Intent(MainActivity.this, TextActivity.class), REQUEST_CODE_TEXT);
                break;
            case R.id.btn_save:
                // As in SingleimageActivity: from API 23 this only asks for the permission when
                // it is missing, and Save is tapped again once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_SAVE);
                } else {
                    saveFrame();
                }
                break;
        }
    }

    /**
     * Draws the frame area, photo and text as shown, into a bitmap for HelperClass.SaveImage.
     */
    private void saveFrame() {
        // The bitmap takes the frame's current size, so this must run after layout; a 720 by 960
        // px frame, for example, gives an ARGB_8888 bitmap of 720 × 960 × 4 = 2,764,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        HelperClass.SaveImage(MainActivity.this, bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result needs all three checks, because a cancelled pick comes back with a
        // code other than RESULT_OK and may carry no intent.
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            try {
                // The content resolver opens content and file URIs alike, and the tests rely on
                // that by returning a file URI.
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                // Decodes at full size with no sampling and stores the result in the shared static
                // field before showing it, so the shown bitmap and GlobalmImage are the same
                // object.
                HelperClass.GlobalmImage = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                photoView.setImageBitmap(HelperClass.GlobalmImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_TEXT && resultCode == 150) {
            textView.setImageBitmap(HelperClass.viewCapture);
        }
    }

    /**
     * Lists HelperClass.title with its icon; a tap opens the store app on that entry's package,
     * or the web store page when no store app takes the intent.
     */
    private void showMoreApps() {
        // The three HelperClass arrays are read in parallel: row n takes its label from title[n],
        // its left icon from images[n] and its package id from Applink[n], so images and Applink
        // need at least as many entries as title.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, android.R.id.text1, HelperClass.title) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setCompoundDrawablesWithIntrinsicBounds(HelperClass.images[position], 0, 0, 0);
                return row;
            }
        };
        new AlertDialog.Builder(this)
                .setTitle("More Apps")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // MyStartActivity's boolean decides the fallback: when it reports false
                        // for the market intent, the same package id is opened as a web URL.
                        if (!HelperClass.MyStartActivity(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + HelperClass.Applink[which])))) {
                            HelperClass.MyStartActivity(MainActivity.this, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + HelperClass.Applink[which])));
                        }
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share_app:
                HelperClass.shareApp(this);
                return true;
            case R.id.privacy_policy:
                startActivity(new Intent(MainActivity.this, WebScreenActivity.class));
                return true;
            case R.id.more_apps:
                showMoreApps();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
