/*
 * Handles a plus tap on a row of the cart panel. It raises the row's count and saves that
 * quantity, with the product fields read from the row's text views, through insertproductquantity.
 * It then replaces the activity's cart list adapter with one built from a fresh GetCart read, so
 * the panel reflects the database after the write.
 */
package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.database.DBController;
import com.models.cartproducts;

import java.util.ArrayList;

class SearchProductInCartIncrementListener implements View.OnClickListener {
	final SearchProductInCartAdapter adapter;
	final int position;
	final SearchProductInCartAdapter.ViewHolder holder;

	SearchProductInCartIncrementListener(
			SearchProductInCartAdapter adapter,
			int position, SearchProductInCartAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		cartproducts item = (cartproducts) adapter
				.getItem(position);
		adapter.activity.openHelper_ob = new DBController(
				adapter.context);
		String productname = holder.txtTitle.getText().toString();
		String productid =holder.productid.getText().toString(); 
		String unit =holder.unit.getText().toString(); 
		String cartimage =holder.imgName.getText().toString(); 
		String price_cart =holder.pricee.getText().toString(); 
		Log.e("productid dialog is ", productid);
		Log.e("unit is <<<<<", unit);

		// Example: a count of 2 becomes 3, and quantity 3 is written before the cart list is
		// reloaded.
		adapter.counts[position] = adapter.counts[position] + 1;
		ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname", productname);
		values.put("unit", unit);
		values.put("productimage", cartimage);
		values.put("product_price_cart", price_cart);
		values.put("quantity", adapter.counts[position]);
		SearchResult objResult = new DBController(
				adapter.context).insertproductquantity(
				values, productid);
		adapter.activity.cartproduct1 = new ArrayList<cartproducts>();
		ArrayList<cartproducts> CartProduct1 = new  DBController(adapter.activity.getApplicationContext()).GetCart();
		SearchProductInCartAdapter Productincart_Adapter = new SearchProductInCartAdapter(adapter.activity, adapter.activity.getApplicationContext(), CartProduct1);
		adapter.activity.cartproduct_lsv.setAdapter(Productincart_Adapter);
		adapter.notifyDataSetChanged();
		
		adapter.activity.srchprodts = new SearchProducts(); 
		// The counter and cart button are set last: the counter from the incremented count, the
		// button from the total returned by the database call.
		holder.counter_txtvieww.setText(String.valueOf(adapter.counts[position]));
		adapter.activity.showButton.setText(objResult.CartQty + " Item(s) In Cart");

}
}
