// Stand-in for a wheel picker library's text adapter (shortened name); not the real library.
package c.a.l;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Gives a wheel its items: each is the item layout with the item text in the view of id h.
 */
public abstract class a_2 {
    /** Id of the text view inside the item layout. */
    public int h;
    protected final Context context;
    private int itemResource;

    protected a_2(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.h = itemTextResource;
    }

    /** Sets the item layout. */
    public void b(int itemResource) {
        this.itemResource = itemResource;
    }

    /** Number of items. */
    public abstract int a();

    /** Text of the item at index. */
    public abstract CharSequence a(int index);

    /** View of the item at index. */
    public View a(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        ((TextView) convertView.findViewById(h)).setText(a(index));
        return convertView;
    }
}
