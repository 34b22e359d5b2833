/*
 * Lowers the per-row counter kept in the second adapter's array b when a row's minus control is
 * clicked. When the result is zero or more, it updates the row's counter view and passes the
 * product with the new quantity to DBController.removeproductquantity. It then writes the returned
 * CartQty onto the fragment's cart button. When the result drops below zero, only the counter is
 * changed.
 */
package info.androidhive.tabsswipe;

import com.dalriria.SearchResult;
import android.content.ContentValues;
import android.view.View;

import com.database.DBController;
import info.androidhive.tabsswipe.Productlistfragment.ProductsAdapter2.MyViewHolder;

class Adapter2MinusClickListener implements View.OnClickListener{

    final Productlistfragment.ProductsAdapter2 adapter;
    final MyViewHolder holder;
    /**
     * Position of the row in adapter.b, captured at construction; each row's listener reads and
     * writes only its own slot.
     */
    final int position;

    Adapter2MinusClickListener(Productlistfragment.ProductsAdapter2 adapter, MyViewHolder holder,  int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.openHelper_ob=new DBController(adapter.activity);
        String productname = holder.txtTitle.getText().toString();
        String productid = holder.productid.getText().toString();
        String unit = holder.unit.getText().toString();
        String cartimage = holder.imgName.getText().toString();
        String price_cart = holder.pricee.getText().toString();

        // Example: a counter at 2 becomes 1 and is written to the view and database; a counter at
        // 0 becomes -1 and goes to the else branch.
        adapter.b[position]--;
        if(adapter.b[position]>=0){
            holder.counter_txtvieww.setText(String.valueOf(adapter.b[position]));
            ContentValues values=new ContentValues();
            values.put("productid", productid);
            values.put("productname", productname);
            values.put("unit", unit);
            values.put("productimage", cartimage);
            // The decremented counter is stored as an int quantity, replacing the fixed "1" of the
            // detail listeners.
            values.put("quantity", adapter.b[position]);
            values.put("product_price_cart", price_cart);
            DBController controller = new DBController(adapter.activity);
            SearchResult objResult = controller.removeproductquantity(values,productid);
            adapter.fragment.tpfragment = new Productlistfragment();
            // The button text uses CartQty from the SearchResult returned by
            // removeproductquantity, e.g. "2 Item(s) In Cart".
            adapter.fragment.showButton.setText(objResult.CartQty+" Item(s) In Cart");
        }
        else {
            // the counter never goes below zero
            adapter.b[position] = 0;
        }
    }
}
