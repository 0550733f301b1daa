package com.raldalia.beisboldominicana.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;

import com.raldalia.beisboldominicana.activity.CalendarioFragment;

/**
 * Calendar tabs. Each position is tied to a fixed id_copa value.
 */
public class PagerAdapterCalendario extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter object is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created

    // Build a Constructor and assign the passed Values to appropriate values in the class
    public PagerAdapterCalendario(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        Log.d("Titles posiciones",mTitles.toString());
        this.NumbOfTabs = mNumbOfTabs;
        Log.d("numoftabs",mNumbOfTabs+"");
    }


    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {

        Bundle bundle = new Bundle();

        CalendarioFragment f = new CalendarioFragment ();


        // Only positions 0 to 2 have an id_copa. Any later tab gets a CalendarioFragment with no
        // id_copa argument.
        if(position==0){
            bundle.putInt("id_copa",131);
        }else if(position==1){
            bundle.putInt("id_copa",160);
        }else if(position==2){
            bundle.putInt("id_copa",162);
        }

        f.setArguments(bundle);

        return f;
    }


    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must hold at least NumbOfTabs entries, or this index runs past the array.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
