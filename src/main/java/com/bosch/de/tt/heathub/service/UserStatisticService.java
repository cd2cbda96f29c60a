/*
 * Records usage events and gateway error reports; ServiceFactory.getUserStatisticService returns
 * FabricUserStatisticService.getInst() as the implementation. States are passed as booleans or
 * ints, failures as result strings, and names as plain strings.
 */
package com.bosch.de.tt.heathub.service;

import android.content.Context;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.SystemType;

/**
 * Usage statistics: what the user does and which gateway errors occur.
 */
public interface UserStatisticService {

    /**
     * Takes a context and a flag saying whether analytics run only in release builds.
     */
    void initializeFabricManager(Context context, boolean isAnalyticsEnabledOnlyInRelease);

    void setCurrentSystemProperties(BusType busType, SystemType systemType, String firmwareVersion);

    void sendButtonEvent(String buttonName);

    void sendEvent(String eventName);

    /**
     * Takes the error content together with the path of the request it came from.
     */
    void sendComlibErrors(String errorContent, String requestPath);

    /**
     * The change variant and the plain variant each take the enabled state; the Fail variants take
     * a result string.
     */
    void sendChangePushNotificationState(boolean isPushNotificationEnabled);

    void sendPushNotificationState(boolean isPushNotificationEnabled);

    void sendFailChangePushNotificationState(String result);

    void sendFailGettingPushNotificationState(String result);

    void sendHolidayModeState(boolean isHolidayModeEnabled);

    void sendNumberOfHeatingCircuits(int numberOfHeatingCircuits);

    void sendNumberOfPairedGateways(int numberOfPairedGateways);

    void sendPhoneLanguage(String deviceLanguage);

    /**
     * Service sharing states are passed as ints, for both remote access and remote monitoring.
     */
    void sendServiceSharingChangeRemoteAccessState(int state);

    void sendServiceSharingChangeRemoteMonitoringState(int state);

    void sendServiceSharingFailChangingRemoteAccessState(String result);

    void sendServiceSharingFailChangingRemoteMonitoringState(String result);

    void sendServiceSharingFailGettingRemoteAccessState(String result);

    void sendServiceSharingFailGettingRemoteMonitoringState(String result);

    void sendServiceSharingRemoteAccessState(int state);

    void sendServiceSharingRemoteMonitoringState(int state);

    void sendTemperatureChanged(String temperatureSource, String temperatureTarget);
}
