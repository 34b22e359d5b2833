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
 * The cart rows of the search screen's cart panel, with plus and minus.
 */
class SearchProductInCartAdapter extends BaseAdapter {
	static class ViewHolder {
		ImageView imageView, plus_imgv, minus_imgv;
		TextView txtTitle, productid, unit, imgName, pricee, quantity, counter_txtvieww;
	}

	final SearchProducts activity;
	final Context context;
	final ArrayList<cartproducts> items;
	int[] counts;

	SearchProductInCartAdapter(SearchProducts activity, Context context, ArrayList<cartproducts> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
		counts = new int[items.size()];
		for (int i = 0; i < items.size(); i++) {
			counts[i] = Integer.parseInt(items.get(i).getquantity());
		}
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.cartproductadapter, parent, false);
			holder = new ViewHolder();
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
			holder = (ViewHolder) convertView.getTag();
		}
		cartproducts item = items.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.quantity.setText(item.getunit());
		holder.pricee.setText(item.getprice());
		holder.productid.setText(item.getproductid());
		holder.unit.setText(item.getunit());
		holder.imgName.setText(item.getimgname());
		holder.counter_txtvieww.setText(String.valueOf(counts[position]));
		Picasso.with(context).load(item.getimgname()).placeholder(R.drawable.noimage)
				.error(R.drawable.noimage_new).resize(100, 100).into(holder.imageView);
		holder.plus_imgv.setOnClickListener(new SearchProductInCartIncrementListener(this, position, holder));
		holder.minus_imgv.setOnClickListener(new SearchProductInCartDecrementListener(this, position, holder));
		return convertView;
	}
}
