package com.bosch.de.tt.heathub.util.listutil;

/**
 * An item of a list screen.
 */
public interface ListItem {
}
