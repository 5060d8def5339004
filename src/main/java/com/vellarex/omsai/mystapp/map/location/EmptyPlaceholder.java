/*
 * Declares an empty class with no fields or methods.
 */
package com.vellarex.omsai.mystapp.map.location;

public class EmptyPlaceholder {

}
