/*
 * Holds one gift entry as four strings: name, points, image and gift id, filled either by the
 * four-argument constructor or by setters.
 */
package com.models;

public class getgiftmodelclass {
    private String name;
    private String points;
    private String giftid;
    private String image;
    public getgiftmodelclass() {
    }
    /**
     * Argument order is name, points, image, gift id, which differs from the field declaration
     * order, so callers must pass image before giftid.
     */
    public getgiftmodelclass(String _name, String _points, String _image, String _giftid) {
        this.name = _name;
        this.points = _points;
        this.image = _image;
        this.giftid = _giftid;
    }
    public getgiftmodelclass(String total) {
    }
    public void setname(String name) {
        this.name = name;
    }
    public String getname() {
        return name;
    }
    public void setpoints(String points){
        this.points = points;
    }
    public String getpoints() {
        return points;
    }
    public void setimage(String image){
        this.image = image;
    }
    public String getimage() {
        return image;
    }
    public void setgiftid(String giftid){
        this.giftid = giftid;
    }
    public String getgiftid() {
        return giftid;
    }
}
