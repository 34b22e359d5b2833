/*
 * Handles a minus tap on a row of the initial search result list. It lowers that row's entry in
 * the adapter's counts array. When the result is not negative, it shows it in the row's counter
 * and writes it, with the product fields read from the row's text views, to the local cart
 * database through removeproductquantity. The cart total that call returns goes onto the
 * activity's cart button.
 */
package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.view.View;

import com.database.DBController;

class SearchProductDecrementListener implements View.OnClickListener {
	final SearchProductAdapter adapter;
	final SearchProductAdapterViewHolder holder;
	final int position;

	SearchProductDecrementListener(
			SearchProductAdapter adapter,
			SearchProductAdapterViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.openHelper_ob = new DBController(SearchProductAdapter.contextOf(adapter));
		String productname = holder.prodtname.getText().toString();
		String productid =holder.productid.getText().toString();
		String unit =holder.unit.getText().toString(); 
		String cartimage =holder.imgName.getText().toString(); 
		String price_cart =holder.pricee.getText().toString(); 

		// The count is lowered before the check; from 0 it is set back to 0 below.
		adapter.counts[position] = adapter.counts[position] - 1;

		// Example: a count of 3 drops to 2, so the counter shows 2 and quantity 2 is written for
		// this product id.
		if(adapter.counts[position] >= 0){
		holder.counter_txtvieww.setText(String.valueOf(adapter.counts[position]));
		ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname", productname);
		values.put("unit", unit);
		values.put("productimage", cartimage);
		values.put("quantity", adapter.counts[position]);
		values.put("product_price_cart", price_cart);
		SearchResult objResult = new DBController(SearchProductAdapter.contextOf(adapter))
				.removeproductquantity(values, productid);
		adapter.activity.srchprodts = new SearchProducts();

		adapter.activity.showButton.setText(objResult.CartQty + " Item(s) In Cart");
		} else {
			adapter.counts[position] = 0;
		}

}
}
