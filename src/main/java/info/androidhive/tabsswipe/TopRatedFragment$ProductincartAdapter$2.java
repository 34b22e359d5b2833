package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.view.View;

import com.database.DBController;
import com.models.cartproducts;

import java.util.ArrayList;

/**
 * Minus button in the cart panel: lowers this row's count and writes it through
 * removeproductquantity, then rebuilds the panel from the database.
 */
class TopRatedFragment$ProductincartAdapter$2 implements View.OnClickListener {
	
	final TopRatedFragment$ProductincartAdapter adapter;
	final int position;
	final TopRatedFragment$ProductincartAdapter.ViewHolder holder;
	
	TopRatedFragment$ProductincartAdapter$2(
			TopRatedFragment$ProductincartAdapter adapter, int position,
			TopRatedFragment$ProductincartAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View arg0) {
		cartproducts item = (cartproducts) this.adapter.getItem(this.position);
		
		String productname = holder.txtTitle.getText().toString();
		String productid = holder.productid.getText().toString();
		String unit = holder.unit.getText().toString();
		String cartimage = holder.imgName.getText().toString();
		String price_cart = holder.pricee.getText().toString();
		
		// There is no lower bound here, so repeated clicks can make the count go negative; the
		// product list's minus handler is the one that checks for zero.
		this.adapter.counts[this.position]--;
		ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname",
		productname);
		values.put("unit", unit);
		values.put("productimage",
		cartimage);
		values.put("quantity", this.adapter.counts[this.position]);
		values.put("product_price_cart",
		price_cart);
		// The result's CartQty sets the button label at the end of the method.
		SearchResult objResult =new DBController(this.adapter.context).removeproductquantity(values, productid);
		
		this.adapter.fragment.tpfragment = new TopRatedFragment();
		holder.counter_txtvieww.setText(String.valueOf(this.adapter.counts[this.position]));
		
		this.adapter.fragment.cartproduct = new ArrayList<cartproducts>();
		final DBController b = new DBController(this.adapter.fragment.getActivity());
		ArrayList<cartproducts> CartProduct = b.GetCart();
		TopRatedFragment$ProductincartAdapter Productincart_Adapter = new TopRatedFragment$ProductincartAdapter(
				this.adapter.fragment,this.adapter.fragment.getActivity(), CartProduct);
		// The panel is reloaded from the database, so rows whose quantity the database drops will
		// disappear.
		this.adapter.fragment.cartproduct_lsv.setAdapter(Productincart_Adapter);
		this.adapter.notifyDataSetChanged();
		this.adapter.fragment.showButton.setText(objResult.CartQty + " Item(s) In Cart");
	}
}
