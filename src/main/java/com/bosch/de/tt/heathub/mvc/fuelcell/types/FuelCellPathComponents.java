/*
 * Holds the string path segments for fuel cell data points. FuelCellRequestService appends them,
 * one or two at a time, to a "heatSources" or "system" root PathID to build its get requests, so
 * changing a value changes the path that is requested.
 */
package com.bosch.de.tt.heathub.mvc.fuelcell.types;

/**
 * List of fuel cell paths used in the app
 */
public class FuelCellPathComponents {

    /**
     * The operation status request appends this segment first and PATH_OPERATION_MODE after it.
     */
    public static final String PATH_FUEL_CELL = "fuelCell";
    public static final String PATH_OPERATION_MODE = "operationMode";
    public static final String PATH_NUMBER_OF_STARTS_SECOND_BURNER = "numberOfStartsSecondBurner";
    public static final String PATH_NUMBER_OF_STARTS = "numberOfStarts";

    /**
     * The second burner working time request appends this segment first and PATH_SECOND_BURNER
     * after it.
     */
    public static final String PATH_WORKING_TIME = "workingTime";
    public static final String PATH_SECOND_BURNER = "secondBurner";
    public static final String PATH_CUMULATED_GENERATED_EL_POWER = "cumulatedGeneratedElPower";
    public static final String PATH_CUMULATED_FUEL_CONSUMPTION_SECOND_BURNER =
            "cumulatedFuelConsumptionSecondBurner";
    public static final String PATH_CUMULATED_HEAT_ENERGY_SECOND_BURNER =
            "cumulatedHeatEnergySecondBurner";
    public static final String PATH_CUMULATED_CO2_SAVING_SECOND_BURNER =
            "cumulatedCO2SavingSecondBurner";
    public static final String PATH_BUFFER_LOW_TEMP = "bufferLowTemp";

    public static final String PATH_ACTUAL_GENERATED_EL_POWER = "actualGeneratedElPower";
    /**
     * The grid energy and grid power segments from here on are appended to the "system" root, not
     * to "heatSources".
     */
    public static final String PATH_CUMULATED_GRID_ENERGY_FEED = "cumulatedGridEnergyFeed";
    public static final String PATH_CUMULATED_GRID_ENERGY_CONSUMPTION =
            "cumulatedGridEnergyConsumption";
    public static final String PATH_ACTUAL_GRID_POWER_FEED = "actualGridPowerFeed";
    public static final String PATH_ACTUAL_GRID_POWER_CONSUMPTION = "actualGridPowerConsumption";

}
