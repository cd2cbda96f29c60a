/*
 * DrawUtils draws DOUBLE_LINE icons with a 4 dp white frame and SINGLE_LINE icons with a 2 dp
 * frame.
 */
package ui.thermometer.icon.type.range;

/**
 * How many range lines a thermometer icon draws: one for up to two levels, two for more.
 */
public enum RangesType {
    SINGLE_LINE,
    DOUBLE_LINE
}
