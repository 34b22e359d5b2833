/*
 * Combines the kichsubcat id, name and image with product fields like those of cartproducts
 * (title, image name, quantity, count, icon, product id, unit, price, id) in one mutable object of
 * strings. The twelve-argument constructor sets every field, while the no-argument one leaves all
 * null. Getters and setters return and store values unchanged, and there is no counter-visibility
 * flag.
 */
package com.models;

public class productsfragmentmodelclass {
    private String kichsubcat_id;
    private String kichsubcat_name;
    private String kichsubcat_image;

    private String title;

    private String imgname;

    private String quantity;

    /**
     * No default here, unlike the "0" in cartproducts, so getCount returns null on an object from
     * the no-argument constructor until setCount runs.
     */
    private String count;

    private String icon;

    private String productid;

    private String unit;

    private String price;

    private String id;

    public productsfragmentmodelclass() {
    }

    /**
     * Parameter order differs from field order: subcategory id, name, image, count, icon, id,
     * price, unit, productid, title, imgname, quantity. Adjacent parameters are all strings, so a
     * swap such as price and unit compiles silently; match this list exactly.
     */
    public productsfragmentmodelclass(String _kichsubcat_id,
                                      String _kichsubcat_name, String _kichsubcat_image, String count, String icon,
                                      String _id, String _price, String _unit, String productid, String _title, String _imgname,
                                      String quantity) {
        this.kichsubcat_id = _kichsubcat_id;
        this.kichsubcat_name = _kichsubcat_name;
        this.kichsubcat_image = _kichsubcat_image;
        this.title = _title;
        this.imgname = _imgname;
        this.quantity = quantity;
        this.productid = productid;
        this.unit = _unit;
        this.price = _price;
        this.id = _id;
        this.icon = icon;
        this.count = count;
    }

    public String getkichnsubname() {
        return kichsubcat_name;
    }

    public String getkichnsubid() {
        return kichsubcat_id;
    }

    public String getkichnsubimage() {
        return kichsubcat_image;
    }

    public void setkichnsubid(String kich_id) {
        this.kichsubcat_id = kich_id;
    }

    public void setkichnsubname(String kich_name) {
        this.kichsubcat_name = kich_name;
    }

    public void setkichnsubimage(String kich_imagee) {
        this.kichsubcat_image = kich_imagee;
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

    public void setTitle(String tilte){
        this.title = tilte;
    }

    public void setimgname(String name){
        this.imgname = name;
    }

    public void setprice(String pric){
        this.price = pric;
    }
    public void setid(String idd){
        this.id = idd;
    }
    public void setquantity(String quanty){
        this.quantity = quanty;
    }
    public String getquantity() {
        return quantity;
    }
    public void setproductid(String productidd){
        this.productid = productidd;
    }
    public void setunit(String uniti){
        this.unit = uniti;
    }
    public String getunit() {
        return unit;
    }
    public  String getproductid() {
        return productid;
    }
    public String getimgname() {
        return imgname;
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

}
