package com.models;

public class selectsectors {
    private String sectorid;
    private String sectorname;

    public selectsectors() {
    }

    public selectsectors(String sectorid, String sectorname) {
        this.sectorid = sectorid;
        this.sectorname = sectorname;



    }
    public String getsectorid() {
        return sectorid;
    }

    public String getsectorname() {
        return sectorname;
    }

    public void setsectorid(String sectorid){
        this.sectorid = sectorid;
    }
    public void setsectorname(String sectorname){
        this.sectorname = sectorname;
    }

    /**
     * toString returns only the sector name, so displayed items show names. The id must be read
     * through getsectorid.
     */
    @Override
    public String toString() {
        return sectorname;
    }

}
