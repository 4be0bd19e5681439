/*
 * Holds a travel mode's int id, its name and an is_autocalculated value.
 */
package com.tellanex.login.dtoMaster;

public class TravelMode {
    private int id;
    private String name;
    /**
     * An int, not a boolean; this class puts no limit on its values.
     */
    private int is_autocalculated;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_autocalculated() {
        return is_autocalculated;
    }

    public void setIs_autocalculated(int is_autocalculated) {
        this.is_autocalculated = is_autocalculated;
    }
}
