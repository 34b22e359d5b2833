package com.models;

public class selectcitiess {
    private String cityid;
    private String cityname;

    public selectcitiess() {
    }

    public selectcitiess(String cityidd, String citynamee) {
        this.cityid = cityidd;
        this.cityname = citynamee;



    }
    public String getcityidd() {
        return cityid;
    }

    public String getcitynamee() {
        return cityname;
    }

    public void setcityidd(String ageee){
        this.cityid = ageee;
    }
    public void setcitynamee(String ageess){
        this.cityname = ageess;
    }

    /**
     * toString returns only the city name, so a list built from these objects displays names. The
     * id has to be read through getcityidd.
     */
    @Override
    public String toString() {
        return cityname;
    }

}
