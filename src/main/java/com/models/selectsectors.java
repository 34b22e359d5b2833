package com.models;

public class selectsectors {
    private String sectorid;
    private String sectorname;

    public selectsectors() {
    }

    public selectsectors(String sectoridd, String sectornamee) {
        this.sectorid = sectoridd;
        this.sectorname = sectornamee;



    }
    public String getsectoriddidd() {
        return sectorid;
    }

    public String getsectornamee() {
        return sectorname;
    }

    public void setsectoriddidd(String ageee){
        this.sectorid = ageee;
    }
    public void setsectornamee(String ageess){
        this.sectorname = ageess;
    }

    /**
     * toString returns only the sector name, so displayed items show names. The id must be read
     * through getsectoriddidd.
     */
    @Override
    public String toString() {
        return sectorname;
    }

}
