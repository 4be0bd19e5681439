package com.tellanex.getContactDto;

import com.tellanex.editContactDto.EditContactPayloadData;

/**
 * One contact of a contact_detail array: the contact fields of EditContactPayloadData, whose
 * contact id arrives here under the key "id".
 */
public class ContactDetail extends EditContactPayloadData {
    int id;

    public int getId() {
        return id;
    }
}
