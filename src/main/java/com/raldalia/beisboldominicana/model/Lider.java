/*
 * Plain data holder with one getter and one setter per field and no logic or validation. All
 * figures and ids are Strings, and only logoId is an int. Setters store the value as given, so a
 * figure that was never set reads back as null and logoId reads back as 0.
 */
package com.raldalia.beisboldominicana.model;

import java.io.Serializable;

/**
 * One row of a leaders list. The figures are Strings shown as they come from the service; tipo
 * ("H", "R", "RBI", "AVG", "HR", "SB", "ERA", "SV", "W", "L", "SO") names the figure the row
 * is about. It is Serializable because it travels to the player screen as the extra "lider".
 */
public class Lider implements Serializable {

    /**
     * Kept as text, like every other id in this class; compare it as a String, not as a number.
     */
    private String playerId;
    private String teamAbbrev;
    private String pos;
    /**
     * Holds one of the codes listed above; it tells which of the figure fields below matters for
     * this row.
     */
    private String tipo;
    private String nameDisplayFirstLast;
    private String teamName;
    /**
     * Text, like playerId; turning it into a number is up to whoever reads it.
     */
    private String teamId;
    /**
     * The figure fields from here to whip are shown as received, so formatting such as leading
     * zeros or decimals is whatever the service sent.
     */
    private String ab;
    private String g;
    private String avg;
    private String hr;
    private String rbi;
    private String slg;
    private String bb;
    private String so;
    private String r;
    private String tb;
    private String sb;
    private String h;
    /**
     * doble and triple are Spanish names among otherwise short field names; their getters and
     * setters keep those names.
     */
    private String doble;
    private String triple;
    private String era;
    private String sv;
    private String w;
    private String l;
    private String gs;
    private String ip;
    private String er;
    /**
     * Last of the String fields; with every field either a String or an int, default serialization
     * covers the whole object.
     */
    private String whip;
    /**
     * logoId is the drawable id of the team's bundled logo (0 when there is none).
     */
    private int logoId;

    /**
     * Returns null when nothing was set.
     */
    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getTeamAbbrev() {
        return teamAbbrev;
    }

    public void setTeamAbbrev(String teamAbbrev) {
        this.teamAbbrev = teamAbbrev;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getTipo() {
        return tipo;
    }

    /**
     * Not checked against the list of codes; any string is stored.
     */
    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getNameDisplayFirstLast() {
        return nameDisplayFirstLast;
    }

    public void setNameDisplayFirstLast(String nameDisplayFirstLast) {
        this.nameDisplayFirstLast = nameDisplayFirstLast;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getAb() {
        return ab;
    }

    public void setAb(String ab) {
        this.ab = ab;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getAvg() {
        return avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public String getHr() {
        return hr;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    public String getRbi() {
        return rbi;
    }

    public void setRbi(String rbi) {
        this.rbi = rbi;
    }

    public String getSlg() {
        return slg;
    }

    public void setSlg(String slg) {
        this.slg = slg;
    }

    public String getBb() {
        return bb;
    }

    public void setBb(String bb) {
        this.bb = bb;
    }

    public String getSo() {
        return so;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getTb() {
        return tb;
    }

    public void setTb(String tb) {
        this.tb = tb;
    }

    public String getSb() {
        return sb;
    }

    public void setSb(String sb) {
        this.sb = sb;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getDoble() {
        return doble;
    }

    public void setDoble(String doble) {
        this.doble = doble;
    }

    public String getTriple() {
        return triple;
    }

    public void setTriple(String triple) {
        this.triple = triple;
    }

    public String getEra() {
        return era;
    }

    public void setEra(String era) {
        this.era = era;
    }

    public String getSv() {
        return sv;
    }

    public void setSv(String sv) {
        this.sv = sv;
    }

    public String getW() {
        return w;
    }

    public void setW(String w) {
        this.w = w;
    }

    public String getL() {
        return l;
    }

    public void setL(String l) {
        this.l = l;
    }

    public String getGs() {
        return gs;
    }

    public void setGs(String gs) {
        this.gs = gs;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getEr() {
        return er;
    }

    public void setEr(String er) {
        this.er = er;
    }

    public String getWhip() {
        return whip;
    }

    public void setWhip(String whip) {
        this.whip = whip;
    }

    /**
     * Returns 0 both when no bundled logo exists and when the setter was never called.
     */
    public int getLogoId() {
        return logoId;
    }

    /**
     * Takes a drawable id as given; 0 marks that there is no logo.
     */
    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }
}
