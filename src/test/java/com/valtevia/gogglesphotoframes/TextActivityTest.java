/*
 * Exercises TextActivity's editor. Text typed into a dialog is shown in one of two views, a colour
 * view or a pattern view. Each tool button changes that text's colour, pattern fill, font or size,
 * and OK captures it into HelperClass.viewCapture with result code 150. Every tool except add text
 * refuses with a toast while no text is set. The tests drive the dialogs, the pattern list and the
 * seek bar with clicks and touch events, idling the main looper after each step so posted work
 * runs, and they check FontProvider's list and fallback directly.
 */
package com.valtevia.gogglesphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.valtevia.gogglesphotoframes.utils.FontProvider;
import com.valtevia.gogglesphotoframes.utils.HelperClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * Field initialisers run for each test, so each test builds a new activity and looks up its
     * two text views.
     */
    private final TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
    /**
     * colorText shows the text in colour mode and patternText in pattern mode; the tests expect
     * exactly one of them to be VISIBLE after each change.
     */
    private final TextView colorText = (TextView) activity.findViewById(R.id.txt_text_color);
    private final TextView patternText = (TextView) activity.findViewById(R.id.txt_text);

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText openAddText() {
        activity.findViewById(R.id.btn_addtext).performClick();
        return (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.txt_name);
    }

    private void addText(String text) {
        openAddText().setText(text);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        // Idles so that work posted by the done click has run before the caller checks the views.
        idle();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first from root, root included, and returns the first match in child
        // order, or null.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addTextIsPrefilledAndShownInCurrentMode() {
        addText("Hi");
        // Reopening the dialog shows the text set before, and closing it again keeps colour mode,
        // the default.
        assertEquals("Hi", openAddText().getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_done).performClick();
        assertEquals(View.VISIBLE, colorText.getVisibility());
        assertEquals(View.GONE, patternText.getVisibility());
        assertEquals("Hi", colorText.getText().toString());
    }

    @Test
    public void colourPickedOnWheelIsApplied() {
        addText("Hi");
        activity.findViewById(R.id.btn_addcolor).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        // A touch right of the centre lies in the first sector, hue 0: red.
        float x = wheel.getWidth() * 0.75f, y = wheel.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The colour is applied only when the dialog's positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Color.RED, colorText.getCurrentTextColor());
        assertEquals(View.VISIBLE, colorText.getVisibility());
    }

    @Test
    public void patternFillsTheCapturedText() {
        addText("Hello");
        activity.findViewById(R.id.btn_addwrap).performClick();
        idle();
        RecyclerView patterns = (RecyclerView) activity.findViewById(R.id.horizontal_recycler_drw);
        assertEquals(View.VISIBLE, patterns.getVisibility());
        // There are eight pattern thumbnails, and tapping position 2 switches to pattern mode.
        assertEquals(8, patterns.getAdapter().getItemCount());
        patterns.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, patternText.getVisibility());
        assertEquals(View.GONE, colorText.getVisibility());

        // The host draws no glyph pixels: the paint that draws the text must hold the pattern tile.
        Canvas canvas = new Canvas(Bitmap.createBitmap(patternText.getWidth(), patternText.getHeight(), Bitmap.Config.ARGB_8888));
        patternText.draw(canvas);
        assertEquals("Hello", shadowOf(canvas).getDrawnTextEvent(0).text);
        // Reads the BitmapShader's private mBitmap field to get the tile actually used to paint
        // the text.
        Bitmap tile = ReflectionHelpers.getField(patternText.getPaint().getShader(), "mBitmap");
        // Position 2's pattern comes from the thumb_pattern_13 drawable, whose top-left pixel must
        // match the tile's.
        int patternColor = BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumb_pattern_13).getPixel(0, 0);
        assertEquals(patternColor, tile.getPixel(0, 0));

        activity.findViewById(R.id.btn_ok).performClick();
        // The capture has the pattern view's width, so OK captured the view in pattern mode.
        assertEquals(patternText.getWidth(), HelperClass.viewCapture.getWidth());
        assertEquals(150, shadowOf(activity).getResultCode());
    }

    @Test
    public void patternListTakesTouchesOnlyAfterEntryAnimation() {
        addText("Hello");
        // Frames then run only as the clock is moved, so the list is seen before its animation.
        ShadowChoreographer.setPaused(true);
        activity.findViewById(R.id.btn_addwrap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        RecyclerView patterns = (RecyclerView) activity.findViewById(R.id.horizontal_recycler_drw);
        // Before the entry animation runs, a tap selects no pattern.
        tap(patterns);
        assertEquals(View.GONE, patternText.getVisibility());

        // The last child's animation starts 100 ms times its index after layout.
        ShadowChoreographer.setPaused(false);
        // With 6 children laid out, for example, the wait is 500 ms, so by then even the last
        // child's animation has begun.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100 * (patterns.getChildCount() - 1)));
        tap(patterns);
        assertEquals(View.VISIBLE, patternText.getVisibility());
    }

    /**
     * Taps the list where its first item is drawn now.
     */
    private void tap(RecyclerView list) {
        // Taps 10 px in from the child's top-left corner. getX and getY include translation, so
        // the tap follows an item that is still moving in.
        float x = list.getChildAt(0).getX() + 10, y = list.getChildAt(0).getY() + 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void fontDialogListsAssetFontsAndAppliesPick() {
        addText("Hi");
        activity.findViewById(R.id.btn_sewtfont).performClick();
        idle();
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> fonts = new FontProvider(activity.getResources()).getFontNames();
        assertEquals(fonts.size(), list.getAdapter().getCount());
        // Each font row is drawn in its own typeface, so the first two rows differ.
        Typeface first = ((TextView) list.getAdapter().getView(0, null, list)).getTypeface();
        Typeface second = ((TextView) list.getAdapter().getView(1, null, list)).getTypeface();
        assertNotEquals(first, second);
        shadowOf(list).performItemClick(1);
        // Picking row 1 stores that row's asset path and applies the same cached Typeface object,
        // which assertSame relies on.
        assertEquals(fonts.get(1), HelperClass.TextSelectedFont);
        assertSame(second, colorText.getTypeface());
    }

    @Test
    public void seekBarSetsSizeInSp() {
        addText("Hi");
        activity.findViewById(R.id.btn_size).performClick();
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar1);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(30);
        // Progress 30 is read as 30 sp; with a scaled density of 2, for example, the text size is
        // 60 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics());
        assertEquals(px, colorText.getTextSize(), 0.01f);
    }

    @Test
    public void okCapturesShownTextAndCancelCloses() {
        addText("Hi");
        activity.findViewById(R.id.btn_ok).performClick();
        // The capture has the colour view's exact size, so OK captured that view.
        assertEquals(colorText.getWidth(), HelperClass.viewCapture.getWidth());
        assertEquals(colorText.getHeight(), HelperClass.viewCapture.getHeight());
        assertEquals(150, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        TextActivity other = Robolectric.buildActivity(TextActivity.class).setup().get();
        // Cancel finishes the screen even when no text has been set.
        other.findViewById(R.id.lin_cancel).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void everyButtonButAddTextRefusesWithoutText() {
        for (int id : new int[]{R.id.btn_addcolor, R.id.btn_addwrap, R.id.btn_sewtfont, R.id.btn_size, R.id.btn_ok}) {
            // Reset so that the toast read belongs to this click and not to an earlier one.
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("First Add Text Value", ShadowToast.getTextOfLatestToast());
        }
        // No refusal opened a dialog, showed the list or the seek bar, or closed the screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.findViewById(R.id.horizontal_recycler_drw).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.seekBar1).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void fontProviderListsFontsAndFallsBackToDefault() {
        FontProvider fontProvider = new FontProvider(RuntimeEnvironment.getApplication().getResources());
        List<String> fonts = fontProvider.getFontNames();
        // Exactly two font assets, listed in this order with the fonts/ prefix.
        assertEquals(Arrays.asList("fonts/DejaVuSansMono-Bold.ttf", "fonts/DejaVuSerif-Italic.ttf"), fonts);
        // The second lookup comes from the map, so it returns the same object.
        assertSame(fontProvider.getTypeface(fonts.get(0)), fontProvider.getTypeface(fonts.get(0)));
        assertNotEquals(Typeface.DEFAULT, fontProvider.getTypeface(fonts.get(0)));
        // Paths that are not among the listed fonts fall back to Typeface.DEFAULT.
        assertSame(Typeface.DEFAULT, fontProvider.getTypeface(""));
        assertSame(Typeface.DEFAULT, fontProvider.getTypeface("fonts/missing.ttf"));
    }
}
