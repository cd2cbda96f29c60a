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
     * @param adClass       java data class to convert to
     * @param jsonDatatTYpe tariff json datatype
     * @param <T>           generic class
     * @return json to java class
     * @throws Exception exceptions
     */
    public static <T> T create(final JSONObject json, Class<T> adClass, TariffJSONDataType jsonDatatTYpe)
            throws Exception {

        // A null type throws NullPointerException from the switch. Each case fixes the concrete
        // class, and adClass only casts the result. adClass must be that class or a supertype such
        // as TariffJSONData or TariffTemplate, or Class.cast throws ClassCastException.
        switch (jsonDatatTYpe) {
        case TARIFF_COUNTRIES:
            // A null json throws here. No semanticCheck is run, so callers must run it on the
            // result.
            return adClass.cast(new Gson().fromJson(json.toString(), TariffCountriesJSONData.class));
        case TARIFF_PROVIDERS:
            return adClass.cast(new Gson().fromJson(json.toString(), TariffProvidersJSONData.class));
        case TARIFF_CURRENCIES:
            return adClass.cast(new Gson().fromJson(json.toString(), TariffCurrenciesJSONData.class));
        case TARIFF_TARIFF_NAMES:
            return adClass.cast(new Gson().fromJson(json.toString(), TariffNamesJSONData.class));
        case TARIFF_TARIFF_INFO:
            return adClass.cast(new Gson().fromJson(json.toString(), TariffInfoJSONData.class));
        case TARIFF_PRICE:
            return adClass.cast(new Gson().fromJson(json.toString(), TariffPricesJSONData.class));
        // Unreachable for the six current constants. A newly added constant ends up here until a
        // case is written for it.
        default:
            throw new Exception("invalid tariff template type");
        }
    }
}
