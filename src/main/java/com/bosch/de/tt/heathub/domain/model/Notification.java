/*
 * Common view of errors and alarms; only the description needs Resources to build its text.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.res.Resources;

/**
 * A message of the heating system: an error or an alarm.
 */
public interface Notification {

    String getDescription(Resources resources);

    String getErrorName();

    boolean isActive();
}
