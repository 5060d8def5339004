/*
 * Declares an empty class; HospitalListActivity only constructs it.
 */
package com.vellarex.omsai.mystapp.map.location;

public class PlaceAdapter {
}
