// Stand-in for the gateway library's key of a temperature level; not the real library.
package d.b.b.b.c;

/**
 * Keys of a circuit's temperature levels, ordered from the lowest level to the highest.
 */
public enum TemperatureLevelKey {
    ECO, COMFORT1, COMFORT2
}
