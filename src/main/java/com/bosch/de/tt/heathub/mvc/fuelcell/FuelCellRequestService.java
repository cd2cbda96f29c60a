package com.bosch.de.tt.heathub.mvc.fuelcell;

import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.mvc.fuelcell.types.FuelCellPathComponents;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.path.PathID;

/**
 * Defines the requests for the fuel cell views
 */
public class FuelCellRequestService extends RequestService {

    /**
     * The delay used for the reduced frequency requests.
     */
    public final static long DELAY_TIME_20 = 20;

    /**
     * Create a request for the operation status.
     *
     * @return the message
     */
    public static Message createFuelCellOperationStatus() {

        // The path is the root followed by fuelCell and then operationMode. Components are joined
        // in call order, so swapping the two appends gives a different path.
        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(FuelCellPathComponents.PATH_FUEL_CELL)
                .appendPathComponent(FuelCellPathComponents.PATH_OPERATION_MODE);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the number of startups second burner.
     *
     * @return the message
     */
    public static Message createNumberOfStartupsSecondBurner() {

        // The second-burner start count hangs directly under heatSources, with no fuelCell
        // component in between.
        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(FuelCellPathComponents.PATH_NUMBER_OF_STARTS_SECOND_BURNER);

        return createGetMessage(pathId);
    }

    /**
     * Create a request for the working time of the second burner
     *
     * @return the message
     */
    public static Message createWorkingTime() {

        // workingTime comes before secondBurner here, the reverse of the other second-burner
        // requests, which use one combined component. Keep this order.
        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(FuelCellPathComponents.PATH_WORKING_TIME)
                .appendPathComponent(FuelCellPathComponents.PATH_SECOND_BURNER);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the cumulated generated electric power.
     *
     * @return the message
     */
    public static Message createCumulatedGeneratedElectricPower() {

        // The fuel cell totals below all sit directly under heatSources.
        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(FuelCellPathComponents.PATH_CUMULATED_GENERATED_EL_POWER);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the cumulated fuel consumption second burner.
     *
     * @return the message
     */
    public static Message createCumulatedFuelConsumption() {

        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(
                        FuelCellPathComponents.PATH_CUMULATED_FUEL_CONSUMPTION_SECOND_BURNER);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the cumulated energy.
     *
     * @return message
     */
    public static Message createCumulatedHeatEnergy() {

        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(
                        FuelCellPathComponents.PATH_CUMULATED_HEAT_ENERGY_SECOND_BURNER);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the CO2 savings
     *
     * @return the message
     */
    public static Message createCO2Savings() {

        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(
                        FuelCellPathComponents.PATH_CUMULATED_CO2_SAVING_SECOND_BURNER);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the actual generated fuel cell electic power
     *
     * @return the message
     */
    public static Message createActualGeneratedElectricPower() {

        // This is the only heatSources request sent with DELAY_TIME_20.
        final PathID pathId = new PathID("heatSources")
                .appendPathComponent(FuelCellPathComponents.PATH_ACTUAL_GENERATED_EL_POWER);

        return createGetMessage(pathId, DELAY_TIME_20);

    }

    /**
     * Create a request for the grid energy feed
     *
     * @return the message
     */
    public static Message createGridEnergyFeed() {

        // The grid requests below use the system root instead of heatSources.
        final PathID pathId = new PathID("system")
                .appendPathComponent(FuelCellPathComponents.PATH_CUMULATED_GRID_ENERGY_FEED);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the working mode - grid energy consumption
     *
     * @return the message
     */
    public static Message createCumulatedGridEnergyConsumption() {

        // This is one of the two requests sent with DELAY_TIME_20.
        final PathID pathId = new PathID("system")
                .appendPathComponent(FuelCellPathComponents.PATH_CUMULATED_GRID_ENERGY_CONSUMPTION);

        return createGetMessage(pathId, DELAY_TIME_20);

    }

    /**
     * Create a request for the actual grid power feed
     *
     * @return the message
     */
    public static Message createActualGridPowerFeed() {

        final PathID pathId = new PathID("system")
                .appendPathComponent(FuelCellPathComponents.PATH_ACTUAL_GRID_POWER_FEED);

        return createGetMessage(pathId);

    }

    /**
     * Create a request for the actual grid power consumption
     *
     * @return the message
     */
    public static Message createActualGridPowerConsumption() {

        final PathID pathId = new PathID("system")
                .appendPathComponent(FuelCellPathComponents.PATH_ACTUAL_GRID_POWER_CONSUMPTION);

        return createGetMessage(pathId);

    }

}
