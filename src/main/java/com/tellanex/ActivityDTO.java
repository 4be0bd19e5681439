/*
 * A plain holder for one activity record: each field is private and reached through a get/set
 * pair, except the four _out fields, which have setters only and so can be filled but not read
 * back through this class.
 */
package com.tellanex;

/**
 * One row of the activity list, read from SQLite. Coordinates are kept as the stored text, as the
 * forms read them from the extras; accuracy is a whole number of metres.
 */
public class ActivityDTO {
    private int id;
    private String activityType;
    private String address;
    private String lattitude;
    private String longitude;
    /**
     * Boxed Long, so an accuracy that was never set stays null rather than reading as 0; a caller
     * unboxing it into a long must check for null first.
     */
    private Long accuracy;
    /**
     * The _out fields mirror address, lattitude, longitude and accuracy under an _out suffix, but
     * with no getters; nothing in this class exposes them once set.
     */
    private String address_out;
    private String lattitude_out;
    private String longitude_out;
    private Long accuracy_out;
    private String date;
    private String out_date;
    /**
     * Primitive int, so status and isSynced read as 0 on a freshly built object until a setter
     * runs, and a 0 cannot be told apart from an unset value.
     */
    private int status;
    private int isSynced;
    private String sync_error;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLattitude() {
        return lattitude;
    }

    public void setLattitude(String lattitude) {
        this.lattitude = lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Long getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Long accuracy) {
        this.accuracy = accuracy;
    }

    public void setAddress_out(String address_out) {
        this.address_out = address_out;
    }

    public void setLattitude_out(String lattitude_out) {
        this.lattitude_out = lattitude_out;
    }

    public void setLongitude_out(String longitude_out) {
        this.longitude_out = longitude_out;
    }

    public void setAccuracy_out(Long accuracy_out) {
        this.accuracy_out = accuracy_out;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOut_date() {
        return out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsSynced() {
        return isSynced;
    }

    public void setIsSynced(int isSynced) {
        this.isSynced = isSynced;
    }

    public String getSync_error() {
        return sync_error;
    }

    public void setSync_error(String sync_error) {
        this.sync_error = sync_error;
    }

}
