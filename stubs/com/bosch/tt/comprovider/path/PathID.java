// Stand-in for the gateway communication library's path implementation; not the real library.
package com.bosch.tt.comprovider.path;

import java.util.ArrayList;
import java.util.List;

public class PathID implements Path {

    private final List<String> components = new ArrayList<>();

    /** Builds the path from text such as "heatingCircuits/hc1" or "/heatingCircuits/hc1". */
    public PathID(String path) {
        addSplit(path);
    }

    private PathID(List<String> components) {
        this.components.addAll(components);
    }

    private void addSplit(String text) {
        for (String part : text.split("/")) {
            if (!part.isEmpty()) {
                components.add(part);
            }
        }
    }

    @Override
    public PathID appendPathComponent(String component) {
        PathID path = new PathID(components);
        path.addSplit(component);
        return path;
    }

    /** Appends the given text as one component, as it is. */
    public PathID appendComponent(String component) {
        PathID path = new PathID(components);
        path.components.add(component);
        return path;
    }

    @Override
    public String getLastComponent() {
        return components.isEmpty() ? "" : components.get(components.size() - 1);
    }

    @Override
    public boolean containsComponent(String component) {
        return components.contains(component);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", components);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Path && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
