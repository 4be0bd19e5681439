/*
 * Plain bean for one stay claim: two int ids, coordinates with their accuracy, a manual rent
 * amount, and free-text fields for address, reason, date and accommodation details. Each getter
 * and setter reads or writes its field directly, with no checks or conversion. Gson maps fields by
 * their own names, so these snake_case names double as the JSON keys.
 */
package com.tellanex.StayClaimDto;

public class StayClaimInfo {

    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    int id;

    int local_id;

    /**
     * Boxed Float, so each of these stays null until set; unboxing a null one into a float throws
     * NullPointerException.
     */
    Float lat, lon, manual_rent, accuracy;

    /**
     * Every text field is stored exactly as given; date is a String, so its format is whatever the
     * caller supplies.
     */
    String captured_address, reason, stay_with_sparks, activity_type,
            date, hotel_address, accomodation_type, hotel_logo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getAccomodation_type() {
        return accomodation_type;
    }

    public void setAccomodation_type(String accomodation_type) {
        this.accomodation_type = accomodation_type;
    }

    public String getHotel_address() {
        return hotel_address;
    }

    public void setHotel_address(String hotel_address) {
        this.hotel_address = hotel_address;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHotel_logo() {
        return hotel_logo;
    }

    public void setHotel_logo(String hotel_logo) {
        this.hotel_logo = hotel_logo;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getCaptured_address() {
        return captured_address;
    }

    public void setCaptured_address(String captured_address) {
        this.captured_address = captured_address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public Float getManual_rent() {
        return manual_rent;
    }

    public void setManual_rent(Float manual_rent) {
        this.manual_rent = manual_rent;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLon() {
        return lon;
    }

    public void setLon(Float lon) {
        this.lon = lon;
    }

    public String getStay_with_sparks() {
        return stay_with_sparks;
    }

    public void setStay_with_sparks(String stay_with_sparks) {
        this.stay_with_sparks = stay_with_sparks;
    }
}
