/*
 * Holds a recipe's id, name and image string, set through the three-argument constructor in that
 * order or through setters.
 */
package com.models;

public class recipemodelclass {
    private String recipe_id;
    private String recipe_name;
    private String recipe_image;
    public recipemodelclass() {
    }
    public recipemodelclass(String _recipe_id,
                                  String _recipe_name,  String _recipe_image) {
        this.recipe_id = _recipe_id;
        this.recipe_name = _recipe_name;
        this.recipe_image = _recipe_image;
    }
    public String getrecipename() {
        return recipe_name;
    }
    public String getrecipeid() {
        return recipe_id;
    }
    /**
     * Returns recipe_image under an imageurl name; the stored value is whatever string was given,
     * with no check that it is a URL.
     */
    public String getrecipeimageurl() {
        return recipe_image;
    }

    public void setrecipeid(String recipe_id){
        this.recipe_id = recipe_id;
    }
    public void setrecipename(String recipe_name){
        this.recipe_name = recipe_name;
    }
    public void setrecipeimageurl(String recipe_image){
        this.recipe_image = recipe_image;
    }
}
