/*
 * Lets a TextView paint its glyphs with a bitmap shader made from any drawable, so the image
 * repeats across the text; the shader is put back on the paint on every draw.
 */
package com.valtevia.gogglesphotoframes.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can fill its glyphs with a drawable's image, tiled. Without one it draws like a
 * TextView.
 */
public class MagicTextView extends TextView {

    private Shader foregroundShader;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForegroundDrawable(Drawable drawable) {
        // Needs a drawable with a positive intrinsic width and height, because the bitmap takes
        // that size.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        foregroundShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until a drawable has been set the shader is null, so the text is drawn in its plain
        // colour.
        getPaint().setShader(foregroundShader);
        super.onDraw(canvas);
    }
}
