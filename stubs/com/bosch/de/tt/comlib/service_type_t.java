// Stand-in for the gateway connection library's service type; not the real library.
package com.bosch.de.tt.comlib;

public enum service_type_t {
    SERVICE_TYPE_REST_AUTO,
    SERVICE_TYPE_REST_OVER_HTTP
}
