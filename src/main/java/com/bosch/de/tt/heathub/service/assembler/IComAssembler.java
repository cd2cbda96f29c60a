/*
 * Declares a class with no fields or methods.
 */
package com.bosch.de.tt.heathub.service.assembler;

public class IComAssembler {
}
