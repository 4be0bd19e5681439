package com.tellanex.login.dtoMaster;

/**
 * The fields are package-private and have no modifiers, so classes in this package can touch them
 * directly.
 */
public class Options
{
    String option_id;
    String option_value;

    /* Getting the Name */
    public String getName()
    {
        return option_value;
    }
    /* Setting the name */

    public void setName(String name)
    {
        this.option_value = name;

    }
    /* Getting the ID */

    public String getId()
    {
        return option_id;
    }
    /* Setting the ID */

    public void setId(String email)
    {
        this.option_id = email;
    }
}
