/*
 * Handles the plus tap on one cart row by raising that row's entry in the adapter's shared counts
 * array, the same array the minus listener lowers. The label is updated only when the result is
 * above zero.
 */
package info.androidhive.tabsswipe;

import android.view.View;

import com.models.cartproducts;

class ProductsInCartAdapterIncrementListener implements View.OnClickListener {
    final ProductsInCart.ProductincartAdapter adapter;
    final int position;
    final ProductsInCart.ProductincartAdapter.ViewHolder holder;

    ProductsInCartAdapterIncrementListener(ProductsInCart.ProductincartAdapter adapter, int position, ProductsInCart.ProductincartAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        cartproducts item = (cartproducts) this.adapter.getItem(this.position);
        ProductsInCart.ProductincartAdapter listAdapter = this.adapter;
        listAdapter.counts[this.position] = (1 + listAdapter.counts[this.position]);
        // Starting from -1, left by a minus tap at 0, a plus tap gives 0 and leaves the label as
        // it was. From 0 it gives 1 and shows "1".
        if (adapter.counts[this.position] > 0) {
            this.holder.counter_txtvieww.setText(String.valueOf(this.adapter.counts[this.position]));

        }
    }

}
