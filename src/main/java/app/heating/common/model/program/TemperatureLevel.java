/*
 * Three levels a switch point can take, from frost through low to high.
 */
package app.heating.common.model.program;

/**
 * Temperature level of a switch point: LEVEL_0 frost, LEVEL_1 low, LEVEL_2 high.
 */
public enum TemperatureLevel {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2
}
