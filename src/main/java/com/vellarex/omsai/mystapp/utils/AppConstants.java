/*
 * Mutable static fields shared across screens. Nothing saves them, so their values are lost when
 * the process ends.
 */
package com.vellarex.omsai.mystapp.utils;

/**
 * Values shared between screens for the life of the process.
 */
public class AppConstants {
    public static String apiKey;
    public static boolean deviceSupported;
    public static String srcStationId, destStationId;
    public static int lastPosition;
    /** First child under the realtime database's root. */
    public static String databaseRoot = "appdata";
}
