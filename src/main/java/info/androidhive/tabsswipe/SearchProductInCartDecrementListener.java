/*
 * Handles a minus tap on a row of the cart panel. It lowers the row's count and writes that
 * quantity and the row's product fields to the local cart database through removeproductquantity.
 * It then reloads the whole cart from the database into a new adapter on the activity's cart list.
 * The row's counter and the activity's cart button are set from the new count and from the cart
 * total returned by the write.
 */
package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.view.View;

import com.database.DBController;
import com.models.cartproducts;

import java.util.ArrayList;

class SearchProductInCartDecrementListener implements View.OnClickListener {
	final SearchProductInCartAdapter adapter;
	final int position;
	final SearchProductInCartAdapter.ViewHolder holder;

	SearchProductInCartDecrementListener(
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
		String productname = holder.txtTitle.getText().toString();
		String productid = holder.productid.getText().toString(); 
		String unit =holder.unit.getText().toString(); 
		String cartimage =holder.imgName.getText().toString(); 
		String price_cart =holder.pricee.getText().toString(); 

		adapter.counts[position] = adapter.counts[position] - 1;
		ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname", productname);
		values.put("unit", unit);
		values.put("productimage", cartimage);
		values.put("quantity", adapter.counts[position]);
		values.put("product_price_cart", price_cart);
		SearchResult objResult = new DBController(
				adapter.context).removeproductquantity(
				values, productid);
				
		adapter.activity.srchprodts = new SearchProducts();

		holder.counter_txtvieww.setText(String.valueOf(adapter.counts[position]));
		adapter.activity.cartproduct1 = new ArrayList<cartproducts>();
		// The panel is rebuilt from GetCart rather than patched in place, so it shows what the
		// database holds after the write above.
		ArrayList<cartproducts> CartProduct1 = new  DBController(adapter.activity.getApplicationContext()).GetCart();
		SearchProductInCartAdapter Productincart_Adapter = new SearchProductInCartAdapter(adapter.activity, adapter.activity.getApplicationContext(), CartProduct1);
		adapter.activity.cartproduct_lsv.setAdapter(Productincart_Adapter);
		adapter.notifyDataSetChanged();
		adapter.activity.showButton.setText(objResult.CartQty + " Item(s) In Cart");

}
}
