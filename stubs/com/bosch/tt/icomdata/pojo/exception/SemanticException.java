// Stand-in for the gateway library's data model; not the real library.
package com.bosch.tt.icomdata.pojo.exception;

/**
 * An answer or template that does not have the content its type asks for.
 */
public class SemanticException extends Exception {

    public SemanticException() {
        super();
    }

    public SemanticException(String message) {
        super(message);
    }
}
