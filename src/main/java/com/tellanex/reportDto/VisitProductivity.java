/*
 * Report type with no fields or methods, so instances carry no data.
 */
package com.tellanex.reportDto;

public class VisitProductivity {
}
