package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.database.DBController;

/**
 * Plus button in the product list: bumps the count, writes the cart quantity, and separately
 * records the product as recent with quantity 1.
 */
class TopRatedFragment$ProductsAdapter$1 implements View.OnClickListener {
	
	final TopRatedFragment$ProductsAdapter adapter;
	final TopRatedFragment.ViewHolder holder;
	final int position;
	
	TopRatedFragment$ProductsAdapter$1(
			TopRatedFragment$ProductsAdapter adapter,
			TopRatedFragment.ViewHolder holder,
			int position) {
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
			
			Log.e("productid is <<<<<", productid);
			Log.e("unit is <<<<<", unit);
			adapter.counts[this.position]++;
			// After the increment this only fails if the count was negative or had overflowed, so
			// in practice every click writes.
			if(adapter.counts[this.position]>0)
			{
			holder.counter_txtvieww.setText(String.valueOf(adapter.counts[this.position]));
			ContentValues values = new ContentValues();
			ContentValues values1 = new ContentValues();
			values.put("productid",productid);
			values.put("productname",productname);
			values.put("unit",unit);
			values.put("productimage",cartimage);
			values.put("product_price_cart",price_cart);
			// The cart row receives the running total for this position, not the increment.
			values.put("quantity",adapter.counts[this.position]);
			values1.put("productid", productid); 
			values1.put("productname", productname); 
			values1.put("unit", unit); 
			values1.put("productimage", cartimage);
			values1.put("product_price_cart", price_cart); 
			values1.put("quantity", 1);
			
			SearchResult objResult =new DBController(TopRatedFragment$ProductsAdapter.contextOf(adapter)).insertproductquantity(values, productid);
			// The recent list always records quantity 1, however many are in the cart.
			new DBController(TopRatedFragment$ProductsAdapter.contextOf(adapter)).insertrecent(values1, productid);
			
			adapter.fragment.tpfragment = new TopRatedFragment();
			adapter.fragment.showButton.setText(objResult.CartQty + " Item(s) In Cart");
			
		}   }
	}
