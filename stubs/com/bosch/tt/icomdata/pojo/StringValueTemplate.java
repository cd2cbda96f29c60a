// Stand-in for the gateway library's string value template; not the real library.
package com.bosch.tt.icomdata.pojo;

/**
 * A stringValue answer: {"id","type":"stringValue","value","writeable"}.
 */
public class StringValueTemplate {
    public String id;
    public String type;
    public String value;
}
