/*
 * Carries an id and a name. Only the name has a getter; the id can only be set.
 */
package com.tellanex.login.dtoMaster;

public class MeetWith {
    private int id;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
