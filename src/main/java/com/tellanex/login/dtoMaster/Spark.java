/*
 * Holds one user record: an int id, a name, a String login_id, and int state_id and spark_id, each
 * with a getter and setter. id and spark_id are separate fields, and neither is derived from the
 * other.
 */
package com.tellanex.login.dtoMaster;

public class Spark {
    private int id;
    private String name;
    private String login_id;
    private int state_id;
    private int spark_id;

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

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public int getState_id() {
        return state_id;
    }

    public void setState_id(int state_id) {
        this.state_id = state_id;
    }

    public int getSpark_id() {
        return spark_id;
    }

    public void setSpark_id(int spark_id) {
        this.spark_id = spark_id;
    }
}
