/*
 * Stand-in for the shop's .asmx SOAP services, which cannot be reached from here: a small HTTP
 * server on a free loopback port that routes on the path's last segment plus the method element,
 * works on the catalogue in shopdata.json and on state it keeps in memory, and answers each call
 * in a SOAP 1.1 envelope whose result element holds JSON text. Each instance starts fresh.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ShopServer {
	static final int MAX_PICTURE_BYTES = 2 * 1024 * 1024;

	private final HttpServer http;
	private final JSONObject data;
	private final JSONObject settings;
	final List<Map<String, String>> users = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> addresses = new ArrayList<Map<String, String>>();
	public final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
	final List<Map<String, String>> enquiries = new ArrayList<Map<String, String>>();
	private int nextOrder = 1001;

	public ShopServer() throws Exception {
		InputStream in = ShopServer.class.getResourceAsStream("shopdata.json");
		data = new JSONObject(new String(readAll(in), "UTF-8"));
		settings = data.getJSONObject("settings");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", exchange -> handle(exchange));
		http.start();
	}

	/** The scheme, host and port for the ksoap2.endpoint setting. */
	public String endpoint() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private void handle(HttpExchange exchange) throws java.io.IOException {
		String reply;
		int status = 200;
		String method = "Fault";
		try {
			String path = exchange.getRequestURI().getPath();
			String service = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
			Element call = firstElement(firstBody(exchange.getRequestBody()));
			method = call.getLocalName();
			Map<String, String> args = new HashMap<String, String>();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					String text = n.getTextContent();
					args.put(n.getLocalName(), text == null || text.isEmpty() ? null : text);
				}
			}
			synchronized (this) {
				reply = answer(service, method, args).toString();
			}
		} catch (Exception e) {
			status = 500;
			reply = String.valueOf(e);
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
				+ "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(reply) + "</" + method
				+ "Result></" + method + "Response></soap:Body></soap:Envelope>";
		byte[] bytes = xml.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	JSONObject answer(String service, String method, Map<String, String> a) throws Exception {
		switch (service + "#" + method) {
		case "getsubcategories.asmx#SubCategoryList": {
			JSONArray list = new JSONArray();
			for (JSONObject c : rows("categories", "parent", a.get("CategoryId"))) {
				list.put(new JSONObject().put("Title", c.getString("title")).put("CategoryId", c.getInt("id")));
			}
			return new JSONObject().put("SubCategoryList", list);
		}
		case "getorderoncall.asmx#GetMobileNo":
			return new JSONObject().put("OrderOnCall", data.getString("orderOnCall"));
		case "getproductslist.asmx#ProductsList":
			return products(rows("products", "sub", a.get("SubCategoryId")));
		case "productsearch.asmx#Productsearch": {
			List<JSONObject> found = new ArrayList<JSONObject>();
			String keyword = a.get("Keyword") == null ? "" : a.get("Keyword").trim().toLowerCase();
			for (JSONObject p : rows("products", null, null)) {
				if (!keyword.isEmpty() && p.getString("Name").toLowerCase().contains(keyword)) {
					found.add(p);
				}
			}
			return products(found);
		}
		case "getproductlistbysubgroupid.asmx#GetProductsByLevelNo": {
			JSONArray list = new JSONArray();
			JSONObject node = find("kitchen", "id", a.get("CategoryId"));
			if (node != null && String.valueOf(node.getInt("level")).equals(a.get("LevelNo"))) {
				for (JSONObject c : rows("kitchen", "parent", a.get("CategoryId"))) {
					list.put(new JSONObject().put("Title", c.getString("title")).put("SubCategoryId", c.getInt("id")));
				}
			}
			return new JSONObject().put("SubCategories", list);
		}
		case "getmysubgroups.asmx#GetSubGroupsByGroupId": {
			JSONArray list = new JSONArray();
			for (JSONObject c : rows("kitchen", "parent", a.get("GroupId"))) {
				list.put(new JSONObject().put("SubGroupId", String.valueOf(c.getInt("id"))).put("SubGroupTitle", c.getString("title"))
						.put("PhotoUrl", c.getString("PhotoUrl")).put("LevelNo", String.valueOf(c.getInt("level"))));
			}
			return new JSONObject().put("MySubGroups", list);
		}
		case "getallrecipes.asmx#GetRecipes": {
			JSONArray list = new JSONArray();
			for (JSONObject r : rows("recipes", null, null)) {
				list.put(new JSONObject().put("Title", r.getString("Title")).put("RecipeId", String.valueOf(r.getInt("RecipeId")))
						.put("ImageUrl", r.getString("ImageUrl")));
			}
			return new JSONObject().put("Recipes", list);
		}
		case "getrecipebyid.asmx#GetById": {
			JSONArray list = new JSONArray();
			JSONObject r = find("recipes", "RecipeId", a.get("RecipeId"));
			if (r != null) {
				JSONArray ingredients = r.getJSONArray("ingredients");
				for (int i = 0; i < ingredients.length(); i++) {
					JSONObject g = ingredients.getJSONObject(i);
					list.put(new JSONObject().put("ProductName", g.getString("ProductName")).put("Unit", g.getString("Unit"))
							.put("Qty", g.getString("Qty")).put("RecipeId", String.valueOf(r.getInt("RecipeId")))
							.put("ShortDesc", r.getString("ShortDesc")).put("Process", r.getString("Process")));
				}
			}
			return new JSONObject().put("RecipeDetail", list);
		}
		case "registration.asmx#UserRegistration": {
			if (user("mobile", a.get("MobileNo")) != null) {
				return new JSONObject().put("Status", "-1");
			}
			Map<String, String> u = new HashMap<String, String>();
			u.put("id", String.valueOf(users.size() + 1));
			u.put("name", a.get("Name"));
			u.put("email", a.get("EmailId"));
			u.put("mobile", a.get("MobileNo"));
			u.put("password", a.get("Password"));
			u.put("dob", a.get("DOB"));
			u.put("doa", a.get("DOA"));
			u.put("earned", String.valueOf(settings.getInt("SignupPoints")));
			u.put("used", "0");
			users.add(u);
			return new JSONObject().put("Status", u.get("id"));
		}
		case "loginuser.asmx#Login": {
			Map<String, String> u = user("mobile", a.get("MobileNo"));
			String status = u == null ? "-1" : !u.get("password").equals(a.get("Password")) ? "-2" : u.get("id");
			return new JSONObject().put("Status", status);
		}
		case "changepassword.asmx#InsertData": {
			Map<String, String> u = user("id", a.get("UserId"));
			if (u == null || a.get("Password") == null) {
				return new JSONObject().put("Result", "0");
			}
			u.put("password", a.get("Password"));
			return new JSONObject().put("Result", "1");
		}
		case "contactus.asmx#InsertData":
			enquiries.add(a);
			return new JSONObject().put("list", enquiries.size());
		case "citymaster.asmx#GetCityList": {
			JSONArray list = new JSONArray();
			for (JSONObject c : rows("cities", null, null)) {
				list.put(new JSONObject().put("CityId", String.valueOf(c.getInt("CityId"))).put("Title", c.getString("Title")));
			}
			return new JSONObject().put("CityList", list);
		}
		case "getsectors.asmx#GetSectorList": {
			JSONArray list = new JSONArray();
			JSONObject city = find("cities", "CityId", a.get("CityId"));
			if (city != null) {
				JSONArray sectors = city.getJSONArray("sectors");
				for (int i = 0; i < sectors.length(); i++) {
					JSONObject s = sectors.getJSONObject(i);
					list.put(new JSONObject().put("PinCodeId", String.valueOf(s.getInt("PinCodeId"))).put("Sector", s.getString("Sector")));
				}
			}
			return new JSONObject().put("SectorList", list);
		}
		case "savedeliveryaddress.asmx#InsertDeliveryAddress": {
			Map<String, String> address = new HashMap<String, String>(a);
			address.put("id", String.valueOf(addresses.size() + 1));
			addresses.add(address);
			return new JSONObject().put("Status", address.get("id"));
		}
		case "getdeliveryaddresslist.asmx#GetDeliveryAddressListByUserId": {
			JSONArray list = new JSONArray();
			for (Map<String, String> d : addresses) {
				if (d.get("UserId") != null && d.get("UserId").equals(a.get("UserId"))) {
					JSONObject city = find("cities", "CityId", d.get("CityId"));
					list.put(new JSONObject().put("DeliveryAddressId", d.get("id")).put("RecipientFirstName", d.get("FirstName"))
							.put("MobileNo", d.get("MobileNo")).put("Area", d.get("Area")).put("Street", d.get("Street"))
							.put("Address", d.get("Address")).put("CityName", city == null ? "" : city.getString("Title")));
				}
			}
			return new JSONObject().put("DeliveryAddressList", list);
		}
		case "getdays.asmx#DaysList": {
			JSONArray list = new JSONArray();
			for (JSONObject d : rows("days", null, null)) {
				list.put(new JSONObject().put("Day", d.getString("Day")).put("Value", d.getString("Value")));
			}
			return new JSONObject().put("Days", list);
		}
		case "getslots.asmx#SlotList": {
			JSONArray list = new JSONArray();
			JSONObject day = find("days", "Day", a.get("Day"));
			if (day != null) {
				JSONArray slots = day.getJSONArray("slots");
				for (int i = 0; i < slots.length(); i++) {
					JSONObject s = slots.getJSONObject(i);
					list.put(new JSONObject().put("SlotStartTime", s.getString("SlotStartTime")).put("SlotEndTime", s.getString("SlotEndTime"))
							.put("Id", String.valueOf(s.getInt("Id"))));
				}
			}
			return new JSONObject().put("Slots", list);
		}
		case "getsettings.asmx#GetDeliverySettings":
			return new JSONObject().put("Settings", new JSONArray().put(new JSONObject().put("DeliveryCharge", settings.getInt("DeliveryCharge"))
					.put("MinimumCheckOutAmt", settings.getInt("MinimumCheckOutAmt")).put("FreeDeliveryAmt", settings.getInt("FreeDeliveryAmt"))));
		case "insertmobiledata.asmx#InsertData":
			return new JSONObject().put("Result", placeCartOrder(a));
		case "insertquicklist.asmx#InsertData": {
			if (!ownsAddress(a.get("UserId"), a.get("DeliveryAddressId"))) {
				return new JSONObject().put("list", "-2");
			}
			return new JSONObject().put("list", store("quicklist", a));
		}
		case "insertpictureorder.asmx#InsertData": {
			byte[] picture;
			try {
				picture = Base64.getMimeDecoder().decode(a.get("PhotoUrl") == null ? "" : a.get("PhotoUrl"));
			} catch (IllegalArgumentException e) {
				picture = new byte[0];
			}
			boolean image = picture.length > 3 && ((picture[0] & 0xff) == 0xff && (picture[1] & 0xff) == 0xd8
					|| (picture[0] & 0xff) == 0x89 && picture[1] == 'P' && picture[2] == 'N' && picture[3] == 'G');
			if (!image || picture.length > MAX_PICTURE_BYTES) {
				return new JSONObject().put("Status", "null");
			}
			return new JSONObject().put("Status", store("picture", a));
		}
		case "getwalletpoints.asmx#GetWalletList": {
			Map<String, String> u = user("id", a.get("UserId"));
			JSONArray list = new JSONArray();
			if (u != null) {
				list.put(new JSONObject().put("Points", left(u)).put("PointRate", settings.getInt("PointRate")));
			}
			return new JSONObject().put("WalletList", list);
		}
		case "getuserwallet.asmx#GetWalletList": {
			Map<String, String> u = user("id", a.get("UserId"));
			JSONArray list = new JSONArray();
			if (u != null) {
				list.put(new JSONObject().put("Total", u.get("earned")).put("Used", u.get("used")).put("Left", String.valueOf(left(u))));
			}
			return new JSONObject().put("WalletList", list);
		}
		case "getwalletgift.asmx#GetWalletList": {
			JSONArray list = new JSONArray();
			for (JSONObject g : rows("gifts", null, null)) {
				list.put(new JSONObject().put("GiftId", String.valueOf(g.getInt("GiftId"))).put("Name", g.getString("Name"))
						.put("Points", String.valueOf(g.getInt("Points"))).put("PhotoUrl", g.getString("PhotoUrl")));
			}
			return new JSONObject().put("WalletList", list);
		}
		case "insertgift.asmx#InsertData": {
			Map<String, String> u = user("id", a.get("UserId"));
			JSONObject gift = find("gifts", "GiftId", a.get("GiftId"));
			if (u == null || gift == null || left(u) < gift.getInt("Points")) {
				return new JSONObject().put("Result", -1);
			}
			addPoints(u, "used", gift.getInt("Points"));
			return new JSONObject().put("Result", store("gift", a));
		}
		case "getdiscountcoupon.asmx#GetDiscount": {
			JSONObject c = find("coupons", "code", a.get("CouponNo"));
			JSONObject row = c == null ? new JSONObject().put("DisAmt", 0).put("DisType", "").put("Message", "Invalid Coupon Code")
					: new JSONObject().put("DisAmt", c.getInt("DisAmt")).put("DisType", c.getString("DisType")).put("Message", c.getString("Message"));
			return new JSONObject().put("WalletList", new JSONArray().put(row));
		}
		default:
			throw new IllegalArgumentException("No such service: " + service + " " + method);
		}
	}

	/**
	 * Prices the cart from the catalogue, refuses it below the minimum, applies coupon, points and delivery
	 * charge, and stores the order.
	 */
	private String placeCartOrder(Map<String, String> a) throws Exception {
		Map<String, String> u = user("id", a.get("UserId"));
		if (u == null || !ownsAddress(a.get("UserId"), a.get("DeliveryAddressId"))) {
			return "-1";
		}
		String[] ids = a.get("ArrVariatonIds") == null ? new String[0] : a.get("ArrVariatonIds").split(",");
		String[] qtys = a.get("ArrQtys") == null ? new String[0] : a.get("ArrQtys").split(",");
		double total = 0;
		for (int i = 0; i < ids.length && i < qtys.length; i++) {
			JSONObject p = find("products", "VariationId", ids[i].trim());
			if (p != null) {
				total += Double.parseDouble(p.getString("Price")) * Integer.parseInt(qtys[i].trim());
			}
		}
		if (total < settings.getInt("MinimumCheckOutAmt")) {
			return "-1";
		}
		JSONObject coupon = find("coupons", "code", a.get("Coupon"));
		if (coupon != null && coupon.getString("DisType").equals("Percent")) {
			total -= total * coupon.getInt("DisAmt") / 100.0;
		} else if (coupon != null && coupon.getString("DisType").isEmpty()) {
			addPoints(u, "earned", coupon.getInt("DisAmt"));
		} else if (coupon != null) {
			total -= coupon.getInt("DisAmt");
		}
		if (a.get("Point") != null && a.get("Point").matches("\\d+")) {
			int points = Math.min(Integer.parseInt(a.get("Point")), left(u));
			addPoints(u, "used", points);
			total -= points * settings.getInt("PointRate");
		}
		if (total > settings.getInt("MinimumCheckOutAmt") && total < settings.getInt("FreeDeliveryAmt")) {
			total += settings.getInt("DeliveryCharge");
		}
		addPoints(u, "earned", (int) (total / settings.getInt("RupeesPerPoint")));
		Map<String, String> order = new HashMap<String, String>(a);
		order.put("total", String.valueOf(Math.max(total, 0)));
		return store("cart", order);
	}

	private String store(String kind, Map<String, String> a) {
		Map<String, String> order = new HashMap<String, String>(a);
		order.put("kind", kind);
		order.put("number", String.valueOf(nextOrder++));
		orders.add(order);
		return order.get("number");
	}

	private boolean ownsAddress(String userId, String addressId) {
		for (Map<String, String> d : addresses) {
			if (d.get("id").equals(addressId) && d.get("UserId") != null && d.get("UserId").equals(userId)) {
				return true;
			}
		}
		return false;
	}

	private static int left(Map<String, String> u) {
		return Integer.parseInt(u.get("earned")) - Integer.parseInt(u.get("used"));
	}

	private static void addPoints(Map<String, String> u, String key, int points) {
		u.put(key, String.valueOf(Integer.parseInt(u.get(key)) + points));
	}

	private Map<String, String> user(String key, String value) {
		for (Map<String, String> u : users) {
			if (u.get(key) != null && u.get(key).equals(value)) {
				return u;
			}
		}
		return null;
	}

	private JSONObject products(List<JSONObject> found) throws Exception {
		JSONArray list = new JSONArray();
		for (JSONObject p : found) {
			list.put(new JSONObject().put("Name", p.getString("Name")).put("Qty", p.getString("Qty")).put("Price", p.getString("Price"))
					.put("VariationId", p.getInt("VariationId")).put("Unit", p.getString("Unit")).put("PhotoUrl", p.getString("PhotoUrl")));
		}
		return new JSONObject().put("ProductsList", list);
	}

	/** The rows of a catalogue table, all of them or those whose key has the given value. */
	private List<JSONObject> rows(String table, String key, String value) throws Exception {
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray all = data.getJSONArray(table);
		for (int i = 0; i < all.length(); i++) {
			JSONObject row = all.getJSONObject(i);
			if (key == null || String.valueOf(row.get(key)).equals(value)) {
				found.add(row);
			}
		}
		return found;
	}

	private JSONObject find(String table, String key, String value) throws Exception {
		List<JSONObject> found = rows(table, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	private static Element firstBody(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("No SOAP Body");
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("No method element");
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
