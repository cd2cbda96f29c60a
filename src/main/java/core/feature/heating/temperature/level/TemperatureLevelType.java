package core.feature.heating.temperature.level;

/**
 * Type of a temperature level of a circuit.
 */
public enum TemperatureLevelType {
}
