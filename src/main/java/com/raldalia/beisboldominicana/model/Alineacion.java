package com.raldalia.beisboldominicana.model;

/**
 * One line of a box score: a pitcher or a batter, or the TOTAL row of its group. id and
 * header_id are 0 with header "Pitchers" and 1 with header "Bateadores". atr1..atr7 are
 * IP, H, R, ER, SO, BB, ERA for pitchers and AB, R, H, RBI, BB, SO, AVG for batters.
 */
public class Alineacion {

    private String nombre;
    private String atr1;
    private String atr2;
    private String atr3;
    private String atr4;
    private String atr5;
    private String atr6;
    private String atr7;
    private int id;
    private int header_id;
    private String header;
    private String posicion;

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getAtr1() {
        return atr1;
    }

    public void setAtr1(String atr1) {
        this.atr1 = atr1;
    }

    public String getAtr2() {
        return atr2;
    }

    public void setAtr2(String atr2) {
        this.atr2 = atr2;
    }

    public String getAtr3() {
        return atr3;
    }

    public void setAtr3(String atr3) {
        this.atr3 = atr3;
    }

    public String getAtr4() {
        return atr4;
    }

    public void setAtr4(String atr4) {
        this.atr4 = atr4;
    }

    public String getAtr5() {
        return atr5;
    }

    public void setAtr5(String atr5) {
        this.atr5 = atr5;
    }

    public String getAtr6() {
        return atr6;
    }

    public void setAtr6(String atr6) {
        this.atr6 = atr6;
    }

    public String getAtr7() {
        return atr7;
    }

    public void setAtr7(String atr7) {
        this.atr7 = atr7;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getPosicion() {
        return posicion;
    }

    public void setPosicion(String posicion) {
        this.posicion = posicion;
    }
}
