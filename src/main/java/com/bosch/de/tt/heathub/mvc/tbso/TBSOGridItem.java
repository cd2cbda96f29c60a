/*
 * Pairs a ListItem with the TBSOGridScreenType it belongs to. Only the item has a setter; the
 * screen type can be changed after construction only through its public field.
 */
package com.bosch.de.tt.heathub.mvc.tbso;

import com.bosch.de.tt.heathub.util.listutil.ListItem;

public class TBSOGridItem {
    public ListItem item;
    public TBSOGridScreenType screenType;

    public TBSOGridItem(ListItem item, TBSOGridScreenType type) {
        this.screenType = type;
        this.item = item;
    }

    public ListItem getItem() {
        return item;
    }

    public TBSOGridScreenType getScreenType() {
        return screenType;
    }

    public void setItem(ListItem item) {
        this.item = item;
    }
}
