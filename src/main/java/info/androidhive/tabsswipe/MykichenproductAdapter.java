/*
 * Binds kitchen subgroup rows into mykitchen_subcat_listview_item views, setting each row's title
 * and loading its image with Picasso; it sets no click listeners.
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
import com.models.kichenproductsmodelclass;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The subgroups of a kitchen group: title and image.
 */
class MykichenproductAdapter extends BaseAdapter {
	final Mykitchen_products activity;
	final Context context;
	/**
	 * Held as given, not copied; row positions index it directly.
	 */
	final ArrayList<kichenproductsmodelclass> items;

	MykichenproductAdapter(Mykitchen_products activity, Context context, ArrayList<kichenproductsmodelclass> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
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
		// Recycled row views are reused, and the title and image are set again for the current
		// item on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mykitchen_subcat_listview_item, parent, false);
		}
		kichenproductsmodelclass item = items.get(position);
		((TextView) convertView.findViewById(R.id.recipe_namee)).setText(item.getkichnsubname());
		// Unlike the group list, the image is not resized; noimage shows while it loads and
		// noimage_new if the load fails.
		Picasso.with(context).load(item.getkichnsubimage()).placeholder(R.drawable.noimage)
				.error(R.drawable.noimage_new).into((ImageView) convertView.findViewById(R.id.recipe_imagee));
		return convertView;
	}
}
