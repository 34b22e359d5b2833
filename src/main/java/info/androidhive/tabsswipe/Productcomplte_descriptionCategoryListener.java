/*
 * Opens FragmentmainslidingActivity when the category control on the product description screen is
 * tapped, using that activity as the launch context and passing no extras.
 */
package info.androidhive.tabsswipe;

import com.dalriria.FragmentmainslidingActivity;
import android.content.Intent;
import android.view.View;

class Productcomplte_descriptionCategoryListener implements View.OnClickListener {
    final Productcomplte_description activity;

    Productcomplte_descriptionCategoryListener(Productcomplte_description productcomplte_description) {
        this.activity = productcomplte_description;

    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, FragmentmainslidingActivity.class);
        activity.startActivity(i);
    }

}
