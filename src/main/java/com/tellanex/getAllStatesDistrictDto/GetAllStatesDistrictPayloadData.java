package com.tellanex.getAllStatesDistrictDto;

/**
 * Payload of the wrapper's "Data" field; no caller sets anything in it.
 */
public class GetAllStatesDistrictPayloadData {
}
