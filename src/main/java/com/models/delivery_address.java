/*
 * Holds one delivery address as text fields: a name, city, street, area, full address line, phone
 * and delivery id, plus a public box flag. The eight-argument constructor fills all of these in
 * that order, while the no-argument one leaves them null for setters to fill. Values are stored as
 * given, with no checks.
 */
package com.models;

public class delivery_address {

    private String icon;

    private String count = "0";

    /**
     * Public with no accessor, so callers read and write it directly.
     */
    public boolean box;

    private boolean isCounterVisible = false;

    private String addressname;



    private String city;

    private String street;

    private String area;

    private String address;

    private String phone;

    private String del_id;

    public delivery_address() {
    }

    public delivery_address(String _addressname,
                            String _city, String _street, String _area, String _address, String _phone, String _del_id, boolean _box) {
        this.addressname = _addressname;
        this.city = _city;
        this.street = _street;
        this.area = _area;
        this.address = _address;
        this.phone = _phone;
        this.del_id = _del_id;
        this.box = _box;

    }

    public String getaddressname() {
        return addressname;
    }

    public String getcity() {
        return city;
    }

    /**
     * The id is held in del_id, and this getter and setdeliveryid are the accessors that reach it.
     */
    public String getdeliveryid() {
        return del_id;
    }

    public void setcity(String city_name) {
        this.city = city_name;
    }

    public void setdeliveryid(String delivery_id) {
        this.del_id = delivery_id;
    }

    public void setaddressname(String addressname) {
        this.addressname = addressname;
    }
    public void setarea(String area) {
        this.area = area;
    }
    public String getarea() {
        return area;
    }
    public void setstreet(String street){
        this.street = street;
    }
    public String getstreet() {
        return street;
    }
    public void setaddress(String address){
        this.address = address;
    }
    public String getaddress() {
        return address;
    }
    public void setphone(String phone) {
        this.phone = phone;
    }
    public String getphone() {
        return phone;
    }
}
