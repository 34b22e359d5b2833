/*
 * Handles the minus tap on one cart row. It reads the row's title, id, unit and price from the
 * holder's text views. It then lowers the row's entry in the adapter's counts array. If the entry
 * falls below zero, a toast warns the user. Otherwise the label shows the new count, the adapter
 * is told its data changed, and a ContentValues with the row's fields and an Integer quantity is
 * built.
 */
package info.androidhive.tabsswipe;

import android.content.ContentValues;
import android.view.View;
import android.widget.Toast;

class ProductsInCartAdapterDecrementListener implements View.OnClickListener {
    final ProductsInCart.ProductincartAdapter adapter;
    final ProductsInCart.ProductincartAdapter.ViewHolder holder;
    final int position;

    ProductsInCartAdapterDecrementListener(ProductsInCart.ProductincartAdapter adapter, ProductsInCart.ProductincartAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;

    }

    @Override
    public void onClick(View v) {
        String productname = this.holder.txtTitle.getText().toString();
        String productid = this.holder.productid.getText().toString();
        String unit = this.holder.unit.getText().toString();
        String price_cart = this.holder.pricee.getText().toString();

        // The entry is lowered before the check: at 0 it becomes -1 and stays there, so the next
        // plus tap brings it back only to 0.
        adapter.counts[this.position] = (adapter.counts[this.position] - 1);
        if (adapter.counts[this.position] < 0) {
            Toast.makeText(adapter.activity.getApplicationContext(),
                    "Product Can Not be Less than Zero", Toast.LENGTH_LONG).show();
        } else {
            this.holder.counter_txtvieww.setText(String.valueOf(adapter.counts[this.position]));
            // Asks the ListView to rebind its visible rows through getView.
            this.adapter.notifyDataSetChanged();
            ContentValues values = new ContentValues();
            values.put("productid", productid);
            values.put("productname", productname);
            values.put("unit", unit);
            values.put("quantity", Integer.valueOf(adapter.counts[this.position]));
            values.put("product_price_cart", price_cart);
        }
    }

}
