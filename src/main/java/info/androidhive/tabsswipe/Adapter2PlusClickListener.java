/*
 * Raises the second adapter's per-row counter in b when a row's plus control is clicked. For a
 * positive result, it updates the row's counter view and writes the product with the new quantity
 * through insertproductquantity. It then records the same product through insertrecent with a
 * quantity of one. Finally, it puts the CartQty returned by the first write on the fragment's cart
 * button. The two ContentValues share every column except quantity.
 */
package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.database.DBController;
import info.androidhive.tabsswipe.Productlistfragment.ProductsAdapter2.MyViewHolder;

class Adapter2PlusClickListener implements View.OnClickListener{

    final Productlistfragment.ProductsAdapter2 adapter;
    final MyViewHolder holder;
    /**
     * Slot in adapter.b for this row, fixed when the listener is created.
     */
    final int position;

    Adapter2PlusClickListener(Productlistfragment.ProductsAdapter2 adapter, MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openHelper_ob=new DBController(adapter.activity);
        String productname = holder.txtTitle.getText().toString();
        String productid = holder.productid.getText().toString();
        String unit = holder.unit.getText().toString();
        String cartimage = holder.imgName.getText().toString();
        String price_cart = holder.pricee.getText().toString();

        // Both values are logged at error level on every click, before the counter changes.
        Log.e("productid is <<<<<", productid);
        Log.e("unit is <<<<<", unit);

        adapter.b[position]++;
        // Example: from 0, a click gives 1 and passes the check; the branch is skipped only if b
        // held a negative value before the click, and then neither the view nor the database is
        // touched.
        if(adapter.b[position]>0){
            holder.counter_txtvieww.setText(String.valueOf(adapter.b[position]));
            ContentValues values=new ContentValues();
            ContentValues values1=new ContentValues();

            values.put("productid", productid);
            values.put("productname", productname);
            values.put("unit", unit);
            values.put("productimage", cartimage);
            values.put("product_price_cart", price_cart);
            // The cart row gets the incremented counter as an int quantity.
            values.put("quantity", adapter.b[position]);

            values1.put("productid", productid);
            values1.put("productname", productname);
            values1.put("unit", unit);
            values1.put("productimage", cartimage);
            values1.put("product_price_cart", price_cart);
            // values1 always carries quantity "1", whatever the counter now reads.
            values1.put("quantity", "1");

            DBController controller = new DBController(adapter.activity);
            // The cart write runs first, and its SearchResult alone supplies the count for the
            // button; insertrecent's outcome is not used.
            SearchResult objResult = controller.insertproductquantity(values,productid);
            DBController controller1 = new DBController(adapter.activity);
            controller1.insertrecent(values1,productid);

            adapter.fragment.tpfragment = new Productlistfragment();
            adapter.fragment.showButton.setText(objResult.CartQty+" Item(s) In Cart");
        }
    }
}
