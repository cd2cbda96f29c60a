package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

/**
 * Tariff info class (GService tariffs).
 *
 */
public class TariffInfo {
    /**
     * All eight fields are plain strings. Codes, times and the ID are neither parsed nor checked
     * for format here.
     */
    @SerializedName("CountryCode")
    public String countryCode;

    @SerializedName("CountryName")
    public String countryName;

    @SerializedName("Currency")
    public String currency;

    @SerializedName("LastUpdateTime")
    public String lastUpdateTime;

    /**
     * Kept as text, so no check compares it with lastUpdateTime or requires it to lie later.
     */
    @SerializedName("NextEstimatedUpdateTime")
    public String nextEstimatedUpdateTime;

    @SerializedName("ProviderName")
    public String providerName;

    @SerializedName("TariffID")
    public String tariffID;

    @SerializedName("TariffName")
    public String tariffName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getNextEstimatedUpdateTime() {
        return nextEstimatedUpdateTime;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getTariffID() {
        return tariffID;
    }

    public String getTariffName() {
        return tariffName;
    }

    /**
     * Checks all values of Info class. Throws Exception for semantic error.
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    public void semanticCheck() throws SemanticException {
        // Checks in declaration order and throws at the first null. The exception has no message,
        // so the caller cannot tell which of the eight fields was missing. Empty strings pass, as
        // do a currency or country code of any form.
        if (countryCode == null) {
            throw new SemanticException();
        }
        if (countryName == null) {
            throw new SemanticException();
        }
        if (currency == null) {
            throw new SemanticException();
        }
        if (lastUpdateTime == null) {
            throw new SemanticException();
        }
        if (nextEstimatedUpdateTime == null) {
            throw new SemanticException();
        }
        if (providerName == null) {
            throw new SemanticException();
        }
        if (tariffID == null) {
            throw new SemanticException();
        }
        if (tariffName == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set country code.
     * 
     * @param countryCode country code
     */
    public void setCountryCode(String countryCode) {
        // Setters accept null; a null set here fails only at the next semanticCheck().
        this.countryCode = countryCode;
    }

    /**
     * Set country name.
     * 
     * @param countryName country name
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Set currency.
     * 
     * @param currency currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Set last update time.
     * 
     * @param lastUpdateTime last update time
     */
    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Set next estimated update time.
     * 
     * @param nextEstimatedUpdateTime the time in which the tariff will be updated
     *                                next time
     */
    public void setNextEstimatedUpdateTime(String nextEstimatedUpdateTime) {
        this.nextEstimatedUpdateTime = nextEstimatedUpdateTime;
    }

    /**
     * Set provider name.
     * 
     * @param providerName provider name
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Set tariff ID.
     * 
     * @param tariffID tariff ID
     */
    public void setTariffID(String tariffID) {
        this.tariffID = tariffID;
    }

    /**
     * Set tariff name.
     * 
     * @param tariffName tariff name
     */
    public void setTariffName(String tariffName) {
        this.tariffName = tariffName;
    }
}
