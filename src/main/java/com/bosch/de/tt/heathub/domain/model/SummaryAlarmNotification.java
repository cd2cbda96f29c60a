/*
 * A single notification that is always active, with an empty error name and a fixed
 * alarm-available string resource as its description.
 */
package com.bosch.de.tt.heathub.domain.model;

import android.content.res.Resources;

import com.bosch.de.tt.heathub.R;

public class SummaryAlarmNotification implements Notification {
  @Override
  public String getDescription(Resources resources) {
    return resources.getString(R.string.const_alarmAvailable);
  }

  @Override
  public String getErrorName() {
    return "";
  }

  @Override
  public boolean isActive() {
    return true;
  }
}
