/*
 * Holds wallet figures total, used and left as strings, with no arithmetic tying them together, so
 * left is whatever the caller supplied rather than total minus used.
 */
package com.models;

public class managewalletmodelclass {
    private String total;
    private String used;
    private String left;

    public managewalletmodelclass() {
    }
    public managewalletmodelclass(String _total, String _used, String _left) {
        this.total = _total;
        this.used = _used;
        this.left = _left;
    }
    /**
     * Sets only total; used and left stay null until their setters run.
     */
    public managewalletmodelclass(String total) {
        this.total = total;
    }
    public void settotal(String total){
        this.total = total;
    }
    public String gettotal() {
        return total;
    }
    public void setused(String used){
        this.used = used;
    }
    public String getused() {
        return used;
    }
    public void setleft(String left){
        this.left = left;
    }
    public String getleft() {
        return left;
    }
}
