package com.models;

public class selectcitiess {
    private String cityid;
    private String cityname;

    public selectcitiess() {
    }

    public selectcitiess(String cityid, String cityname) {
        this.cityid = cityid;
        this.cityname = cityname;



    }
    public String getcityid() {
        return cityid;
    }

    public String getcityname() {
        return cityname;
    }

    public void setcityid(String cityid){
        this.cityid = cityid;
    }
    public void setcityname(String cityname){
        this.cityname = cityname;
    }

    /**
     * toString returns only the city name, so a list built from these objects displays names. The
     * id has to be read through getcityid.
     */
    @Override
    public String toString() {
        return cityname;
    }

}
