/*
 * Holds the same id, name and image strings as kichenproductsmodelclass under identical kichnsub
 * accessor names, plus a level_no string. The four-argument constructor takes them in that order,
 * while the no-argument constructor leaves all four null for setters.
 */
package com.models;

public class kichensubcategory {
    private String kichsubcat_id;
    private String kichsubcat_name;
    private String kichsubcat_image;

    /**
     * Kept as text, so any ordering or comparison by level needs a parse by the caller; getlevelno
     * and setlevelno are its only accessors.
     */
    private String level_no;
    public kichensubcategory() {
    }
    public kichensubcategory(String _kichsubcat_id,
                           String _kichsubcat_name,  String _kichsubcat_image, String _level_no) {
        this.kichsubcat_id = _kichsubcat_id;
        this.kichsubcat_name = _kichsubcat_name;
        this.kichsubcat_image = _kichsubcat_image;
        this.level_no = _level_no;
    }
    public String getkichnsubname() {
        return kichsubcat_name;
    }
    public String getkichnsubid() {
        return kichsubcat_id;
    }
    public String getlevelno() {
        return level_no;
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
    public void setlevelno(String level_no){
        this.level_no = level_no;
    }
}
