package com.models;

/**
 * Recipe list entry. The image field is exposed as getrecipeimageurl but stores whatever string is
 * passed, with no URL check.
 */
public class recipemodelclass {
    private String recipe_id;
    private String recipe_name;
    private String recipe_image;
    public recipemodelclass() {
    }
    /**
     * Arguments are taken in the order id, name, image.
     */
    public recipemodelclass(String _recipy_id,
                                  String _recipe_name,  String _recipe_image) {
        this.recipe_id = _recipy_id;
        this.recipe_name = _recipe_name;
        this.recipe_image = _recipe_image;
    }
    public String getrecipename() {
        return recipe_name;
    }
    public String getrecipeid() {
        return recipe_id;
    }
    public String getrecipeimageurl() {
        return recipe_image;
    }

    public void setrecipeid(String recipetid){
        this.recipe_id = recipetid;
    }
    public void setrecipename(String recipenamee){
        this.recipe_name = recipenamee;
    }
    public void setrecipeimageurl(String recipeimagee){
        this.recipe_image = recipeimagee;
    }
}
