package com.models;

/**
 * One recipe detail line: id, name, process text, and a quantity already joined with its unit.
 * That quantity is never split into number and unit here.
 */
public class recipedetailclass {
    private String recpe_iddd;
    private String recpe_nameee;
    private String prcoces;
    private String detail_quantity_withunit;
    public recipedetailclass() {
    }
    /**
     * Arguments are taken in the order id, name, process, quantity-with-unit.
     */
    public recipedetailclass(String _recpe_iddd,
                             String _recpe_nameee,  String _prcoces, String _detail_quantity_withunit) {
        this.recpe_iddd = _recpe_iddd;
        this.recpe_nameee = _recpe_nameee;
        this.prcoces = _prcoces;
        this.detail_quantity_withunit = _detail_quantity_withunit;
    }
    public String getrecipedetailname() {
        return recpe_nameee;
    }
    public String getprocess() {
        return prcoces;
    }
    public String getquantitywithunit() {
        return detail_quantity_withunit;
    }
    public String getrecipedetailid() {
        return recpe_iddd;
    }

    public void setrecipedetailid(String idd){
        this.recpe_iddd = idd;
    }
    public void setprocess(String processeses){
        this.prcoces = processeses;
    }
    public void setrecipedetailname(String recipename){
        this.recpe_nameee = recipename;
    }
    public void setquantitywithunit(String detail_quantityy_withunittt){
        this.detail_quantity_withunit = detail_quantityy_withunittt;
    }
}
