package com.tellanex.TrainingDto;

/**
 * A class that has training or distance-travel questions, read from SQLite.
 */
public class TrainingClassesDto {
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
