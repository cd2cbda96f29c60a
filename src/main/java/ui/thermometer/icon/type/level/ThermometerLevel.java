/*
 * DrawUtils gives LEVEL_0 and LEVEL_1 their own colours and every other level one shared colour.
 */
package ui.thermometer.icon.type.level;

/**
 * The level a thermometer icon stands for, from the lowest to the highest.
 */
public enum ThermometerLevel {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2
}
