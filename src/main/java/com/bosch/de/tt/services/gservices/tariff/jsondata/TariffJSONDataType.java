package com.bosch.de.tt.services.gservices.tariff.jsondata;

/**
 * Tariff datatype.
 * 
 *
 */
public enum TariffJSONDataType {

    /**
     * Country value type.
     */
    TARIFF_COUNTRIES,

    /**
     * Provider value type.
     */
    TARIFF_PROVIDERS,

    /**
     * Currency value type.
     */
    TARIFF_CURRENCIES,
    /**
     * Tariff name value type.
     */
    TARIFF_TARIFF_NAMES,

    /**
     * Tariff info value type.
     */
    TARIFF_TARIFF_INFO,

    /**
     * Tariff price value type.
     */
    TARIFF_PRICE
}
