package com.bosch.de.tt.heathub.service.configuration;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.DHWCircuit;
import com.bosch.de.tt.heathub.domain.model.HeatingCircuit;
import com.bosch.de.tt.heathub.domain.model.SystemType;
import com.bosch.de.tt.heathub.exception.ConfigurationException;
import com.bosch.de.tt.heathub.service.ConfigurationService;
import com.bosch.de.tt.heathub.service.configuration.model.Configuration;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfig;
import com.bosch.de.tt.heathub.service.configuration.model.OperationModeConfigType;
import com.bosch.de.tt.heathub.service.configuration.model.TypedLevelConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class implements json configuration file parsing for heathub/heatingcontrol.
 */
public class HeathubConfigurationService implements ConfigurationService {

    /**
     * Null until loadConfiguration succeeds, and null again after clearConfiguration. Every getter
     * that reads it throws NullPointerException in that state.
     */
    public Configuration configuration;

    public Context context;

    /**
     * The Constructor.
     *
     * @param context the Context
     */
    public HeathubConfigurationService(Context context) {
        this.context = context;
    }

    /**
     * Reads the JSON configuration file into a JSONObject.
     * <p/>
     * The JSON data are read from assets/config/configuration[_hmi_800_lite].json and filtered per Bus-/SystemType.
     *
     * @param busType The Bustype
     * @param sysType The Systemtype
     * @return the configuration as JSONObject
     */
    public final JSONObject readConfigurationJson(BusType busType, SystemType sysType, boolean isSD) throws IOException, JSONException {
        // isSD picks the lite asset file. Both files must nest objects by bus type first, then by
        // system type.
        String filename = isSD ? "configuration_hmi_800_lite" : "configuration";
        InputStream is = context.getAssets().open("config/" + filename + ".json");
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        String json = new String(buffer, "UTF-8");
        // A missing bus or system key throws JSONException, which loadConfiguration turns into
        // ConfigurationException. Only the selected sub-object is returned.
        return new JSONObject(json).getJSONObject(busType.getStringRepresentation())
                .getJSONObject(sysType.getStringRepresentation());
    }

    @Override
    public void clearConfiguration() {
        this.configuration = null;
    }

    /**
     * The auto operation mode is identified by {@link OperationModeConfigType#AUTO}, regardless of the name of the
     * data entry.
     *
     * @param circuit A circuit
     * @return the auto mode config
     */
    @Override
    public OperationModeConfig getAutoOperationModeForCircuit(Circuit circuit) {
        return findOperationMode(circuit, OperationModeConfigType.AUTO);
    }

    @Override
    public float getDayCorrectionFactor() {
        return configuration.getDayCorrectionFactor();
    }

    /**
     * The dummy operation mode is identified by {@link OperationModeConfigType#DUMMY}, regardless of the name of the
     * data entry.
     *
     * @param circuit A circuit
     * @return the dummy mode config
     */
    @Override
    public OperationModeConfig getDummyOperationModeForCircuit(Circuit circuit) {
        return findOperationMode(circuit, OperationModeConfigType.DUMMY);
    }

    /**
     * The manual operation mode is identified by {@link OperationModeConfigType#MANUAL}, regardless of the name of the
     * data entry.
     *
     * @param circuit A circuit
     * @return the manual mode config
     */
    @Override
    public OperationModeConfig getManualOperationModeForCircuit(Circuit circuit) {
        return findOperationMode(circuit, OperationModeConfigType.MANUAL);
    }

    @Override
    public float getMonthCorrectionFactor() {
        return configuration.getMonthCorrectionFactor();
    }

    @Override
    public OperationModeConfig getOperationMode(Circuit circuit, String name) {
        // The first mode with an equal name wins, and null is returned when none matches. name
        // must not be null.
        for (OperationModeConfig operationModeConfig : getOperationModes(circuit)) {
            if (name.equals(operationModeConfig.getName())) {
                return operationModeConfig;
            }
        }
        return null;
    }

    @Override
    public List<OperationModeConfig> getOperationModes(Circuit circuit) {
        // Only HeatingCircuit and DHWCircuit are mapped. Any other circuit gives null, and the
        // loops in getOperationMode, getSupportedOperationModes and findOperationMode then throw
        // NullPointerException.
        if (circuit instanceof HeatingCircuit) {
            // Arrays.asList is fixed-size and backed by the configuration array. add or remove
            // throws UnsupportedOperationException, and set writes through to the array.
            return Arrays.asList(configuration.getHcOperationModes());
        } else if (circuit instanceof DHWCircuit) {
            return Arrays.asList(configuration.getDhwOperationModes());
        }
        return null;
    }

    /**
     * Returns the levels supported by the given circuit, sorted by type.
     * <p/>
     * If the same level is supported in multiple modes, only its configuration of the mode earlier in Configuration will
     * be returned.
     */
    @Override
    public List<TypedLevelConfig> getSupportedLevels(Circuit circuit) {
        List<TypedLevelConfig> result = new ArrayList<>();

        for (OperationModeConfig operationModeConfig : getSupportedOperationModes(circuit)) {
            for (TypedLevelConfig tlc : getSupportedLevels(circuit, operationModeConfig)) {
                // contains relies on TypedLevelConfig.equals. The first occurrence is kept: it
                // comes from the earliest mode, and within a mode temperature levels come before
                // switch-point levels.
                if (!result.contains(tlc)) { // add the level once
                    result.add(tlc);
                }
            }
        }

        // Collections.sort is stable, so levels whose types compare equal keep the first-seen
        // order from the loop above.
        Collections.sort(result, new Comparator<TypedLevelConfig>() {

            @Override
            public int compare(TypedLevelConfig lhs, TypedLevelConfig rhs) {
                return lhs.getType().compareTo(rhs.getType());
            }
        });

        return result;
    }

    @Override
    public List<OperationModeConfig> getSupportedOperationModes(Circuit circuit) {
        List<OperationModeConfig> result = new ArrayList<>();

        for (OperationModeConfig operationModeConfig : getOperationModes(circuit)) {
            // Modes with no type or with UNDEFINED are left out, and the rest keep their
            // configured order.
            if (operationModeConfig.getType() != null && operationModeConfig.getType() != OperationModeConfigType.UNDEFINED) {
                result.add(operationModeConfig);
            }
        }

        return result;
    }

    @Override
    public int getTimePrecision() {
        return configuration.getTimePrecision();
    }

    @Override
    public float getWeekCorrectionFactor() {
        return configuration.getWeekCorrectionFactor();
    }

    @Override
    public boolean isCumulative() {
        return configuration.isCumulative();
    }

    /**
     * Loads and parses the configuration JSON file into a {@link Configuration} POJO.
     *
     * @param sysType The Systemtype
     * @param busType The Bustype
     * @throws ConfigurationException when the file cannot be loaded or parsed
     */
    @Override
    public void loadConfiguration(SystemType sysType, BusType busType, boolean isSD) {

        JSONObject json;
        try {
            // Read failures are logged and rethrown unchecked as ConfigurationException, with the
            // cause attached.
            json = readConfigurationJson(busType, sysType, isSD);
        } catch (IOException | JSONException e) {
            String msg = "An error occurred while loading the configuration file";
            Log.e("HeathubConfigurationService", msg);
            throw new ConfigurationException(msg, e);
        }

        Gson gson;
        try {
            GsonBuilder builder = new GsonBuilder();
            // OperationModeConfigDeserializer is registered for the OperationModeConfig[] type
            // only.
            builder.registerTypeAdapter(OperationModeConfig[].class, new OperationModeConfigDeserializer());
            gson = builder.create();

            // configuration is assigned only if this line completes. On failure the previously
            // loaded value stays.
            configuration = gson.fromJson(json.toString(), Configuration.class);
        } catch (JsonSyntaxException e) {
            String msg = "An error occurred while parsing the configuration file";
            Log.e("HeathubConfigurationService", msg);
            throw new ConfigurationException(msg, e);
        }

    }

    public final OperationModeConfig findOperationMode(Circuit circuit, OperationModeConfigType type) {
        for (OperationModeConfig operationModeConfig : getOperationModes(circuit)) {
            // Matching is by type only, ignoring the name. The first mode of that type wins, and
            // null is returned if there is none.
            if (operationModeConfig.getType() == type) {
                return operationModeConfig;
            }
        }
        return null;
    }

    @Override
    public List<TypedLevelConfig> getSupportedLevels(Circuit circuit, OperationModeConfig operationMode) {
        List<TypedLevelConfig> result = new ArrayList<>();

        // Temperature levels come before switch-point levels. The per-circuit overload relies on
        // this order to decide which duplicate it keeps.
        result.addAll(operationMode.getTemperatureLevelConfigs());
        result.addAll(operationMode.getSwitchPointLevelConfigs());

        return result;
    }

    /**
     * The OperationModeConfig deserializer. Reads the configs from the "operation_mode" array of the JSON element and
     * returns null when that array cannot be read.
     */
    public class OperationModeConfigDeserializer implements JsonDeserializer<OperationModeConfig[]> {

        @Override
        public OperationModeConfig[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Stays null if the element is not an object or has no "operation_mode" array, because
            // the JSONException is swallowed.
            OperationModeConfig[] values = null;
            try {
                // The element is turned back into text and reparsed with org.json to reach the
                // nested array.
                JSONObject jsonObject = new JSONObject(json.toString());
                // Built without registering this deserializer, unlike the builder in
                // loadConfiguration.
                Gson gson = new GsonBuilder().create();
                values = gson.fromJson(jsonObject.getJSONArray("operation_mode").toString(), OperationModeConfig[].class);
            } catch (JSONException e) {

            }
            return values;
        }
    }

}
