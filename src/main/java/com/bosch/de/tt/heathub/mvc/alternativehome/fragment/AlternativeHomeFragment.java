/*
 * Hosts the house overview. onCreateView looks up the floor layouts, the temperature views and the
 * two child pager fragments. The setters then fill the outdoor and solar temperatures and pass
 * rows to the top and bottom pagers. A pager with no rows collapses its floor and gives the other
 * floor a weighted height. The setters use views found in onCreateView, so they must be called
 * after it.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.fragment;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.AlternativeHomeRow;

import java.util.ArrayList;

public class AlternativeHomeFragment extends Fragment
{
    public static final String ALTERNATIVE_HOME_FRAGMENT_TAG =
            AlternativeHomeFragment.class.getSimpleName();

    /**
     * The view is kept across onCreateView calls, so it can be returned again when inflation
     * fails.
     */
    public View rootView;
    public ImageView roofImage;
    public TextView outdoorTemperatureView;
    public TextView solarTemperatureView;
    public LinearLayout solarTemperatureLayout;
    public LinearLayout outdoorLayout;

    public RelativeLayout floorDhwLayout;
    public RelativeLayout floorHcLayout;
    public AlternativeHomeViewPagerFragment topViewPagerFragment;
    public AlternativeHomeViewPagerFragment bottomViewPagerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // A view can have only one parent, and adding one that is still attached throws
        // IllegalStateException. Detaching it here lets the old view be returned from the catch
        // and attached again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_alternative_home, container, false);
        } catch (InflateException e) {
            /* inflation failed, return the previous view as it is */
            return rootView;
        }

        solarTemperatureLayout = rootView.findViewById(R.id.solar_temperature_layout);
        outdoorLayout = rootView.findViewById(R.id.alternative_home_outdoor_layout);
        solarTemperatureView = rootView.findViewById(R.id.solar_temperature_view);
        outdoorTemperatureView = rootView.findViewById(R.id.outdoor_temperature_view);
        roofImage = rootView.findViewById(R.id.roof_image);
        floorHcLayout = rootView.findViewById(R.id.floorHC);
        floorDhwLayout = rootView.findViewById(R.id.floorDHW);
        // Both pagers are looked up by container id in the child fragment manager. A result is
        // null when no fragment is registered there, and the row setters check for that.
        topViewPagerFragment = (AlternativeHomeViewPagerFragment) getChildFragmentManager()
                .findFragmentById(R.id.alternative_home_top_viewpager);
        bottomViewPagerFragment = (AlternativeHomeViewPagerFragment) getChildFragmentManager()
                .findFragmentById(R.id.alternative_home_bottom_viewpager);

        return rootView;
    }

    public void setBottomViewPagerData(ArrayList<AlternativeHomeRow> rows) {
        // rows must be non-null because isEmpty is called on it. An empty list or a missing pager
        // hides the floorDHW layout. It then gives floorHC a height of 0 and a weight of 2, so its
        // parent LinearLayout sizes it by weight alone.
        if(bottomViewPagerFragment != null && !rows.isEmpty()) {
            bottomViewPagerFragment.setViewPagerData(rows);
        }else{
            floorDhwLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2f);
            floorHcLayout.setLayoutParams(currentParams);
        }
    }

    public void setOutdoorTemperature(String temperature) {
        // Both null and the empty string remove the whole outdoor block with GONE, rather than
        // showing an empty label.
        if(temperature != null && !"".equals(temperature)) {
            outdoorTemperatureView.setText(temperature);
        }else{
            outdoorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The second if decides the final state of the solar layout. It is visible only with a
     * non-empty temperature and a solar circuit, and the roof then shows the panel image. Otherwise
     * it is INVISIBLE and the plain roof is shown.
     */
    public void setSolarTemperature(String temperature) {
        if(temperature != null && !"".equals(temperature)) {
            solarTemperatureView.setText(temperature);
        }else{
            solarTemperatureLayout.setVisibility(View.GONE);
        }

        if(temperature != null && !"".equals(temperature) && HeatHubData.hasSolarCircuit()){
            roofImage.setImageResource(R.drawable.roofwpanel);
            solarTemperatureLayout.setVisibility(View.VISIBLE);
        }else{
            roofImage.setImageResource(R.drawable.roof);
            solarTemperatureLayout.setVisibility(View.INVISIBLE);
        }

    }

    public void setTopViewPagerData(ArrayList<AlternativeHomeRow> rows) {
        // This mirrors setBottomViewPagerData: an empty list or a missing top pager hides floorHC
        // and sizes floorDHW by weight.
        if(topViewPagerFragment != null && !rows.isEmpty()) {
            topViewPagerFragment.setViewPagerData(rows);
        }else{
            floorHcLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams currentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2f);
            floorDhwLayout.setLayoutParams(currentParams);
        }
    }
}
