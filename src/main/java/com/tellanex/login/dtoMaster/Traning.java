package com.tellanex.login.dtoMaster;

/**
 * Inherits every School_visit field and accessor and adds nothing of its own.
 */
public class Traning extends School_visit {
}
