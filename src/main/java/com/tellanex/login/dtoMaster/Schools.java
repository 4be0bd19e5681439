/*
 * Holds one school: its id, a dise_code, its name, its coordinates, an is_high_enrolled int and a
 * distance. Latitude and longnitude are kept as text, so any distance arithmetic must parse them
 * first.
 */
package com.tellanex.login.dtoMaster;

public class Schools {
    private String id;
    private String dise_code;
    private String name;
    private String latitude;
    private String longnitude;
    private int is_high_enrolled;
    /**
     * A boxed Double that starts at 0.0, so getDiatance returns 0.0 rather than null until it is
     * set. Passing null to setDiatance makes it null, and unboxing it then throws.
     */
    private Double diatance = 0.0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDise_code() {
        return dise_code;
    }

    public void setDise_code(String dise_code) {
        this.dise_code = dise_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongnitude() {
        return longnitude;
    }

    public void setLongnitude(String longnitude) {
        this.longnitude = longnitude;
    }

    public int getIs_high_enrolled() {
        return is_high_enrolled;
    }

    public void setIs_high_enrolled(int is_high_enrolled) {
        this.is_high_enrolled = is_high_enrolled;
    }

    public Double getDiatance() {
        return diatance;
    }

    public void setDiatance(Double diatance) {
        this.diatance = diatance;
    }
}
