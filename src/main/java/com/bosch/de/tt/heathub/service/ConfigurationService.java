/*
 * Answers the app's questions about operation modes, temperature levels and chart settings from a
 * configuration chosen by system type, bus type and the isSD flag. ServiceFactory builds one
 * HeathubConfigurationService for the whole process and hands it out through
 * getConfigurationService.
 */
package com.bosch.de.tt.heathub.service;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import java.util.List;

/**
 * The configuration of the connected gateway's bus and system type: operation modes, temperature
 * levels and history settings.
 */
public interface ConfigurationService {

    void loadConfiguration(SystemType sysType, BusType busType, boolean isSD);

    void clearConfiguration();

    OperationModeConfig getAutoOperationModeForCircuit(Circuit circuit);

    OperationModeConfig getDummyOperationModeForCircuit(Circuit circuit);

    OperationModeConfig getManualOperationModeForCircuit(Circuit circuit);

    OperationModeConfig getOperationMode(Circuit circuit, String name);

    List<OperationModeConfig> getOperationModes(Circuit circuit);

    List<OperationModeConfig> getSupportedOperationModes(Circuit circuit);

    List<TypedLevelConfig> getSupportedLevels(Circuit circuit);

    List<TypedLevelConfig> getSupportedLevels(Circuit circuit, OperationModeConfig operationMode);

    /**
     * ChartUtil.getCorrectionFactor returns one of these three by chart type, and uses the day
     * factor for CHART_DAY.
     */
    float getDayCorrectionFactor();

    float getWeekCorrectionFactor();

    float getMonthCorrectionFactor();

    int getTimePrecision();

    boolean isCumulative();
}
