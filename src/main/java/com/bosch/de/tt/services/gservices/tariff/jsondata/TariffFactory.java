package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Tariff factory.
 *
 */
public class TariffFactory {

    /**
     * Factory method to create json data.
     * 
     * @param json          json data to convert
     * @param dataClass     java data class to convert to
     * @param jsonDataType  tariff json datatype
     * @param <T>           generic class
     * @return json to java class
     * @throws Exception exceptions
     */
    public static <T> T create(final JSONObject json, Class<T> dataClass, TariffJSONDataType jsonDataType)
            throws Exception {

        // A null type throws NullPointerException from the switch. Each case fixes the concrete
        // class, and dataClass only casts the result. dataClass must be that class or a supertype
        // such as TariffJSONData or TariffTemplate, or Class.cast throws ClassCastException.
        switch (jsonDataType) {
        case TARIFF_COUNTRIES:
            // A null json throws here. No semanticCheck is run, so callers must run it on the
            // result.
            return dataClass.cast(new Gson().fromJson(json.toString(), TariffCountriesJSONData.class));
        case TARIFF_PROVIDERS:
            return dataClass.cast(new Gson().fromJson(json.toString(), TariffProvidersJSONData.class));
        case TARIFF_CURRENCIES:
            return dataClass.cast(new Gson().fromJson(json.toString(), TariffCurrenciesJSONData.class));
        case TARIFF_TARIFF_NAMES:
            return dataClass.cast(new Gson().fromJson(json.toString(), TariffNamesJSONData.class));
        case TARIFF_TARIFF_INFO:
            return dataClass.cast(new Gson().fromJson(json.toString(), TariffInfoJSONData.class));
        case TARIFF_PRICE:
            return dataClass.cast(new Gson().fromJson(json.toString(), TariffPricesJSONData.class));
        // Unreachable for the six current constants. A newly added constant ends up here until a
        // case is written for it.
        default:
            throw new Exception("invalid tariff template type");
        }
    }
}
