/*
 * Supplies fragments to a view pager, with the page count fixed when the adapter is built.
 */
package com.tellanex.Adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tellanex.ActivityTab;

/**
 * A {@link android.support.v4.app.FragmentStatePagerAdapter} that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page count reported to the pager. It is set once in the constructor and is not checked
     * against the pages getItem can build.
     */
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        mNumOfTabs = NumOfTabs;

    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 maps to a fragment, and a new ActivityTab is created on each call. Any
        // other position yields null.
        switch (position) {
            case 0:
                ActivityTab tab1 = new ActivityTab();
                return tab1;
            default:
                return null;
        }

    }


    @Override
    public int getCount() {
        return mNumOfTabs;

    }
}
