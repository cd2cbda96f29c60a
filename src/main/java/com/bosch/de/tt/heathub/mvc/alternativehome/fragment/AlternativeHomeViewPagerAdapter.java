/*
 * Supplies the pages for a ViewPager, one per row. Each page is a new
 * AlternativeHomeDisplayFragment whose arguments carry that row's values under the fragment's
 * keys. setData swaps in a copy of the rows and notifies the pager, which then calls getCount and
 * getItem again.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bosch.de.tt.heathub.mvc.alternativehome.type.AlternativeHomeRow;
import com.bosch.de.tt.heathub.util.TBSOUtils;

import java.util.ArrayList;
import java.util.List;

public class AlternativeHomeViewPagerAdapter extends FragmentStatePagerAdapter
{

    /**
     * The list starts empty, so getCount is 0 and no page is built until setData is called.
     * setData replaces the list object rather than changing its contents.
     */
    public List<AlternativeHomeRow> rows = new ArrayList<AlternativeHomeRow>();

    public AlternativeHomeViewPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A fresh fragment is built on each call. The pager asks only for positions from 0 to
        // getCount() - 1, so rows.get stays in range.
        Fragment alternativeHomeDisplayFragment = new AlternativeHomeDisplayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_TITLE, rows.get(position).getCircuitTitle());
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_TEMPERATURE_TITLE, rows.get(position).getTemperatureTitle());
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_TEMPERATURE_VALUE, rows.get(position).getTemperatureValue());
        bundle.putInt(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_TEMPERATURE_ICON_ID, rows.get(position).getTemperatureIconID());
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_SENSOR_TITLE, rows.get(position).getSensorTitle());
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_SENSOR_VALUE, rows.get(position).getSensorValue());
        bundle.putInt(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_SENSOR_ICON_ID, rows.get(position).getSensorIconID());
        // The saving status travels as a string because the display fragment parses it back with
        // valueOf. The two conversions must therefore agree on the constant names.
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_SAVING_MODE, TBSOUtils.convertToString(rows.get(position).getTbsoColorStatus()));
        bundle.putBoolean(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_IN_HOLIDAY_MODE, rows.get(position).inHolidayMode());
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_HOLIDAY_MODE_STATE, rows.get(position).getHolidayModeState());
        bundle.putString(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_HOLIDAY_MODE_DATE, rows.get(position).getHolidayModeDate());
        bundle.putBoolean(AlternativeHomeDisplayFragment.ALTERNATIVE_HOME_PROGRAM_MODE, rows.get(position).isProgramMode());
        alternativeHomeDisplayFragment.setArguments(bundle);
        return alternativeHomeDisplayFragment;
    }

    /**
     * Returns the adapter's own list object, which is the copy made in setData, not the list the
     * caller passed in.
     */
    public List<AlternativeHomeRow> getPagerAdapterData()
    {
        return rows;
    }

    /**
     * After this call the adapter holds a copy of the caller's rows, so the caller's list is left
     * as it was, also when the same list is handed in again.
     */
    public void setData(List<AlternativeHomeRow> alternativeHomeRows)
    {
        this.rows = new ArrayList<>(alternativeHomeRows);
        // The pager must be notified after the list is replaced, so that it reads the new count
        // and rebuilds its pages.
        notifyDataSetChanged();
    }
}
