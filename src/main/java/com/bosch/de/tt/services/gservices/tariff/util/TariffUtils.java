package com.bosch.de.tt.services.gservices.tariff.util;

import com.bosch.de.tt.heathub.util.RequestUtils;

import java.util.List;

public class TariffUtils {

    public static final String TAG = "TariffUtils";

    /**
     * Asks RequestUtils to match "on" for true or "off" for false against allowedValues, and
     * returns its answer. allowedValues must not be null, since it is iterated.
     */
    public static String convertBooleanToAllowedValue(boolean isRequested, List<String> allowedValues) {

        String convertedBoolean;

        if (isRequested) {
            convertedBoolean = RequestUtils.matchStringStateWithAllowedValues("on", allowedValues);
        } else {
            convertedBoolean = RequestUtils.matchStringStateWithAllowedValues("off", allowedValues);
        }

        return convertedBoolean;
    }
}
