package com.models;

public class dayssetting {

    private String set_days;
    private String days_value;

    public dayssetting() {
    }

    public dayssetting(String days, String dayss) {
        this.set_days = days;
        this.days_value = dayss;



    }
    public String getdays() {
        return set_days;
    }

    public String getdaysvalue() {
        return days_value;
    }

    public void setdays(String daysss){
        this.set_days = daysss;
    }
    public void setdaysvalue(String daysath){
        this.days_value = daysath;
    }

    /**
     * The text form is set_days alone. Anything that displays this object through toString shows
     * that field and never days_value.
     */
    @Override
    public String toString() {
        return set_days;
    }

}
