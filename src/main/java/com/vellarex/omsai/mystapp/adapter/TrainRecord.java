/*
 * Holds four strings with getters and setters. TrainAdapter splits departureTime and arrivalTime
 * on ":" to parse hour and minute, and reads trainNumber directly when a row is tapped.
 */
package com.vellarex.omsai.mystapp.adapter;

public class TrainRecord {
    String trainNumber,trainName,departureTime,arrivalTime;

    public String getTrainNumber() {
        return trainNumber;
    }

    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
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
