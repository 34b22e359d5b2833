/*
 * Screen that shows the order number passed in the launching Intent's order_numbr extra, after a
 * fixed label.
 */
package info.androidhive.tabsswipe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dalriria.R;

public class ShowPlacedOrder extends Activity {

	TextView orderno_txtv;
	String Order_numbr;
@Override
protected void onCreate(Bundle savedInstanceState) {
	
	super.onCreate(savedInstanceState);
	setContentView(R.layout.privacypolicy);
	orderno_txtv= (TextView)findViewById(R.id.coupnname_txt);
	
	// If the extra is absent, getStringExtra returns null and the text ends with the word null.
	Order_numbr = getIntent().getStringExtra("order_numbr");
	orderno_txtv.setText("Your Order Number Is :"+Order_numbr);
	
}
}
