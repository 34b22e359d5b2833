/*
 * Holds one cart line as mutable text fields: title, image name, icon, quantity, count, product
 * id, unit, price and id, plus a flag for whether a counter is shown. Values are stored and
 * returned as given, with no parsing or checks, so numeric-looking fields such as count and price
 * stay strings. A new object starts with count "0" and the counter hidden unless a constructor or
 * setter changes them.
 */
package com.models;

public class cartproducts {

    private String title;

    private String imgname;

    private String quantity;

    /**
     * The "0" default holds for the no-argument and two-argument constructors; the seven-argument
     * constructor replaces it, even with null.
     */
    private String count = "0";


    private String icon;

    private boolean isCounterVisible = false;

    private String productid;

    private String unit;

    private String price;

    private String id;

    public cartproducts() {
    }

    /**
     * Sets only title and icon; every other field keeps its default, so imgname, id and price stay
     * null.
     */
    public cartproducts(String title, String icon) {
        this.title = title;
        this.icon = icon;

    }

    /**
     * Fills seven fields; quantity, productid and price are not among them and stay null until
     * their setters run.
     */
    public cartproducts(String _title,
                        String _icon, boolean _isCounterVisible, String _count, String _id, String _imgname, String _unit) {
        this.title = _title;
        this.imgname = _imgname;
        this.unit = _unit;
        this.id = _id;
        this.icon = _icon;
        this.isCounterVisible = _isCounterVisible;
        this.count = _count;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }

    public boolean getCounterVisibility() {
        return this.isCounterVisible;
    }



    public void setimgname(String name) {
        this.imgname = name;
    }

    public String getimgname() {
        return imgname;
    }

    public void setTitle(String title){
        this.title = title;
    }
    public void setprice(String price){
        this.price = price;
    }
    public void setid(String id){
        this.id = id;
    }
    public void setquantity(String quantity){
        this.quantity = quantity;
    }
    public String getquantity() {
        return quantity;
    }
    public void setproductid(String productid){
        this.productid = productid;
    }
    public void setunit(String unit){
        this.unit = unit;
    }
    public String getunit() {
        return unit;
    }
    public  String getproductid() {
        return productid;
    }
    public  String getprice() {
        return price;
    }
    public  String getid() {
        return id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCounterVisibility(boolean isCounterVisible) {
        this.isCounterVisible = isCounterVisible;
    }
}
