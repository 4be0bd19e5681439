/*
 * Holds one travel or activity record as plain fields with getters and setters, none of which
 * validate, convert or derive values. Under the default Gson built in the request classes, fields
 * are read directly by name. Each field name, spelling included, is therefore the JSON key, and
 * getters play no part in the output.
 */
package com.tellanex.DistanceTravelDto;

public class DistanceTravelInfo {
    /**
     * Ints default to 0, so an unset id or local_id is still sent as 0, whereas a null String
     * field is left out by default Gson.
     */
    int id;
    int local_id;
    String type;
    /**
     * Dates and duration are kept as text; nothing here parses them, so their format is whatever
     * the caller stores.
     */
    String date;
    String date_out;
    String duration;
    String activity_type;
    /**
     * Pickup coordinates and accuracy are Strings, so they go out as JSON strings, not numbers;
     * the drop group below is shaped the same way.
     */
    String pickupAddres;
    String pickuplat;
    String pickuplon;
    String pickupaccuracy;
    String dropAddres;
    String droplat;
    String droplon;
    String dropaccuracy;
    /**
     * These are kept apart from pickupAddres and dropAddres; the class never copies one into the
     * other.
     */
    String captured_address_in;
    String captured_address_out;

    /**
     * A String, not a boolean or number, so whatever text is set is sent unchanged.
     */
    String paid_for_sparks;

    /**
     * travel_to and stays_require are free text; no set of allowed values is enforced here.
     */
    String travel_to;
    String stays_require;
    /**
     * The three costs are floats with about seven significant digits: storing 123456.78 keeps
     * 123456.78125, the nearest float. Unset, each reads 0.0 and is still serialized.
     */
    float from_local_cost;
    float destination_travel_cost;
    float public_transport_cost;


    public String getTravel_to() {
        return travel_to;
    }

    public void setTravel_to(String travel_to) {
        this.travel_to = travel_to;
    }

    public String getStays_require() {
        return stays_require;
    }

    public void setStays_require(String stays_require) {
        this.stays_require = stays_require;
    }

    public float getFrom_local_cost() {
        return from_local_cost;
    }

    public void setFrom_local_cost(float from_local_cost) {
        this.from_local_cost = from_local_cost;
    }

    public float getDestination_travel_cost() {
        return destination_travel_cost;
    }

    public void setDestination_travel_cost(float destination_travel_cost) {
        this.destination_travel_cost = destination_travel_cost;
    }

    public float getPublic_transport_cost() {
        return public_transport_cost;
    }

    public void setPublic_transport_cost(float public_transport_cost) {
        this.public_transport_cost = public_transport_cost;
    }



    public String getPaid_for_sparks() {
        return paid_for_sparks;
    }

    public void setPaid_for_sparks(String paid_for_sparks) {
        this.paid_for_sparks = paid_for_sparks;
    }

    String assesmentQuestion;

    /**
     * travelCost is stored exactly as set; nothing in this class sums or otherwise derives it from
     * the three cost fields above.
     */
    float travelCost;

    public float getTravelCost() {
        return travelCost;
    }

    /**
     * Overwrites any earlier value; negative or NaN amounts are accepted as given.
     */
    public void setTravelCost(float travelCost) {
        this.travelCost = travelCost;
    }

    public String getCaptured_address_in() {
        return captured_address_in;
    }

    public void setCaptured_address_in(String captured_address_in) {
        this.captured_address_in = captured_address_in;
    }

    public String getCaptured_address_out() {
        return captured_address_out;
    }

    public void setCaptured_address_out(String captured_address_out) {
        this.captured_address_out = captured_address_out;
    }

    /**
     * reason and travelMode, like assesmentQuestion above, are plain text with no checks.
     */
    String reason;

    String travelMode;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_out() {
        return date_out;
    }

    public void setDate_out(String date_out) {
        this.date_out = date_out;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getPickupAddres() {
        return pickupAddres;
    }

    public void setPickupAddres(String pickupAddres) {
        this.pickupAddres = pickupAddres;
    }

    public String getPickuplat() {
        return pickuplat;
    }

    public void setPickuplat(String pickuplat) {
        this.pickuplat = pickuplat;
    }

    public String getPickuplon() {
        return pickuplon;
    }

    public void setPickuplon(String pickuplon) {
        this.pickuplon = pickuplon;
    }

    public String getPickupaccuracy() {
        return pickupaccuracy;
    }

    public void setPickupaccuracy(String pickupaccuracy) {
        this.pickupaccuracy = pickupaccuracy;
    }

    public String getDropAddres() {
        return dropAddres;
    }

    public void setDropAddres(String dropAddres) {
        this.dropAddres = dropAddres;
    }

    public String getDroplat() {
        return droplat;
    }

    public void setDroplat(String droplat) {
        this.droplat = droplat;
    }

    public String getDroplon() {
        return droplon;
    }

    public void setDroplon(String droplon) {
        this.droplon = droplon;
    }

    public String getDropaccuracy() {
        return dropaccuracy;
    }

    public void setDropaccuracy(String dropaccuracy) {
        this.dropaccuracy = dropaccuracy;
    }

    public String getAssesmentQuestion() {
        return assesmentQuestion;
    }

    public void setAssesmentQuestion(String assesmentQuestion) {
        this.assesmentQuestion = assesmentQuestion;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }
}
