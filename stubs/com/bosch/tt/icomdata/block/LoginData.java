// Stand-in for the gateway library's login data; not the real library.
package com.bosch.tt.icomdata.block;

/**
 * What a connection to a gateway needs.
 */
public class LoginData {

    private final String gatewayID;
    private final String gatewayPassword;
    private final String userAgent;
    private final String userPassword;

    public LoginData(String gatewayID, String gatewayPassword, String userAgent, String userPassword) {
        this.gatewayID = gatewayID;
        this.gatewayPassword = gatewayPassword;
        this.userAgent = userAgent;
        this.userPassword = userPassword;
    }

    public String getGatewayID() {
        return gatewayID;
    }

    public String getGatewayPassword() {
        return gatewayPassword;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getUserPassword() {
        return userPassword;
    }
}
