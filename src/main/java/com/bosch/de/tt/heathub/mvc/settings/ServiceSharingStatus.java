package com.bosch.de.tt.heathub.mvc.settings;

/**
 * Service sharing states.
 */
public enum ServiceSharingStatus {
    OFF(0, "off"),
    ON(1, "on"),
    UNKNOWN(-1, "unknown");

	public int status;
	public String description;

	ServiceSharingStatus(final int status, final String description) {
        this.status = status;
        this.description = description;
    }

	/**
	 * Gets the service sharing status.
	 *
	 * @param isOn the flag indicating if the service sharing is on
	 */
	public static ServiceSharingStatus getServiceShareStatus(final boolean isOn) {
		// A boolean maps only to ON or OFF. UNKNOWN is reachable only through the description
		// lookup.
		return isOn ? ON : OFF;
	}

	/**
	 * Gets the service share status.
	 *
	 * @param description the description
	 */
	public static ServiceSharingStatus getServiceShareStatus(String description) {
		// Matching is exact and case-sensitive. A null description throws NullPointerException
		// from the switch, and any other unmatched text gives UNKNOWN.
		switch (description) {
			case "on":
				return ON;
			case "off":
				return OFF;
			default:
				return UNKNOWN;
		}
	}

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }
}
