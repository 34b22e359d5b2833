/*
 * Pairs a days label with its value, both as strings; toString returns only the label, so a list
 * built from these objects shows labels, and the value must be read through getdaysvalue.
 */
package com.models;

public class dayssetting {

    private String set_days;
    private String days_value;

    public dayssetting() {
    }

    public dayssetting(String days, String daysvalue) {
        this.set_days = days;
        this.days_value = daysvalue;



    }
    public String getdays() {
        return set_days;
    }

    public String getdaysvalue() {
        return days_value;
    }

    public void setdays(String days){
        this.set_days = days;
    }
    public void setdaysvalue(String daysvalue){
        this.days_value = daysvalue;
    }

    @Override
    public String toString() {
        return set_days;
    }

}
