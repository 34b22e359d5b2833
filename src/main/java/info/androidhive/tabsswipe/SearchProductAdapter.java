/*
 * Binds a list of searchproductmodel items to rows of searchproduct_listview_item for
 * SearchProducts, keeping one counter per position in counts. Each bind fills the holder's texts,
 * shows the counter and loads the image from the item's image name. It also gives the plus and
 * minus icons fresh listeners holding this adapter, the row holder and the position; contextOf
 * lets those listeners reach the context.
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
import com.models.searchproductmodel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The product rows of a search, with plus and minus.
 */
class SearchProductAdapter extends BaseAdapter {
	final SearchProducts activity;
	final Context context;
	final ArrayList<searchproductmodel> items;
	/**
	 * Sized once from items in the constructor, so items must not grow afterwards or
	 * counts[position] would fail. Counts live here rather than in views, so they survive
	 * recycling.
	 */
	int[] counts;

	SearchProductAdapter(SearchProducts activity, Context context, ArrayList<searchproductmodel> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		counts = new int[items.size()];
	}

	static Context contextOf(SearchProductAdapter adapter) {
		return adapter.context;
	}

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
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchProductAdapterViewHolder holder;
		// Inflates and tags a holder only when there is no row to recycle.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.searchproduct_listview_item, parent, false);
			holder = new SearchProductAdapterViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.icon2);
			holder.prodtname = (TextView) convertView.findViewById(R.id.title);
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
			holder = (SearchProductAdapterViewHolder) convertView.getTag();
		}
		searchproductmodel item = items.get(position);
		holder.prodtname.setText(item.getproductname());
		holder.quantity.setText(item.getprodquan());
		holder.pricee.setText(item.getprodprice());
		holder.productid.setText(item.getprodid());
		holder.unit.setText(item.getprodunit());
		holder.imgName.setText(item.getprodimgname());
		// A recycled row shows this position's count, not the count of its previous row.
		holder.counter_txtvieww.setText(String.valueOf(counts[position]));
		// The image name doubles as the image URL and is also shown as text in imgName; the
		// picture is scaled to 100 by 100.
		Picasso.with(context).load(item.getprodimgname()).placeholder(R.drawable.noimage)
				.error(R.drawable.noimage_new).resize(100, 100).into(holder.imageView);
		holder.plus_imgv.setOnClickListener(new SearchProductIncrementListener(this, holder, position));
		holder.minus_imgv.setOnClickListener(new SearchProductDecrementListener(this, holder, position));
		return convertView;
	}
}
