package info.androidhive.tabsswipe;

import android.app.Activity;

import com.models.cartproducts;

import java.util.ArrayList;

/**
 * The cart rows of the product list's cart panel, with plus and minus.
 */
class TopRatedFragment$ProductincartAdapter extends CartRowsAdapter<TopRatedFragment$ProductincartAdapter.ViewHolder> {
	static class ViewHolder extends CartRowsAdapter.Holder {
	}

	final TopRatedFragment fragment;

	TopRatedFragment$ProductincartAdapter(TopRatedFragment fragment, Activity context, ArrayList<cartproducts> items) {
		super(context, items);
		this.fragment = fragment;
	}

	@Override
	ViewHolder newHolder() {
		return new ViewHolder();
	}

	@Override
	void attach(ViewHolder holder, int position) {
		holder.plus_imgv.setOnClickListener(new TopRatedFragment$ProductincartAdapter$1(this, position, holder));
		holder.minus_imgv.setOnClickListener(new TopRatedFragment$ProductincartAdapter$2(this, position, holder));
	}
}
