/*
 * Renders one page of the alternative home display. onCreateView inflates the page layout and
 * copies every value from the argument bundle into the public fields. It then fills the title, the
 * sensor block, the saving-mode leaf, either the temperature block or the holiday block, and the
 * program marker. Value strings are split on single spaces: the first token goes into the value
 * text and the second into the unit text.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.util.TBSOUtils;

public class AlternativeHomeDisplayFragment extends Fragment
{

    /**
     * Argument keys. AlternativeHomeViewPagerAdapter writes the arguments with these constants.
     */
    public static final String ALTERNATIVE_HOME_HOLIDAY_MODE_DATE =
        "alternativeHomeDisplayHolidayModeDate";
    /**
     * This one is not an argument key. It is the class's simple name, available for use as a
     * fragment tag.
     */
    public static final String ALTERNATIVE_HOME_DISPLAY_TAG =
        AlternativeHomeDisplayFragment.class.getSimpleName();
    public static final String ALTERNATIVE_HOME_HOLIDAY_MODE_STATE =
        "alternativeHomeDisplayHolidayModeState";
    public static final String ALTERNATIVE_HOME_IN_HOLIDAY_MODE =
        "alternativeHomeDisplayInHolidayMode";
    public static final String ALTERNATIVE_HOME_PROGRAM_MODE =
        "alternativeHomeDisplayProgramMode";
    public static final String ALTERNATIVE_HOME_TITLE = "alternativeHomeDisplayTitle";
    public static final String ALTERNATIVE_HOME_TEMPERATURE_TITLE =
        "alternativeHomeDisplayTemperatureTitle";
    public static final String ALTERNATIVE_HOME_TEMPERATURE_VALUE =
        "alternativeHomeDisplayTemperatureValue";
    public static final String ALTERNATIVE_HOME_TEMPERATURE_ICON_ID =
        "alternativeHomeDisplayTemperatureIconId";
    public static final String ALTERNATIVE_HOME_SENSOR_TITLE =
        "alternativeHomeDisplaySensorTitle";
    public static final String ALTERNATIVE_HOME_SENSOR_VALUE =
        "alternativeHomeDisplaySensorValue";
    public static final String ALTERNATIVE_HOME_SENSOR_ICON_ID =
        "alternativeHomeDisplaySensorIconId";
    public static final String ALTERNATIVE_HOME_SAVING_MODE =
        "alternativeHomeDisplaySavingMode";
    /**
     * These fields are overwritten from the arguments on every onCreateView call; until then they
     * hold the defaults set here and in the constructor.
     */
    public String title;
    public String temperatureTitle;
    public String temperatureValue;
    public int temperatureIconId;
    public String sensorTitle;
    public String sensorValue;
    public int sensorIconId;
    public TBSOUtils.TBSOColorStatus savingMode;
    public boolean programMode = false;
    public boolean inHolidayMode = false;
    public String holidayModeState;
    public String holidayModeDate;

    public AlternativeHomeDisplayFragment()
    {
        // This is the leaf status until onCreateView parses the argument. With COLOR_NONE the
        // switch below hides the leaf.
        savingMode = TBSOUtils.TBSOColorStatus.COLOR_NONE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        ViewGroup rootView = (ViewGroup) inflater
            .inflate(R.layout.fragment_alternative_home_display,
                    container, false);
        // The arguments must be set before the view is created, because every value below is read
        // from this bundle without a fallback.
        Bundle bundle = this.getArguments();

        title = bundle.getString(ALTERNATIVE_HOME_TITLE);
        temperatureTitle = bundle.getString(ALTERNATIVE_HOME_TEMPERATURE_TITLE);
        temperatureValue = bundle.getString(ALTERNATIVE_HOME_TEMPERATURE_VALUE);
        // Bundle.getInt returns 0 for an absent key, so a missing icon id arrives here as 0.
        temperatureIconId = bundle.getInt(ALTERNATIVE_HOME_TEMPERATURE_ICON_ID);
        sensorTitle = bundle.getString(ALTERNATIVE_HOME_SENSOR_TITLE);
        sensorValue = bundle.getString(ALTERNATIVE_HOME_SENSOR_VALUE);
        sensorIconId = bundle.getInt(ALTERNATIVE_HOME_SENSOR_ICON_ID);
        // valueOf needs the exact name of an enum constant. The adapter writes this string with
        // TBSOUtils.convertToString. A null string makes valueOf throw NullPointerException, and
        // an unknown name makes it throw IllegalArgumentException.
        savingMode = TBSOUtils.TBSOColorStatus.valueOf(bundle.getString(ALTERNATIVE_HOME_SAVING_MODE));
        // Bundle.getBoolean returns false for an absent key, so program and holiday mode default
        // to off.
        programMode = bundle.getBoolean(ALTERNATIVE_HOME_PROGRAM_MODE);
        inHolidayMode = bundle.getBoolean(ALTERNATIVE_HOME_IN_HOLIDAY_MODE);
        holidayModeState = bundle.getString(ALTERNATIVE_HOME_HOLIDAY_MODE_STATE);
        holidayModeDate = bundle.getString(ALTERNATIVE_HOME_HOLIDAY_MODE_DATE);

        ((TextView)rootView.findViewById(R.id.displayTitle)).setText(title);
        // A present sensor title also requires a non-null sensor value, because the value is split
        // without a check. For example, "21.5 °C" puts "21.5" in sensor_value and "°C" in
        // sensor_value_unit.
        if (sensorTitle != null) {
            ((TextView) rootView.findViewById(R.id.sensor_title)).setText(sensorTitle);
            ((TextView) rootView.findViewById(R.id.sensor_value)).setText(sensorValue.split(" ")[0]);
            // The unit is written only when a second token exists. A bare "21.5" leaves the unit
            // text as the layout defines it, and any tokens after the second are dropped.
            if(sensorValue.split(" ").length > 1) {
                ((TextView) rootView.findViewById(R.id.sensor_value_unit)).setText(sensorValue.split(" ")[1]);
            }
            ((ImageView) rootView.findViewById(R.id.icon2)).setImageResource(sensorIconId);
        }
        else {
            // GONE removes the sensor block's space entirely, unlike the INVISIBLE used for the
            // leaf and the temperature and holiday blocks.
            rootView.findViewById(R.id.sensor_layout).setVisibility(View.GONE);
        }

        ImageView leafImageView = rootView.findViewById(R.id.alternative_home_leaf);
        // Leaf icon chosen by the saving mode
        switch(savingMode){
            // Optimized, regular and inactive each show their own leaf. Any other status
            // (COLOR_NONE) hides the leaf but keeps its space.
            case COLOR_OPTIMIZED:
                leafImageView.setImageDrawable(getResources().getDrawable(R.drawable.smartgridalthome_optimized));
                leafImageView.setVisibility(View.VISIBLE);
                break;
            case COLOR_REGULAR:
                leafImageView.setImageDrawable(getResources().getDrawable(R.drawable.smartgridalthome_regular));
                leafImageView.setVisibility(View.VISIBLE);
                break;
            case COLOR_INACTIVE:
                leafImageView.setImageDrawable(getResources().getDrawable(R.drawable.smartgridalthome_inactive));
                leafImageView.setVisibility(View.VISIBLE);
                break;
            default:
                leafImageView.setVisibility(View.INVISIBLE);
                break;
        }

        // Exactly one of the temperature and holiday blocks ends up VISIBLE. The other is
        // INVISIBLE, so it still reserves its space.
        if(!inHolidayMode){
            rootView.findViewById(R.id.temperature_layout).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.holiday_mode_layout).setVisibility(View.INVISIBLE);
            // The length check matters for strings made only of spaces. For example, " ".split("
            // ") yields an empty array, so the title, value and icon all keep their layout
            // defaults.
            if(temperatureValue!=null && temperatureValue.split(" ").length > 0) {
                ((TextView) rootView.findViewById(R.id.temperature_title)).setText(temperatureTitle);
                ((TextView) rootView.findViewById(R.id.temperature_value)).setText(temperatureValue.split(" ")[0]);
                if (temperatureValue.split(" ").length > 1) {
                    ((TextView) rootView.findViewById(R.id.temperature_value_unit)).setText(temperatureValue.split(" ")[1]);
                }
                ((ImageView) rootView.findViewById(R.id.icon1)).setImageResource(temperatureIconId);
            }
        }else{
            rootView.findViewById(R.id.temperature_layout).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.holiday_mode_layout).setVisibility(View.VISIBLE);
            ((TextView)rootView.findViewById(R.id.holiday_mode_mode)).setText(holidayModeState);
            ((TextView)rootView.findViewById(R.id.holiday_mode_date)).setText(holidayModeDate);
        }

        // The program marker is removed from the layout, not just hidden, when programMode is
        // false.
        rootView.findViewById(R.id.alternative_home_program_imageview)
                .setVisibility(programMode ? View.VISIBLE : View.GONE);

        return rootView;
    }

}
