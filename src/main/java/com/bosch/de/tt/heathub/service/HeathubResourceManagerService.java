/*
 * Tracks the one connected gateway and swaps the provider held by the request service's
 * CommunicationAdapter as gateways connect and disconnect. A demo connect opens an asset as the
 * provider and succeeds at once. A real connect installs MessageRepository's provider, sends a
 * UUID request through its message executor, and makes the gateway current only on success. The
 * holiday-mode read also goes through that executor: it turns the reply JSON into a configuration
 * and a 404 error into null data. Every result reaches the caller through Callback.onResult, with
 * an Error or null as the first argument.
 */
package com.bosch.de.tt.heathub.service;

import android.content.Context;
import android.util.Log;

import com.bosch.de.tt.heathub.MessageRepository;
import com.bosch.de.tt.heathub.RequestService;
import com.bosch.de.tt.heathub.callback.Callback;
import com.bosch.de.tt.heathub.callback.Error;
import com.bosch.de.tt.heathub.callback.ErrorType;
import com.bosch.de.tt.heathub.domain.model.BusType;
import com.bosch.de.tt.heathub.domain.model.Circuit;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeConfiguration;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeDHWMode;
import com.bosch.de.tt.heathub.domain.model.EMSHolidayModeHCMode;
import com.bosch.de.tt.heathub.domain.model.Gateway;
import com.bosch.de.tt.heathub.domain.model.Measurement;
import com.bosch.tt.comprovider.Message;
import com.bosch.tt.comprovider.MessageListener;
import com.bosch.tt.comprovider.retryer.HTTPException;
import com.bosch.tt.demoprovider.DemoProvider;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Keeps the connected gateway and puts its provider into the request service's communication
 * adapter.
 */
public class HeathubResourceManagerService implements ResourceManagerService {

    private static final String TAG = "ResourceManagerService";

    public final Context context;
    public final RequestService requestService;
    /**
     * Set only after a successful connect and cleared only when that same object disconnects;
     * getCurrentGateway and systemBusType read it.
     */
    public Gateway currentGateway;

    public HeathubResourceManagerService(Context context, RequestService requestService) {
        this.context = context;
        this.requestService = requestService;
    }

    /**
     * Opens the dump asset as the demo gateway's provider; an unreadable asset fails the connect
     * and leaves the previous gateway connected.
     */
    @Override
    public void connectToGateway(Gateway gateway, String filename, Callback<Void> callback) {
        try {
            // If opening the asset or building the provider throws, the adapter is never touched,
            // so the previous provider stays in place.
            requestService.getCommunicationAdapter().setComProvider(
                    new DemoProvider(context.getAssets().open(filename)));
        } catch (IOException e) {
            Log.e(TAG, "Demo gateway " + filename + " cannot be read", e);
            // The error's identifier is the asset name, and the return means no success call
            // follows.
            callback.onResult(new Error(filename, ErrorType.COMMUNICATION_ERROR), null);
            return;
        }
        currentGateway = gateway;
        callback.onResult(null, null);
    }

    /**
     * Takes the provider MessageRepository built and checks that the gateway answers; the gateway
     * becomes the current one only when it does.
     */
    @Override
    public void connectToGateway(final Gateway gateway, boolean usingHTTP, final Callback<Void> callback) {
        // The provider is installed before the UUID check is queued, and it stays installed even
        // if that check fails.
        requestService.getCommunicationAdapter().setComProvider(MessageRepository.getInst().getProvider());
        final Message message = RequestService.createUUIDMessage();
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String value) {
                // Only a reply makes the gateway current; an error leaves currentGateway at its
                // previous value.
                currentGateway = gateway;
                callback.onResult(null, null);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onResult(new Error(message.getIdentifier(), ErrorType.COMMUNICATION_ERROR), null);
            }
        });
        MessageRepository.getInst().getMessageExecutor().add(message);
    }

    @Override
    public void disconnectFromGateway(Gateway gateway, Callback<Void> callback) {
        // Compared by identity: a Gateway that is not the current object, even if equal, leaves
        // the connection untouched. Either way the callback reports success.
        if (gateway == currentGateway) {
            currentGateway = null;
            requestService.getCommunicationAdapter().setComProvider(null);
        }
        callback.onResult(null, null);
    }

    @Override
    public Gateway getCurrentGateway() {
        return currentGateway;
    }

    @Override
    public BusType systemBusType() {
        return currentGateway == null ? BusType.BUS_TYPE_UNSUPPORTED : currentGateway.getBusType();
    }

    /**
     * Reads CIRCUIT/activeHolidayMode, an object with startDate, endDate (yyyy-MM-dd), hcMode,
     * dhwMode, fixTemperature and unitOfMeasure. A 404 means no holiday mode is active.
     */
    @Override
    public void getActiveHolidayModeForCircuit(Circuit circuit,
                                               final Callback<EMSHolidayModeConfiguration> callback) {
        final Message message = RequestService.createGenericGetMessage(
                circuit.getPath().appendPathComponent("activeHolidayMode"));
        message.addMessageListener(new MessageListener() {
            @Override
            public void onSuccess(String value) {
                EMSHolidayModeConfiguration configuration;
                try {
                    JSONObject json = new JSONObject(value);
                    // A missing or non-numeric fixTemperature becomes 0, and this one value fills
                    // all three Measurement arguments.
                    float fixTemperature = (float) json.optDouble("fixTemperature", 0);
                    // startDate and endDate are read with getString, so a reply lacking either
                    // throws JSONException and is reported as PARSING_ERROR; the other keys are
                    // optional.
                    configuration = new EMSHolidayModeConfiguration(
                            new EMSHolidayModeConfiguration.HolidayMode(json.getString("startDate"),
                                    json.getString("endDate")),
                            EMSHolidayModeHCMode.fromStringRepresentation(json.optString("hcMode")),
                            EMSHolidayModeDHWMode.fromStringRepresentation(json.optString("dhwMode")),
                            new Measurement(fixTemperature, fixTemperature, fixTemperature,
                                    json.optString("unitOfMeasure")));
                } catch (JSONException e) {
                    callback.onResult(new Error(message.getIdentifier(), ErrorType.PARSING_ERROR), null);
                    return;
                }
                callback.onResult(null, configuration);
            }

            @Override
            public void onError(String errorMessage) {
                String code = null;
                try {
                    // The error text is read as an HTTPException; a null result or unreadable text
                    // leaves code null.
                    HTTPException exception = new Gson().fromJson(errorMessage, HTTPException.class);
                    code = exception == null ? null : exception.getCode();
                } catch (JsonSyntaxException e) {
                    Log.e(TAG, "Unreadable error " + errorMessage);
                }
                // For example, code 404 reports success with null data, meaning no holiday mode is
                // active. Code 500, a null code or unparsable text gives COMMUNICATION_ERROR.
                if ("404".equals(code)) {
                    callback.onResult(null, null);
                } else {
                    callback.onResult(new Error(message.getIdentifier(), ErrorType.COMMUNICATION_ERROR), null);
                }
            }
        });
        MessageRepository.getInst().getMessageExecutor().add(message);
    }
}
