/*
 * Adds no members: it inherits every School_visit field, getter and setter unchanged.
 */
package com.tellanex.login.dtoMaster;

public class Long_distance_travel extends School_visit {
}
