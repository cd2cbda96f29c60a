/*
 * Implements UserStatisticService by turning each event into a fixed label plus a text value,
 * which it passes to a_2.a. Booleans become "Enable" or "Disable", and the four remote access and
 * monitoring state methods map int codes to text in the same way. Several methods do nothing.
 * setCurrentSystemProperties stores the gateway bus type, system type and firmware version, and
 * sendComlibErrors reads them when building its message. One shared object is handed out by
 * getInst.
 */
package com.bosch.de.tt.heathub.service;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.tt.comprovider.retryer.HTTPException;

import d.a.a.a.a_2;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class FabricUserStatisticService implements UserStatisticService {

    public static final String TAG = "FabricUserStatisticService";
    public static FabricUserStatisticService instance;
    /**
     * These defaults hold until setCurrentSystemProperties is first called, so sendComlibErrors
     * can read the three fields before any gateway is known.
     */
    public BusType busType = BusType.BUS_TYPE_UNSUPPORTED;
    public SystemType systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED;
    public String firmwareVersion = "";

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static FabricUserStatisticService getInst() {
        if (instance == null) {
            instance = new FabricUserStatisticService();
        }
        return instance;
    }

    public static String getAttributeValueHomeButton() {
        return "Home Button";
    }

    /**
     * Empty: neither the context nor the release-only flag is used.
     */
    @Override
    public void initializeFabricManager(Context context, boolean isAnalyticsEnabledOnlyInRelease) {
    }

    @Override
    public void sendButtonEvent(String buttonName) {
        a_2.a("Navigation Button: ", buttonName);
    }

    @Override
    public void sendChangePushNotificationState(boolean isPushNotificationEnabled) {
        a_2.a("Change Push Notification State: ",
                    isPushNotificationEnabled ? "Enable" : "Disable");
    }


    @Override
    public void sendComlibErrors(String errorContent, String requestPath) {
        // A NullPointerException or JsonSyntaxException raised while reading errorContent or building the text is
        // swallowed, so callers never see either.
        try {
            // Gson returns null for null or empty input, so ex.getCode() then throws a
            // NullPointerException, which is caught below; malformed JSON raises
            // JsonSyntaxException instead.
            HTTPException ex = new Gson().fromJson(errorContent, HTTPException.class);
            StringBuilder builder = new StringBuilder();
            builder.append("Comlib error: ").append(ex.getCode());
            builder.append(", Request Path: ").append(requestPath);
            builder.append(", Gateway BusType: ").append(busType.toString());
            builder.append(", Gateway SystemType: ").append(systemType.toString());
            builder.append(", Gateway Firmware Version: ").append(firmwareVersion);
            String errorMessage = builder.toString();
        } catch (NullPointerException | JsonSyntaxException e) {
        }
    }


    @Override
    public void sendEvent(String eventName) {
        a_2.a("event name: ", eventName);

    }


    @Override
    public void sendFailChangePushNotificationState(String result) {
        a_2.a("Fail Change Push Notification State: ", result);

    }

    @Override
    public void sendFailGettingPushNotificationState(String result) {
        a_2.a("Fail Getting Push Notification State: ", result);
    }

    @Override
    public void sendHolidayModeState(boolean isHolidayModeEnabled) {
        a_2.a("Holiday Mode STATE: ",
                    isHolidayModeEnabled ? "Enable" : "Disable");

    }


    /**
     * Does nothing with the count, as with sendNumberOfPairedGateways and sendTemperatureChanged.
     */
    @Override
    public void sendNumberOfHeatingCircuits(int numberOfHeatingCircuits) {
    }

    @Override
    public void sendNumberOfPairedGateways(int numberOfPairedGateways) {
    }

    @Override
    public void sendPhoneLanguage(String deviceLanguage) {
        a_2.a("Phone Language: ", deviceLanguage);

    }

    @Override
    public void sendPushNotificationState(boolean isPushNotificationEnabled) {
        a_2.a("Push Notification State: ",
                    isPushNotificationEnabled ? "Enable" : "Disable");
    }

    @Override
    public void sendServiceSharingChangeRemoteAccessState(int state) {
        String remoteAccessState;
        // 0, 1 and -1 match the status numbers of ServiceSharingStatus OFF, ON and UNKNOWN; any
        // other value, such as 2, produces "Wrong State".
        switch (state) {
            case 0:
                remoteAccessState = "Disable";
                break;
            case 1:
                remoteAccessState = "Enable";
                break;
            case -1:
                remoteAccessState = "Not Available";
                break;
            default:
                remoteAccessState = "Wrong State";
        }
        a_2.a("Change Allow Remote Access To State: ",
                    remoteAccessState);
    }


    @Override
    public void sendServiceSharingChangeRemoteMonitoringState(int state) {
        String remoteMonitoringState;
        // Same code-to-text mapping as the remote access change: for example, -1 becomes "Not
        // Available".
        switch (state) {
            case 0:
                remoteMonitoringState = "Disable";
                break;
            case 1:
                remoteMonitoringState = "Enable";
                break;
            case -1:
                remoteMonitoringState = "Not Available";
                break;
            default:
                remoteMonitoringState = "Wrong State";
        }
        a_2.a("Change Allow Remote Monitoring To State: ",
                    remoteMonitoringState);
    }


    @Override
    public void sendServiceSharingFailChangingRemoteAccessState(String result) {
        a_2.a("Fail Change Allow Remote Access State: ", result);
    }

    @Override
    public void sendServiceSharingFailChangingRemoteMonitoringState(String result) {
        a_2.a("Fail Change Allow Remote Monitoring State: ", result);
    }

    @Override
    public void sendServiceSharingFailGettingRemoteAccessState(String result) {
        a_2.a("Fail Getting Allow Remote Access State: ", result);
    }


    @Override
    public void sendServiceSharingFailGettingRemoteMonitoringState(String result) {
        a_2.a("Fail Getting Allow Remote Monitoring State: ", result);
    }

    @Override
    public void sendServiceSharingRemoteAccessState(int state) {
        String remoteAccessState;
        // Same mapping as for the change events; only the label passed to a_2.a differs.
        switch (state) {
            case 0:
                remoteAccessState = "Disable";
                break;
            case 1:
                remoteAccessState = "Enable";
                break;
            case -1:
                remoteAccessState = "Not Available";
                break;
            default:
                remoteAccessState = "Wrong State";
        }
        a_2.a("Allow Remote Access State: ",
                    remoteAccessState);
    }


    @Override
    public void sendServiceSharingRemoteMonitoringState(int state) {
        String remoteMonitoringState;
        // Same mapping again, so 1 gives "Enable" and 7 gives "Wrong State".
        switch (state) {
            case 0:
                remoteMonitoringState = "Disable";
                break;
            case 1:
                remoteMonitoringState = "Enable";
                break;
            case -1:
                remoteMonitoringState = "Not Available";
                break;
            default:
                remoteMonitoringState = "Wrong State";
        }
        a_2.a("Allow Remote Monitoring State: ",
                    remoteMonitoringState);
    }

    @Override
    public void sendTemperatureChanged(String temperatureSource, String temperatureTarget) {
    }

    /**
     * Null arguments are replaced by defaults, so the fields are never null and the toString calls
     * in sendComlibErrors have a value to work on. For example, (null, type, null) stores
     * BUS_TYPE_UNSUPPORTED, the given type and "".
     */
    @Override
    public void setCurrentSystemProperties(BusType busType, SystemType systemType, String firmwareVersion) {
        if (busType != null) {
            this.busType = busType;
        } else {
            this.busType = BusType.BUS_TYPE_UNSUPPORTED;
        }
        if (systemType != null) {
            this.systemType = systemType;
        } else {
            this.systemType = SystemType.SYSTEM_TYPE_UNSUPPORTED;
        }
        if (firmwareVersion != null) {
            this.firmwareVersion = firmwareVersion;
        } else {
            this.firmwareVersion = "";
        }
    }
}
