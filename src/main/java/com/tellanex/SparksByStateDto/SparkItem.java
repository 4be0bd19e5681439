/*
 * One spark of a state in the select-sparks list: its id and login id, a display name and a
 * selected flag. Serializable, as SelectSparksFragment gets the list back from its arguments.
 */
package com.tellanex.SparksByStateDto;

import java.io.Serializable;

public class SparkItem implements Serializable {

    public String name;
    boolean status;
    int id;
    String loginId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
}
