/*
 * A checked exception with no state or message of its own, so callers can tell it apart only by
 * its type.
 */
package com.bosch.de.tt.heathub.exception;

public class SetExtraDHWFailedException extends Exception {

}
