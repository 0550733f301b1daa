package com.raldalia.beisboldominicana.model;

/**
 * A pitcher shown in the game detail: the current, probable, winning, losing or saving pitcher.
 * id is the player id (0 when unknown). For the saving pitcher win holds the saves.
 */
public class Pitcher {

    private int id;
    private String nombre;
    private String era;
    private int win;
    private int lose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEra() {
        return era;
    }

    public void setEra(String era) {
        this.era = era;
    }

    public int getWin() {
        return win;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public int getLose() {
        return lose;
    }

    public void setLose(int lose) {
        this.lose = lose;
    }
}
