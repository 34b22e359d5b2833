package info.androidhive.tabsswipe;

import android.view.View;
import android.widget.AdapterView;

class RecipeCategory$1 implements AdapterView.OnItemClickListener {
    final /* synthetic */ RecipeCategory this$0;

    RecipeCategory$1(RecipeCategory tabsswipe) {
        this.this$0 = tabsswipe;
    }

    /**
     * Does nothing; row taps in this list are handled by the per-row listeners the adapter
     * attaches instead.
     */
    public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
    }
}
