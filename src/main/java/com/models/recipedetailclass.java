/*
 * Holds one recipe detail entry as id, name, process text and a quantity string that carries its
 * unit, all set through the four-argument constructor in that order or through setters.
 */
package com.models;

public class recipedetailclass {
    private String recipe_id;
    private String recipe_name;
    private String process;
    /**
     * Quantity and unit share one string, so no separate numeric value is available, and splitting
     * it is left to callers.
     */
    private String detail_quantity_withunit;
    public recipedetailclass() {
    }
    public recipedetailclass(String _recipe_id,
                             String _recipe_name,  String _process, String _detail_quantity_withunit) {
        this.recipe_id = _recipe_id;
        this.recipe_name = _recipe_name;
        this.process = _process;
        this.detail_quantity_withunit = _detail_quantity_withunit;
    }
    public String getrecipedetailname() {
        return recipe_name;
    }
    public String getprocess() {
        return process;
    }
    public String getquantitywithunit() {
        return detail_quantity_withunit;
    }
    public String getrecipedetailid() {
        return recipe_id;
    }

    public void setrecipedetailid(String recipe_id){
        this.recipe_id = recipe_id;
    }
    public void setprocess(String process){
        this.process = process;
    }
    public void setrecipedetailname(String recipe_name){
        this.recipe_name = recipe_name;
    }
    public void setquantitywithunit(String detail_quantity_withunit){
        this.detail_quantity_withunit = detail_quantity_withunit;
    }
}
