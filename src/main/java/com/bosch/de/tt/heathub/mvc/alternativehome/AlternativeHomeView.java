/*
 * Builds the rows shown on the alternative home screen from the circuits held by an
 * AlternativeHomeModel and pushes them to the screen's fragment. Control starts in refresh, which
 * stores the model and then, on the UI thread, fills the sensor labels, the top pager with heating
 * circuit rows and the bottom pager with hot-water circuit rows. Each row gets a temperature
 * chosen by a fallback chain, an auto-mode flag from isAutoMode and holiday details from
 * updateHolidayMode, which branches on the system bus type. The row builders read the model and
 * tbsoColorStatus fields, so they only work after refresh has set them.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bosch.de.tt.heathub.HeatHubData;
import com.bosch.de.tt.heathub.ModelConverter;
import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.de.tt.heathub.mvc.HeatHubModel;
import com.bosch.de.tt.heathub.mvc.HeatHubView;
import com.bosch.de.tt.heathub.mvc.alternativehome.fragment.AlternativeHomeFragment;
import com.bosch.de.tt.heathub.mvc.alternativehome.type.AlternativeHomeRow;
import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.ServiceFactory;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.util.MapNamesUtils;
import com.bosch.de.tt.heathub.util.TBSOUtils;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.DHWCircuit;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.HeatingCircuit;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.util.TimeUtils;

import java.util.ArrayList;
import java.util.Set;

public class AlternativeHomeView extends HeatHubView {

    /**
     * Assigned only in refresh; it stays null until then, and the row builders and
     * updateHolidayMode dereference it.
     */
    public AlternativeHomeModel model;
    /**
     * Starts as COLOR_NONE and is replaced from the model on each refresh before the heating rows
     * are built; only heating rows use it.
     */
    public TBSOUtils.TBSOColorStatus tbsoColorStatus = TBSOUtils.TBSOColorStatus.COLOR_NONE;
    /**
     * Cast in refresh to both AlternativeHomeController and FragmentActivity, so it has to be that
     * activity.
     */
    public Context context;
    /**
     * Looked up again on every refresh rather than kept from the first lookup.
     */
    public AlternativeHomeFragment fragment;

    public AlternativeHomeView(final Context aContext) {

        context = aContext;
    }

    /**
     * Always false when the active switch program is HP_OPTIMIZED. Otherwise it is true only when
     * the circuit's operation mode value equals the name of the configured auto operation mode, or
     * of the dummy mode if no auto mode is configured. If neither is configured the name stays
     * null, so the comparison fails and the result is false.
     */
    public final boolean isAutoMode(final Circuit aCircuit) {

        boolean returnValue = false;
        StringValue activeSwitchProgramStringValue = aCircuit.getActiveSwitchProgram();

        // Check if the active switch program is HP_OPTIMIZED
        if ((activeSwitchProgramStringValue == null) || (!aCircuit.getActiveSwitchProgram().getValue().equals("HP_OPTIMIZED"))) {

            ConfigurationService lConfigurationService = ServiceFactory.getInstance().getConfigurationService();
            // The configuration service works on the domain circuit type, so the block circuit is
            // converted first.
            com.bosch.de.tt.heathub.domain.model.Circuit circuit = ModelConverter.circuitByCircuit(aCircuit);
            OperationModeConfig autoOperationMode = lConfigurationService.getAutoOperationModeForCircuit(circuit);
            String autoProgramName = null;

            if (autoOperationMode != null) {
                autoProgramName = autoOperationMode.getName();
            } else {
                OperationModeConfig dummyOperationMode = lConfigurationService.getDummyOperationModeForCircuit(circuit);
                if (dummyOperationMode != null) {
                    autoProgramName = dummyOperationMode.getName();
                }
            }

            if ((aCircuit.getOperationMode() != null) && (aCircuit.getOperationMode().getValue().equals(autoProgramName))) {
                returnValue = true;
            }
        }

        return returnValue;
    }

    /**
     * Treats a reading as usable only when its magnitude is strictly below 3200, so 21.5 passes
     * while 3200.0 and -3200.0 fail.
     */
    public final boolean isValidValue(final FloatValue aFloatValue) {

        return Math.abs(aFloatValue.getValue()) < 3200.0F;
    }

    /**
     * Only paths containing a dhwCircuits component are taken, and their circuits are cast to
     * DHWCircuit. Rows come out in the iteration order of the map's key set.
     */
    public ArrayList<AlternativeHomeRow> getDHWViewPagerData() {

        ArrayList<AlternativeHomeRow> homeRows = new ArrayList<>();

        Set<Path> circuitPaths = model.getCircuitsMap().keySet();

        for (Path path : circuitPaths) {
            if (path.containsComponent("dhwCircuits")) {
                DHWCircuit dhwCircuit = (DHWCircuit) model.getCircuitsMap().get(path);
                String circuitTitle = MapNamesUtils.getActualCircuitNameForPath(context, path);
                String temperatureTitle;
                String temperatureMeasurement;

                // Temperatures
                if (dhwCircuit.getActualTemp() != null) {
                    // The title is the string resource named by "sensor_" plus the last component
                    // of the sensor id. An out-of-range reading yields an empty measurement,
                    // whereas a missing sensor yields "-".
                    temperatureTitle = MapNamesUtils.getStringResourceByName(context, "sensor_",
                            dhwCircuit.getActualTemp().getId().getLastComponent());
                    temperatureMeasurement = formatTemperature(dhwCircuit.getActualTemp());
                } else {
                    temperatureTitle = "-";
                    temperatureMeasurement = "-";
                }
                // Hot-water rows always use COLOR_NONE, whatever the current tbsoColorStatus is.
                AlternativeHomeRow row = new AlternativeHomeRow(circuitTitle, temperatureTitle, temperatureMeasurement,
                        R.drawable.boxtemp, TBSOUtils.TBSOColorStatus.COLOR_NONE);

                // Operation Mode Type
                row.setProgramMode(isAutoMode(model.getCircuitsMap().get(path)));

                updateHolidayMode(row, path);

                homeRows.add(row);
            }
        }

        return homeRows;
    }

    /**
     * For each heating circuit, the first source in the order below that is present and passes
     * isValidValue supplies the temperature. The range check happens only after a source is
     * chosen. For example, a room temperature of 3200 fails isValidValue and falls through to the
     * supply temperature, but a room temperature of 70 is chosen and then shown as "-" because it
     * lies outside -10 to 60.
     */
    public ArrayList<AlternativeHomeRow> getHeatingCircuitViewPagerData() {

        ArrayList<AlternativeHomeRow> homeRows = new ArrayList<>();

        Set<Path> pathSet = model.getCircuitsMap().keySet();
        for (Path path : pathSet) {
            if (path.containsComponent("heatingCircuits")) {
                HeatingCircuit circuit = (HeatingCircuit) model.getCircuitsMap().get(path);
                String circuitTitle;
                String temperatureTitle;
                String temperatureMeasurement;

                // 1. Room temperature
                if (circuit.getRoomtemperature() != null && isValidValue(circuit.getRoomtemperature())) {

                    temperatureMeasurement = formatTemperatureInRange(circuit.getRoomtemperature(),
                            -10.0F, 60.0F);
                    temperatureTitle = MapNamesUtils.getStringResourceByName(context, "sensor_",
                            circuit.getRoomtemperature().getId().getLastComponent());
                }

                // 2. Actual supply temp
                else if (circuit.getActualSupplyTemperature() != null
                        && isValidValue(circuit.getActualSupplyTemperature())) {
                    temperatureMeasurement = formatTemperatureInRange(circuit.getActualSupplyTemperature(),
                            0.0F, 85.0F);
                    temperatureTitle = MapNamesUtils.getStringResourceByName(context, "sensor_",
                            circuit.getActualSupplyTemperature().getId().getLastComponent());
                }

                // 3. Target supply temp
                else if (circuit.getSupplyTemperatureSetpoint() != null
                        && isValidValue(circuit.getSupplyTemperatureSetpoint())) {
                    temperatureMeasurement = formatTemperatureInRange(circuit.getSupplyTemperatureSetpoint(),
                            0.0F, 85.0F);
                    // The setpoint has no sensor id of its own to name it, so a fixed resource
                    // name is used.
                    temperatureTitle = MapNamesUtils.getStringResourceByName(context, "info_", "supply_t1_setpoint");
                }

                // 4. Chimney temp
                else if (model.chimneyTemperature != null && isValidValue(model.chimneyTemperature)) {
                    temperatureMeasurement = formatTemperatureInRange(model.chimneyTemperature,
                            0.0F, 200.0F);
                    // Unlike the other branches, the id component is lowercased before the
                    // resource lookup.
                    temperatureTitle = MapNamesUtils.getStringResourceByName(context, "sensor_",
                            model.chimneyTemperature.getId().getLastComponent().toLowerCase());
                }

                // 5. Room setpoint temp
                else if (circuit.getTemperatureRoomSetpoint() != null && isValidValue(
                        circuit.getTemperatureRoomSetpoint())) {
                    // The room setpoint has no range check, only the isValidValue bound.
                    temperatureMeasurement = formatTemperature(circuit.getTemperatureRoomSetpoint());
                    temperatureTitle = MapNamesUtils.getStringResourceByName(context, "sensor_", "roomSetpoint");
                } else {
                    temperatureTitle = "-";
                    temperatureMeasurement = "-";
                }

                circuitTitle = MapNamesUtils.getActualCircuitNameForPath(context, path);
                // Heating rows carry the colour status read from the model in refresh.
                AlternativeHomeRow row = new AlternativeHomeRow(circuitTitle, temperatureTitle, temperatureMeasurement,
                        R.drawable.boxtemp, tbsoColorStatus);

                // Operation Mode Type
                row.setProgramMode(isAutoMode(model.getCircuitsMap().get(path)));

                updateHolidayMode(row, path);

                homeRows.add(row);
            }
        }
        return homeRows;
    }

    @Override
    public void refresh(HeatHubModel hmodel, boolean forcedRefresh) {

        // The model is stored on the calling thread; everything that touches views runs later on
        // the UI thread.
        model = (AlternativeHomeModel) hmodel;

        ((AlternativeHomeController) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Assumes the fragment with this id is attached; a null result would fail on the
                // next call.
                fragment = (AlternativeHomeFragment) ((FragmentActivity) context).getSupportFragmentManager()
                        .findFragmentById(R.id.alternative_home_fragment);
                // Must be set before getHeatingCircuitViewPagerData runs, because the heating rows
                // read this field.
                tbsoColorStatus = model.getCurrentTBSOColorStatus();

                // Set sensor values
                fragment.setSolarTemperature(formatTemperature(model.getCollectorTemperature()));
                fragment.setOutdoorTemperature(formatTemperature(model.getOutdoorTemperature()));

                fragment.setTopViewPagerData(getHeatingCircuitViewPagerData());
                fragment.setBottomViewPagerData(getDHWViewPagerData());

                ((AlternativeHomeController) context).hideLoading();
            }
        });
    }

    /**
     * Joins the float's string form, a space and the unit, e.g. 21.5 with unit C gives "21.5 C",
     * and 21.0 gives "21.0 C". It returns an empty string for null or invalid input.
     */
    public final String formatTemperature(final FloatValue aTemperature) {

        if ((aTemperature != null) && (isValidValue(aTemperature))) {
            return aTemperature.getValue() + " " + aTemperature.getUnitOfMeasure();
        }

        return "";
    }

    /**
     * Both bounds are inclusive: with 0 to 85, a value of 85.0 is formatted and 85.5 gives "-".
     * The argument must be non-null, and in-range values still pass through the isValidValue check
     * in formatTemperature.
     */
    public final String formatTemperatureInRange(final FloatValue aTemperature,
                                                 final float aMinTemperature,
                                                 final float aMaxTemperature) {

        float value = aTemperature.getValue();
        if ((value >= aMinTemperature) && (value <= aMaxTemperature)) {
            return formatTemperature(aTemperature);
        } else {
            return "-";
        }
    }

    public final void updateHolidayMode(final AlternativeHomeRow aRow, final Path aCircuitPath) {

        // Rows are left untouched when either argument is null.
        if (aRow == null || aCircuitPath == null) {
            return;
        }

        // Dispatch on the system bus type
        switch (ServiceFactory.getInstance().getResourceManagerService().systemBusType()) {
            case BUS_TYPE_EMS2:
                EMSHolidayModeConfiguration holidayModeConfiguration =
                        model.getMappedEMSHolidayModes().get(aCircuitPath.toString());
                if (holidayModeConfiguration != null) {
                    aRow.setInHolidayMode(true);
                    String startDate = holidayModeConfiguration.getHolidayMode().getStartDate();
                    String endDate = holidayModeConfiguration.getHolidayMode().getEndDate();
                    String formattedDate = TimeUtils.startEndDateString(startDate, endDate);

                    aRow.setHolidayModeDate(formattedDate);

                    // Stays empty when the circuit is of neither type or its mode is undefined.
                    String holidayModeState = "";
                    Circuit aCircuit = model.getCircuitsMap().get(aCircuitPath);
                    if (aCircuit instanceof HeatingCircuit) {
                        // HC Holiday mode state is represented by HC mode
                        EMSHolidayModeHCMode hcMode = holidayModeConfiguration.getHcMode();
                        if (hcMode != EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_UNDEFINED) {
                            // The resource name is "holiday_mode_" plus the mode's lowercased
                            // string representation.
                            holidayModeState = hcMode.getStringRepresentation().toLowerCase();
                            holidayModeState = MapNamesUtils.getStringResourceByName(
                                    context, "holiday_mode_", holidayModeState);

                            // Special case: HC mode is FIX_TEMP, append the fixed temperature
                            if (hcMode == EMSHolidayModeHCMode.EMS_HOLIDAY_MODE_HC_MODE_FIX_TEMP) {
                                Measurement temperature = holidayModeConfiguration.getFixTemperature();
                                // Rounds to one decimal, e.g. a localised state Fixed with 17.96
                                // and unit °C gives "Fixed: 18.0 °C".
                                holidayModeState = String.format("%s: %.01f %s", holidayModeState,
                                        temperature.getValue(), temperature.getUnit());
                            }
                        }
                    } else if (aCircuit instanceof DHWCircuit) {
                        // DHW Holiday mode state is represented by DHW mode
                        EMSHolidayModeDHWMode dhwMode = holidayModeConfiguration.getDhwMode();
                        if (dhwMode != EMSHolidayModeDHWMode.EMS_HOLIDAY_MODE_DHW_MODE_UNDEFINED) {
                            holidayModeState = dhwMode.getStringRepresentation().toLowerCase();
                            holidayModeState = MapNamesUtils.getStringResourceByName(
                                    context, "holiday_mode_", holidayModeState);
                        }
                    }

                    aRow.setHolidayModeState(holidayModeState);
                } else {
                    // With no configuration for this path, all three holiday fields are cleared.
                    aRow.setInHolidayMode(false);
                    aRow.setHolidayModeDate(null);
                    aRow.setHolidayModeState(null);
                }
                break;
            case BUS_TYPE_CAN:
                // On this bus only heating circuits carry holiday data; hot-water rows are left
                // unchanged.
                Circuit rawCircuit = model.getCircuitsMap().get(aCircuitPath);
                if (rawCircuit instanceof HeatingCircuit) {
                    HeatingCircuit aCircuit = (HeatingCircuit) rawCircuit;
                    // Away requires holiday mode to be present and active, a start and end date
                    // string to exist, and the gateway's current date and time to fall inside that
                    // range.
                    boolean isAway = aCircuit.getHolidayMode() != null && aCircuit.getHolidayMode().isActive() &&
                            aCircuit.getHolidayMode().getStartAndEndDate() != null &&
                            TimeUtils.isTodayBetweenHolidayDate(aCircuit.getHolidayMode().getStartAndEndDate().getValue(),
                                    HeatHubData.getGatewayFullDateTime());

                    if (isAway) {
                        aRow.setInHolidayMode(true);
                        // No state text is shown here, and the date is shown as the raw stored
                        // string.
                        aRow.setHolidayModeState("");
                        String holidayDate = aCircuit.getHolidayMode().getStartAndEndDate().getValue();
                        aRow.setHolidayModeDate(holidayDate);
                    }
                }
                break;
            // Other bus types leave the row's holiday fields as they are.
            default:
                break;
        }
    }
}
