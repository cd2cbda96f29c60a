/*
 * Wraps a ViewPager with a circle page indicator and left and right arrows. onCreateView inflates
 * the view, creates a fresh adapter on the child fragment manager and wires the arrows to step one
 * page. It then calls the optional listener, after all the fields that setViewPagerData and
 * enableViewPager use have been set. Swiping, arrows and indicator are enabled only when more than
 * one row is given.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.fragment;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.AlternativeHomeRow;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class AlternativeHomeViewPagerFragment extends Fragment
{

    public static final String ALTERNATIVE_HOME_VIEW_PAGER_FRAGMENT_TAG =
            AlternativeHomeViewPagerFragment.class.getSimpleName();

    /**
     * Holds the row count from the last setViewPagerData call.
     */
    public int pageCount;
    public boolean viewPagerEnabled;
    public View rootView;
    public ViewPager viewPager;
    public CirclePageIndicator pageIndicator;
    public ImageView arrowLeft;
    public ImageView arrowRight;
    public AlternativeHomeViewPagerAdapter adapter;
    public AlternativeHomeViewPagerFragmentListener fragmentListener;

    public interface AlternativeHomeViewPagerFragmentListener
    {
        public void onFragmentCreated();
    }

    public AlternativeHomeViewPagerFragment()
    {
        // Before any data arrives, paging counts as enabled and there are no pages.
        viewPagerEnabled = true;
        pageCount = 0;
    }

    public void enableViewPager(boolean enabled)
    {
        this.viewPagerEnabled = enabled;
        // Disabling paging also disables the arrows, so a click cannot change the page.
        arrowLeft.setEnabled(viewPagerEnabled);
        arrowRight.setEnabled(viewPagerEnabled);
        if(viewPagerEnabled) {
            // A null listener gives touch handling back to the ViewPager, which turns swiping on
            // again.
            viewPager.setOnTouchListener(null);
            pageIndicator.setVisibility(View.VISIBLE);
        }
        else {
            // Returning true consumes every touch, so the pager never sees a swipe. Code can still
            // change the page with setCurrentItem.
            viewPager.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return true;
                }
            });
            // INVISIBLE keeps the indicator's space, so the layout does not shift when paging is
            // switched off.
            pageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        // The view is detached from its old parent for the same reason as in
        // AlternativeHomeFragment: a view still attached elsewhere cannot be returned and added
        // again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_alternative_home_viewpager, container, false);
        } catch (InflateException e) {
            /* inflation failed, return the previous view as it is */
            return rootView;
        }
        viewPager = rootView.findViewById(R.id.alternative_home_viewpager);
        pageIndicator = rootView.findViewById(R.id.alternative_home_viewpager_indicator);
        arrowLeft = rootView.findViewById(R.id.arrow_left);
        arrowRight = rootView.findViewById(R.id.arrow_right);
        // The adapter is created on the child fragment manager, so its page fragments are nested
        // inside this fragment. It is replaced on each successful inflation.
        adapter = new AlternativeHomeViewPagerAdapter(getChildFragmentManager());

        arrowRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // ViewPager clamps the index. For example, on the last of three pages (index 2),
                // asking for index 3 stays on page 2, and the left arrow behaves the same at index
                // 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });
        arrowLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }
        });
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        // The listener fires only when inflation succeeded, after all views and the adapter are
        // assigned.
        if(fragmentListener != null) {
            fragmentListener.onFragmentCreated();
        }
        return rootView;
    }

    public void setFragmentListener(AlternativeHomeViewPagerFragmentListener fragmentListener)
    {
        this.fragmentListener = fragmentListener;
    }

    public void setViewPagerData(List<AlternativeHomeRow> rows) {
        // rows must be non-null. The adapter keeps its own copy of the list.
        this.pageCount = rows.size();
        adapter.setData(rows);
        // The adapter is set again on every call, and the indicator is rebound to the pager so
        // that it shows the new page count.
        viewPager.setAdapter(adapter);
        pageIndicator.setViewPager(viewPager);
        // With one row, swiping is blocked, both arrows are disabled and the indicator is hidden.
        // With two or more rows, all of them are enabled.
        if(rows.size() > 1) {
            enableViewPager(true);
        }else{
            enableViewPager(false);
        }
    }

}
