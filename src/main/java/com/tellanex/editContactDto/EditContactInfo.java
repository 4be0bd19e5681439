/*
 * Declares an empty type with no fields, methods or constructors.
 */
package com.tellanex.editContactDto;

public class EditContactInfo {
}
