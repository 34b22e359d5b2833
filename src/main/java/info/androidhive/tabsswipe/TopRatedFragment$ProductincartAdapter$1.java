package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.database.DBController;
import com.models.cartproducts;

import java.util.ArrayList;

/**
 * Plus button in the cart panel: raises this row's count, stores it in the cart table, then
 * rebuilds the panel list from the database.
 */
class TopRatedFragment$ProductincartAdapter$1 implements View.OnClickListener {
	
	final  TopRatedFragment$ProductincartAdapter adapter;
	final  int position;
	final  TopRatedFragment$ProductincartAdapter.ViewHolder holder;
	
	TopRatedFragment$ProductincartAdapter$1(TopRatedFragment$ProductincartAdapter adapter, int position,
			TopRatedFragment$ProductincartAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	public void onClick(View arg0) {
		//view cart
		cartproducts item = (cartproducts) this.adapter.getItem(this.position);
		this.adapter.fragment.openHelper_ob = new DBController(this.adapter.context);
		
		// Product data is read from the row's text views rather than from the item, so those views
		// must hold the current row's values.
		String productname = holder.txtTitle.getText().toString();
		String productid = holder.productid.getText().toString();
		String unit = holder.unit.getText().toString();
		String cartimage = holder.imgName.getText().toString();
		String price_cart = holder.pricee.getText().toString();
		
		Log.e("productid dialog is ", productid);
		Log.e("unit is <<<<<", unit);
		// The count is kept per position in the adapter, not read from the database, so it starts
		// from whatever the adapter held.
		this.adapter.counts[this.position]++;
		ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname", productname);
		values.put("unit", unit);
		values.put("productimage", cartimage);
		values.put("product_price_cart", price_cart);
		values.put("quantity", (this.adapter.counts[this.position]));
		// The returned result supplies the cart total shown on the panel button below.
		SearchResult objResult = new DBController(this.adapter.context).insertproductquantity(values, productid);
		
		this.adapter.fragment.cartproduct = new ArrayList<cartproducts>();
		final DBController b = new DBController(this.adapter.fragment.getActivity());
		ArrayList<cartproducts> CartProduct = b.GetCart();
		TopRatedFragment$ProductincartAdapter Productincart_Adapter = new TopRatedFragment$ProductincartAdapter(this.adapter.fragment,this.adapter.fragment.getActivity(),
				CartProduct);
		// A fresh adapter replaces this one, so the counts on this adapter stop being used after
		// this click.
		this.adapter.fragment.cartproduct_lsv.setAdapter(Productincart_Adapter);
		this.adapter.notifyDataSetChanged();
		
		this.adapter.fragment.tpfragment = new TopRatedFragment();
		holder.counter_txtvieww.setText(String.valueOf(this.adapter.counts[this.position]));
		this.adapter.fragment.showButton.setText(objResult.CartQty
		+ " Item(s) In Cart");
	}
}
