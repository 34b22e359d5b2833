/*
 * Holds an id, a name and an image string in the kichsubcat fields, set through the three-argument
 * constructor in that order or through setters, and returned unchanged by the getters.
 */
package com.models;

public class kichenproductsmodelclass {
    private String kichsubcat_id;
    private String kichsubcat_name;
    private String kichsubcat_image;
    public kichenproductsmodelclass() {
    }
    public kichenproductsmodelclass(String _kichsubcat_id,
                           String _kichsubcat_name,  String _kichsubcat_image) {
        this.kichsubcat_id = _kichsubcat_id;
        this.kichsubcat_name = _kichsubcat_name;
        this.kichsubcat_image = _kichsubcat_image;
    }
    /**
     * Accessor names use the kichnsub prefix while fields use kichsubcat; each getter and setter
     * pair maps to the field with the matching suffix.
     */
    public String getkichnsubname() {
        return kichsubcat_name;
    }
    public String getkichnsubid() {
        return kichsubcat_id;
    }
    public String getkichnsubimage() {
        return kichsubcat_image;
    }

    public void setkichnsubid(String kich_id){
        this.kichsubcat_id = kich_id;
    }
    public void setkichnsubname(String kich_name){
        this.kichsubcat_name = kich_name;
    }
    public void setkichnsubimage(String kich_image){
        this.kichsubcat_image = kich_image;
    }
}
