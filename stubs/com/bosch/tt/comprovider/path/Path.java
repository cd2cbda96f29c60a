// Stand-in for the gateway communication library's request path; not the real library.
package com.bosch.tt.comprovider.path;

/**
 * A gateway resource path such as /heatingCircuits/hc1. Paths are never changed in place:
 * appending gives a new path.
 */
public interface Path {

    /** Appends the given text, which may hold several components separated by '/'. */
    Path appendPathComponent(String component);

    String getLastComponent();

    boolean containsComponent(String component);

    /** The request form, "/" followed by the components joined with "/". */
    @Override
    String toString();
}
