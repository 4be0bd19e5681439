/*
 * Holds the inner Data of a get-all-contacts request: token, user and local id, plus district_id
 * typed as a String, unlike the int district_id in the other payloads. With a default Gson a null
 * district_id is left out, not sent.
 */
package com.tellanex.getAllContactDto;

public class GetAllContactPayloadData {

    String auth_token;
    String district_id;
    int local_id;
    String user;


    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(String district_id) {
        this.district_id = district_id;
    }
}
