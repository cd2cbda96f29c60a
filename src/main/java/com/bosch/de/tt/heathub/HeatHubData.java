/*
 * Process-wide static store of what was read from the gateway at start: circuits, gateway time,
 * solar and TBSO flags, and the tariff profile. Start code writes through the setters and screens
 * read through the getters. currentTime combines the stored gateway time with the elapsed clock,
 * so screens can show the gateway's time without asking the gateway again.
 */
package com.bosch.de.tt.heathub;

import android.content.Context;
import android.os.SystemClock;

import com.bosch.de.tt.services.gservices.tariff.TariffProfile;
import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.block.Circuit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the start read from the connected gateway, for every screen.
 */
public class HeatHubData {

    /**
     * Id of the demo gateway, which answers from a dump asset.
     */
    public static final String DEMO_GATEWAY = "DEMO_GATEWAY";

    /**
     * Pattern the gateway time is parsed with, also used for the month labels of the history
     * chart. It has no zone, so the parsed time is taken in the phone's default zone.
     */
    public static final String GATEWAY_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Starts empty and is replaced whole by setActiveCircuits, so readers before start see no
     * circuits.
     */
    public static Map<Path, Circuit> activeCircuits = new LinkedHashMap<>();
    public static Circuit currentCircuit;
    public static String gatewayFullDateTime;
    /** Elapsed realtime at which gatewayFullDateTime was read. */
    public static long gatewayDateTimeReadAt;
    public static boolean solarCircuit;
    public static boolean tbsoSupport;
    public static boolean tbsoSubscribed;
    public static TariffProfile tariffProfile;

    /**
     * A new map, in the gateway's order, of the active circuits by path; the circuits themselves
     * are shared.
     */
    public static Map<Path, Circuit> getMappingByActiveCircuitIds() {
        // Copying into a new LinkedHashMap keeps the order. Edits to the returned wrapper do not
        // reach activeCircuits.
        return Collections.synchronizedMap(new LinkedHashMap<>(activeCircuits));
    }

    public static void setActiveCircuits(Map<Path, Circuit> circuits) {
        // Stores the caller's map itself, not a copy, so later changes by the caller show here.
        activeCircuits = circuits;
    }

    /**
     * A new list of the paths of the given circuits, in the map's order.
     */
    public static List<Path> getListCircuitsPaths(Map<Path, Circuit> circuits) {
        // The order follows the given map's iteration order.
        return new ArrayList<>(circuits.keySet());
    }

    public static Circuit getCurrentCircuit() {
        return currentCircuit;
    }

    public static void setCurrentCircuit(Circuit circuit) {
        currentCircuit = circuit;
    }

    /**
     * The gateway's date and time as read by the start (yyyy-MM-dd'T'HH:mm:ss).
     */
    public static String getGatewayFullDateTime() {
        return gatewayFullDateTime;
    }

    public static void setGatewayFullDateTime(String dateTime) {
        gatewayFullDateTime = dateTime;
        // The stamp is taken in the same call as the write, so currentTime measures the time
        // passed from this exact read.
        gatewayDateTimeReadAt = SystemClock.elapsedRealtime();
    }

    /**
     * The gateway's time now: the date-time read by the start plus the time passed since; the
     * phone's time when that date-time cannot be parsed.
     */
    public static Date currentTime() {
        try {
            Date read = new SimpleDateFormat(GATEWAY_DATE_TIME_FORMAT, Locale.US).parse(gatewayFullDateTime);
            // Example: the time read is 10:00:00 at an elapsed realtime of 5 000 ms; at 65 000 ms
            // this gives 10:01:00. Elapsed realtime counts through deep sleep and ignores changes
            // to the phone's clock.
            return new Date(read.getTime() + SystemClock.elapsedRealtime() - gatewayDateTimeReadAt);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static boolean hasSolarCircuit() {
        return solarCircuit;
    }

    public static void setSolarCircuit(boolean hasSolarCircuit) {
        solarCircuit = hasSolarCircuit;
    }

    /**
     * Whether the gateway offers TBSO (tariff based switch optimisation).
     */
    public static boolean hasTbsoSupport(Context context) {
        return tbsoSupport;
    }

    public static void setTbsoSupport(boolean support) {
        tbsoSupport = support;
    }

    /**
     * Whether TBSO is switched on at the gateway.
     */
    public static boolean isTBSOSubscribed() {
        return tbsoSubscribed;
    }

    public static void setTBSOSubscribed(boolean subscribed) {
        tbsoSubscribed = subscribed;
    }

    /**
     * Whether TBSO is supported, switched on and has a tariff profile to read prices from.
     */
    public static boolean isTBSOConfigured(Context context) {
        // All three are required. A missing tariff profile alone makes this false even when TBSO
        // is supported and switched on.
        return tbsoSupport && tbsoSubscribed && tariffProfile != null;
    }

    public static TariffProfile getTariffProfile() {
        return tariffProfile;
    }

    public static void setTariffProfile(TariffProfile profile) {
        tariffProfile = profile;
    }
}
