/*
 * Base for cart-row adapters with plus and minus buttons. The constructor reads each product's
 * stored quantity into counts. getView inflates cartproductadapter only for a new row view, gets
 * the holder from newHolder and keeps it in the view's tag. It then binds the product's fields and
 * counts[position], and calls attach so the subclass can set its own listeners. The type H lets a
 * subclass add fields to its holder.
 */
package info.androidhive.tabsswipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriria.R;
import com.models.cartproducts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Cart rows with plus and minus: binds each stored product and its count; the subclass attaches
 * its own plus and minus listeners.
 */
abstract class CartRowsAdapter<H extends CartRowsAdapter.Holder> extends BaseAdapter {
	/**
	 * The views of one row, looked up once at inflation and then reused through the view's tag.
	 */
	static class Holder {
		ImageView imageView, plus_imgv, minus_imgv;
		TextView txtTitle, productid, unit, imgName, pricee, quantity, counter_txtvieww;
	}

	final Context context;
	final ArrayList<cartproducts> items;
	/**
	 * One count per item, indexed by position; it is sized once in the constructor and never
	 * resized, so it must match items.
	 */
	int[] counts;

	CartRowsAdapter(Context context, ArrayList<cartproducts> items) {
		this.context = context;
		this.items = items;
		counts = new int[items.size()];
		for (int i = 0; i < items.size(); i++) {
			// Each quantity string is parsed as an int, e.g. "3" to 3; a null or non-numeric
			// quantity throws NumberFormatException and the adapter is not built.
			counts[i] = Integer.parseInt(items.get(i).getquantity());
		}
	}

	/**
	 * Called only when a new row view is inflated; it must return a fresh holder of the subclass's
	 * type.
	 */
	abstract H newHolder();

	/**
	 * Called on every getView after the row is bound, so the listeners refer to the current
	 * position.
	 */
	abstract void attach(H holder, int position);

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cartproductadapter, parent, false);
			holder = newHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.quantity = (TextView) convertView.findViewById(R.id.qty);
			holder.pricee = (TextView) convertView.findViewById(R.id.price);
			holder.productid = (TextView) convertView.findViewById(R.id.productid);
			holder.unit = (TextView) convertView.findViewById(R.id.unit);
			holder.imgName = (TextView) convertView.findViewById(R.id.image_nam_txt);
			holder.minus_imgv = (ImageView) convertView.findViewById(R.id.minus_icon);
			holder.plus_imgv = (ImageView) convertView.findViewById(R.id.Plus_icon);
			holder.counter_txtvieww = (TextView) convertView.findViewById(R.id.txt_counter);
			convertView.setTag(holder);
		} else {
			// The tag holds the holder stored when this row view was inflated above.
			holder = (H) convertView.getTag();
		}
		cartproducts item = items.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.quantity.setText(item.getunit());
		holder.pricee.setText(item.getprice());
		holder.productid.setText(item.getproductid());
		holder.unit.setText(item.getunit());
		holder.imgName.setText(item.getimgname());
		// The counter shows counts, not the product's stored quantity, so changes made through
		// plus and minus appear when the row is bound again.
		holder.counter_txtvieww.setText(String.valueOf(counts[position]));
		// imgname is loaded as the image address, with noimage while loading and noimage_new on
		// failure, resized to 100 by 100 pixels.
		Picasso.with(context).load(item.getimgname()).placeholder(R.drawable.noimage)
				.error(R.drawable.noimage_new).resize(100, 100).into(holder.imageView);
		attach(holder, position);
		return convertView;
	}
}
