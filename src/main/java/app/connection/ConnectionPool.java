/*
 * Holds a thread-safe map of Route to Integer values and a default per-route maximum, which is 2
 * when built with no argument.
 */
package app.connection;

import java.util.concurrent.ConcurrentHashMap;

import checks.ArgumentChecks;

import routing.Route;

@Deprecated
public final class ConnectionPool implements PerRouteLimit {

    public final ConcurrentHashMap<Route, Integer> connectionsPerRoute = new ConcurrentHashMap();
    /**
     * volatile so a value stored by setDefaultMaxPerRoute is seen by other threads reading it.
     */
    public volatile int defaultMaxPerRoute;

    public ConnectionPool() {
        this(2);
    }

    public ConnectionPool(int maxPerRoute) {
        setDefaultMaxPerRoute(maxPerRoute);
    }

    public void setDefaultMaxPerRoute(int maxPerRoute) {
        // The value is passed to ArgumentChecks.check with a label before being stored; what it
        // rejects is decided there.
        ArgumentChecks.check(maxPerRoute, "Default max per route");
        this.defaultMaxPerRoute = maxPerRoute;
    }

    public String toString() {
        // Shows only the map, e.g. "{}" when empty; the default maximum is not included.
        return this.connectionsPerRoute.toString();
    }
}
