package info.androidhive.tabsswipe;

import android.content.ContentValues;
import android.view.View;

// Minus button of a checkout row: lowers the row's counter and shows it; at zero it stays at zero.
class ContinueCheckout$checkoutorderAdapter$2 implements View.OnClickListener {
	final ContinueCheckout$checkoutorderAdapter adapter;

	final ContinueCheckout$checkoutorderAdapter.ViewHolder holder;

	final int position;

	ContinueCheckout$checkoutorderAdapter$2(final ContinueCheckout$checkoutorderAdapter adapter,
			final ContinueCheckout$checkoutorderAdapter.ViewHolder holder, final int position) {
		super();
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {

		 final String productname1=this.holder.txtTitle.getText().toString();
		 final String productid1=this.holder.productid.getText().toString();
		 final String unit1=this.holder.unit.getText().toString();
		 final String price_cart=this.holder.pricee.getText().toString();

		this.adapter.counts[this.position] = this.adapter.counts[this.position] - 1;

		if (this.adapter.counts[this.position] >= 0) {
			
			 this.holder.counter_txtvieww.setText(String.valueOf(this.adapter.counts[this.position]));
			 
				final ContentValues values=new ContentValues();
				
				values.put("productid", productid1);
				values.put("productname", productname1);
				values.put("unit", unit1);	
				values.put("quantity", Integer.valueOf(this.adapter.counts[this.position]));
				values.put("product_price_cart", price_cart);

		} else {
			this.adapter.counts[this.position] = 0;
		}
	}
}
