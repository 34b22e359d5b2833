package info.androidhive.tabsswipe;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriria.R;
import com.models.product_subcatgry;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The product rows of a subcategory, with plus, minus and the detail screen.
 */
class TopRatedFragment$ProductsAdapter extends BaseAdapter {
	final TopRatedFragment fragment;
	final Context context;
	final ArrayList<product_subcatgry> items;
	int[] counts;

	TopRatedFragment$ProductsAdapter(TopRatedFragment fragment, Activity context, ArrayList<product_subcatgry> items) {
		this.fragment = fragment;
		this.context = context;
		this.items = items;
		counts = new int[items.size()];
	}

	static Context contextOf(TopRatedFragment$ProductsAdapter adapter) {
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
		TopRatedFragment.ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.searchproduct_listview_item, parent, false);
			holder = new TopRatedFragment.ViewHolder();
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
			holder = (TopRatedFragment.ViewHolder) convertView.getTag();
		}
		product_subcatgry item = items.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.quantity.setText(item.getquantity());
		holder.pricee.setText(item.getprice());
		holder.productid.setText(item.getproductid());
		holder.unit.setText(item.getunit());
		holder.imgName.setText(item.getimgname());
		holder.counter_txtvieww.setText(String.valueOf(counts[position]));
		Picasso.with(context).load(item.getimgname()).placeholder(R.drawable.noimage)
				.error(R.drawable.noimage_new).resize(100, 100).into(holder.imageView);
		holder.plus_imgv.setOnClickListener(new TopRatedFragment$ProductsAdapter$1(this, holder, position));
		holder.minus_imgv.setOnClickListener(new TopRatedFragment$ProductsAdapter$2(this, holder, position));
		holder.imageView.setOnClickListener(new TopRatedFragment$ProductsAdapter$3(this, holder));
		return convertView;
	}
}
