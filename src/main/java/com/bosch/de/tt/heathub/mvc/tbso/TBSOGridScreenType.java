package com.bosch.de.tt.heathub.mvc.tbso;

/**
 * The screen a TBSO grid item belongs to.
 */
public enum TBSOGridScreenType {
}
