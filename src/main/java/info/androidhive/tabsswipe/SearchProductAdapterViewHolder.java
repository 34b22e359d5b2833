/*
 * Caches an initial-search row's views, which that row's plus and minus listeners read and update.
 */
package info.androidhive.tabsswipe;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

 class SearchProductAdapterViewHolder {
	 TextView prodtname,imgName,unit,productid,quantity,pricee;
	ImageView imageView,plus_imgv,minus_imgv;
	Button explore_btn;
	TextView counter_txtvieww;
	
}
