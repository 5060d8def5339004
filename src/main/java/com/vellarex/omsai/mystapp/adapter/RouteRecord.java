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

    public void setStationId(String routeId) {
        this.routeId = routeId;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStationName(String stopName) {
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

    public void setDayNo(String day) {
        this.day = day;
    }
}
