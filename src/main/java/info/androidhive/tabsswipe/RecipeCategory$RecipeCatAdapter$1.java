package info.androidhive.tabsswipe;

import android.util.Log;
import android.view.View;

import com.models.recipemodelclass;

class RecipeCategory$RecipeCatAdapter$1 implements View.OnClickListener {
    final /* synthetic */ RecipeCategory.RecipeCatAdapter this$1;
    final /* synthetic */ int val$position;

    RecipeCategory$RecipeCatAdapter$1(RecipeCategory.RecipeCatAdapter recipeCatAdapter, int i) {
        this.this$1 = recipeCatAdapter;
        this.val$position = i;
    }

    public void onClick(View v) {
        // The view's tag must be an Integer, or this cast throws; it records which row was tapped.
        this.this$1.selectedPosition = ((Integer) v.getTag()).intValue();
        // Uses the position captured when the row was bound, not the tag, to pick the recipe.
        recipemodelclass del_add = (recipemodelclass) this.this$1.recipelist.get(this.val$position);
        // The popup's detail request reads id_recipe, so it must be set before the popup opens.
        this.this$1.recipeCategory.id_recipe = del_add.getrecipeid();
        Log.e("id_recipe>>>>>", this.this$1.recipeCategory.id_recipe);
        this.this$1.recipeCategory.initiatePopupWindow();
    }
}
