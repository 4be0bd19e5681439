/*
 * One block with its clusters; clusters has a getter but no setter, so it is filled only by
 * reflection and may be null, and toString prints id and name but leaves clusters out.
 */
package com.tellanex.login.dtoMaster;

public class Blocks {
    private String id;
    private String name;
    private Clusters[] clusters;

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

    public Clusters[] getClusters() {
        return clusters;
    }

    @Override
    public String toString() {
        return "{id='" + id + "', name='" + name + "'}";
    }
}
