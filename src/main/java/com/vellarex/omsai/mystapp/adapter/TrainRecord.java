package com.vellarex.omsai.mystapp.adapter;

/**
 * Plain holder for one train row. The two times are split on ':' and parsed as hours and minutes
 * by TrainAdapter.
 */
public class TrainRecord {
    String trainName,destination,departureTime,arrivalTime;

    public String getTrainName() {
        return trainName;
    }

    public void setTrainNumber(String trainName) {
        this.trainName = trainName;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
}
