// Stand-in for the controls library's thermometer control; not the real library.
package com.bosch.tt.boschcontrols.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain thermometer: a bar between min and max, filled up to the current value. A tap on its
 * upper half raises the value by one step, on its lower half lowers it, within the range; each
 * change is told to the EventListener.
 */
public class ThermometerView extends View {

    public interface EventListener {
        void onTemperatureValueChanged(float newValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EventListener eventListener;
    private float minValue;
    private float maxValue;
    private float step;
    private float currentTemperature;
    private String unit;
    private int colorDown = Color.BLUE;
    private int colorUp = Color.RED;
    private Drawable icon;

    public ThermometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setColor(Color.BLACK);
        scalePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public void setLabelTextSizeInPixel(int size) {
        paint.setTextSize(size);
    }

    public void setScaleLabelTextSizeRes(int resId) {
        scalePaint.setTextSize(getResources().getDimension(resId));
    }

    public void configure(float max, float min, boolean writeable, String unitOfMeasure,
                          int colorDown, int colorUp, Drawable icon, float step) {
        this.maxValue = max;
        this.minValue = min;
        this.unit = unitOfMeasure;
        this.colorDown = colorDown;
        this.colorUp = colorUp;
        this.icon = icon;
        this.step = step;
        invalidate();
    }

    public void setCurrentTemperature(float value) {
        currentTemperature = value;
        invalidate();
    }

    public float getCurrentTemperature() {
        return currentTemperature;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float old = currentTemperature;
            float next = currentTemperature + (event.getY() < getHeight() / 2f ? step : -step);
            setCurrentTemperature(Math.max(minValue, Math.min(maxValue, next)));
            if (currentTemperature != old && eventListener != null) {
                eventListener.onTemperatureValueChanged(currentTemperature);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float range = maxValue - minValue;
        float top = range > 0 ? getHeight() * (maxValue - currentTemperature) / range : 0;
        paint.setColor(colorUp);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        paint.setColor(colorDown);
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            icon.draw(canvas);
        }
        canvas.drawText(maxValue + "", getWidth() / 2f, scalePaint.getTextSize(), scalePaint);
        canvas.drawText(minValue + "", getWidth() / 2f, getHeight(), scalePaint);
        paint.setColor(Color.WHITE);
        canvas.drawText(currentTemperature + " " + (unit == null ? "" : unit),
                getWidth() / 2f, getHeight() / 2f, paint);
    }
}
