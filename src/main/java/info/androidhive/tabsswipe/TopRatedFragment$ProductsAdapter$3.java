package info.androidhive.tabsswipe;

import com.dalriria.Productcomplte_description;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import com.database.DBController;

/**
 * Tapping a product records it as recent and opens its detail screen with the row's values.
 */
class TopRatedFragment$ProductsAdapter$3 implements View.OnClickListener {
	
	final TopRatedFragment$ProductsAdapter adapter;
	final TopRatedFragment.ViewHolder holder;
	
	TopRatedFragment$ProductsAdapter$3(
			TopRatedFragment$ProductsAdapter adapter, TopRatedFragment.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View arg0) {
		
		this.adapter.fragment.openHelper_ob =new DBController(TopRatedFragment$ProductsAdapter.contextOf(adapter));
		
		String productname=holder.txtTitle.getText().toString();
		String productid=holder.productid.getText().toString();
		String unit=holder.unit.getText().toString();
		String cartimage=holder.imgName.getText().toString();
		String price_cart=holder.pricee.getText().toString();
		// The quantity text is the combined value such as "500g", passed on as is.
		String quantyy=holder.quantity.getText().toString();
		
		ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname", productname);
		values.put("unit", unit);
		values.put("productimage", cartimage);
		// Stored as the string "1", unlike the plus handler, which stores an int.
		values.put("quantity", "1");
		values.put("product_price_cart", price_cart);
		new DBController(TopRatedFragment$ProductsAdapter.contextOf(adapter)).insertrecent(values, productid);
		Intent in= new Intent(adapter.fragment.getActivity(),Productcomplte_description.class);
		in.putExtra("prodt_namee",productname);
		in.putExtra("prodt_image",cartimage);
		in.putExtra("prodt_unit",unit);
		in.putExtra("prodt_price",price_cart);
		in.putExtra("prodt_idd",productid);
		in.putExtra("quantyy",quantyy);
		adapter.fragment.startActivity(in);
	}
}
