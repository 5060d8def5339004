/*
 * Holds one route's four text fields and compares routes by value, so two routes with equal fields
 * count as the same route in lists and sets.
 */
package com.vellarex.omsai.mystapp.model;

import java.util.Objects;

/**
 * One bus route from the realtime database; the fields carry the JSON names.
 */
public class RouteInfo {
    private String source, dest, type, detail;

    /**
     * Needed by deserializers that build the object empty, as BusTest does through Gson.
     */
    public RouteInfo() {
    }

    public String getSource() {
        return source;
    }

    public String getDest() {
        return dest;
    }

    public String getType() {
        return type;
    }

    public String getDetail() {
        return detail;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RouteInfo)) {
            return false;
        }
        RouteInfo other = (RouteInfo) o;
        return Objects.equals(source, other.source) && Objects.equals(dest, other.dest)
                && Objects.equals(type, other.type) && Objects.equals(detail, other.detail);
    }

    /**
     * Hashes the same four fields that equals compares, so equal routes always give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(source, dest, type, detail);
    }
}
