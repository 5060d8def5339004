/*
 * Holds four strings with plain getters and setters. Nothing is validated, so any field stays null
 * until its setter is called.
 */
package com.vellarex.omsai.mystapp.adapter;

/**
 * Plain holder for one route stop. arrivalTime and dayNo are display strings that RouteAdapter shows
 * unparsed.
 */
public class RouteRecord {
    /**
     * Package-private, so classes in this package can read these fields directly as well as
     * through the getters.
     */
    String stationId,stationName,arrivalTime,dayNo;

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDayNo() {
        return dayNo;
    }

    public void setDayNo(String dayNo) {
        this.dayNo = dayNo;
    }
}
