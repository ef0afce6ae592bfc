/*
 * Holds static helpers and state shared by the whole app. The helpers save a bitmap as a JPEG and
 * open a viewer on it, check connectivity through ConnectionDetector, turn a file into a
 * MediaStore Uri, count calls between full-screen ads and share the app link. The chosen text
 * colour, font, image name and captured bitmaps are public statics. Any screen can read or
 * overwrite them, and they last as long as the process. The title, Applink and images arrays are
 * read together by index.
 */
package com.valtevia.gogglesphotoframes.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.valtevia.gogglesphotoframes.R;
import com.valtevia.gogglesphotoframes.SingleimageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class HelperClass {
    /**
     * Starts as "Mobile". ConnectionDetector overwrites it only with "M" or "W", and only when it
     * finds a connected mobile or Wi-Fi network.
     */
    public static String deviceConnectiontype = "Mobile";
    /**
     * Overwritten by every call to check_internet with that call's result.
     */
    static Boolean internetConnected = false;
    public static final String SELECTED_POSITION = "Seleted_position";
    /**
     * The text colour and font are shared across screens and reset only when the process restarts.
     */
    public static int TextSelectedColor = 0;
    public static String TextSelectedFont = "";
    public static final String IMAGETYPE = "image_type";
    /**
     * These bitmaps are held statically, so they stay in memory until they are set back to null or
     * the process ends.
     */
    public static Bitmap viewCapture = null;
    public static Bitmap GlobalmImage = null;
    static String shareText;
    public static String SelectedImageName = "";
    public static String URL_POLICY = "https://policy.example/privacy-policy/";

    /*ads code start*/
    public static String[] title = {
            "Pixel Art : Photo Effect",
            "Video to MP3 : Ringtone Maker",
            "VidMax - Video Editor",
            "3D Cube wallpaper",
            "Kites Photo Frames 2017",
            "Nature Photo Frame",
            "Music Player Widget",
            "CSx Media Player",
            "English to Hindi Translator",
            "English to Russian Translator",
            "English Vietnamese Translator",
            "English Ukrainian Translator",
            "English to Turkish Translator",
            "English to Thai Translator",
            "English to Swedish Translator",
            "English to Spanish Translator",
            "English Slovenian Translator",
            "English to Slovak Translator",
            "English to Romanian Translator",
            "English Portuguese Translator",
            "English to Polish Translator",
            "English Norwegian Translator",
            "English Lithuanian Translator",
            "English to Latvian Translator",
            "English to Japanese Translator",
            "English to Italian Translator",
            "English Indonesian Translator",
            "English Hungarian Translator",
            "English to Hmong Translator",
            "English to Hebrew Translator",
            "English to Haitian Translator",
            "English to Greek Translator",
            "English to German Translator",
            "English to French Translator",
            "English to Finnish Translator",
            "English to Estonian Translator",
            "English to Korean Translator",
            "English to Czech Translator",
            "English to Danish Tanslator",
            "English to Dutch Translator",
            "English Chinese(T) Translator",
            "English to Bulgarian Translator",
            "English Chinese(S) Translator",
            "English to Catalan Translator",
            "English to Arabic Translator",
            "26 January Photo Frames",
            "Abstract Photo Frames",
            "Angle Photo Frames",
            "Animated Photo Frames",
            "Autumn Photo Frames",
            "Beautiful Nature Photo Frames",
            "Birthday Photo Frames",
            "Cake Photo Frames",
            "Candle Photo Frames",
            "Cat Photo Frames",
            "Christmas Photo Frames",
            "Diamond Photo Frames",
            "Dinasour Photo Frames",
            "Eye Photo Frames",
            "Fake Money Photo Frames",
            "Fantacy Photo Frames",
            "Fire Text Photo Frames",
            "Flower Photo Frames",
            "Friendship Photo Frames",
            "Fruites Photo Frames",
            "Ganesha Photo Frames",
            "God Photo Frames",
            "Goggles Photo Frames",
            "Greetings Photo Frames",
            "Heart Photo Frames",
            "Hoarding Photo Frames",
            "Horse Photo Frames",
            "Indian Money Photo Frames",
            "Interior Design Photo Frames",
            "Islamic Photo Frames",
            "Krishna Photo Frames",
            "Life Photo Frames",
            "Love Photo Frames",
            "Magical Photo Frames",
            "Mirror Photo Frames",
            "Moon Light Photo Frames",
            "Morning Photo Frames",
            "Natural Photo Frames",
            "Paris Photo Frames",
            "Profile Photo Frames",
            "Rainbow Photo Frames",
            "Rakshabandhan Photo Frames",
            "Romantic Photo Frames",
            "Rose Photo Frames",
            "Santa Claus Photo Frames",
            "Selfie Photo Frames",
            "Snowfall Photo Frames",
            "Street Poster Photo Frames",
            "Thanks Giving Photo Frames",
            "Tourist Places Photo Frames",
            "Valentine Photo Frames",
            "Village Frames",
            "Water Photo Frames",
            "Wine Glass Photo Frames",
            "World CIties Photo Frames",

    };

    /**
     * Package names in the same order as title. Entry i of title, Applink and images describes one
     * app, so any entry added or removed must change all three arrays at the same index.
     */
    public static String[] Applink = {
            "com.valtevia.pixelphotoeffecteditor",
            "com.valtevia.vidtomp3205",
            "com.valtevia.vidmax",
            "com.valtevia.cubewallpaper",
            "com.valtevia.kpf143",
            "com.valtevia.nff144",
            "com.valtevia.musicwidget",
            "com.valtevia.m3player238",
            "com.valtevia.en2hin201",
            "com.valtevia.en2russian229",
            "com.valtevia.en2vietnamese237",
            "com.valtevia.en2ukrainian236",
            "com.valtevia.en2turkish235",
            "com.valtevia.en2thai234",
            "com.valtevia.en2swedish233",
            "com.valtevia.en2spanish232",
            "com.valtevia.en2slovenian231",
            "com.valtevia.en2slovak230",
            "com.valtevia.en2romanian228",
            "com.valtevia.en2portuguese227",
            "com.valtevia.en2polish226",
            "com.valtevia.en2norwegian225",
            "com.valtevia.en2lithuanian224",
            "com.valtevia.en2latvian223",
            "com.valtevia.en2japanese222",
            "com.valtevia.en2italian221",
            "com.valtevia.en2indonesian220",
            "com.valtevia.en2hungarian219",
            "com.valtevia.en2hmong218",
            "com.valtevia.en2hebrew217",
            "com.valtevia.en2haitian216",
            "com.valtevia.en2greek215",
            "com.valtevia.en2german214",
            "com.valtevia.en2french213",
            "com.valtevia.en2finnish212",
            "com.valtevia.en2estonian211",
            "com.valtevia.en2korean207",
            "com.valtevia.en2czech208",
            "com.valtevia.en2danish209",
            "com.valtevia.en2dutch210",
            "com.valtevia.en2chinesetrade206",
            "com.valtevia.en2bulgarian203",
            "com.valtevia.en2chinesesimple205",
            "com.valtevia.catalan204",
            "com.valtevia.en2arabic202",
            "com.valtevia.january26photoframes",
            "com.valtevia.abstractphotoframes",
            "com.valtevia.anglephotoframes",
            "com.valtevia.animatedphotoframes",
            "com.valtevia.autumnphotoframes",
            "com.valtevia.beautifulnaturephotoframes",
            "com.valtevia.birthdayphotoframes",
            "com.valtevia.cakephotoframes",
            "com.valtevia.candlephotoframes",
            "com.valtevia.catphotoframes",
            "com.valtevia.christmasphotoframes",
            "com.valtevia.diamondphotoframes",
            "com.valtevia.dinasourphotoframes",
            "com.valtevia.eyephotoframes",
            "com.valtevia.fakemoneyphotoframes",
            "com.valtevia.fantacyphotoframes",
            "com.valtevia.firetextphotoframes",
            "com.valtevia.flowerphotoframes",
            "com.valtevia.friendshipphotoframes",
            "com.valtevia.fruitsphotoframes",
            "com.valtevia.ganeshaphotoframes",
            "com.valtevia.godphotoframes",
            "com.valtevia.gogglesphotoframes",
            "com.valtevia.greetingsphotoframes",
            "com.valtevia.heartphotoframes",
            "com.valtevia.hoardingphotoframes",
            "com.valtevia.horsephotoframes",
            "com.valtevia.indianmoneyphotoframes",
            "com.valtevia.interiordesignphotoframes",
            "com.valtevia.islamicphotoframes",
            "com.valtevia.krishnaphotoframes",
            "com.valtevia.lifephotoframes",
            "com.valtevia.lovephotoframes",
            "com.valtevia.magicalphotoframes",
            "com.valtevia.mirrorphotoframes",
            "com.valtevia.moonlightphotoframes",
            "com.valtevia.morningphotoframes",
            "com.valtevia.naturalphotoframes",
            "com.valtevia.parisphotoframes",
            "com.valtevia.profilephotoframes",
            "com.valtevia.rainbowphotoframes",
            "com.valtevia.rakshbandhanphotoframes",
            "com.valtevia.romanticphotoframes",
            "com.valtevia.rosephotoframes",
            "com.valtevia.santaclausphotoframes",
            "com.valtevia.selfiephotoframes",
            "com.valtevia.snowfallphotoframes",
            "com.valtevia.streetposterphotoframes",
            "com.valtevia.thanksgivingphotoframes",
            "com.valtevia.touristplacesphotoframes",
            "com.valtevia.valentinephotoframes",
            "com.valtevia.villagephotoframes",
            "com.valtevia.waterphotoframes",
            "com.valtevia.wineglassphotoframes",
            "com.valtevia.worldcitiesphotoframes",
    };

    /**
     * Drawable ids matching title and Applink by position. For example, index 0 pairs the first
     * title and the first package name with R.drawable.pixeleffect.
     */
    public static int[] images = {
            R.drawable.pixeleffect,
            R.drawable.vidtomp3,
            R.drawable.vidmax,
            R.drawable.cube3d,
            R.drawable.kitespf,
            R.drawable.naturepf,
            R.drawable.musicwidget,
            R.drawable.csxplayer,
            R.drawable.hindi,
            R.drawable.russian,
            R.drawable.vietnamese,
            R.drawable.ukrainian,
            R.drawable.turkish,
            R.drawable.thai,
            R.drawable.swedish,
            R.drawable.spanish,
            R.drawable.slovenian,
            R.drawable.slovak,
            R.drawable.romanian,
            R.drawable.portuguese,
            R.drawable.polish,
            R.drawable.norweign,
            R.drawable.lithunian,
            R.drawable.latvian,
            R.drawable.japanese,
            R.drawable.italian,
            R.drawable.indonasian,
            R.drawable.hungarian,
            R.drawable.hmong,
            R.drawable.hebrew,
            R.drawable.haitian,
            R.drawable.greek,
            R.drawable.german,
            R.drawable.french,
            R.drawable.finnish,
            R.drawable.estonian,
            R.drawable.korean,
            R.drawable.czech,
            R.drawable.danish,
            R.drawable.dutch,
            R.drawable.chinesetraditional,
            R.drawable.bulgarian,
            R.drawable.chinesesimple,
            R.drawable.catalan,
            R.drawable.arabic,
            R.drawable.january26pf,
            R.drawable.abstractpf,
            R.drawable.anglepf,
            R.drawable.animatedpf,
            R.drawable.autumnpf,
            R.drawable.beautifulnaturepf,
            R.drawable.birthdaypf,
            R.drawable.cakepf,
            R.drawable.candlepf,
            R.drawable.catpf,
            R.drawable.christmaspf,
            R.drawable.diamondpf,
            R.drawable.dinasourpf,
            R.drawable.eyepf,
            R.drawable.fakemoneypf,
            R.drawable.fantacypf,
            R.drawable.firetextpf,
            R.drawable.flowerpf,
            R.drawable.friendshippf,
            R.drawable.fruitspf,
            R.drawable.ganeshapf,
            R.drawable.godpf,
            R.drawable.gogglespf,
            R.drawable.greetingspf,
            R.drawable.heartpf,
            R.drawable.hoardingpf,
            R.drawable.horsepf,
            R.drawable.indianmoneypf,
            R.drawable.interiordesignpf,
            R.drawable.islamicpf,
            R.drawable.krishnapf,
            R.drawable.lifepf,
            R.drawable.lovepf,
            R.drawable.magicalpf,
            R.drawable.mirrorpf,
            R.drawable.moonlightpf,
            R.drawable.morningpf,
            R.drawable.naturalpf,
            R.drawable.parispf,
            R.drawable.profilepf,
            R.drawable.rainbowpf,
            R.drawable.rakshabandhanpf,
            R.drawable.romanticpf,
            R.drawable.rosepf,
            R.drawable.santaclausepf,
            R.drawable.selfiepf,
            R.drawable.snowfallpf,
            R.drawable.streetposterpf,
            R.drawable.thanksgivingpf,
            R.drawable.touristplacespf,
            R.drawable.valentinepf,
            R.drawable.villagepf,
            R.drawable.waterpf,
            R.drawable.wineglasspf,
            R.drawable.worldcitiespf,
    };

    /*ads code ends*/


    public static boolean MyStartActivity(Context c, Intent aIntent) {
        // Returns false instead of throwing when no activity can handle the intent, so the caller
        // decides what to do next.
        try {
            c.startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a folder named after the app on external
     * storage. It then starts SingleimageActivity with the saved file's absolute path under the
     * extra "STRING_I_NEED".
     */
    public static void SaveImage(Context context, Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + context.getResources().getString(R.string.app_name));
        // mkdirs returns false when the folder already exists, and its result is ignored. If the
        // folder cannot be made, the error surfaces when the stream is opened below.
        myDir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        // Picks a name from 0 to 9999, e.g. Image-4821.jpg. When that name is taken, a counter
        // is added (Image-4821-1.jpg), so an earlier image is never replaced.
        n = generator.nextInt(n);
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        for (int i = 1; file.exists(); i++) {
            file = new File(myDir, "Image-" + n + "-" + i + ".jpg");
        }


        // Declared outside the try so the catch can close a stream that opened before the failure.
        FileOutputStream out = null;
        try {

            out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            Intent intent = new Intent(context, SingleimageActivity.class);
            intent.putExtra("STRING_I_NEED", file.getAbsoluteFile().toString());
            // The viewer opens only after the file is fully written. Any failure is just printed,
            // the stream is closed, and no screen opens.
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    // An error while closing is ignored, since the save has already failed.
                    out.close();
                } catch (IOException closeError) {
                }
            }
        }






    }



    /**
     * Runs a new ConnectionDetector check on each call, stores the result in internetConnected and
     * returns it. As a side effect, the detector may also update deviceConnectiontype.
     */
    public static Boolean check_internet(Context activity)
    {
        ConnectionDetector cd = new ConnectionDetector(activity);
        // get Internet status
        internetConnected = cd.isConnectingToInternet();
        if (internetConnected) {
            // Internet Connection is Present
            return true;
        } else {
            // Internet connection is not present
            return false;
        }
    }


    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path. A row with
     * _ID 42, for example, gives EXTERNAL_CONTENT_URI followed by "/42".
     */
    public static Uri getshareimageUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        // moveToFirst is false for an empty result, so both "no matching row" and a null cursor
        // fall to the else branch.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on each path before returning, because only the id is needed
            // from it.
            cursor.close();

            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) cursor.close();
            // When no row exists but the file does, the path is inserted as a new row and the Uri
            // returned by insert is passed back. A missing file gives null.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * CURRENT counts the calls made since the last full-screen ad was allowed. INTERVAL is the
     * count at which the next call allows one.
     */
    public static  int FULL_SCREEN_ADS_INTERVAL = 6;
    public static  int FULL_SCREEN_ADS_CURRENT = 0;

    /**
     * Starting from 0 with an interval of 6, the first six calls raise the count to 6 and return
     * false. The seventh call sees 6, resets the count to 0 and returns true, so one call in seven
     * returns true. The test is for equality, so CURRENT must never be set above INTERVAL.
     */
    public static boolean isFullAdsIntervalOver(){
        //--------- ads full screen logic---
        if(FULL_SCREEN_ADS_CURRENT == FULL_SCREEN_ADS_INTERVAL){
            FULL_SCREEN_ADS_CURRENT = 0;
            return true;
        }
        FULL_SCREEN_ADS_CURRENT++;
        return false;
    }


    /**
     * The share text is joined directly to this value, so any space or separator must be part of
     * the share_txt_eng string.
     */
    public static String APP_LINK = "http://play.google.com/store/apps/details?id=com.valtevia.gogglesphotoframes";

    // Shares the app's store link as text.
    public static void shareApp(Context context) {
        // Builds a plain-text ACTION_SEND with the app name as the subject and wraps it in a
        // chooser titled by share_intentName. The text is also kept in the static shareText. Any
        // exception is dropped, so a failed share shows nothing.
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            shareText = context.getString(R.string.share_txt_eng) + APP_LINK;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_intentName)));
        } catch (Exception e) {
        }
    }



}
