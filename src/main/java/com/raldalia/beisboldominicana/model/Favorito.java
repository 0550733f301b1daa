package com.raldalia.beisboldominicana.model;

/**
 * A team in the favourites list. id is the team id, logo a drawable id, and activa tells
 * whether the user follows the team's notifications.
 */
public class Favorito {

    private int id;
    private String nombre;
    private int logo;
    private boolean activa;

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

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public boolean isActiva() {
        return activa;
    }

    public void setActiva(boolean activa) {
        this.activa = activa;
    }
}
