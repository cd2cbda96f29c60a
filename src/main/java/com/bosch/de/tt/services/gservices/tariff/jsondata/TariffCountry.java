package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tariff Country class (GService tariffs).
 */
public class TariffCountry {
    @SerializedName("countries")
    public List<String> countries;

    /**
     * Return list of all countries.
     * 
     * @return countries
     */
    public List<String> getCountries() {
        return countries;
    }

    /**
     * Checks all values of Country class. Throws Exception for semantic error
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    public void semanticCheck() throws SemanticException {
        // Only a null list fails. An empty list, or one holding null entries, passes.
        if (countries == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set countries value.
     * 
     * @param countries the list of countries
     */
    public void setCountries(List<String> countries) {
        // Stores the given list by reference, so later changes to it are seen here.
        this.countries = countries;
    }
}
