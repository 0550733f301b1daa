/*
 * Holds two string lists, box_home and box_away; the accessors pass the same ArrayList instances
 * in and out, so editing a returned list edits this object.
 */
package com.raldalia.beisboldominicana.model;

import java.util.ArrayList;

public class Pizarra {

    private ArrayList<String> box_home;
    private ArrayList<String> box_away;

    public ArrayList<String> getBox_home() {
        return box_home;
    }
    public void setBox_home(ArrayList<String> box_home) {
        this.box_home = box_home;
    }
    public ArrayList<String> getBox_away() {
        return box_away;
    }
    public void setBox_away(ArrayList<String> box_away) {
        this.box_away = box_away;
    }
}
