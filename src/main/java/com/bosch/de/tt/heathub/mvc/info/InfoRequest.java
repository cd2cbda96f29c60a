/*
 * Mutable holder that groups a header text, a request Path and a TemplateType. The constructor
 * sets all three, and each one is exposed as a public field with a getter and setter, so any of
 * them can change after construction.
 */
package com.bosch.de.tt.heathub.mvc.info;

import com.bosch.tt.comprovider.path.Path;
import com.bosch.tt.icomdata.pojo.TemplateType;

public class InfoRequest {
    public TemplateType type;
    public Path requestPath;
    public String header;

    public InfoRequest(String header, Path requestPath, TemplateType type) {
        this.header = header;
        this.requestPath = requestPath;
        this.type = type;
    }

    public String getHeader() {
        return header;
    }

    public Path getRequestPath() {
        return requestPath;
    }

    public TemplateType getType() {
        return type;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setRequestPath(Path requestPath) {
        this.requestPath = requestPath;
    }

    public void setType(TemplateType type) {
        this.type = type;
    }
}
