/*
 * Holds one search result as strings for name, image, quantity, unit, price, product id and two
 * image-name fields, filled by the eight-argument constructor or by setters. Some accessors come
 * in pairs over one field: getproductname and getproductname1 both read prod_name, and
 * getproductimage and getproductimage1 both read prod_img. A write through either setter of a pair
 * therefore shows in both getters.
 */
package com.models;

public class searchproductmodel {
    private String prod_name;

    private String prod_img;

    private String prod_quan;

    private String prod_unit;

    private String prod_price;

    private String prod_imgname;

    /**
     * Read by getprodid and written by setprodid and the seventh constructor argument.
     */
    private String Prodtid;

    private String Prodimgname;

    public searchproductmodel() {
    }
    /**
     * getprodimgname returns Prodimgname, which is filled from the last argument, imgname, or from
     * setprodimgname.
     */
    public searchproductmodel(String prodname, String prodimage,
                              String prodquan, String produnit, String prodprice, String prodimgname, String productid, String imgname) {
        this.prod_name = prodname;
        this.prod_img = prodimage;
        this.prod_quan = prodquan;
        this.prod_unit = produnit;
        this.prod_price = prodprice;
        this.prod_imgname = prodimgname;
        this.Prodtid = productid;
        this.Prodimgname = imgname;
    }

    public String getprodimgname() {
        return Prodimgname;
    }
    public String getproductname() {
        return prod_name;
    }
    public String getproductname1() {
        return prod_name;
    }
    public String getproductimage() {
        return prod_img;
    }
    public String getproductimage1() {
        return prod_img;
    }
    public String getprodquan() {
        return prod_quan;
    }
    public String getprodunit() {
        return prod_unit;
    }
    public String getprodprice() {
        return prod_price;
    }
    public String getprodid() {
        return Prodtid;
    }

    public void setproductname(String prodname){
        this.prod_name = prodname;
    }
    public void setproductname1(String prodname){
        this.prod_name = prodname;
    }
    public void setproductimage(String prodimagee){
        this.prod_img = prodimagee;
    }
    public void setproductimage1(String prodimage){
        this.prod_img = prodimage;
    }
    public void setprodquan(String prodquann){
        this.prod_quan = prodquann;
    }
    public void setprodunit(String produnitt){
        this.prod_unit = produnitt;
    }
    public void setprodprice(String prodpricee){
        this.prod_price = prodpricee;
    }
    public void setprodid(String prodid){
        this.Prodtid = prodid;
    }
    public void setprodimgname(String Prodimg){
        this.Prodimgname = Prodimg;
    }

}
