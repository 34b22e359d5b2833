package info.androidhive.tabsswipe;

import android.view.View;

class RecipeCategory$3 implements View.OnClickListener {
    final /* synthetic */ RecipeCategory this$0;

    RecipeCategory$3(RecipeCategory tabsswipe) {
        this.this$0 = tabsswipe;
    }

    public void onClick(View v) {
        // Only closes the popup; it does not clear the chosen recipe id.
        this.this$0.pwindo.dismiss();
    }
}
