/*
 * Holds an id, a name and an image string in the kich fields, taken by the three-argument
 * constructor in that order or set later.
 */
package com.models;

public class mykichenmodelclass {
    private String kich_id;
    private String kich_name;
    private String kich_image;
    public mykichenmodelclass() {
    }
    public mykichenmodelclass(String _kichid,
                              String _kichname,  String _kichimage) {
        this.kich_id = _kichid;
        this.kich_name = _kichname;
        this.kich_image = _kichimage;
    }
    /**
     * Accessors use the kichn prefix, unlike the kichnsub accessors of the subcategory classes,
     * and no shared type links them.
     */
    public String getkichnname() {
        return kich_name;
    }
    public String getkichnid() {
        return kich_id;
    }
    public String getkichnimage() {
        return kich_image;
    }

    public void setkichnid(String kich_id){
        this.kich_id = kich_id;
    }
    public void setkichnname(String kich_name){
        this.kich_name = kich_name;
    }
    public void setkichnimage(String kich_image){
        this.kich_image = kich_image;
    }
}
