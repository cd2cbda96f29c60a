/*
 * Adds touch editing to DialerView. The touch angle is mapped to a fraction of the scale, which
 * becomes a setpoint between min and max, rounded to a half degree and written into the shared
 * model. The view stays in edit mode after release until removeEditMode is called.
 */
package shared.ui.common.dialer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

/**
 * Dialer whose setpoint follows a drag along the scale, in steps of 0.5. A touch puts it in edit
 * mode (setpoint shown in blue) until removeEditMode; the listener gets the setpoint on release.
 */
public class DraggableDialerView extends DialerView {

    /**
     * Set on ACTION_DOWN and cleared only by removeEditMode; while it is false, touches other than
     * a down are not handled.
     */
    public boolean editMode;

    public DraggableDialerView(Context context) {
        super(context);
    }

    public void removeEditMode() {
        editMode = false;
        invalidate();
    }

    @Override
    public int setpointColor() {
        return editMode ? Color.BLUE : super.setpointColor();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a model the gesture is declined, so no later events of it arrive.
        if (model == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editMode = true;
        }
        if (!editMode) {
            return false;
        }
        // In screen coordinates y grows downwards, so atan2 gives degrees clockwise from 3 o'clock
        // in (-180, 180], the same convention drawArc uses. The view centre is the ring centre
        // because onDraw centres the ring.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f,
                event.getX() - getWidth() / 2f));
        // Adding 720 keeps the value positive before the modulo, which gives an offset from 0 to
        // 360 relative to the scale start. Example: a touch at 3 o'clock gives (0 - 135 + 720) %
        // 360 = 225, so 0.833.
        float fraction = (float) ((angle - START_ANGLE + 720) % 360) / SWEEP_ANGLE;
        if (fraction > 1f) {
            // In the gap below the scale: take the nearer end.
            fraction = fraction > (1f + 360f / SWEEP_ANGLE) / 2f ? 0f : 1f;
        }
        float value = model.minTemperature + fraction * (model.maxTemperature - model.minTemperature);
        // Math.round on twice the value makes half steps: with min 10 and max 30, fraction 0.833
        // gives 26.67, then 53 / 2 = 26.5.
        model.setpointTemperature = Math.round(value * 2) / 2f;
        setpointText = format(model.setpointTemperature);
        invalidate();
        // Move events only redraw; the listener is told only on ACTION_UP, and only when one is
        // set.
        if (event.getAction() == MotionEvent.ACTION_UP && dialerViewListener != null) {
            dialerViewListener.onSetpointChanged(model.setpointTemperature);
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
