package com.raldalia.beisboldominicana.model;

/**
 * One link of the settings list. tipo is "url" (url opens in the browser) or "contacto" (a mail
 * is written); icono is a drawable id.
 */
public class Configuracion {

    private String titulo;
    private String descripcion;
    private String url;
    private String tipo;
    private int icono;

    public Configuracion(String titulo, String descripcion, String url, String tipo, int icono) {
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.url = url;
        this.tipo = tipo;
        this.icono = icono;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getUrl() {
        return url;
    }

    public String getTipo() {
        return tipo;
    }

    public int getIcono() {
        return icono;
    }
}
