package com.bosch.de.tt.services.gservices.tariff.jsondata;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * DataSet Template to perform basic operations related to semantic check.
 * 
 *
 */
public interface TariffTemplate {
    /**
     * Checks the values of a tariff template for null values.
     * 
     * @throws SemanticException exception forwarded to confirm null values
     */
    public void semanticCheck() throws SemanticException;
}
