/*
 * Holds one game's data as a mutable bean: teams, venue, status text, inning and count numbers,
 * runs, hits and errors per side, logo values, date and time, and header fields. Every field is a
 * primitive, String, Integer or Date, so Serializable lets a whole Partido be written out, for
 * example into an Intent or Bundle extra. PartidoComparator reads orden_partido and estado to
 * order games, so estado must be set before sorting.
 */
package com.raldalia.beisboldominicana.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The serialized form depends on the serial version computed from the class shape, so adding or
 * removing fields makes earlier serialized instances unreadable.
 */
public class Partido implements Serializable {

    private int                 id;
    /**
     * Primary sort key in PartidoComparator; lower values come first.
     */
    private int                 orden_partido;
    private boolean             header_principal;
    private int                 header_id;
    private String              header;
    private int                 inning;
    private int                 bases;
    private int                 outs;
    private int                 balls;
    private int                 strikes;
    private int                 top_inning;
    /**
     * PartidoComparator trims this and treats exactly In Progress, or any value containing
     * Challenge, as a live game; because it calls trim, a null here throws when sorting.
     */
    private String              estado;
    private String              lugar;
    private String              estadio;
    private String              equipo_casa;
    private String              equipo_visitante;
    /**
     * Team ids are Strings here, while the logo fields below are ints.
     */
    private String              casa_id;
    private String              visitante_id;
    private int                 run_casa;
    private int                 run_visitante;
    private int                 hit_casa;
    private int                 hit_visitante;
    private int                 error_casa;
    private int                 error_visitante;
    private int                 logo_casa;
    private int                 logo_visita;
    private String              tipo_partido;
    /**
     * The getter and setter pass the same Date instance in and out, and Date is mutable, so
     * changing a returned Date changes this game.
     */
    private Date                fecha_partido;
    private String              hora;
    private String              url;
    /**
     * Integer rather than int, so these can be null; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer             ganados_casa;
    private Integer             ganados_visita;
    private String              tipo_juego;

    /**
     * Leaves every int at 0, the boolean false and every object field null; callers fill the
     * object through the setters.
     */
    public Partido(){
    }

    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }

    public String getEquipo_casa() {
        return equipo_casa;
    }

    public void setEquipo_casa(String equipo_casa) {
        this.equipo_casa = equipo_casa;
    }

    public String getEquipo_visitante() {
        return equipo_visitante;
    }

    public void setEquipo_visitante(String equipo_visitante) {
        this.equipo_visitante = equipo_visitante;
    }

    public int getLogo_casa() {
        return logo_casa;
    }

    public void setLogo_casa(int logo_casa) {
        this.logo_casa = logo_casa;
    }

    public int getLogo_visita() {
        return logo_visita;
    }

    public void setLogo_visita(int logo_visita) {
        this.logo_visita = logo_visita;
    }

    public String getTipo_partido() {
        return tipo_partido;
    }

    public void setTipo_partido(String tipo_partido) {
        this.tipo_partido = tipo_partido;
    }

    /**
     * Read by PartidoComparator, which calls trim on the result.
     */
    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getEstadio() {
        return estadio;
    }

    public void setEstadio(String estadio) {
        this.estadio = estadio;
    }

    public int getRun_casa() {
        return run_casa;
    }

    public void setRun_casa(int run_casa) {
        this.run_casa = run_casa;
    }

    public int getRun_visitante() {
        return run_visitante;
    }

    public void setRun_visitante(int run_visitante) {
        this.run_visitante = run_visitante;
    }

    public int getHit_casa() {
        return hit_casa;
    }

    public void setHit_casa(int hit_casa) {
        this.hit_casa = hit_casa;
    }

    public int getHit_visitante() {
        return hit_visitante;
    }

    public void setHit_visitante(int hit_visitante) {
        this.hit_visitante = hit_visitante;
    }

    public int getError_casa() {
        return error_casa;
    }

    public void setError_casa(int error_casa) {
        this.error_casa = error_casa;
    }

    public int getError_visitante() {
        return error_visitante;
    }

    public void setError_visitante(int error_visitante) {
        this.error_visitante = error_visitante;
    }

    public int getInning() {
        return inning;
    }

    public void setInning(int inning) {
        this.inning = inning;
    }

    public int getBases() {
        return bases;
    }

    public void setBases(int bases) {
        this.bases = bases;
    }

    public int getOuts() {
        return outs;
    }

    public void setOuts(int outs) {
        this.outs = outs;
    }

    public int getBalls() {
        return balls;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public int getStrikes() {
        return strikes;
    }

    public void setStrikes(int strikes) {
        this.strikes = strikes;
    }

    public Date getFecha_partido() {
        return fecha_partido;
    }

    public void setFecha_partido(Date fecha_partido) {
        this.fecha_partido = fecha_partido;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public int getTop_inning() {
        return top_inning;
    }

    public void setTop_inning(int top_inning) {
        this.top_inning = top_inning;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Can return null, since the field is an Integer.
     */
    public Integer getGanados_casa() {
        return ganados_casa;
    }

    public void setGanados_casa(Integer ganados_casa) {
        this.ganados_casa = ganados_casa;
    }

    public Integer getGanados_visita() {
        return ganados_visita;
    }

    public void setGanados_visita(Integer ganados_visita) {
        this.ganados_visita = ganados_visita;
    }

    public String getTipo_juego() {
        return tipo_juego;
    }

    public void setTipo_juego(String tipo_juego) {
        this.tipo_juego = tipo_juego;
    }

    public int getHeader_id() {
        return header_id;
    }

    public void setHeader_id(int header_id) {
        this.header_id = header_id;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVisitante_id() {
        return visitante_id;
    }

    public void setVisitante_id(String visitante_id) {
        this.visitante_id = visitante_id;
    }

    public String getCasa_id() {
        return casa_id;
    }

    public void setCasa_id(String casa_id) {
        this.casa_id = casa_id;
    }

    /**
     * PartidoComparator subtracts two of these values, so their difference must fit in an int;
     * order numbers such as 1 and 3 give -2.
     */
    public int getOrden_partido() {
        return orden_partido;
    }

    public void setOrden_partido(int orden_partido) {
        this.orden_partido = orden_partido;
    }

    public boolean isHeader_principal() {
        return header_principal;
    }

    public void setHeader_principal(boolean header_principal) {
        this.header_principal = header_principal;
    }
}
