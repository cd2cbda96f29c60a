// Stand-in for the gateway library's answer wrapper; not the real library.
package com.bosch.tt.icomdata.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gateway answer: its text read as one JSON object.
 */
public class JSONResponse {

    private final JSONObject body;

    public JSONResponse(String json) throws JSONException {
        body = new JSONObject(json);
    }

    public JSONObject getBody() {
        return body;
    }
}
