/*
 * Holds the contact payload that Gson serializes under the JSON key Data.
 */
package com.tellanex.addContactDto;

public class ContactDto {

	public ContactPayloadData getData() {
		return Data;
	}

	public void setData(ContactPayloadData data) {
		Data = data;
	}
ContactPayloadData Data;
	
}
