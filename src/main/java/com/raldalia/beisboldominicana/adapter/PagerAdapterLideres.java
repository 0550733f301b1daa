/*
 * Feeds a leaders tab pager: position 0 shows a LideresLVBPFragment, 1 a LideresFragment and any
 * other position a LideresSCFragment, each given a numeric id in its arguments Bundle. Tab labels
 * and the page count come from the constructor, and FragmentStatePagerAdapter drives getCount,
 * getItem and getPageTitle as the user swipes.
 */
package com.raldalia.beisboldominicana.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.raldalia.beisboldominicana.activity.LideresFragment;
import com.raldalia.beisboldominicana.activity.LideresLVBPFragment;
import com.raldalia.beisboldominicana.activity.LideresSCFragment;

public class PagerAdapterLideres extends FragmentStatePagerAdapter{
    CharSequence Titles[];
    int NumbOfTabs;

    /**
     * mTitles must be non-null and hold at least mNumbOfTabs entries, or getPageTitle throws.
     */
    public PagerAdapterLideres(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);
        this.Titles = mTitles;
        Log.d("Titles posiciones", mTitles.toString());
        this.NumbOfTabs = mNumbOfTabs;
        Log.d("numoftabs",""+mNumbOfTabs);

    }

    @Override
    public Fragment getItem(int position) {
        // getItem runs only when the pager needs a fragment it does not already hold, so this logs
        // page creation rather than every swipe.
        Log.d("Cambio de posicion", "" + position);
        Bundle args = new Bundle();
        if(position == 0){
            LideresLVBPFragment lideresLVBPFragment = new LideresLVBPFragment();
            // Only this branch stores its value under the key id_copa_2; the other branches use
            // id_copa.
            args.putInt("id_copa_2", 131);
            lideresLVBPFragment.setArguments(args);
            return lideresLVBPFragment;
        }else if (position == 1){
            LideresFragment lideresFragment = new LideresFragment();
            args.putInt("id_copa", 160);
            lideresFragment.setArguments(args);
            return lideresFragment;
        }else {
            LideresSCFragment lideresSCFragment = new LideresSCFragment();
            args.putInt("id_copa", 162);
            lideresSCFragment.setArguments(args);
            return lideresSCFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return Titles[position];
    }

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
