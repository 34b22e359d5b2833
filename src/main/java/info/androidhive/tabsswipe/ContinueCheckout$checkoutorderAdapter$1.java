package info.androidhive.tabsswipe;

import android.content.ContentValues;
import android.util.Log;
import android.view.View;

import com.database.DBController;
import com.models.cartproducts;

// Plus button of a checkout row: raises the row's counter and collects the row's values.
class ContinueCheckout$checkoutorderAdapter$1 implements View.OnClickListener {
	
	final ContinueCheckout$checkoutorderAdapter adapter;
	
	final int position;

	final ContinueCheckout$checkoutorderAdapter.ViewHolder holder;

	ContinueCheckout$checkoutorderAdapter$1(final ContinueCheckout$checkoutorderAdapter adapter, final int position, final ContinueCheckout$checkoutorderAdapter.ViewHolder holder) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		final cartproducts rowItem = (cartproducts) this.adapter.getItem(this.position);
		final String localQuant = String.valueOf(rowItem.getquantity());
		this.adapter.checkout.openHelper_ob = new DBController(this.adapter.context);
		final String productname = this.holder.txtTitle.getText().toString();
		final String productid = this.holder.productid.getText().toString();
		final String unit = this.holder.unit.getText().toString();
		final String cartimage = this.holder.imgName.getText().toString();
		final String price_cart = this.holder.pricee.getText().toString();

		Log.e("productid is <<<<<", productid);
		Log.e("unit is <<<<<", unit);

		this.adapter.counts[this.position] = this.adapter.counts[this.position] + 1;

		final ContentValues values = new ContentValues();
		values.put("productid", productid);
		values.put("productname", productname);
		values.put("unit", unit);
		values.put("productimage", cartimage);
		values.put("product_price_cart", price_cart);
		values.put("quantity", Integer.valueOf(this.adapter.counts[this.position]));

	}
}
