/*
 * Generic pager adapter whose pages are single text views, built on demand from a list and a name
 * maker. It holds the list reference it was given, and getCount reads that list.
 */
package com.bosch.de.tt.heathub.mvc.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bosch.de.tt.heathub.R;

import java.util.List;

/**
 * Pager adapter with one text page per data item, the text made by a DisplayNameMakerForItem.
 */
public class ViewPagerAdapter<T> extends PagerAdapter {

    /**
     * Makes the text shown for an item.
     */
    public interface DisplayNameMakerForItem<T> {
        String getDisplayNameFor(T item);
    }

    public List<T> data;
    public DisplayNameMakerForItem<T> displayNameMaker;

    public ViewPagerAdapter(List<T> data, DisplayNameMakerForItem<T> displayNameMaker) {
        this.data = data;
        this.displayNameMaker = displayNameMaker;
    }

    public List<T> getPagerAdapterData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = (TextView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.view_pager_page, container, false);
        page.setText(displayNameMaker.getDisplayNameFor(data.get(position)));
        // The page must be added to the container here; the pager then uses isViewFromObject to
        // match the returned key to this view.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key that instantiateItem returns, so a comparison by
        // identity is enough.
        return view == object;
    }
}
