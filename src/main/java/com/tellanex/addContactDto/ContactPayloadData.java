package com.tellanex.addContactDto;

import com.tellanex.editContactDto.EditContactPayloadData;

/**
 * An added contact carries the same fields as an edited one, so the edit payload serves here too.
 */
public class ContactPayloadData extends EditContactPayloadData {
}
