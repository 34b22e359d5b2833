/*
 * Holds one product row's values, each a string set through its own setter; the constructor sets
 * nothing, so a getter returns null until its setter runs, and nothing is parsed or checked.
 */
package com.models;

/**
 * One product variation of a subcategory as the product list shows it; every field is text.
 */
public class product_subcatgry {
    private String title;
    private String quantity;
    private String productid;
    private String unit;
    /**
     * Price stays as the text given, so any number formatting is whatever the source supplied.
     */
    private String price;
    private String icon;
    private String imgname;

    public product_subcatgry() {
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }
    /**
     * Quantity is text; a caller that needs a number must parse it and handle a value that is not
     * one.
     */
    public void setquantity(String quantity) {
        this.quantity = quantity;
    }
    public String getquantity() {
        return quantity;
    }
    public void setproductid(String productid) {
        this.productid = productid;
    }
    public String getproductid() {
        return productid;
    }
    public void setunit(String unit) {
        this.unit = unit;
    }
    public String getunit() {
        return unit;
    }
    public void setprice(String price) {
        this.price = price;
    }
    public String getprice() {
        return price;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public String getIcon() {
        return icon;
    }
    public void setimgname(String imgname) {
        this.imgname = imgname;
    }
    public String getimgname() {
        return imgname;
    }
}
