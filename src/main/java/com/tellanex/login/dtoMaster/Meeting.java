/*
 * Has the same shape as School_visit and inherits all of its question fields unchanged.
 */
package com.tellanex.login.dtoMaster;

public class Meeting extends School_visit {
}
