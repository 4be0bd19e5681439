/*
 * Adds a read-only subject_id and status, both text, to the id and name of Classes.
 */
package com.tellanex.login.dtoMaster;

public class Class1 extends Classes {
    private String subject_id;
    private String status;

    public String getSubject_id() {
        return subject_id;
    }

    public String getStatus() {
        return status;
    }
}
