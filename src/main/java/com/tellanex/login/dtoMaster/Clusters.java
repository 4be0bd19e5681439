/*
 * One cluster with its schools; schools has a getter but no setter, so it stays null unless filled
 * by reflection.
 */
package com.tellanex.login.dtoMaster;

public class Clusters {
    private String id;
    private String name;
    private Schools[] schools;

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

    public Schools[] getSchools() {
        return schools;
    }
}
