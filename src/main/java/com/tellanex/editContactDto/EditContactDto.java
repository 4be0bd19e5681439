/*
 * Wraps an EditContactPayloadData in the field Data; EditContactRequest serializes this whole
 * object with Gson.
 */
package com.tellanex.editContactDto;

public class EditContactDto {

    EditContactPayloadData Data;

    public EditContactPayloadData getData() {
        return Data;
    }

    public void setData(EditContactPayloadData data) {
        Data = data;
    }
}
