package info.androidhive.tabsswipe;

import android.content.Context;

import com.models.cartproducts;

import java.util.ArrayList;

/**
 * The cart rows of the checkout screen, with plus and minus.
 */
class ContinueCheckout$checkoutorderAdapter extends CartRowsAdapter<ContinueCheckout$checkoutorderAdapter.ViewHolder> {
	static class ViewHolder extends CartRowsAdapter.Holder {
	}

	final ContinueCheckout checkout;

	ContinueCheckout$checkoutorderAdapter(ContinueCheckout checkout, Context context, ArrayList<cartproducts> items) {
		super(context, items);
		this.checkout = checkout;
	}

	@Override
	ViewHolder newHolder() {
		return new ViewHolder();
	}

	@Override
	void attach(ViewHolder holder, int position) {
		holder.plus_imgv.setOnClickListener(new ContinueCheckout$checkoutorderAdapter$1(this, position, holder));
		holder.minus_imgv.setOnClickListener(new ContinueCheckout$checkoutorderAdapter$2(this, holder, position));
	}
}
