/*
 * Lets the user type text and style it either with a solid colour or with a pattern drawn over it,
 * choose a font and size, then capture the styled view as a bitmap. Two MagicTextViews share the
 * screen: colorTextView for colour mode and textView for pattern mode. The colorMode flag picks
 * which one is visible, and onSetColor or onSetwrap redraws it after every change. The text,
 * colour, pattern index and size live in fields, while the font choice lives in static
 * HelperClass.TextSelectedFont. On OK, the capture goes into HelperClass.viewCapture and the
 * result code is 150.
 */
package com.valtevia.gogglesphotoframes;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.valtevia.gogglesphotoframes.Adapter.HorizontalAdaptedraw;
import com.valtevia.gogglesphotoframes.ui.adapter.FontsAdapter;
import com.valtevia.gogglesphotoframes.utils.FontProvider;
import com.valtevia.gogglesphotoframes.utils.HelperClass;
import com.valtevia.gogglesphotoframes.utils.MagicTextView;
import com.valtevia.gogglesphotoframes.utils.MyRecyclerView;
import com.valtevia.gogglesphotoframes.utils.OnItemClickListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class TextActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public Context mContext;
    ImageView backImage;
    MagicTextView textView, colorTextView;
    SeekBar sizeSeekBar;
    LinearLayout addTextButton, addColorButton, addWrapButton, fontButton, okButton, cancelLayout, sizeButton;
    public String folderName = "";
    public List<String> fonts = new ArrayList<String>();
    public String text_value = "";
    private MyRecyclerView horizontal_recycler_view, horizontal_recycler_drw;
    private ArrayList<String> newImages, listImages;
    private HorizontalAdaptedraw horizontalAdapterdr;
    private FontProvider fontProvider;
    /**
     * Pattern thumbnails; the adapter receives this array, and a clicked position is used as an
     * index back into it (0 to 7).
     */
    private int[] images = {R.drawable.thumb_pattern_01, R.drawable.thumb_pattern_10, R.drawable.thumb_pattern_13, R.drawable.thumb_pattern_19, R.drawable.thumb_pattern_21, R.drawable.thumb_pattern_23, R.drawable.thumb_pattern_26, R.drawable.thumb_pattern_39};
    /**
     * The text colour starts at the same value as the colour picker's initialColor. textSize
     * starts at 15 and is replaced by the seek bar's progress. imageIndex selects from images.
     */
    int textColor = -4775788, imageIndex = 0, textSize = 15;
    boolean colorMode = true;

    /**
     * Routes every button and the seek bar to this activity's own callbacks, which switch on the
     * view id. This must run after initIds, or the fields are still null.
     */
    private void HandleClick() {

        addTextButton.setOnClickListener(this);
        addColorButton.setOnClickListener(this);
        addWrapButton.setOnClickListener(this);
        fontButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        sizeButton.setOnClickListener(this);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        cancelLayout.setOnClickListener(this);
    }

    private void initIds() {
        textView = (MagicTextView) findViewById(R.id.txt_text);
        colorTextView = (MagicTextView) findViewById(R.id.txt_text_color);
        sizeSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        addTextButton = (LinearLayout) findViewById(R.id.btn_addtext);
        addColorButton = (LinearLayout) findViewById(R.id.btn_addcolor);
        addWrapButton = (LinearLayout) findViewById(R.id.btn_addwrap);
        fontButton = (LinearLayout) findViewById(R.id.btn_sewtfont);
        cancelLayout = (LinearLayout) findViewById(R.id.lin_cancel);
        okButton = (LinearLayout) findViewById(R.id.btn_ok);
        sizeButton = (LinearLayout) findViewById(R.id.btn_size);
        backImage = (ImageView) findViewById(R.id.imgback);
        horizontal_recycler_drw = (MyRecyclerView) findViewById(R.id.horizontal_recycler_drw);

    }

    /**
     * Dialog prefilled with the current text. Done stores whatever was typed, even an empty
     * string, and redraws it in the current mode. An empty value keeps the other buttons blocked.
     */
    private void onOpenDailog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.add_text);
        dialog.setTitle("Add Text");
        final EditText nameEdit = (EditText) dialog.findViewById(R.id.txt_name);
        Button doneButton = (Button) dialog.findViewById(R.id.btn_done);
        nameEdit.setText(text_value);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text_value = nameEdit.getText().toString();

                if (colorMode)
                    onSetColor();
                else
                    onSetwrap();
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Colour mode: shows colorTextView, hides the pattern view, and applies the stored colour, the
     * selected font, the size and the text.
     */
    private void onSetColor() {
        colorTextView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        colorTextView.setTextColor(textColor);
        colorTextView.setTypeface(fontProvider.getTypeface(HelperClass.TextSelectedFont));
        colorTextView.setTextSize(textSize);
        colorTextView.setText(text_value);
    }

    /**
     * Pattern mode: hides the colour view and draws images[imageIndex] as the text's foreground,
     * along with the font, size and text.
     */
    private void onSetwrap() {
        colorTextView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(images[imageIndex]);
        textView.setTypeface(fontProvider.getTypeface(HelperClass.TextSelectedFont));
        textView.setForegroundDrawable(drawable);
        textView.setTextSize(textSize);
        textView.setText(text_value);
    }

    /**
     * Lists the font names through FontsAdapter; `which` indexes the same fonts list the adapter
     * was built from. The choice is stored statically, so it persists for later screens, and the
     * text is redrawn in the current mode.
     */
    private void setFont() {
        final FontsAdapter fontsAdapter = new FontsAdapter(TextActivity.this, fonts, fontProvider);
        AlertDialog.Builder builder = new AlertDialog.Builder(TextActivity.this);
        builder.setTitle(R.string.select_font)
                .setAdapter(fontsAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        HelperClass.TextSelectedFont = fonts.get(which);

                        if (colorMode)
                            onSetColor();
                        else
                            onSetwrap();
                    }
                })
                .show();
    }

    /**
     * Builds a new adapter each time the pattern button is pressed. Tapping an item switches to
     * pattern mode with that position, e.g. position 2 selects thumb_pattern_13.
     */
    private void setwrapdata() {

        horizontalAdapterdr = new HorizontalAdaptedraw(images, this, folderName);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(TextActivity.this, LinearLayoutManager.HORIZONTAL, false);
        horizontal_recycler_drw.setLayoutManager(horizontalLayoutManager);
        horizontal_recycler_drw.setAdapter(horizontalAdapterdr);
        horizontalAdapterdr.SetOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                colorMode = false;
                imageIndex = position;

                onSetwrap();
            }
        });
    }

    /**
     * Every action except cancel and add-text needs non-empty text first; otherwise it only shows
     * a toast.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lin_cancel:
                finish();
                break;
            case R.id.btn_addtext:

                onOpenDailog();
                break;
            case R.id.btn_addcolor:
                if (text_value.equals("")) {
                    Toast.makeText(getApplicationContext(), "First Add Text Value", Toast.LENGTH_SHORT).show();
                } else {
                    // Picking on the wheel alone changes nothing, because only the OK button
                    // stores the colour and switches to colour mode.
                    ColorPickerDialogBuilder
                            .with(this)
                            .setTitle("Choose color")
                            .initialColor(-4775788)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                    colorMode = true;
                                    textColor = selectedColor;
                                    onSetColor();

                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build()
                            .show();
                }
                break;
            case R.id.btn_addwrap:
                if (text_value.equals("")) {
                    Toast.makeText(getApplicationContext(), "First Add Text Value", Toast.LENGTH_SHORT).show();
                } else {
                    // The pattern list and the size bar share the panel; showing one hides the
                    // other, as the size case below does in reverse.
                    horizontal_recycler_drw.setVisibility(View.VISIBLE);
                    sizeSeekBar.setVisibility(View.GONE);
                    setwrapdata();
                }
                break;
            case R.id.btn_sewtfont:
                if (text_value.equals("")) {
                    Toast.makeText(getApplicationContext(), "First Add Text Value", Toast.LENGTH_SHORT).show();
                } else {

                    setFont();
                }
                break;
            case R.id.btn_size:
                if (text_value.equals("")) {
                    Toast.makeText(getApplicationContext(), "First Add Text Value", Toast.LENGTH_SHORT).show();
                } else {
                    sizeSeekBar.setVisibility(View.VISIBLE);
                    horizontal_recycler_drw.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_ok:
                if (text_value.equals("")) {
                    Toast.makeText(getApplicationContext(), "First Add Text Value", Toast.LENGTH_SHORT).show();
                } else {

                    // In colour mode the colour view is captured, and in pattern mode the pattern
                    // view. Both paths leave the bitmap in HelperClass.viewCapture, set result
                    // code 150 and finish.
                    if (colorMode) {
                        colorTextView.setDrawingCacheEnabled(true);
                        colorTextView.buildDrawingCache();
                        textView.setDrawingCacheEnabled(true);
                        HelperClass.viewCapture = Bitmap.createBitmap(colorTextView.getDrawingCache());
                        setResult(150);
                        finish();
                    } else {
                        textView.setDrawingCacheEnabled(true);
                        textView.buildDrawingCache();
                        textView.setDrawingCacheEnabled(true);
                        HelperClass.viewCapture = Bitmap.createBitmap(textView.getDrawingCache());
                    }
                    if (text_value.equals("")) {
                        finish();
                    } else {
                        setResult(150);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * FontProvider is created before the font names are read from it, and initIds runs before
     * HandleClick so the listeners attach to real views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        mContext = this;
        fontProvider = new FontProvider(getResources());
        fonts = fontProvider.getFontNames();
        initIds();
        HandleClick();
    }

    /**
     * The progress value becomes the text size directly; a progress of 40 redraws at size 40.
     * fromUser is not checked, so changes made from code redraw too.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        textSize = progress;
        if (colorMode)
            onSetColor();
        else
            onSetwrap();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
