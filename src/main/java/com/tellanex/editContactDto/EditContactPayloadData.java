/*
 * Carries one edited contact as the Data object inside EditContactDto, which EditContactRequest
 * turns into its POST body with a default Gson. Gson uses the field names as JSON keys, private
 * ones included, so renaming a field changes the wire format. The int ids always appear in the
 * body, as 0 when unset, while a String left null is left out of the output.
 */
package com.tellanex.editContactDto;

public class EditContactPayloadData {

    /**
     * local_id is a primitive, so it is sent as 0 if never set; EditContactResponse carries an int
     * local_id of the same name.
     */
    int local_id;
    String user;
    String auth_token;
    String date;
    /**
     * contact_id is a String here, while EditContactResponse declares contact_id as an int; Gson
     * writes this one quoted, so 42 goes out as "42".
     */
    String contact_id;
    String source;
    /**
     * The three area ids have no null state, so an unset one is sent as 0 (for example district_id
     * 0) rather than being left out.
     */
    int district_id;
    int cluster_id;
    int block_id;
    String firstname;
    String lastname;
    String designation;
    String mobile;
    /**
     * These three fields are private, unlike the rest, but Gson reads fields reflectively, so they
     * are serialized all the same; is_synched is a String, not a boolean.
     */
    private String is_synched;
    private String created_date;
    private String contact_updated;


    public int getLocal_id() {
        return local_id;
    }

    public void setLocal_id(int local_id) {
        this.local_id = local_id;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContact_id() {
        return contact_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public int getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(int cluster_id) {
        this.cluster_id = cluster_id;
    }

    public int getBlock_id() {
        return block_id;
    }

    public void setBlock_id(int block_id) {
        this.block_id = block_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_synched() {
        return is_synched;
    }

    public void setIs_synched(String is_synched) {
        this.is_synched = is_synched;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getContact_updated() {
        return contact_updated;
    }

    public void setContact_updated(String contact_updated) {
        this.contact_updated = contact_updated;
    }

    /**
     * Lists every field, auth_token included, with String values in single quotes and null shown
     * as null.
     */
    @Override
    public String toString() {
        return "EditContactPayloadData{" +
                "local_id=" + local_id +
                ", user='" + user + '\'' +
                ", auth_token='" + auth_token + '\'' +
                ", date='" + date + '\'' +
                ", contact_id='" + contact_id + '\'' +
                ", source='" + source + '\'' +
                ", district_id=" + district_id +
                ", cluster_id=" + cluster_id +
                ", block_id=" + block_id +
                ", firstname='" + firstname + '\'' +
                ", lastname='" + lastname + '\'' +
                ", designation='" + designation + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_synched='" + is_synched + '\'' +
                ", created_date='" + created_date + '\'' +
                ", contact_updated='" + contact_updated + '\'' +
                '}';
    }
}
