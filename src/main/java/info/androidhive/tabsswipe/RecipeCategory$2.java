package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.content.Intent;
import android.view.View;

class RecipeCategory$2 implements View.OnClickListener {
    final /* synthetic */ RecipeCategory this$0;

    RecipeCategory$2(RecipeCategory tabsswipe) {
        this.this$0 = tabsswipe;
    }

    public void onClick(View arg0) {
        // Opens the main sliding screen on top of this one; this activity is not finished, so Back
        // returns here.
        this.this$0.startActivity(new Intent(this.this$0, FragmentmainslidingActivity.class));
    }
}
