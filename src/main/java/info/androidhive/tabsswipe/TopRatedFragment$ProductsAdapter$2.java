package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.view.View;

import com.database.DBController;

/**
 * Minus button in the product list: lowers the count but writes only while it stays at zero or
 * above.
 */
class TopRatedFragment$ProductsAdapter$2 implements View.OnClickListener {
	
	final TopRatedFragment$ProductsAdapter adapter;
	final TopRatedFragment.ViewHolder holder;
	final int position;
	
	TopRatedFragment$ProductsAdapter$2(
			TopRatedFragment$ProductsAdapter adapter, TopRatedFragment.ViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}
	
	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View arg0) {
		//view all products
		this.adapter.fragment.openHelper_ob =new DBController(TopRatedFragment$ProductsAdapter.contextOf(adapter));
		
		String productname=holder.txtTitle.getText().toString();
		String productid=holder.productid.getText().toString();
		String unit=holder.unit.getText().toString();
		String cartimage=holder.imgName.getText().toString();
		String price_cart=holder.pricee.getText().toString();
		
		adapter.counts[this.position]--;
		// At zero a further click skips the update and sets the count back to 0.
		if(adapter.counts[this.position]>=0)
		{
			holder.counter_txtvieww.setText(String.valueOf(adapter.counts[this.position]));
			ContentValues values = new ContentValues();
			values.put("productid", productid);
			values.put("productname",productname);
			values.put("unit", unit);
			values.put("productimage",
			cartimage);
			// Zero is sent as a real quantity, and removeproductquantity decides what that means
			// for the row.
			values.put("quantity",adapter.counts[this.position]);
			values.put("product_price_cart",
			price_cart);
			SearchResult objResult =new DBController(TopRatedFragment$ProductsAdapter.contextOf(adapter)).removeproductquantity(values, productid);
			
			adapter.fragment.tpfragment = new TopRatedFragment();
			adapter.fragment.showButton.setText(objResult.CartQty + " Item(s) In Cart");
		} else {
			adapter.counts[this.position] = 0;
		}
	}
}
