package com.raldalia.beisboldominicana.model;

/**
 * One play of a game. des_es is the description (HTML); header names the half inning and
 * headerId groups the plays of one half inning.
 */
public class Jugada {

    private String des_es;
    private String header;
    private int headerId;

    public String getDes_es() {
        return des_es;
    }

    public void setDes_es(String des_es) {
        this.des_es = des_es;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
