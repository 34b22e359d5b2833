package com.models;

/**
 * Gift entry. Points are stored as text, so callers must parse them before comparing or adding.
 */
public class getgiftmodelclass {
    private String name;
    private String pointss;
    private String Gftid;
    private String imagee;
    public getgiftmodelclass() {
    }
    /**
     * The image comes third and the gift id last, while the fields list the id before the image.
     */
    public getgiftmodelclass(String _name, String _points, String _image, String _gftid) {
        this.name = _name;
        this.pointss = _points;
        this.imagee = _image;
        this.Gftid = _gftid;
    }
    public getgiftmodelclass(String total) {
        this.name = name;
        this.pointss = pointss;
        this.imagee = imagee;
        this.Gftid = Gftid;
    }
    public void setname(String name) {
        this.name = name;
    }
    public String getname() {
        return name;
    }
    public void setpoints(String pointsss){
        this.pointss = pointsss;
    }
    public String getpoints() {
        return pointss;
    }
    public void setimag(String imaggee){
        this.imagee = imaggee;
    }
    public String getimag() {
        return imagee;
    }
    public void setgiftid(String gir){
        this.Gftid = gir;
    }
    public String getgiftid() {
        return Gftid;
    }
}
