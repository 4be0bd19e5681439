package com.tellanex.SchoolVisitDto;

/**
 * A class that has school-visit questions, read from SQLite.
 */
public class SchoolVisitClassesDto {
    String class_id;
    String name;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
