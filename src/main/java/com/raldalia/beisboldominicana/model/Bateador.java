package com.raldalia.beisboldominicana.model;

/**
 * The batter at the plate in a live game, with his season average.
 */
public class Bateador {

    private int id;
    private String nombre;
    private String avg;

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

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }
}
