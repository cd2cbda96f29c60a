/*
 * Fragment holding a ViewPager whose pages are rebuilt by setViewPagerData. onCreateView must run
 * before that call, because viewPager is only set there. Taps on a page are forwarded to the
 * picker listener, and enablePicker can freeze the pager by consuming its touches.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;

import java.util.List;

/**
 * Picker: a ViewPager with one page per element. Page changes are reported through an
 * IndicatorFragment bound to its pager; a tap on a page reports that element as selected.
 */
public class ViewPagerFragment<T> extends Fragment {

    /**
     * Told which element was picked and at which position.
     */
    public interface PickerListener {
        void onViewPagerElementChanged(Object element, int position);
    }

    public ViewPager viewPager;
    public ViewPagerAdapter<T> adapter;
    public PickerListener pickerListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        viewPager = view.findViewById(R.id.view_pager);
        return view;
    }

    public void setOnElementSelectedCallback(PickerListener listener) {
        this.pickerListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Replaces the pages; with resetPosition false the pager stays on its page where it still
     * exists.
     */
    public void setViewPagerData(List<T> data, ViewPagerAdapter.DisplayNameMakerForItem<T> displayNameMaker,
                                 boolean resetPosition) {
        // The current page is clamped into the new list, e.g. current page 4 with 3 new items
        // gives 2, and an empty list gives 0.
        int position = resetPosition ? 0 : Math.min(viewPager.getCurrentItem(), Math.max(0, data.size() - 1));
        // Each call builds a fresh adapter subclass, so every new page gets a click listener bound
        // to its own position.
        adapter = new ViewPagerAdapter<T>(data, displayNameMaker) {
            @Override
            public Object instantiateItem(ViewGroup container, final int pos) {
                View page = (View) super.instantiateItem(container, pos);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after the data still
                        // receives taps; when there is none, taps are ignored.
                        if (pickerListener != null) {
                            pickerListener.onViewPagerElementChanged(getPagerAdapterData().get(pos), pos);
                        }
                    }
                });
                return page;
            }
        };
        viewPager.setAdapter(adapter);
        // false skips the scroll animation to the kept page.
        viewPager.setCurrentItem(position, false);
    }

    /**
     * A disabled picker swallows every touch, so its page cannot be changed by the user.
     */
    public void enablePicker(boolean enabled) {
        // null removes the blocking listener again; the blocking one returns true, which marks
        // every event as handled, so the pager gets neither swipes nor taps.
        viewPager.setOnTouchListener(enabled ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }
}
