package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tariff provider class (GService tariffs).
 *
 */
public class TariffProvider {
    @SerializedName("providers")
    public List<String> providers;

    /**
     * Return list of providers.
     * 
     * @return providers
     */
    public List<String> getProviders() {
        return providers;
    }

    /**
     * Checks all values of Providers class. Throws Exception for semantic error.
     * 
     * @throws SemanticException Exception forwarded to confirm error
     */
    public void semanticCheck() throws SemanticException {
        // Only a null list fails. An empty list, or one holding null entries, passes.
        if (providers == null) {
            throw new SemanticException();
        }
    }

    /**
     * Set providers.
     * 
     * @param providers list of providers
     */
    public void setProviders(List<String> providers) {
        // Stores the given list by reference, so later changes to it are seen here.
        this.providers = providers;
    }
}
