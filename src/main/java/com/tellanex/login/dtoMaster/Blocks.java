package com.tellanex.login.dto;

/**
 * Holds only a private id with no accessors, so it can be filled only by reflection-based mapping.
 */
public class BlockInfo {
    private String id;
}
