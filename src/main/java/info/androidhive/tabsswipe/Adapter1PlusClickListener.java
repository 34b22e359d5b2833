/*
 * Handles a tap on the plus button of one row. It reads the product's values from the row's text
 * views and raises the adapter's count for the position. It shows the new count, stores it in the
 * cart, and records the product as recently viewed. Last it sets the fragment's button to the cart
 * size the database returns.
 */
package info.androidhive.tabsswipe;

import android.content.ContentValues;
import android.view.View;

import com.dalriria.SearchResult;
import com.database.DBController;

/**
 * Click handler for the plus button of one row of the first product list; it updates both the
 * cart and the recently viewed list.
 */
class Adapter1PlusClickListener implements View.OnClickListener{

    final Productlistfragment.ProductsAdapter1 adapter;
    final Productlistfragment.ViewHolder1 holder;
    /**
     * Captured when the row was bound; the count array is indexed by this position.
     */
    final int position;

    Adapter1PlusClickListener(Productlistfragment.ProductsAdapter1 adapter, Productlistfragment.ViewHolder1 holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ContentValues values = new ContentValues();
        values.put("productid", holder.productid.getText().toString());
        values.put("productname", holder.txtTitle.getText().toString());
        values.put("unit", holder.unit.getText().toString());
        values.put("productimage", holder.imgName.getText().toString());
        values.put("product_price_cart", holder.pricee.getText().toString());
        // The count rises before it is stored, e.g. from 2 to 3, and 3 is written as the cart
        // quantity.
        adapter.b[position]++;
        holder.counter_txtvieww.setText(String.valueOf(adapter.b[position]));
        values.put("quantity", adapter.b[position]);
        DBController controller = new DBController(adapter.activity);
        SearchResult objResult = controller.insertproductquantity(values, holder.productid.getText().toString());
        // The same values are reused for the recent entry with quantity overwritten to "1"; this
        // must come after the cart insert, or the cart would get 1.
        values.put("quantity", "1");
        controller.insertrecent(values, holder.productid.getText().toString());
        // CartQty comes from the cart insert's result.
        adapter.fragment.showButton.setText(objResult.CartQty+" Item(s) In Cart");
    }
}
