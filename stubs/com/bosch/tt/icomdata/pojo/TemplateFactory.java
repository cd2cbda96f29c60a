// Stand-in for the gateway library's template factory; not the real library.
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a gateway answer into the template of its type.
 */
public class TemplateFactory {

    private static final Map<Class<?>, TemplateType> TYPES = new HashMap<>();

    static {
        TYPES.put(FloatValueTemplate.class, TemplateType.FLOAT_VALUE);
        TYPES.put(StringValueTemplate.class, TemplateType.STRING_VALUE);
        TYPES.put(RefEnumTemplate.class, TemplateType.REF_ENUM);
        TYPES.put(ArrayDataTemplate.class, TemplateType.ARRAY_DATA);
        TYPES.put(RecordingTemplate.class, TemplateType.RECORDING);
        TYPES.put(SwitchProgramTemplate.class, TemplateType.SWITCH_PROGRAM);
    }

    /**
     * @throws SemanticException if the answer's "type" is not the template's or its fields do not fit
     */
    public static <T> T create(JSONObject json, Class<T> templateClass) throws SemanticException {
        TemplateType expected = TYPES.get(templateClass);
        String type = json.optString("type");
        if (expected != null && !expected.toString().equals(type)) {
            throw new SemanticException("expected " + expected + " but got '" + type + "'");
        }
        try {
            return new Gson().fromJson(json.toString(), templateClass);
        } catch (JsonParseException e) {
            throw new SemanticException(e.getMessage());
        }
    }
}
