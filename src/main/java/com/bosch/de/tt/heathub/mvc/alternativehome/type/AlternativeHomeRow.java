/*
 * Holds the display values for one row of a circuit list: a circuit title, a temperature title,
 * value and icon, an optional sensor title, value and icon, a color status, and holiday-mode and
 * program-mode data. The short constructor delegates to the full one with null sensor strings and
 * a sensor icon ID of -1, so a row built without sensor data carries those values. Holiday date,
 * holiday state and both mode flags are never set by a constructor; they start as null or false
 * until the setters are called. Every field is public and is also read through a getter.
 */
package com.bosch.de.tt.heathub.mvc.alternativehome.type;

import com.bosch.de.tt.heathub.util.TBSOUtils;

public class AlternativeHomeRow {

  public String circuitTitle;
  public String holidayModeDate;
  public String holidayModeState;
  public int sensorIconID;
  public String sensorTitle;
  public String sensorValue;
  public int temperatureIconID;
  public String temperatureTitle;
  public String temperatureValue;
  /**
   * Starts as COLOR_NONE, but both constructors overwrite it with the color argument, which may be
   * null.
   */
  public TBSOUtils.TBSOColorStatus tbsoColorStatus = TBSOUtils.TBSOColorStatus.COLOR_NONE;
  public boolean inHolidayMode = false;
  public boolean programMode = false;

  public AlternativeHomeRow(String circuitTitle, String temperatureTitle, String temperatureValue,
      int temperatureIconID, TBSOUtils.TBSOColorStatus color) {
    // A row without a sensor gets null sensor title and value and -1 as its sensor icon ID.
    this(circuitTitle, temperatureTitle, temperatureValue, temperatureIconID, null, null, -1,
        color);
  }

  public AlternativeHomeRow(String circuitTitle, String temperatureTitle, String temperatureValue,
      int temperatureIconID, String sensorTitle, String sensorValue, int sensorIconID,
      TBSOUtils.TBSOColorStatus color) {
    super();

    this.circuitTitle = circuitTitle;
    this.temperatureTitle = temperatureTitle;
    this.temperatureValue = temperatureValue;
    this.temperatureIconID = temperatureIconID;
    this.sensorTitle = sensorTitle;
    this.sensorValue = sensorValue;
    this.sensorIconID = sensorIconID;
    tbsoColorStatus = color;
  }

  public String getCircuitTitle() {
    return circuitTitle;
  }

  public String getHolidayModeDate() {
    return holidayModeDate;
  }

  public String getHolidayModeState() {
    return holidayModeState;
  }

  public int getSensorIconID() {
    return sensorIconID;
  }

  public String getSensorTitle() {
    return sensorTitle;
  }

  public String getSensorValue() {
    return sensorValue;
  }

  public TBSOUtils.TBSOColorStatus getTbsoColorStatus() {
    return tbsoColorStatus;
  }

  public int getTemperatureIconID() {
    return temperatureIconID;
  }

  public String getTemperatureTitle() {
    return temperatureTitle;
  }

  public String getTemperatureValue() {
    return temperatureValue;
  }

  /**
   * Reads the flag written by setInHolidayMode; it stays false until that setter runs.
   */
  public boolean inHolidayMode() {
    return this.inHolidayMode;
  }

  public boolean isProgramMode() {
    return programMode;
  }

  public void setHolidayModeDate(String holidayModeDate) {
    this.holidayModeDate = holidayModeDate;
  }

  public void setHolidayModeState(String holidayModeState) {
    this.holidayModeState = holidayModeState;
  }

  public void setInHolidayMode(boolean inHolidayMode) {
    this.inHolidayMode = inHolidayMode;
  }

  public void setProgramMode(boolean programMode) {
    this.programMode = programMode;
  }

  public void setTbsoColorStatus(TBSOUtils.TBSOColorStatus tbsoColorStatus) {
    this.tbsoColorStatus = tbsoColorStatus;
  }
}
