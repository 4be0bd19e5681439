/*
 * Pairs a display name with a checked flag that the constructor sets.
 */
package com.tellanex;

public class SelectSparksDataModel {

    public String name;
    boolean checked;

    SelectSparksDataModel(String name, boolean selected) {
        this.name = name;
        this.checked = selected;
    }
}
