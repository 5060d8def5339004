package com.vellarex.omsai.mystapp.adapter;

/**
 * Plain holder for one route stop. arrivalTime and day are display strings that RouteAdapter shows
 * unparsed.
 */
public class RouteRecord {
    String routeId,stopName,arrivalTime,day;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
