/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.tellanex.addContactDto;

public class ContactInfo {
}
