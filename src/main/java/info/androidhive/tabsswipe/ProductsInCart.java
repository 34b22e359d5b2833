/*
 * Shows the cart as a list and routes the checkout button by login state. onCreate loads the cart
 * rows from DBController.GetCart into ProductincartAdapter. Each row binds a product's title,
 * unit, price, id, stored quantity and image, and gets new plus and minus listeners that change
 * that row's entry in the adapter's counts array. At checkout, the login flag and phone number are
 * read from shared preferences. A logged-in user goes to Loginpayment with the phone number;
 * anyone else goes to Payment_Registration.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.database.DBController;
import com.models.cartproducts;
import com.dalriria.R;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class ProductsInCart extends Activity {

	public SharedPreferences preferences;
	ImageView back_imgv;
	private ProductincartAdapter Productincart_Adapter;

	/**
	 * Name of the private preferences file that holds the login flag and phone number read at
	 * checkout.
	 */
	public static final String PREFS_NAME = "Dalriria_login_check";
	SharedPreferences.Editor editor;
	ArrayList<com.models.cartproducts> cartproduct;
	ListView cartproduct_lsv;
	Button checkout_btn;
	DBController openHelper_ob;
	SQLiteDatabase database_ob;
	int[] counts;
	String phnee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage_mykichen);

		openHelper_ob = new DBController(getApplicationContext());
		cartproduct_lsv = (ListView) findViewById(R.id.addresname_1);
		checkout_btn = (Button) findViewById(R.id.com_facebook_picker_done_button);

		cartproduct = new ArrayList<cartproducts>();
		// Cart rows are read once here, so the list shows the cart as it stood when the screen was
		// created.
		ArrayList<cartproducts> CartProducts = new DBController(this)
                .GetCart();

		// The same activity is passed both as the inflater's context and as the activity that
		// Picasso and the toasts use.
		ProductincartAdapter adapter = new ProductincartAdapter(ProductsInCart.this,
				ProductsInCart.this, CartProducts);
		cartproduct_lsv.setAdapter(adapter);

		checkout_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Preferences are read on each tap rather than in onCreate, so a login completed
				// after this screen opened is still seen.
				preferences = ProductsInCart.this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				boolean hasLoggedIn = preferences.getBoolean("hasLoggedIn", false);
				phnee = preferences.getString("phonee", "");

				if (hasLoggedIn) {
					// The phone number is passed under the extra key "phnee".
					Intent intent = new Intent().setClass(ProductsInCart.this, Loginpayment.class);
					intent.putExtra("phnee",phnee);
					startActivity(intent);
				} else {
					Intent launchANewIntent = new Intent(ProductsInCart.this,
							Payment_Registration.class);
					startActivity(launchANewIntent);
				}

			}
		});
	}

	/**
	 * Downloads an image on a background thread and puts it into the given ImageView on the UI
	 * thread.
	 */
	private class LoadImageFromURL extends AsyncTask<String, Void, Bitmap> {
		ImageView bmImage;

		public LoadImageFromURL(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		/**
		 * Only the first URL argument is used. A malformed URL or an I/O failure is logged and
		 * gives null.
		 */
		protected Bitmap doInBackground(String... url1) {
			try {
				URL url = new URL(url1[0]);
				InputStream is = url.openConnection().getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				return bitmap;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// A null result, from a failed download, sets no bitmap on the view.
			bmImage.setImageBitmap(result);
		}
	}

	class ProductincartAdapter extends BaseAdapter
	{
		Activity activity;
		private LayoutInflater mInflater;
		ArrayList<cartproducts> postProductcart;
		// per-row quantity shown by the plus/minus buttons
		int[] counts;
		public ProductincartAdapter(Context context, Activity activity, ArrayList<cartproducts> infoProductcart)
		{

			mInflater = LayoutInflater.from(context);
			this.activity = activity;
			this.postProductcart = infoProductcart;
			// One count per cart row, sized when the adapter is built. Each starts at 0, separate
			// from the stored quantity, so the first plus tap on a row shows 1.
			counts = new int[postProductcart.size()];

		}

		@Override
		public boolean areAllItemsEnabled()
		{
			// Tells the ListView that rows may not all be enabled, so it checks each row's state
			// rather than assuming all can be selected.
			return false;
		}

		@Override
		public int getCount() {

			return postProductcart.size();
		}

		@Override
		public Object getItem(int position) {

			return postProductcart.get(position);
		}

		@Override
		public long getItemId(int position) {

			// The row position serves as its id, so ids are not stable if the list changes.
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			cartproducts products = postProductcart.get(position);

			final ViewHolder holder;
			// A row is inflated and its views looked up only when no recycled row is offered. The
			// holder kept in the tag spares repeat findViewById calls.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.linear_cartproduct_layout, null);
				holder = new ViewHolder();
				holder.minus_imgv = (ImageView) convertView
						.findViewById(R.id.minus_btn);
				holder.plus_imgv = (ImageView) convertView
						.findViewById(R.id.plus_btn);
				holder.unit = (TextView) convertView
						.findViewById(R.id.unittext);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imgProduct);
				holder.txtTitle = (TextView) convertView
						.findViewById(R.id.txtTitle);
				holder.price = (TextView) convertView
						.findViewById(R.id.price);
				holder.product_count_txtv = (TextView) convertView
						.findViewById(R.id.product_count_txtv);
				holder.counter_txtvieww = (TextView) convertView
						.findViewById(R.id.counter);

				holder.pricee = (TextView) convertView
						.findViewById(R.id.pricee);
				holder.productid = (TextView) convertView
						.findViewById(R.id.productid);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txtTitle.setText(products.getTitle());
			holder.unit.setText(products.getunit());
			holder.pricee.setText(products.getprice());
			holder.productid.setText(products.getproductid());
			// Picasso shows noimage while loading and noimage_new if the load fails, and it loads
			// into the holder's ImageView.
			Picasso.with(activity).load(products.getimgname()).placeholder(R.drawable.noimage)
					.error(R.drawable.noimage_new).into(holder.imageView);

			// The counter label starts from the quantity stored in the cart, not from counts.
			holder.counter_txtvieww.setText(products.getquantity());

			// New listeners are attached on every bind because a recycled row can show a different
			// position. Each listener captures this holder and position.
			holder.plus_imgv.setOnClickListener(new ProductsInCartAdapterIncrementListener(this, position, holder));
			holder.minus_imgv.setOnClickListener(new ProductsInCartAdapterDecrementListener(this, holder, position));

			return convertView;
		}

		class ViewHolder
		{

			ImageView imageView,minus_imgv,plus_imgv;
			TextView unit,txtTitle,price,product_count_txtv,productid,txtoutletname,quantity,counter_txtvieww,pricee;
			NumberPicker np;
		}
	}
}
