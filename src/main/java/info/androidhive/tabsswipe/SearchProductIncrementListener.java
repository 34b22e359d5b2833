/*
 * Handles a plus tap on a row of the initial search result list. It raises that row's entry in the
 * adapter's counts array and shows it in the row's counter. It then saves the quantity, with the
 * product fields read from the row's text views, to the local cart database through
 * insertproductquantity, and puts the returned cart total on the activity's cart button.
 */
package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.database.DBController;

class SearchProductIncrementListener implements View.OnClickListener {
	final SearchProductAdapter adapter;
	final SearchProductAdapterViewHolder holder;
	final int position;

	SearchProductIncrementListener(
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
		Log.e("productid is <<<<<", productid);
		Log.e("unit is <<<<<", unit);

		adapter.counts[position] = adapter.counts[position] + 1;
		
		// After adding one, this check fails only if the stored count was negative or at
		// Integer.MAX_VALUE, where the sum wraps below zero.
		if(adapter.counts[position] > 0){
			holder.counter_txtvieww.setText(String.valueOf(adapter.counts[position]));
		ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname", productname);
		values.put("unit", unit);
		values.put("productimage", cartimage);
		values.put("product_price_cart", price_cart);
		values.put("quantity", adapter.counts[position]);
		SearchResult objResult = new DBController(SearchProductAdapter.contextOf(adapter)).insertproductquantity(values, productid);
		adapter.activity.srchprodts = new SearchProducts();
		adapter.activity.showButton.setText(objResult.CartQty + " Item(s) In Cart");
		}	
}
}
