/*
 * Tests the local database helper directly, outside any screen. It checks the cart counts as
 * products are added and removed, the cart working after a version-1 database file is opened, and
 * the recently viewed list keeping each product once.
 */
package com.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dalriria.SearchResult;
import com.models.cartproducts;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBControllerTest {

	/**
	 * Builds a product row as DBController takes it: quantity 1, the price as the string "40", and
	 * an image URL made from the name.
	 */
	static ContentValues product(String id, String name) {
		ContentValues values = new ContentValues();
		values.put("productid", id);
		values.put("productname", name);
		values.put("unit", "kg");
		values.put("productimage", "http://www.shop.example/" + name + ".jpg");
		values.put("quantity", 1);
		values.put("product_price_cart", "40");
		return values;
	}

	@Test
	public void cartAddsRepeatsAndRemovesToZero() {
		DBController db = new DBController(RuntimeEnvironment.getApplication());
		SearchResult first = db.insertproductquantity(product("103", "Potato"), "103");
		assertEquals(1, first.CartQty);
		// Adding the same id again raises its quantity to 2 but leaves CartQty at 1, so CartQty
		// counts distinct products.
		SearchResult repeat = db.insertproductquantity(product("103", "Potato"), "103");
		assertEquals(1, repeat.CartQty);
		assertEquals(2, repeat.ProductQty);
		SearchResult second = db.insertproductquantity(product("104", "Tomato"), "104");
		assertEquals(2, second.CartQty);
		assertEquals(1, second.ProductQty);

		// Removing an id that was never added leaves the cart at 2 products and reports quantity
		// 0.
		SearchResult notInCart = db.removeproductquantity(product("999", "None"), "999");
		assertEquals(2, notInCart.CartQty);
		assertEquals(0, notInCart.ProductQty);
		// Potato goes from 2 to 1 and stays in the cart.
		assertEquals(1, db.removeproductquantity(product("103", "Potato"), "103").ProductQty);
		// The second removal takes Potato to zero and drops it, so only Tomato remains and the
		// count falls to 1.
		SearchResult gone = db.removeproductquantity(product("103", "Potato"), "103");
		assertEquals(1, gone.CartQty);
		ArrayList<cartproducts> cart = db.GetCart();
		assertEquals(1, cart.size());
		assertEquals("Tomato", cart.get(0).getTitle());
	}

	@Test
	public void cartOpensAfterAnUpdateFromTheFirstSchemaVersion() {
		// The file is built by hand before DBController opens it, so the helper meets an existing
		// database with the old table layout instead of creating one.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("dalriria_supmrkt.db");
		// The databases folder may not exist yet in a fresh application, and openOrCreateDatabase
		// needs it.
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE productscount ( productid int,productname VarChar,unit VarChar, quantity int,productimage BLOB,product_price_cart int)");
		// setVersion stores user_version 1 in the file, and the insert below must work after
		// DBController opens it.
		old.setVersion(1);
		old.close();
		DBController db = new DBController(RuntimeEnvironment.getApplication());
		db.insertproductquantity(product("103", "Potato"), "103");
		assertEquals(1, db.GetCart().size());
	}

	@Test
	public void recentListKeepsEachProductOnce() {
		DBController db = new DBController(RuntimeEnvironment.getApplication());
		db.insertrecent(product("101", "Apple"), "101");
		db.insertrecent(product("102", "Banana"), "102");
		// Viewing Apple again still leaves two entries, with Apple first.
		db.insertrecent(product("101", "Apple"), "101");
		ArrayList<cartproducts> recent = db.GetRecentlyviews();
		assertEquals(2, recent.size());
		assertEquals("Apple", recent.get(0).getTitle());
		// The unit and price come back as the strings given in product().
		assertEquals("kg", recent.get(0).getunit());
		assertEquals("40", recent.get(0).getprice());
	}
}
