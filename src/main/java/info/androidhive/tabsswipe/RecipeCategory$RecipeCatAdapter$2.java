package info.androidhive.tabsswipe;

import android.view.View;

import com.models.recipemodelclass;

class RecipeCategory$RecipeCatAdapter$2 implements View.OnClickListener {
    final /* synthetic */ RecipeCategory.RecipeCatAdapter this$1;
    final /* synthetic */ int val$position;

    RecipeCategory$RecipeCatAdapter$2(RecipeCategory.RecipeCatAdapter recipeCatAdapter, int i) {
        this.this$1 = recipeCatAdapter;
        this.val$position = i;
    }

    public void onClick(View v) {
        this.this$1.selectedPosition = ((Integer) v.getTag()).intValue();
        recipemodelclass del_add = (recipemodelclass) this.this$1.recipelist.get(this.val$position);
        // Writes id_recipee rather than id_recipe, so the detail request still sends whatever
        // id_recipe held before.
        this.this$1.recipeCategory.id_recipee = del_add.getrecipeid();
        // Opens the same popup as the other row button.
        this.this$1.recipeCategory.initiatePopupWindow();
    }
}
