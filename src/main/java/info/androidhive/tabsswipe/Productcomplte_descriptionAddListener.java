/*
 * Handles the tap that adds one unit of the product shown in Productcomplte_description to the
 * cart. It raises the activity's counter, shows the new value, then hands the product's fields and
 * the new quantity to DBController.insertproductquantity, keyed by the product id, and shows a
 * toast.
 */
package info.androidhive.tabsswipe;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

import com.database.DBController;

class Productcomplte_descriptionAddListener implements View.OnClickListener {
    final Productcomplte_description activity;

    Productcomplte_descriptionAddListener(Productcomplte_description productcomplte_description) {
        this.activity = productcomplte_description;

    }

    @Override
    public void onClick(View v) {
        // The counter lives on the activity, and the remove listener lowers the same field, so
        // both buttons keep one running count.
        activity.counter++;
        activity.prod_counter_txt.setText(Integer.toString(activity.counter));
        ContentValues values = new ContentValues();
        values.put("productid", activity.prodt_id);
        values.put("productname", activity.prodt_name);
        values.put("unit", activity.prodt_unit);
        values.put("productimage", activity.prodt_image);
        // Quantity is stored as text of the already raised count, so a counter of 2 before the tap
        // writes "3".
        values.put("quantity", Integer.toString(activity.counter));
        values.put("product_price_cart", activity.prodt_price);

        DBController openHelper_ob = new DBController(activity);
        openHelper_ob.insertproductquantity(values, activity.prodt_id);
        Toast.makeText(activity.getApplicationContext(), "Added To Cart", Toast.LENGTH_LONG).show();

    }

}
