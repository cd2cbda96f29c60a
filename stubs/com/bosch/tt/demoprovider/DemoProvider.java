// Stand-in for the gateway communication library's demo provider; not the real library.
package com.bosch.tt.demoprovider;

import com.bosch.tt.comprovider.ComProvider;
import com.bosch.tt.comprovider.MessageListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers requests from a dump: a JSON object from request path (e.g. "/gateway/DateTime") to
 * the gateway's answer. A path with a query is looked up as it is, then without the query.
 */
public class DemoProvider implements ComProvider {

    public static final String NOT_FOUND = "{\"code\":\"404\"}";

    private final Map<String, JsonElement> answers = new ConcurrentHashMap<>();

    public DemoProvider(InputStream dump) throws IOException {
        try (InputStream in = dump) {
            JsonObject paths = JsonParser.parseString(
                    new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : paths.entrySet()) {
                answers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private String find(String path) {
        if (!answers.containsKey(path) && path.contains("?")) {
            path = path.substring(0, path.indexOf('?'));
        }
        return answers.containsKey(path) ? path : null;
    }

    @Override
    public void get(String path, MessageListener listener) {
        String key = find(path);
        if (key == null) {
            listener.onError(NOT_FOUND);
        } else {
            listener.onSuccess(answers.get(key).toString());
        }
    }

    /**
     * Stores the new value: the members of a JSON object body replace those of the answer, any
     * other body becomes the answer's "value".
     */
    @Override
    public void put(String path, String body, MessageListener listener) {
        String key = find(path);
        if (key == null || !answers.get(key).isJsonObject()) {
            listener.onError(NOT_FOUND);
            return;
        }
        JsonElement value;
        try {
            value = JsonParser.parseString(body);
        } catch (RuntimeException e) {
            value = new JsonPrimitive(body);
        }
        JsonObject answer;
        synchronized (answers) {
            answer = answers.get(key).getAsJsonObject().deepCopy();
            if (value.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : value.getAsJsonObject().entrySet()) {
                    answer.add(entry.getKey(), entry.getValue());
                }
            } else {
                answer.add("value", value);
            }
            answers.put(key, answer);
        }
        listener.onSuccess(answer.toString());
    }

    @Override
    public void disconnect(MessageListener listener) {
        listener.onSuccess("");
    }
}
