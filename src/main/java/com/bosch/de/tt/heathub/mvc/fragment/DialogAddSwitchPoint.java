/*
 * Builds a dialog for picking a start and end time on quarter-hour wheels and one of three
 * temperature levels, and hands confirm and cancel clicks to listener objects created here.
 * onCreateView must run first. It finds the views, fills the wheels with the current time and the
 * time fifteen minutes later, and selects the frost level. The end wheels get change listeners
 * built with this dialog. validateTimes compares the two wheel pairs and, through setErrorVisible,
 * shows the error text and disables confirm while the end lies before the start.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import c.a.l.b_2;

import com.bosch.de.tt.heathub.R;

import app.heating.common.model.program.TemperatureLevel;
import app.heating.main.ui.screen.fragment.listener.CancelClickListener;
import app.heating.main.ui.screen.fragment.listener.ConfirmClickListener;
import app.heating.main.ui.screen.fragment.listener.EndHourChangedListener;
import app.heating.main.ui.screen.fragment.listener.EndMinuteChangedListener;
import app.heating.main.ui.screen.fragment.listener.LevelClickListener;
import app.heating.main.ui.screen.fragment.listener.TypeSegmentClickListener;
import app.heating.main.ui.screen.fragment.listener.TypeSwitchPointClickListener;

import java.util.Calendar;

public class DialogAddSwitchPoint extends DialogFragment {
    public static final String TAG = DialogAddSwitchPoint.class.getSimpleName();

    /**
     * Stored through setDialogListener; nothing in this class calls it.
     */
    public DialogAddSwitchPointFragmentListener listener;
    public RelativeLayout confirmButton;
    public TextView errorMessage;
    public ImageView frostIcon;
    public ImageView lowIcon;
    public ImageView highIcon;
    public c.a.a_2 endHourWheel;
    public c.a.a_2 endMinuteWheel;
    public c.a.a_2 startHourWheel;
    public c.a.a_2 startMinuteWheel;
    /**
     * Starts as LEVEL_1, but onCreateView replaces it with LEVEL_0, so the shown dialog opens on
     * frost.
     */
    public TemperatureLevel level = TemperatureLevel.LEVEL_1;
    public TextView typeSwitchPointText;
    public TextView typeSegmentText;
    public RelativeLayout cancelButton;

    /**
     * Static entry point that only forwards to validateTimes for a caller holding the dialog.
     */
    public static void validate(DialogAddSwitchPoint dialog) {
        dialog.validateTimes();
    }

    /**
     * Both calendars take today's date, so a range never crosses midnight: start 22:30 with end
     * 01:00 counts as an error.
     */
    public final void validateTimes() {
        // Seconds and milliseconds keep their getInstance values, and end is created after start,
        // so equal hours and minutes never make end earlier and are accepted.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, this.startHourWheel.getCurrentItem());
        // Minute wheels hold quarter-hour indexes, so index 3 becomes minute 45.
        start.set(Calendar.MINUTE, this.startMinuteWheel.getCurrentItem() * 15);
        end.set(Calendar.HOUR_OF_DAY, this.endHourWheel.getCurrentItem());
        end.set(Calendar.MINUTE, this.endMinuteWheel.getCurrentItem() * 15);
        if (end.before(start)) {
            this.setErrorVisible(true);
        } else {
            this.setErrorVisible(false);
        }

    }

    /**
     * Rounds down to the quarter-hour index: 44 minutes gives 44 / 15 = 2, which is shown as 30.
     */
    public final int minutesToIndex(int minutes) {
        return minutes / 15;
    }

    public final void onReset() {
    }

    /**
     * INVISIBLE keeps the message's layout space, and confirm is disabled for exactly as long as
     * the error shows.
     */
    public final void setErrorVisible(boolean visible) {
        if (visible) {
            this.errorMessage.setVisibility(View.VISIBLE);
            this.confirmButton.setEnabled(false);
        } else {
            this.errorMessage.setVisibility(View.INVISIBLE);
            this.confirmButton.setEnabled(true);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ly_dialog_add_sp, container);
        this.getDialog().setTitle(this.getString(R.string.emptyString));
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.typeSwitchPointText = view.findViewById(R.id.dialog_add_sp_type_switchpoint);
        this.typeSwitchPointText.setSelected(true);
        this.typeSwitchPointText.setOnClickListener(new TypeSwitchPointClickListener(this));
        this.typeSegmentText = view.findViewById(R.id.dialog_add_sp_type_segment);
        this.typeSegmentText.setOnClickListener(new TypeSegmentClickListener(this));
        // One listener instance is shared by all three level icons.
        LevelClickListener levelListener = new LevelClickListener(this);
        this.frostIcon = view.findViewById(R.id.dialog_add_sp_frost);
        this.frostIcon.setOnClickListener(levelListener);
        this.lowIcon = view.findViewById(R.id.dialog_add_sp_low);
        this.lowIcon.setOnClickListener(levelListener);
        this.highIcon = view.findViewById(R.id.dialog_add_sp_high);
        this.highIcon.setOnClickListener(levelListener);
        // Must follow the three icon lookups above, since setLevel dereferences each icon.
        this.setLevel(TemperatureLevel.LEVEL_0);
        Calendar calendar = Calendar.getInstance();
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMinute = calendar.get(Calendar.MINUTE);
        // Cloned so the 15-minute add leaves startHour and startMinute untouched; the add rolls
        // over hours and days, so 23:50 gives an end of 00:05.
        calendar = (Calendar) calendar.clone();
        calendar.add(Calendar.MINUTE, 15);
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        int endMinute = calendar.get(Calendar.MINUTE);
        // Hours 0 to 23 with two-digit labels; this one adapter object serves both hour wheels.
        c.a.l.a_2 hourAdapter = new b_2(this.getActivity(), 0, 23, "%02d");
        hourAdapter.b(R.layout.dialog_adapter_temperature_wheel_item);
        hourAdapter.h = R.id.dialog_wheel_textview;
        // Range 0 to 59 in steps of 15 yields the four items 00, 15, 30 and 45; both minute wheels
        // share it.
        NumericWheelAdapter minuteAdapter = new NumericWheelAdapter(this.getActivity(), 0.0F, 59.0F, 15.0F);
        this.startHourWheel = view.findViewById(R.id.hour1);
        this.startHourWheel.setViewAdapter(hourAdapter);
        this.startHourWheel.setCyclic(true);
        this.startHourWheel.setCurrentItem(startHour);
        this.startMinuteWheel = view.findViewById(R.id.mins1);
        this.startMinuteWheel.setViewAdapter(minuteAdapter);
        this.startMinuteWheel.setCyclic(true);
        // The current minute is truncated to its quarter. At 23:50 the start shows 23:45 and the
        // end shows 00:00, which is before the start.
        this.startMinuteWheel.setCurrentItem(this.minutesToIndex(startMinute));
        this.endHourWheel = view.findViewById(R.id.hour2);
        this.endHourWheel.setViewAdapter(hourAdapter);
        this.endHourWheel.setCyclic(true);
        this.endHourWheel.setCurrentItem(endHour);
        // Only the end wheels get change listeners here, and each is registered after its initial
        // item is set.
        this.endHourWheel.a(new EndHourChangedListener(this));
        this.endMinuteWheel = view.findViewById(R.id.mins2);
        this.endMinuteWheel.setViewAdapter(minuteAdapter);
        this.endMinuteWheel.setCyclic(true);
        this.endMinuteWheel.setCurrentItem(this.minutesToIndex(endMinute));
        this.endMinuteWheel.a(new EndMinuteChangedListener(this));
        // These lookups come after the wheel setup, so setErrorVisible must not run before this
        // point or errorMessage and confirmButton are still null.
        this.errorMessage = view.findViewById(R.id.dialog_add_sp_error_message);
        this.confirmButton = view.findViewById(R.id.dialog_add_sp_button_confirm);
        this.cancelButton = view.findViewById(R.id.dialog_add_sp_button_cancel);
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        return view;
    }

    public void setDialogListener(DialogAddSwitchPointFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * Marks exactly one icon selected; a level that matches no case still updates the field but
     * leaves the icons as they were.
     */
    public final void setLevel(TemperatureLevel level) {
        this.level = level;
        switch (this.level) {
            case LEVEL_0:
                this.frostIcon.setSelected(true);
                this.lowIcon.setSelected(false);
                this.highIcon.setSelected(false);
                break;
            case LEVEL_1:
                this.frostIcon.setSelected(false);
                this.lowIcon.setSelected(true);
                this.highIcon.setSelected(false);
                break;
            case LEVEL_2:
                this.frostIcon.setSelected(false);
                this.lowIcon.setSelected(false);
                this.highIcon.setSelected(true);
        }
    }

    /**
     * Lists values from minValue toward maxValue in fixed steps as two-digit text.
     */
    public class NumericWheelAdapter extends c.a.l.a_2 {
        public int measureCount;
        public float minValue;
        public float maxValue;
        public float step;

        public NumericWheelAdapter(Context context, float min, float max, float step) {
            super(context, R.layout.dialog_adapter_temperature_wheel_item, 0);
            this.h = R.id.dialog_wheel_textview;
            this.minValue = min;
            this.maxValue = max;
            this.step = step;
            // Truncating division: (59 - 0) / 15 = 3.93 becomes 3, and the item count adds one,
            // giving four items.
            this.measureCount = (int) ((this.maxValue - this.minValue) / step);
        }

        @Override
        public View a(int index, View convertView, ViewGroup parent) {
            convertView = super.a(index, null, parent);
            TextView textView = convertView.findViewById(R.id.dialog_wheel_textview);
            textView.setText(this.formatValue(index));
            // The tag holds the shown text, for example "30" for index 2.
            convertView.setTag(textView.getText());
            return convertView;
        }

        public final String formatValue(int index) {
            // Index 2 with step 15 and min 0 gives 30.0, cast to 30 and formatted as "30"; the
            // cast drops any fraction.
            return String.format("%02d", (int) (index * this.step + this.minValue));
        }

        @Override
        public int a() {
            // measureCount counts the steps between the ends, so one more includes both ends of
            // the range.
            return this.measureCount + 1;
        }

        @Override
        public CharSequence a(int index) {
            return this.formatValue(index);
        }
    }

    /**
     * Callback pair for the two outcomes of the dialog; an implementation is stored through
     * setDialogListener.
     */
    public interface DialogAddSwitchPointFragmentListener {
        void onDialogConfirmed();

        void onDialogCanceled();
    }
}
