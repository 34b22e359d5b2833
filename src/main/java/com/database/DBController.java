/*
 * Stores a shopper's cart, two recently viewed lists, a quick list, a kitchen name and
 * registration details in one local SQLite database through SQLiteOpenHelper. onCreate builds
 * seven tables, and onUpgrade drops those same seven and calls onCreate again, so a version change
 * erases every stored row. The cart and recent-view writers open a writable handle and count the
 * table's rows. They then look up the product by id and either insert it or change its quantity
 * column (index 3), reporting the row count and the product's quantity in a SearchResult. The list
 * readers turn each row into a cartproducts object by column position, so they depend on the
 * column order fixed in onCreate.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.models.cartproducts;
import com.dalriria.SearchResult;
import com.dalriria.TopRatedFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class DBController extends SQLiteOpenHelper {

	String query;
	String query_kichlist;
	String query13, query14, query_quicklist, register_payment,
			querycheck_register_payment;
	String query5;
	DBController openHelper_ob;
	/**
	 * The methods below write this table's name as a literal in their SQL, so renaming the
	 * constant alone changes no query.
	 */
	public static final String TABLE_PRODUCTSCOUNT = "productscount";
	public static final String TABLE_QUICKLIST = "QuickList";
	private static final String LOGCAT = null;
	private static final String TABLE_VOCAB_INFO = null;
	private static final String COLUMN_NAME = null;
	private static final String COLUMN_URL = null;
	private static final String COLUMN_DOWNLOADED = null;

	SQLiteDatabase database_ob;

	TopRatedFragment tpfragment;

	/**
	 * The constructor does not read this or DATABASE_VERSION; it passes its own file name and
	 * version 2, and those decide which file opens and when onUpgrade runs.
	 */
	public static final String DATABASE_NAME = "peshawarimarket.db";

	public static final int DATABASE_VERSION =1;

	public DBController(Context applicationcontext) {
		// Passing version 2 means a device holding a version 1 file of this name runs onUpgrade,
		// which clears all tables.
		super(applicationcontext, "dalriria_supmrkt.db", null, 2);
		Log.e("database created", "Created");

		tpfragment = new TopRatedFragment();

	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// The column order productid, productname, unit, quantity, productimage,
		// product_price_cart gives indexes 0 to 5, which every cursor.getString(n) call relies on;
		// Recentlyviews and Recently share this layout.
		query = "CREATE TABLE productscount ( productid int,productname VarChar,unit VarChar, quantity int,productimage BLOB,product_price_cart int)";
		query13 = "CREATE TABLE Recentlyviews ( productid int,productname VarChar,unit VarChar, quantity int,productimage BLOB,product_price_cart int)";
		query14 = "CREATE TABLE Recently ( productid int,productname VarChar,unit VarChar, quantity int,productimage BLOB,product_price_cart int)";
		 // With _Id at index 0, quantity still sits at index 3 here, which removequicklist and
		 // GetQuickList rely on.
		 query_quicklist ="CREATE TABLE QuickList (_Id Integer Primary key,productname VarChar,unit VarChar, quantity int)";
		register_payment="CREATE TABLE Payment_Registration ( userid int, phonenum int,reg_name VarChar,reg_city VarChar,reg_emailid Varchar,reg_sector Varchar,paswrdd Varchar)";
		query_kichlist="CREATE TABLE mykichen (_Id Integer Primary key,kichnameee VarChar)";
		// data is the table that updatedatas, deletedatas and getAlldatas work on
		database.execSQL("CREATE TABLE data ( data1 VarChar, data2 VarChar)");

		// None of the CREATE statements says IF NOT EXISTS, so they succeed only on a database
		// without these tables, which is why onUpgrade drops them first.
		database.execSQL(query);
		database.execSQL(register_payment);
		database.execSQL(query13);
		database.execSQL(query14);
		database.execSQL(query_quicklist);
		database.execSQL(query_kichlist);

		Log.e("database table created", "Created");

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int version_old,
			int current_version) {
		query5 = ("DROP TABLE IF EXISTS dalriria786");
		querycheck_register_payment = ("DROP TABLE IF EXISTS dalriria786");
		// This rebuilds the schema: the tables are dropped, then created as on a fresh install.
		for (String table : new String[] { "productscount", "Payment_Registration", "Recentlyviews",
				"Recently", "QuickList", "mykichen", "data" }) {
			database.execSQL("DROP TABLE IF EXISTS " + table);
		}
		// Run only after every drop, since re-creating a table that still exists would make
		// execSQL throw.
		onCreate(database);

	}

	/**
	 * Adds one unit of a product to the cart. CartQty is the number of distinct cart rows, and
	 * ProdQty is this product's quantity now stored.
	 */
	public SearchResult insertproductquantity(ContentValues values, String Id) {
		int FinalQty = 0, ProdQty = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		SearchResult objResult = new SearchResult();
		// x counts all cart rows before the change, and c holds this product's row, if any.
		Cursor x = database.rawQuery("select * from productscount", null);
		Cursor c = database.rawQuery(
				"select * from productscount where productid= ?",
				new String[] { String.valueOf(Id) });
		FinalQty = x.getCount();
		// Example: the cart holds 3 rows and this product is absent, so it is inserted and CartQty
		// becomes 4. values must carry an integer quantity, because getAsInteger returns null when
		// the key is missing and unboxing that null throws.
		if (c.getCount() == 0) {
			// insert
			database.insert("productscount", null, values);
			FinalQty = FinalQty + 1;
			ProdQty = values.getAsInteger("quantity");
		} else {
			// move to first row
			c.moveToFirst();
			// Example: a stored quantity of 2 becomes 3. CartQty stays at the row count, say 3,
			// because no row is added.
			int Qty = Integer.parseInt(c.getString(3));
			Qty = Qty + 1;
			// Qty is a computed int, so concatenating it is plain SQL text, while the product id
			// is bound as a parameter.
			database.execSQL("update productscount set quantity=" + Qty
					+ " where productid=?", new Object[] { String.valueOf(Id) });
			ProdQty = Qty;
		}
		database.close();

		objResult.CartQty = FinalQty;
		objResult.ProductQty = ProdQty;
		return objResult;
	}

	public SearchResult insertkichen(ContentValues values, String Id) {
		SQLiteDatabase database = this.getWritableDatabase();
		SearchResult objResult = new SearchResult();
		
		// A row is inserted only while mykichen is empty, so this method adds at most one kitchen
		// row. Later calls change nothing, the Id argument is never read, and the SearchResult
		// comes back with no fields set.
		Cursor c = database.rawQuery("select * from mykichen", null);
		
			if (c.getCount() == 0) {
			// insert
			database.insert("mykichen", null, values);
			
		   } 
			database.close();

	
		return objResult;
	}

	public SearchResult insertrecentviews(ContentValues values, String Id) {
		int FinalQty = 0, ProdQty = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		SearchResult objResult = new SearchResult();
		Cursor x = database.rawQuery("select * from Recentlyviews", null);
		Cursor c = database.rawQuery(
				"select * from Recentlyviews where productid= ?",
				new String[] { String.valueOf(Id) });
		FinalQty = x.getCount();
		// Same insert-or-increment steps as the cart, but on Recentlyviews. A repeated view of one
		// product raises its quantity instead of adding a row.
		if (c.getCount() == 0) {
			// insert
			database.insert("Recentlyviews", null, values);
			FinalQty = FinalQty + 1;
			ProdQty = values.getAsInteger("quantity");
		} else {
			// move to first row
			c.moveToFirst();
			int Qty = Integer.parseInt(c.getString(3));
			Qty = Qty + 1;
			database.execSQL("update Recentlyviews set quantity=" + Qty
					+ " where productid=?", new Object[] { String.valueOf(Id) });
			ProdQty = Qty;
		}
		database.close();

		objResult.CartQty = FinalQty;
		objResult.ProductQty = ProdQty;
		return objResult;

	}

	/**
	 * Same steps on Recently, which is the table GetRecentlyviews reads.
	 */
	public SearchResult insertrecent(ContentValues values, String Id) {
		int FinalQty = 0, ProdQty = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		SearchResult objResult = new SearchResult();
		Cursor x = database.rawQuery("select * from Recently", null);
		Cursor c = database.rawQuery(
				"select * from Recently where productid= ?",
				new String[] { String.valueOf(Id) });
		FinalQty = x.getCount();
		if (c.getCount() == 0) {
			// insert
			database.insert("Recently", null, values);
			FinalQty = FinalQty + 1;
			ProdQty = values.getAsInteger("quantity");
		} else {
			// move to first row
			c.moveToFirst();
			int Qty = Integer.parseInt(c.getString(3));
			Qty = Qty + 1;
			database.execSQL("update Recently set quantity=" + Qty
					+ " where productid=?", new Object[] { String.valueOf(Id) });
			ProdQty = Qty;
		}
		Log.e("inserted recently views", "Created");
		database.close();

		objResult.CartQty = FinalQty;
		objResult.ProductQty = ProdQty;
		return objResult;

	}
	// Quick List
	public SearchResult insertquicklist(ContentValues values, String Id) {
		SQLiteDatabase database = this.getWritableDatabase();
		SearchResult objResult = new SearchResult();
		// Inserts with no lookup. If values gives no _Id, SQLite assigns one for the INTEGER
		// PRIMARY KEY column. A duplicate _Id makes insert return -1 and add nothing.
		database.insert("QuickList", null, values);
		return objResult;
	}

	public SearchResult removequicklist(ContentValues values, String Id) {
		int FinalQty = 0, ProdQty = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		SearchResult objResult = new SearchResult();
		Cursor x = database.rawQuery("select * from QuickList", null);

		Cursor c = database.rawQuery(
				"select * from QuickList where _Id = ?",
				new String[] { String.valueOf(Id) });
		FinalQty = x.getCount();
		// move to first row
		c.moveToFirst();
		// A row with this _Id must exist: on an empty cursor getString throws, and the delete
		// below never runs. CartQty is then the row count before the delete minus one, and
		// ProductQty is always 0.
		int actualQty = Integer.parseInt(c.getString(3));
		database.execSQL("delete from QuickList  where _Id =?",
				new Object[] { String.valueOf(Id) });
		FinalQty = FinalQty - 1;
		ProdQty = 0;
		database.close();

		objResult.CartQty = FinalQty;
		objResult.ProductQty = ProdQty;
		return objResult;
	}

	public SearchResult removeproductquantity(ContentValues values, String Id) {
		int FinalQty = 0, ProdQty = 0;
		SQLiteDatabase database = this.getWritableDatabase();
		SearchResult objResult = new SearchResult();
		Cursor x = database.rawQuery("select * from productscount", null);

		Cursor c = database.rawQuery(
				"select * from productscount where productid= ?",
				new String[] { String.valueOf(Id) });
		FinalQty = x.getCount();
		// For a product not in the cart nothing changes, CartQty is the current row count and
		// ProductQty stays 0.
		if (c.getCount() != 0) {
			// move to first row
			c.moveToFirst();
			int actualQty = Integer.parseInt(c.getString(3));
			// Example: quantity 3 becomes 2, the row stays and CartQty is unchanged. Quantity 1 or
			// less deletes the row, CartQty drops by one and ProductQty is 0.
			if (actualQty > 1) {
				int Qty = actualQty - 1;
				database.execSQL("update productscount set quantity=" + Qty
						+ " where productid=?", new Object[] { String.valueOf(Id) });
				ProdQty = Qty;
			} else {
				database.execSQL("delete from productscount  where productid=?",
						new Object[] { String.valueOf(Id) });
				FinalQty = FinalQty - 1;
				ProdQty = 0;
			}
		}
		database.close();

		objResult.CartQty = FinalQty;
		objResult.ProductQty = ProdQty;
		return objResult;
	}

	/**
	 * The return value is always 0, whatever the insert outcome. The phonee argument is not read.
	 * The password is not kept on the device: nothing reads it back.
	 */
	public int insertpaymentregister(ContentValues values, String phonee) {
		SQLiteDatabase database = this.getWritableDatabase();
		// This removes the key from the caller's own ContentValues object, so the caller also sees
		// it without paswrdd afterwards.
		values.remove("paswrdd");
		database.insert("Payment_Registration", null, values);
		database.close();
		return 0;
	}

	public int updatedatas(HashMap<String, String> queryValues) {
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("data1", queryValues.get("data1"));
		// Returns the number of rows whose data1 equals the given data1. The value written is that
		// same data1, and data2 is not touched.
		return database.update("data", values, "data1" + " = ?",
				new String[] { queryValues.get("data1") });
	}

	public void deletedatas(String id) {
		Log.d(LOGCAT, "delete");
		SQLiteDatabase database = this.getWritableDatabase();
		String deleteQuery = "DELETE FROM  data where data1=?";
		Log.d("query", deleteQuery);
		// Deletes every row whose data1 equals id. The count may be any number, including none,
		// and no count is returned.
		database.execSQL(deleteQuery, new Object[] { String.valueOf(id) });
	}

	public ArrayList<HashMap<String, String>> getAlldatas() {
		ArrayList<HashMap<String, String>> wordList;
		wordList = new ArrayList<HashMap<String, String>>();
		String selectQuery = "SELECT  * FROM data";
		SQLiteDatabase database = this.getWritableDatabase();
		Cursor cursor = database.rawQuery(selectQuery, null);
		// On an empty table moveToFirst returns false, and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("data1", cursor.getString(0));
				map.put("data2", cursor.getString(1));
				map.put("data3", cursor.getString(2));
				map.put("data4", cursor.getString(3));
				wordList.add(map);
			} while (cursor.moveToNext());
		}
		return wordList;
	}

	public ArrayList<cartproducts> GetCart() {
		ArrayList<cartproducts> obj = new ArrayList<cartproducts>();
		SQLiteDatabase database = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM productscount";
		Cursor cursor = database.rawQuery(selectQuery, null);
		// Each row maps by position: 0 product id, 1 name, 2 unit, 3 quantity, 4 image, 5 price,
		// all read as strings. An empty cart gives an empty list.
		if (cursor.moveToFirst()) {
			do {
				cartproducts objCP = new cartproducts();
				objCP.setTitle(cursor.getString(1));
				objCP.setquantity(cursor.getString(3));
				objCP.setimgname(cursor.getString(4));
				objCP.setprice(cursor.getString(5));
				objCP.setunit(cursor.getString(2));
				objCP.setproductid(cursor.getString(0));
                obj.add(objCP);

			} while (cursor.moveToNext());
		}
		return obj;
	}

	public ArrayList<cartproducts> GetRecentlyviews() {
		ArrayList<cartproducts> obj = new ArrayList<cartproducts>();
		SQLiteDatabase database = this.getReadableDatabase();
		// Reads Recently, which insertrecent fills, not Recentlyviews.
		String selectQuery = "SELECT * FROM Recently";
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				cartproducts objCP = new cartproducts();
				objCP.setTitle(cursor.getString(1));
				objCP.setquantity(cursor.getString(3));
				objCP.setimgname(cursor.getString(4));
				objCP.setprice(cursor.getString(5));
				objCP.setunit(cursor.getString(2));
				objCP.setproductid(cursor.getString(0));
				obj.add(objCP);
			} while (cursor.moveToNext());
		}
		return obj;
	}

	public ArrayList<cartproducts> GetQuickList() {
		ArrayList<cartproducts> obj = new ArrayList<cartproducts>();
		SQLiteDatabase database = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM QuickList";
		Cursor cursor = database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {

			do {
				cartproducts objCP = new cartproducts();
				objCP.setunit(cursor.getString(2));
				objCP.setquantity(cursor.getString(3));
				objCP.setTitle(cursor.getString(1));
				// The _Id goes to setid rather than setproductid, and that same value is what
				// removequicklist expects as its Id.
				objCP.setid(cursor.getString(0));
				obj.add(objCP);

			} while (cursor.moveToNext());
		}
		return obj;
	}

	public ArrayList<cartproducts> countamount() {
		ArrayList<cartproducts> price = new ArrayList<cartproducts>();
		SQLiteDatabase database = this.getReadableDatabase();

		// For cart products list...
		String selectQuery = "SELECT * FROM productscount";
		Cursor cursor = database.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {

			do {
				String Qty = cursor.getString(3);
				String prtPrice = cursor.getString(5);

			} while (cursor.moveToNext());
		}

		return price;
	}

	public HashMap<String, String> getdataInfo(String id) {
		HashMap<String, String> wordList = new HashMap<String, String>();
		SQLiteDatabase database = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM productscount where data1=?";
		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(id) });
		if (cursor.moveToFirst()) {
			do {
				wordList.put("data1", cursor.getString(1));

			} while (cursor.moveToNext());
		}

		return wordList;
	}
}
