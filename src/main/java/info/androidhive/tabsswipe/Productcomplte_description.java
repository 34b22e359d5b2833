/*
 * Shows one product whose name, price, quantity text and image URL arrive as Intent extras. It
 * hands this activity to the listeners on the plus, minus and search icons, so they can read
 * counter, prod_counter_txt and the stored product fields.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriria.R;
import com.squareup.picasso.Picasso;

/**
 * One product passed in through Intent extras, with plus and minus on its cart quantity; the
 * toolbar's search icon goes back to the home screen.
 */
public class Productcomplte_description extends Activity {
	/**
	 * Starts at zero each time the activity is created and is not restored from
	 * savedInstanceState.
	 */
	int counter = 0;
	TextView prod_counter_txt;
	String prodt_id, prodt_name, prodt_unit, prodt_image, prodt_price;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.productcomplete_descption);
		Intent intent = getIntent();
		prodt_name = intent.getStringExtra("prodt_namee");
		prodt_image = intent.getStringExtra("prodt_image");
		prodt_unit = intent.getStringExtra("prodt_unit");
		prodt_price = intent.getStringExtra("prodt_price");
		prodt_id = intent.getStringExtra("prodt_idd");
		prod_counter_txt = (TextView) findViewById(R.id.txt_counter);
		((TextView) findViewById(R.id.prod_nameee)).setText(prodt_name);
		((TextView) findViewById(R.id.prod_amount)).setText(prodt_price + "Rs");
		((TextView) findViewById(R.id.prod_qunty)).setText(intent.getStringExtra("quantyy"));
		// Picasso shows noimage while loading and noimage_new if the load fails.
		Picasso.with(this).load(prodt_image).placeholder(R.drawable.noimage).error(R.drawable.noimage_new)
				.into((ImageView) findViewById(R.id.prodt_image));
		findViewById(R.id.Plus_icon).setOnClickListener(new Productcomplte_descriptionAddListener(this));
		findViewById(R.id.minus_icon).setOnClickListener(new Productcomplte_descriptionRemoveListener(this));
		findViewById(R.id.searchh_imgv).setOnClickListener(new Productcomplte_descriptionCategoryListener(this));
	}
}
