/*
 * Lowers the adapter's per-row counter in the array b when the minus control of a first-adapter
 * row is clicked. If the new count is zero or more, it shows the count in the row's counter view
 * and sends the product's details with that quantity to DBController.removeproductquantity. It
 * then puts the returned CartQty into the fragment's cart button label. A count below zero leaves
 * the database alone.
 */
package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.view.View;

import com.database.DBController;

class Adapter1MinusClickListener implements View.OnClickListener{

    final Productlistfragment.ProductsAdapter1 adapter;
    final Productlistfragment.ViewHolder1 holder;
    /**
     * Index into adapter.b, fixed when the listener is created, so it picks the counter of the row
     * this listener was built for.
     */
    final int position;

    Adapter1MinusClickListener(Productlistfragment.ProductsAdapter1 adapter, Productlistfragment.ViewHolder1 holder,  int position) {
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

        // Example: with b[position] at 1, a click gives 0, which still updates the view and the
        // database; at 0, a click gives -1 and takes the else branch.
        adapter.b[position]--;
        if (adapter.b[position] >= 0) {
            holder.counter_txtvieww.setText(String.valueOf(adapter.b[position]));
            ContentValues values = new ContentValues();
            values.put("productid", productid);
            values.put("productname", productname);
            values.put("unit", unit);
            values.put("productimage", cartimage);
            // Quantity is stored as an int holding the decremented counter, not the fixed "1" used
            // by the detail listeners.
            values.put("quantity", adapter.b[position]);
            values.put("product_price_cart", price_cart);
            DBController controller = new DBController(adapter.activity);
            SearchResult objResult = controller.removeproductquantity(values,productid);
            adapter.fragment.tpfragment = new Productlistfragment();
            // The label comes from the CartQty of the result returned by removeproductquantity,
            // e.g. "3 Item(s) In Cart".
            adapter.fragment.showButton.setText(objResult.CartQty+" Item(s) In Cart");
        } else {
            // the counter never goes below zero
            adapter.b[position] = 0;
        }
    }
}
