package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import d.f.c.b0.b_2;

import java.util.List;

/**
 * Tariff name class (GService tariffs).
 */
public class TariffName {
    @b_2("tariffNames")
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
