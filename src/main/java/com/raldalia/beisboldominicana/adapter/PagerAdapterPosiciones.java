/*
 * Drives a standings tab pager in which every page is a PosicionesFragment, differing only in the
 * id_copa integer placed in its arguments. Tab titles and the page count are the constructor's
 * values, read back by getPageTitle and getCount.
 */
package com.raldalia.beisboldominicana.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.raldalia.beisboldominicana.activity.PosicionesFragment;

public class PagerAdapterPosiciones extends FragmentStatePagerAdapter{
    CharSequence Titles[];
    int NumbOfTabs;

    /**
     * mTitles must be non-null because it is logged, and getPageTitle indexes it directly, so it
     * needs at least mNumbOfTabs entries.
     */
    public PagerAdapterPosiciones(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        Log.d("Titles posiciones", mTitles.toString());
        this.NumbOfTabs = mNumbOfTabs;
        Log.d("numoftabs",""+mNumbOfTabs);

    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        PosicionesFragment posicionesFragment = new PosicionesFragment();
        if(position == 0){
            args.putInt("id_copa", 131);
        }else if(position == 1){
            args.putInt("id_copa", 160);
        }else if(position == 2){
            args.putInt("id_copa", 162);
        }
        posicionesFragment.setArguments(args);
        return posicionesFragment;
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
