package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tariff currency class (GService tariffs).
 *
 */
public class TariffCurrency {
    @SerializedName("currencies")
    public List<String> currencies;

    /**
     * Return list of all currencies.
     * 
     * @return currencies
     */
    public List<String> getCurrencies() {
        return currencies;
    }

    /**
     * Checks all values of Currencies class. Throws Exception for semantic error.
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    public void semanticCheck() throws SemanticException {
        // Only a null list fails. An empty list, or one holding null or empty entries, passes.
        if (currencies == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set currencies value.
     * 
     * @param currencies the list of currencies
     */
    public void setCurrencies(List<String> currencies) {
        // Stores the given list by reference, so later changes to it are seen here.
        this.currencies = currencies;
    }
}
