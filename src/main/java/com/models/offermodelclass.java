/*
 * Holds one offer as title, description, coupon code and end date, all kept as raw strings. The
 * end date is not parsed or compared here, so expiry checks fall to callers.
 */
package com.models;

public class offermodelclass {
    private String off_tit;
    private String off_des;
    private String off_coupn;
    private String end_date;

    public offermodelclass() {
    }
    /**
     * Argument order is title, description, coupon, end date.
     */
    public offermodelclass(String tit, String des, String coupn, String end_dat) {
        this.off_tit = tit;
        this.off_des = des;
        this.off_coupn = coupn;
        this.end_date = end_dat;
    }

    public String getoffercoupon() {
        return off_coupn;
    }
    public String getofferdescr() {
        return off_des;
    }
    public String getoffertitle() {
        return off_tit;
    }
    public String getenddate() {
        return end_date;
    }
    public void setoffertitle(String tit){
        this.off_tit = tit;
    }
    public void setofferdescr(String des){
        this.off_des = des;
    }
    public void setoffercoupon(String coupn){
        this.off_coupn = coupn;
    }

    public void setenddate(String end_dat){
        this.end_date = end_dat;
    }
}
