package com.models;

/**
 * Wallet summary of total, used and left amounts, all held as strings. Nothing here checks that
 * left equals total minus used.
 */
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
    public managewalletmodelclass(String total) {
        this.total = total;
        this.used = used;
        this.left = left;
    }
    public void settotal(String ratingg){
        this.total = ratingg;
    }
    public String gettotal() {
        return total;
    }
    public void setused(String ratingg){
        this.used = ratingg;
    }
    public String getused() {
        return used;
    }
    public void setleft(String ratingg){
        this.left = ratingg;
    }
    public String getleft() {
        return left;
    }
}
