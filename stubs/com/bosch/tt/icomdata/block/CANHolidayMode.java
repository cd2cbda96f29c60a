// Stand-in for the gateway library's CAN holiday mode; not the real library.
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RefEnumTemplate;

/**
 * A heating circuit's holiday mode on a CAN bus: the refEnum ".../holidayMode" listing
 * "activated" ("true"/"false") and "startStop" ("yyyy-MM-dd/yyyy-MM-dd"), read one by one.
 */
public class CANHolidayMode extends RefEnum {

    private StringValue activatedStatus;
    private StringValue startAndEndDate;

    public CANHolidayMode(RefEnumTemplate template) {
        super(template);
    }

    public void setActivatedStatus(StringValue activatedStatus) {
        this.activatedStatus = activatedStatus;
    }

    public StringValue getStartAndEndDate() {
        return startAndEndDate;
    }

    public void setStartAndEndDate(StringValue startAndEndDate) {
        this.startAndEndDate = startAndEndDate;
    }

    public boolean isActive() {
        return activatedStatus != null && "true".equals(activatedStatus.getValue());
    }
}
