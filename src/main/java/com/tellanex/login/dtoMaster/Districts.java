package com.tellanex.login.dto;

import java.util.ArrayList;

/**
 * Holds an id and its list of blocks, with no accessors, so it can be filled only by reflection.
 */
public class DistrictInfo {
    private String id;
    private ArrayList<BlockInfo> blocks;
}
