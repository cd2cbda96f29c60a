/*
 * Custom view that draws a grey 270-degree track with an orange arc up to the setpoint, and the
 * two temperatures as text in the middle. update caches the formatted texts so that onDraw does no
 * formatting, and the model is kept by reference, so DraggableDialerView writes the setpoint
 * straight into the caller's object.
 */
package shared.ui.common.dialer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Read-only dialer: a 270 degree scale from the model's min to max, filled up to the setpoint,
 * with the actual temperature in the middle and the setpoint below it.
 */
public class DialerView extends View {

    /** Told when the setpoint is changed on the dialer. */
    public interface DialerViewListener {
        /**
         * DialerView itself never calls this; DraggableDialerView calls it when the finger is
         * lifted.
         */
        void onSetpointChanged(float setpoint);
    }

    /** The scale starts bottom left (135 degrees, clockwise from 3 o'clock) and spans 270. */
    public static final float START_ANGLE = 135f;
    /**
     * 360 minus 270 leaves a 90-degree gap at the bottom, centred on 90 degrees (straight down).
     */
    public static final float SWEEP_ANGLE = 270f;

    /**
     * Null until update is called and again after clear; onDraw then draws only the grey track and
     * the texts.
     */
    public TemperatureDataModel model;
    public DialerViewListener dialerViewListener;
    public String actualText = "";
    public String setpointText = "";
    /**
     * A single Paint is shared by every draw call, so onDraw sets style, colour and size before
     * each use.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DialerView(Context context) {
        super(context);
    }

    public void setDialerViewListener(DialerViewListener dialerViewListener) {
        this.dialerViewListener = dialerViewListener;
    }

    /**
     * Sets the state only; unlike clear, this method does not call invalidate itself.
     */
    public void update(TemperatureDataModel model) {
        this.model = model;
        actualText = format(model.actualTemperature);
        setpointText = format(model.setpointTemperature);
    }

    public void clear() {
        model = null;
        actualText = "";
        setpointText = "";
        invalidate();
    }

    public static String format(float temperature) {
        // Formats with the default locale and one decimal, so 21.5 becomes "21.5°" or "21,5°"
        // depending on the device language.
        return String.format("%.1f\u00b0", temperature);
    }

    /** Text colour of the setpoint. */
    public int setpointColor() {
        // Hook that DraggableDialerView overrides to colour the setpoint while editing.
        return Color.DKGRAY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example for a 300 by 400 view: size is 300 and stroke is 25, and the ring rect
        // (25,25)-(275,275) is moved down by 50 to (25,75)-(275,325).
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        // The stroke is drawn centred on the rect's edge, so a stroke-wide inset keeps the band
        // inside the square.
        RectF ring = new RectF(stroke, stroke, size - stroke, size - stroke);
        ring.offset((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, START_ANGLE, SWEEP_ANGLE, false, paint);
        // When max is not above min, the fill is skipped, which also avoids dividing by zero or by
        // a negative span.
        if (model != null && model.maxTemperature > model.minTemperature) {
            // Example: min 10, max 30 and setpoint 20 give 0.5, which is a 135-degree arc from
            // bottom left to the top.
            float fraction = (model.setpointTemperature - model.minTemperature)
                    / (model.maxTemperature - model.minTemperature);
            paint.setColor(Color.rgb(230, 120, 20));
            // The fraction is clamped to 0..1, so a setpoint outside the range draws an empty or a
            // full arc.
            canvas.drawArc(ring, START_ANGLE, SWEEP_ANGLE * Math.max(0f, Math.min(1f, fraction)), false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size / 5f);
        // The y value is the text baseline, so the actual temperature sits just above the centre.
        canvas.drawText(actualText, ring.centerX(), ring.centerY(), paint);
        paint.setColor(setpointColor());
        paint.setTextSize(size / 10f);
        // Placed one sixth of the size below the centre, 50 px in the 300 px example.
        canvas.drawText(setpointText, ring.centerX(), ring.centerY() + size / 6f, paint);
    }
}
