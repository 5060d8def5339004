/*
 * Empty class that declares no fields, constructors or methods of its own.
 */
package com.vellarex.omsai.mystapp.Bus;

public class BusItem {
}
