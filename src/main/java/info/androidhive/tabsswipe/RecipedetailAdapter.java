/*
 * Adapts a list of recipedetailclass items to ListView rows, each showing the item's name and its
 * process text. The constructor keeps the caller's list rather than copying it, so rows reflect
 * that list's contents at the time the ListView asks for them. getView recycles row views through
 * a ViewHolder stored in each view's tag.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.models.recipedetailclass;
import com.dalriria.R;

import java.util.ArrayList;

public class RecipedetailAdapter extends BaseAdapter {
    private Context context;
    SQLiteDatabase db;
    int selectedPosition;
    private Activity activity;
    int count;
    ArrayList<recipedetailclass> recipee_detail_arraylist;
    int[] b;

    /**
     * activity must be non-null, because getView uses it to get the layout inflater.
     */
    public RecipedetailAdapter(Activity activity, ArrayList<recipedetailclass> recipee_detail_arraylist) {
        this.selectedPosition = -1;
        this.count = 0;
        this.recipee_detail_arraylist = new ArrayList<recipedetailclass>();
        this.b = new int[recipee_detail_arraylist.size()];
        this.activity = activity;
        this.recipee_detail_arraylist = recipee_detail_arraylist;
    }

    public int getCount() {
        return this.recipee_detail_arraylist.size();
    }

    public Object getItem(int position) {
        return this.recipee_detail_arraylist.get(position);
    }

    public long getItemId(int position) {
        // The index serves as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        this.context = this.context;
        // New rows are inflated and their two TextViews looked up once; recycled rows take the
        // cached holder from the tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.nav_drawer_row, null);
            holder = new ViewHolder();
            holder.recipeenamee = (TextView) convertView.findViewById(R.id.spinner);
            holder.processtext = (TextView) convertView.findViewById(R.id.cv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        recipedetailclass rc = this.recipee_detail_arraylist.get(position);
        notifyDataSetChanged();
        // Both texts are set on every call so that a recycled row never keeps the previous item's
        // values.
        holder.processtext.setText(rc.getprocess());
        holder.recipeenamee.setText(rc.getrecipedetailname());
        return convertView;
    }

    private class ViewHolder {
        Button explore_btn;
        ImageView imageView;
        ImageView minus_imgv;
        ImageView plus_imgv;
        TextView processtext;
        TextView recipeenamee;
    }
}
