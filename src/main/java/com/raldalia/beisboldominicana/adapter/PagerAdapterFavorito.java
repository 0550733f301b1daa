/*
 * Supplies a tab pager with one FavoritoFragment per page, each told which id_copa to load through
 * its arguments Bundle, while tab labels and the page count come straight from the constructor's
 * values. FragmentStatePagerAdapter calls getCount to size the pager, getItem to build a page on
 * demand and getPageTitle for each label.
 */
package com.raldalia.beisboldominicana.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.raldalia.beisboldominicana.activity.FavoritoFragment;

public class PagerAdapterFavorito extends FragmentStatePagerAdapter{
    /**
     * Set once by the constructor and only read afterwards; getCount reports NumbOfTabs whatever
     * the array's length.
     */
    CharSequence Titles[];
    int NumbOfTabs;

    /**
     * mTitles must be non-null, since it is logged here, and must hold at least mNumbOfTabs
     * entries, or getPageTitle throws.
     */
    public PagerAdapterFavorito(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        Log.d("Titles posiciones", mTitles.toString());
        this.NumbOfTabs = mNumbOfTabs;
        Log.d("numoftabs",""+mNumbOfTabs);

    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        FavoritoFragment favoritoFragment = new FavoritoFragment();
        // Position picks the id_copa value: 0 gives 131, 1 gives 160 and 2 gives 162.
        if(position == 0){
            args.putInt("id_copa", 131);
        }else if(position == 1){
            args.putInt("id_copa", 160);
        }else if(position == 2){
            args.putInt("id_copa", 162);
        }
        // A new fragment is built on each call and may be destroyed and recreated by the pager, so
        // its input travels in these arguments rather than in fields.
        favoritoFragment.setArguments(args);
        return favoritoFragment;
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
