package com.tellanex.login.dtoMaster;

import java.util.Arrays;
import java.util.List;

/**
 * A district with its blocks; districts read back from the database have no blocks.
 */
public class Districts {
    private String id;
    private String name;
    private Blocks[] blocks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Blocks[] getBlocks() {
        return blocks;
    }

    public List<Blocks> getBlockList() {
        return Arrays.asList(blocks == null ? new Blocks[0] : blocks);
    }

    /** Written as UserInfo.toString writes the stored profile, which is read back leniently. */
    @Override
    public String toString() {
        return "{id='" + id + "', name='" + name + "', blocks=" + Arrays.toString(blocks) + "}";
    }
}
