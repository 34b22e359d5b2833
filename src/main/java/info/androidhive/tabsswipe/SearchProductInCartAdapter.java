/*
 * Cart rows for the SearchProducts screen, built on CartRowsAdapter with their own holder type and
 * per-row plus and minus listeners.
 */
package info.androidhive.tabsswipe;

import android.content.Context;

import com.models.cartproducts;

import java.util.ArrayList;

/**
 * The cart rows of the search screen's cart panel, with plus and minus.
 */
class SearchProductInCartAdapter extends CartRowsAdapter<SearchProductInCartAdapter.ViewHolder> {
	static class ViewHolder extends CartRowsAdapter.Holder {
	}

	final SearchProducts activity;

	SearchProductInCartAdapter(SearchProducts activity, Context context, ArrayList<cartproducts> items) {
		super(context, items);
		this.activity = activity;
	}

	@Override
	ViewHolder newHolder() {
		return new ViewHolder();
	}

	@Override
	void attach(ViewHolder holder, int position) {
		holder.plus_imgv.setOnClickListener(new SearchProductInCartIncrementListener(this, position, holder));
		holder.minus_imgv.setOnClickListener(new SearchProductInCartDecrementListener(this, position, holder));
	}
}
