/*
 * Holds the inner Data of a single get-contact request: caller identity, a source string and three
 * area ids. The ids start at 0 and, being primitives, are always written into the JSON body. A
 * caller who sets only district_id to 5 therefore sends district_id 5 with cluster_id 0 and
 * block_id 0.
 */
package com.tellanex.getContactDto;

public class GetContactPayloadData {
    int local_id;
    String user;
    String auth_token;
    String source;
    int district_id =0;
    int cluster_id= 0;
    int block_id = 0;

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
}
