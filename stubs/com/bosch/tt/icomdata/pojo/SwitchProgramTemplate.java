// Stand-in for the gateway library's switch program template; not the real library.
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.block.SwitchPoint;

import java.util.List;

/**
 * A switchProgram answer: {"id","type":"switchProgram","switchPoints":[{"dayOfWeek":"Mo","time":360,"setpoint"},...]}.
 */
public class SwitchProgramTemplate {
    public List<SwitchPoint> switchPoints;
}
