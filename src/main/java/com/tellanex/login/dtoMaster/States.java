/*
 * Holds one state's id and name plus its Districts array. id and name can be set; districts can
 * only be read through getDistricts.
 */
package com.tellanex.login.dtoMaster;

public class States {
    private String id;
    private String name;
    private Districts[] districts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Districts[] getDistricts() {
        return districts;
    }
}
