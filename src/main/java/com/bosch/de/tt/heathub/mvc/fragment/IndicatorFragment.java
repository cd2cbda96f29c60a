/*
 * Holds a circle page indicator and reports each selected page to the host activity. onAttach
 * requires the host to implement ViewPagerFragment.PickerListener. onCreateView inflates the
 * indicator and puts a page-change listener on it. setViewPager must come after onCreateView,
 * because it binds the pager to the indicator. When a page is selected, the element at that
 * position in the pager adapter's data is passed to the host together with the position.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * IndicatorFragment: container fragment for the corresponding indicator.
 * <p>
 * It will listen only to page changes on the referenced ViewPager
 * Can be used with all ViewPagers that contain a ViewPagerFragment with a ViewPagerAdapter.
 */
public class IndicatorFragment extends Fragment {
    /**
     * Listener to inform the hosting activity of picked elements.
     */
    public ViewPagerFragment.PickerListener pickerListener;

    /**
     * Indicator
     */
    public CirclePageIndicator circleIndicator;

    /**
     * Memory reference to viewpager
     */
    public ViewPager viewPager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            pickerListener = (ViewPagerFragment.PickerListener) activity;
        } catch (ClassCastException e) {
            // Fails at attach time when the host does not implement the picker listener.
            throw new ClassCastException(activity + " must implement OnPickerInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_indicator, container, false);

        circleIndicator = view.findViewById(R.id.circleIndicator);

        circleIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onPageSelected(int position) {
                // Pages selected before setViewPager has supplied a pager are ignored.
                if (viewPager != null) {
                    // Assumes the pager's adapter is a ViewPagerAdapter; any other adapter makes
                    // this cast throw. Position 2 sends the third item of getPagerAdapterData.
                    ViewPagerAdapter viewPagerAdapter = (ViewPagerAdapter) viewPager.getAdapter();
                    pickerListener.onViewPagerElementChanged(viewPagerAdapter.getPagerAdapterData().get(position),
                            position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // circleIndicator only exists after onCreateView, so calling this earlier throws a
        // NullPointerException.
        circleIndicator.setViewPager(viewPager);
    }
}
