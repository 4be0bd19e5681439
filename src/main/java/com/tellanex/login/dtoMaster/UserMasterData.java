/*
 * Keeps one shared holder of MasterList blocks in a static field, created lazily by getInstance.
 */
package com.tellanex.login.dtoMaster;

public class UserMasterData {
    private static UserMasterData sInstance;
    private  MasterList[] masterList ;


    /**
     * Unlike getInstance, this returns null until getInstance or setsInstance has stored an
     * instance.
     */
    public static UserMasterData getsInstance() {
        return sInstance;
    }

    public  MasterList[] getMasterList() {
        return masterList;
    }

    public  void setMasterList(MasterList[] masterList) {
        this.masterList = masterList;
    }

    public static UserMasterData getInstance() {
        if(sInstance == null) {
            sInstance = new UserMasterData();
        }
        return sInstance;
    }

    /**
     * Passing null clears the shared instance, and the next getInstance call builds a fresh, empty
     * one.
     */
    public static void setsInstance(UserMasterData sInstance) {
        UserMasterData.sInstance = sInstance;
    }
}
