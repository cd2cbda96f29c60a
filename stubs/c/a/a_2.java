// Stand-in for a wheel picker library's wheel view (shortened name); not the real library.
package c.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain wheel: shows the adapter's current item; a tap on the upper half steps back, on the
 * lower half forward.
 */
public class a_2 extends LinearLayout {

    /** Told when the current item changes. */
    public interface OnChangedListener {
        void onChanged(a_2 wheel, int oldValue, int newValue);
    }

    private final List<OnChangedListener> listeners = new ArrayList<>();
    private c.a.l.a_2 adapter;
    private boolean cyclic;
    private int currentItem;

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(c.a.l.a_2 adapter) {
        this.adapter = adapter;
        showCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter.a();
        index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showCurrentItem();
        for (OnChangedListener listener : listeners) {
            listener.onChanged(this, old, index);
        }
    }

    /** Adds a listener told of each change of the current item. */
    public void a(OnChangedListener listener) {
        listeners.add(listener);
    }

    private void showCurrentItem() {
        removeAllViews();
        addView(adapter.a(currentItem, null, this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setCurrentItem(currentItem + (event.getY() < getHeight() / 2f ? -1 : 1));
        }
        return true;
    }
}
