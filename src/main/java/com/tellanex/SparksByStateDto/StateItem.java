package com.tellanex.SparksByStateDto;

import java.util.ArrayList;

/**
 * A state in the state spinner, with the sparks that can be picked for it.
 */
public class StateItem {
    int id;
    String name;
    ArrayList<SparkItem> sparks;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<SparkItem> getSparks() {
        return sparks;
    }

    public void setSparks(ArrayList<SparkItem> sparks) {
        this.sparks = sparks;
    }
}
