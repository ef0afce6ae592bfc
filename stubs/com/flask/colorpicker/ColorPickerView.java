/*
 * The wheel offers only full-saturation hues, one per sector chosen by touch angle alone, whereas
 * the library's wheel also varies the colour with distance from the centre.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the colour-picker library (not served here): a wheel of `density` hues, one
 * sector each. A touch on the wheel selects the colour under it, shows it in the middle and tells
 * the listener.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final int density;
    private final OnColorSelectedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.density = density;
        this.selectedColor = initialColor;
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private int colorAt(int index) {
        return Color.HSVToColor(new float[]{index * 360f / density, 1f, 1f});
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float sweep = 360f / density;
        for (int i = 0; i < density; i++) {
            paint.setColor(colorAt(i));
            canvas.drawArc(oval, i * sweep, sweep, true, paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(cx, cy, r / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        if (event.getAction() == MotionEvent.ACTION_UP && dx * dx + dy * dy <= radius() * radius()) {
            // Screen angles run clockwise from 3 o'clock, as drawArc's do.
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
            selectedColor = colorAt((int) (angle * density / 360));
            listener.onColorSelected(selectedColor);
            invalidate();
        }
        return true;
    }
}
