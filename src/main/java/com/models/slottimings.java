/*
 * Holds one time slot as start, end and slot id strings, set by the three-argument constructor in
 * that order or by setters.
 */
package com.models;

public class slottimings {
    String starttime;
    private String endtime;
    private String slot_id;
    public slottimings() {
    }

    public slottimings(String start, String end, String slot_id) {
        this.starttime = start;
        this.endtime = end;
        this.slot_id = slot_id;

    }

    public String getstarttime() {
        return starttime;
    }

    public String getendtime() {
        return endtime;
    }

    public String getslotid() {
        return slot_id;
    }

    public void setstarttime(String start){
        this.starttime = start;
    }
    public void setendtime(String end){
        this.endtime = end;
    }
    public void setslotid(String slotid){
        this.slot_id = slotid;
    }

    /**
     * Returns only the end time, so a list built from these objects shows end times; the start and
     * id need their getters.
     */
    @Override
    public String toString() {
        return endtime;
    }
}
