/*
 * Handles the tap that takes one unit of the current product out of the cart. It lowers the
 * counter that it shares with the add listener. If the result is still zero or more, it shows the
 * count, sends the row to DBController.removeproductquantity and shows a toast.
 */
package info.androidhive.tabsswipe;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.database.DBController;

class Productcomplte_descriptionRemoveListener implements View.OnClickListener {
    final Productcomplte_description activity;

    Productcomplte_descriptionRemoveListener(Productcomplte_description productcomplte_description) {
        this.activity = productcomplte_description;

    }

    @Override
    public void onClick(View v) {
        activity.counter--;
        // The decrement runs before this check: at counter 0 a tap gives -1, fails the check, and
        // goes to the else branch.
        if (activity.counter >= 0) {
        activity.prod_counter_txt.setText(Integer.toString(activity.counter));
        ContentValues values = new ContentValues();
        values.put("productid", activity.prodt_id);
        values.put("productname", activity.prodt_name);
        values.put("unit", activity.prodt_unit);
        values.put("productimage", activity.prodt_image);
        values.put("quantity", Integer.toString(activity.counter));
        values.put("product_price_cart", activity.prodt_price);
        DBController openHelper_ob = new DBController(activity);
        openHelper_ob.removeproductquantity(values, activity.prodt_id);
        Toast.makeText(activity.getApplicationContext(), "Removed From Cart", Toast.LENGTH_LONG).show();
        } else {
            // Puts the counter back to 0. The label is not changed, nothing is written to the
            // database and no toast appears.
            activity.counter = 0;
        }
    }

}
