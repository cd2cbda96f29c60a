package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Tariff name class (GService tariffs).
 */
public class TariffName {
    @SerializedName("tariffNames")
    public List<String> names;

    /**
     * Return list of all names.
     * 
     * @return list of names
     */
    public List<String> getNames() {
        return names;
    }

    /**
     * Checks all values of Names class. Throws Exception for semantic error.
     * 
     * @throws SemanticException Exception forwarded to confirm error.
     */
    public void semanticCheck() throws SemanticException {
        // Only a null list fails. An empty list, or one holding null entries, passes.
        if (names == null) {
            throw new SemanticException();
        }

    }

    /**
     * Set names value.
     * 
     * @param names the list of names
     */
    public void setNames(List<String> names) {
        // Stores the given list by reference, so later changes to it are seen here.
        this.names = names;
    }
}
