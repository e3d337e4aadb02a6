package org.pelrinia.stubserver;

/**
 * Stand-in for the app's own API server (see StubServer): one part's group of endpoints. Every
 * public class of this package that implements it, with a no-argument constructor, is found and
 * registered when a StubServer starts, so each part adds its endpoints in its own file.
 */
public interface Endpoints {
    void register(StubServer server);
}
