package com.raldalia.beisboldominicana.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.raldalia.beisboldominicana.activity.AlineacionesFragment;
import com.raldalia.beisboldominicana.activity.DetalleFragment;
import com.raldalia.beisboldominicana.activity.JugadasFragment;
import com.raldalia.beisboldominicana.model.Partido;

/**
 * Detail tabs for one game. Every page gets the same Partido in its arguments.
 */
public class DetallePagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter object is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created
    Partido partido;


    // Build a Constructor and assign the passed Values to appropriate values in the class
    public DetallePagerAdapter(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs, Partido partido) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
        this.partido = partido;
    }




    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {
        // All tabs read the game from the "partido" argument.
        Bundle bundle = new Bundle();
        bundle.putSerializable("partido", partido);
        // Positions outside 0 to 2 return this plain Fragment, which still receives the arguments.
        Fragment fragment = new Fragment();

        switch (position) {
            case 0:
                fragment =new DetalleFragment();
                break;
            case 1:
                fragment=new AlineacionesFragment();
                break;
            case 2:
                fragment = new JugadasFragment();
                break;

        }





        fragment.setArguments(bundle);
        return fragment;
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
