// Stand-in for the shop's backend, which cannot be had: a small working server (HTTP on
// 127.0.0.1:80, HTTPS on 127.0.0.1:443) that serves the app's requests for its tests and its start.
// Real in-memory state built from seed.json (accounts, sessions, catalogue, carts, addresses, orders,
// rebates, red packets, balance, cards, likes). Served by path, whatever the Host; parameters come
// from the query string and from form bodies. Accounts, carts and orders (login.php, buy.php, cart.php,
// order.php) answer over HTTPS only: a plain HTTP request to them gets 403 and changes nothing. The
// WeChat pay page stands in for billing: it always reports the order unpaid, and nothing marks an order paid.
package shopstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopBackend implements HttpHandler {
	private static final String HOST = "http://www.mall.example";
	private static final String[] GROUP = { "goods_id", "goods_name", "shop_price", "promote_price", "market_price", "goods_img" };
	private static final String[] CATEGORY = { "id=goods_id", "name=goods_name", "price=shop_price", "goods_img" };
	private static final String[] REBATE = { "id", "name", "price", "taobao_money", "taobao_fanli", "p_num", "goods_img", "goods_url", "p_id", "cx_l" };
	private static final String[] GUIDE = { "id", "typeid", "title", "litpic" };
	private static final String[] NONE = {};

	private final int size;
	private final List<JSONObject> goods = new ArrayList<>(), home = new ArrayList<>(), beauty = new ArrayList<>();
	private final List<JSONObject> rebate = new ArrayList<>(), guides = new ArrayList<>(), orders = new ArrayList<>();
	private final Map<String, JSONObject> regions = new LinkedHashMap<>(), users = new LinkedHashMap<>();
	private final Map<String, String> sessions = new HashMap<>(), cards = new HashMap<>();
	private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
	private final JSONObject comments;
	private int seq = 1000;

	/** Starts both servers once per JVM: each Robolectric sandbox loads this class anew, so "started" is a System property. */
	public static void ensureStarted() {
		synchronized (System.getProperties()) {
			if (System.getProperty("shopstub.started") != null) {
				return;
			}
			try {
				String seed = System.getProperty("shopstub.seed", "stubs/backend/seed.json");
				ShopBackend handler = new ShopBackend(JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)));
				char[] pass = "changeit".toCharArray();
				KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				keys.init(KeyStore.getInstance(new File(System.getProperty("shopstub.keystore", "")), pass), pass);
				SSLContext tls = SSLContext.getInstance("TLS");
				tls.init(keys.getKeyManagers(), null, null);
				HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
				https.setHttpsConfigurator(new HttpsConfigurator(tls));
				ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
					Thread t = new Thread(r, "shopstub");
					t.setDaemon(true);
					return t;
				});
				for (HttpServer server : new HttpServer[] { HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https }) {
					server.createContext("/", handler);
					server.setExecutor(pool);
					server.start();
				}
				System.setProperty("shopstub.started", "true");
			} catch (Exception e) {
				throw new IllegalStateException("shop backend stand-in did not start (shopstub.keystore, shopstub.seed, ports 80/443)", e);
			}
		}
	}

	ShopBackend(JSONObject seed) {
		size = seed.getIntValue("page_size");
		for (JSONObject c : objects(seed, "shop")) {
			JSONArray names = c.getJSONArray("names"), spec = c.getJSONArray("spec");
			int base = c.getIntValue("price");
			for (int i = 0; i < names.size() * spec.size(); i++) {
				int k = i % names.size(), s = i / names.size();
				BigDecimal price = BigDecimal.valueOf(base + 10 * k + base * s / 2);
				JSONObject g = new JSONObject(true);
				g.put("goods_id", "" + (goods.size() + 1));
				g.put("goods_sn", "YM" + (10001 + goods.size()));
				g.put("goods_name", names.getString(k) + " " + spec.getString(s));
				g.put("shop_price", money(price));
				g.put("promote_price", money(price));
				g.put("market_price", money(price.multiply(BigDecimal.valueOf(13)).divide(BigDecimal.TEN, 0, RoundingMode.HALF_UP)));
				g.put("goods_img", image(c.getString("color"), i));
				g.put("c_id", c.getString("c_id"));
				g.put("cat_name", c.getString("name"));
				g.put("spec", spec.getString(s));
				goods.add(g);
				if (c.getIntValue("sy") == 1) {// 首页 list
					home.add(g);
				}
				if (c.getIntValue("mz") == 1) {// 美妆精选 list
					beauty.add(g);
				}
			}
		}
		for (JSONObject c : objects(seed, "fanli")) {
			JSONArray names = c.getJSONArray("names");
			for (int i = 0; i < names.size(); i++) {
				String id = "" + (rebate.size() + 1), cx = new String[] { "1", "2", "0" }[i % 3];// 1 超级返, 2 九块九
				BigDecimal price = "2".equals(cx) ? new BigDecimal("9.90") : BigDecimal.valueOf(c.getIntValue("price") + 20 * i);
				BigDecimal back = price.multiply(new BigDecimal("1".equals(cx) ? "0.3" : "0.1")).setScale(2, RoundingMode.HALF_UP);
				JSONObject g = new JSONObject(true);
				g.put("id", id);
				g.put("p_id", c.getString("p_id"));
				g.put("cx_l", cx);
				g.put("name", names.getString(i));
				g.put("price", money(price));
				g.put("taobao_fanli", money(back));
				g.put("taobao_money", money(price.subtract(back)));
				g.put("p_num", "" + (37 + 113 * rebate.size() % 2000));
				g.put("goods_img", image(c.getString("color"), i));
				g.put("goods_url", HOST + "/mobile/item.php?id=" + id);
				rebate.add(g);
			}
		}
		JSONArray forms = seed.getJSONArray("guide_forms");
		for (JSONObject c : objects(seed, "guides")) {
			JSONArray topics = c.getJSONArray("topics");
			for (int i = 0; i < topics.size() * forms.size(); i++) {
				JSONObject d = new JSONObject(true);
				d.put("id", "" + (guides.size() + 1));
				d.put("typeid", c.getString("typeid"));
				d.put("title", forms.getString(i / topics.size()).replace("{t}", topics.getString(i % topics.size())));
				d.put("litpic", image(c.getString("color"), i));
				d.put("type_name", c.getString("name"));
				d.put("topic", topics.getString(i % topics.size()));
				d.put("likes", 3 + 7 * guides.size() % 50);
				guides.add(d);
			}
		}
		comments = seed.getJSONObject("comments");
		for (Object r : seed.getJSONArray("regions")) {
			region((JSONArray) r, "1", 1);
		}
		for (Object c : seed.getJSONArray("cards")) {
			cards.put((String) c, "");// card number -> user who used it ("" = unused)
		}
		for (JSONObject u : objects(seed, "users")) {
			u.put("cart", new JSONArray());
			users.put(u.getString("user_id"), u);
		}
		orders.addAll(objects(seed, "orders"));
	}

	private static List<JSONObject> objects(JSONObject seed, String key) {
		return seed.getJSONArray(key).toJavaList(JSONObject.class);
	}

	private void region(JSONArray r, String parent, int type) {
		regions.put(r.getString(0), new JSONObject(true).fluentPut("region_id", r.getString(0))
				.fluentPut("region_name", r.getString(1)).fluentPut("parent_id", parent).fluentPut("region_type", type));
		if (r.size() > 2) {
			for (Object c : r.getJSONArray(2)) {
				region((JSONArray) c, r.getString(0), type + 1);
			}
		}
	}

	/** Each item gets its own shade of the seed colour: channels darken by 6% per step. */
	private static String image(String hex, int step) {
		int rgb = Integer.parseInt(hex, 16), out = 0;
		for (int shift = 16; shift >= 0; shift -= 8) {
			out |= ((rgb >> shift & 0xff) * (100 - 6 * step) / 100) << shift;
		}
		return String.format("%s/img/%06x.png", HOST, out);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
				send(ex, 200, "image/png", png(path.substring(5, 11).toLowerCase()));
				return;
			}
			if (!(ex instanceof HttpsExchange) && path.matches(".*/(login|buy|cart|order)\\.php")) {
				send(ex, 403, "application/json; charset=utf-8", JSON.toJSONString(err("403", "请使用HTTPS")).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object out;
			synchronized (this) {
				out = route(path.substring(path.lastIndexOf('/') + 1), p.getOrDefault("act", ""), p);
			}
			if (out instanceof String) {
				send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
			} else {
				send(ex, out == null ? 404 : 200, "application/json; charset=utf-8",
						JSON.toJSONString(out == null ? err("404", "没有这个接口") : out).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=utf-8", JSON.toJSONString(err("500", "服务器错误")).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void form(String s, Map<String, String> p) throws IOException {
		if (s != null && !s.isEmpty()) {
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		ex.getResponseBody().write(body);
	}

	private byte[] png(String hex) {
		return pngs.computeIfAbsent(hex, h -> {
			BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
			int[] px = new int[160 * 160];
			Arrays.fill(px, Integer.parseInt(h, 16));
			img.setRGB(0, 0, 160, 160, px, 0, 160);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "png", out);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			return out.toByteArray();
		});
	}

	private Object route(String file, String act, Map<String, String> p) {
		switch (file) {
		case "group_list.php":
			return page("group_goods", home, p, NONE, GROUP);
		case "mzjx.php":
			return page("group_goods", beauty, p, NONE, GROUP);
		case "category.php":
			return page("goods_data", goods, p, new String[] { "c_id" }, CATEGORY);
		case "taobao_fanli.php":
			return page("goods_data", rebate, p, new String[] { "cx_l", "p_id" }, REBATE);
		case "dede_wenzhang.php":// ZhuangTiRoot: rootcode is an int there
			return page("dede", guides, p, new String[] { "typeid" }, GUIDE).fluentPut("rootcode", 0).fluentPut("widths", new JSONArray());
		case "goods.php": {
			JSONObject g = find(goods, "goods_id", p.get("id"));
			return g == null ? err("404", "商品不存在") : ok().fluentPut("goods_info", pick(g, "goods_id", "goods_sn", "goods_name",
					"shop_price", "promote_price", "market_price", "goods_img", "goods_thumb=goods_img", "cat_name"));
		}
		case "comment.php": {
			if (find(goods, "goods_id", p.get("g_id")) == null) {
				return err("404", "商品不存在");
			}
			JSONArray list = new JSONArray();
			for (Object c : comments.containsKey(p.get("g_id")) ? comments.getJSONArray(p.get("g_id")) : new JSONArray()) {
				list.add(new JSONObject(true).fluentPut("user_name", ((JSONArray) c).get(0)).fluentPut("content", ((JSONArray) c).get(1)));
			}
			return ok().fluentPut("comment_data", list);
		}
		case "dianzan.php": {
			JSONObject d = find(guides, "id", p.get("id"));
			if (d == null) {
				return err("404", "攻略不存在");
			}
			d.put("likes", d.getIntValue("likes") + 1);
			return ok(d.getString("likes"));
		}
		case "region_app.php":
			return regions(p);
		case "login.php":
			return account(act, p);
		case "buy.php":
			return "add_to_cart_app".equals(act) ? addToCart(p) : null;
		case "cart.php":
			return cart(act, p);
		case "order.php":
			return order(act, p);
		case "goods_app.php": {
			JSONObject g = find(goods, "goods_id", p.get("id"));
			return g == null ? html("商品不存在", "") : html(g.getString("goods_name"), img(g.getString("goods_img"))
					+ "<p>售价：￥" + g.get("shop_price") + "　专柜价：￥" + g.get("market_price") + "</p><p>分类：" + g.get("cat_name")
					+ "　规格：" + g.get("spec") + "　货号：" + g.get("goods_sn") + "</p><p>正品保证，支持七天无理由退换。</p>");
		}
		case "cms.php": {
			JSONObject d = find(guides, "id", p.get("id"));
			return d == null ? html("攻略不存在", "") : html(d.getString("title"), img(d.getString("litpic")) + "<p>「"
					+ d.get("type_name") + "」专题：围绕" + d.get("topic") + "，小编整理了选购和使用中最常见的问题与实用建议。</p><p>已有 "
					+ d.get("likes") + " 人点赞</p>");
		}
		case "item.php": {
			JSONObject g = find(rebate, "id", p.get("id"));
			return g == null ? html("商品不存在", "") : html(g.getString("name"), img(g.getString("goods_img")) + "<p>价格：￥"
					+ g.get("price") + "　返利：￥" + g.get("taobao_fanli") + "　到手价：￥" + g.get("taobao_money") + "</p><p>"
					+ g.get("p_num") + " 人已购买</p>");
		}
		case "zhifu.php": {// billing stand-in: always unpaid
			JSONObject o = find(orders, "order_id", p.get("id"));
			return o == null ? html("微信支付", "<p>订单不存在</p>") : html("微信支付", "<p>订单号：" + o.get("order_sn")
					+ "</p><p>应付金额：￥" + o.get("order_amount") + "</p><p>支付状态：未支付</p><p>暂时无法完成微信支付，订单仍为未支付。</p>");
		}
		}
		return null;
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	private static String img(String src) {
		return "<img src=\"" + src + "\" style=\"width:100%\">";
	}

	/** One page of the items whose filter keys match the request (an absent or empty key matches all); nextpage empty or 0 = first page. */
	private JSONObject page(String key, List<JSONObject> all, Map<String, String> p, String[] filters, String[] fields) {
		List<JSONObject> hit = new ArrayList<>();
		for (JSONObject o : all) {
			boolean match = true;
			for (String f : filters) {
				String v = p.get(f);
				match &= v == null || v.isEmpty() || v.equals(o.getString(f));
			}
			if (match) {
				hit.add(pick(o, fields));
			}
		}
		int from = Math.min(count(p.get("nextpage")) * size, hit.size());
		return ok().fluentPut(key, hit.subList(from, Math.min(from + size, hit.size())));
	}

	private static int count(String s) {
		try {
			return Math.max(0, Integer.parseInt(s.trim()));
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static JSONObject pick(JSONObject o, String... keys) {
		JSONObject r = new JSONObject(true);
		for (String k : keys) {
			String[] a = k.split("=");
			r.put(a[0], o.get(a[a.length - 1]));
		}
		return r;
	}

	private static JSONObject find(List<?> list, String key, String value) {
		for (Object o : list) {
			if (((JSONObject) o).getString(key).equals(value)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	private static JSONObject ok() {
		return new JSONObject(true).fluentPut("rootcode", "700");
	}

	private static JSONObject ok(String message) {
		return ok().fluentPut("message", message);
	}

	private static JSONObject err(String code, String message) {
		return new JSONObject(true).fluentPut("rootcode", code).fluentPut("message", message);
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	private static boolean blank(Map<String, String> p, String key) {
		return p.getOrDefault(key, "").trim().isEmpty();
	}

	/** The logged-in user: a known session_token, and the uid (when sent) must be its user. */
	private JSONObject user(Map<String, String> p) {
		String id = sessions.get(p.get("session_token")), uid = p.get("uid");
		return id == null || uid != null && !uid.isEmpty() && !uid.equals(id) ? null : users.get(id);
	}

	/** Address_Root: provinces (+ the saved address of uid), or the cities (type=2) / districts (type=3) under parent; rootcode 1 = found. */
	private JSONObject regions(Map<String, String> p) {
		int type = Math.max(1, count(p.get("type")));
		String parent = type == 1 ? "1" : p.getOrDefault("parent", "");
		JSONArray list = new JSONArray();
		for (JSONObject r : regions.values()) {
			if (parent.equals(r.getString("parent_id")) && type == r.getIntValue("region_type")) {
				list.add(pick(r, "region_id", "region_name"));
			}
		}
		JSONObject out = new JSONObject(true).fluentPut("rootcode", list.isEmpty() ? 0 : 1)
				.fluentPut(new String[] { "province_list", "city_list", "district_list" }[Math.min(type, 3) - 1], list);
		JSONObject u = users.get(p.get("uid"));
		if (type == 1 && u != null && u.get("address") != null) {// the form edits the street, so address is the street here
			JSONObject a = u.getJSONObject("address");
			out.put("consignee", pick(a, "address_id", "consignee", "mobile", "province", "city", "district", "address=street"));
		}
		return out;
	}

	/** Flow_consignee: address is the display text, region names then street. */
	private JSONObject consignee(JSONObject a) {
		return pick(a, "address_id", "consignee", "mobile", "province", "city", "district").fluentPut("address", regions.get(a.getString("province"))
				.getString("region_name") + regions.get(a.getString("city")).getString("region_name")
				+ regions.get(a.getString("district")).getString("region_name") + a.getString("street"));
	}

	private Object account(String act, Map<String, String> p) {
		String name = p.getOrDefault("username", "").trim();
		JSONObject named = null;
		for (JSONObject u : users.values()) {
			if (u.getString("user_name").equals(name)) {
				named = u;
			}
		}
		switch (act) {
		case "act_register": {
			if (name.isEmpty() || blank(p, "password") || blank(p, "email")) {
				return err("400", "用户名、密码和邮箱都不能为空");
			}
			if (named != null) {
				return err("400", "该用户名已被注册");
			}
			JSONObject u = new JSONObject(true).fluentPut("user_id", "" + (users.size() + 1)).fluentPut("user_name", name)
					.fluentPut("password", p.get("password")).fluentPut("email", p.get("email").trim()).fluentPut("surplus", "0.00")
					.fluentPut("bonus", new JSONArray()).fluentPut("fanli", new JSONArray()).fluentPut("cart", new JSONArray());
			users.put(u.getString("user_id"), u);
			return ok("注册成功").fluentPut("user_id", u.get("user_id"));
		}
		case "do_login": {
			if (named == null || !named.getString("password").equals(p.get("pwd"))) {
				return err("400", "用户名或密码错误");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			sessions.put(token, named.getString("user_id"));
			named.put("last_time", "" + System.currentTimeMillis() / 1000);
			return ok("登录成功").fluentPut("session_token", token).fluentPut("user_id", named.get("user_id")).fluentPut("user_name", name);
		}
		case "logout":
			return sessions.remove(p.get("session_token")) != null ? ok("退出成功") : err("600", "登录已失效");
		}
		JSONObject u = user(p);
		if (u == null) {
			return err("600", "请先登录");
		}
		switch (act) {
		case "bonus":
			return ok().fluentPut("bonus", u.get("bonus"));
		case "fanli_apply":
			return ok().fluentPut("list", u.get("fanli"));
		case "in_taobao_fanli": {
			String no = p.getOrDefault("dd_no", "").trim();
			if (no.isEmpty()) {
				return err("400", "请输入订单编号");
			}
			for (JSONObject other : users.values()) {
				if (find(other.getJSONArray("fanli"), "taobao_no", no) != null) {
					return err("400", "该订单已申请过返利");
				}
			}
			u.getJSONArray("fanli").add(0, new JSONObject(true).fluentPut("taobao_no", no).fluentPut("fanli_name", p.getOrDefault("fanli_name", "1"))
					.fluentPut("add_time", now("yyyy-MM-dd HH:mm")).fluentPut("paid_time", "").fluentPut("is_paid", "0"));
			return ok("申请成功");
		}
		case "account_log":
			return ok().fluentPut("surplus_amount", u.get("surplus"));
		case "act_account": {
			BigDecimal have = new BigDecimal(u.getString("surplus")), amount;
			try {
				amount = new BigDecimal(p.getOrDefault("amount", "").trim());
			} catch (NumberFormatException e) {
				return err("400", "请输入正确的提现金额");
			}
			if (amount.signum() <= 0 || amount.scale() > 2) {
				return err("400", "请输入正确的提现金额");
			}
			if (amount.compareTo(have) > 0) {
				return err("400", "提现金额超过可用余额");
			}
			if (blank(p, "mobile") || blank(p, "alipay")) {
				return err("400", "请填写手机号和支付宝账号");
			}
			u.put("surplus", money(have.subtract(amount)));
			return ok("提现申请已提交");
		}
		case "ad_vip_school": {
			String no = p.getOrDefault("card_no", "").trim();
			if (!"".equals(cards.get(no))) {
				return err("400", no.isEmpty() ? "请输入会员卡号" : "卡号无效或已被使用");
			}
			cards.put(no, u.getString("user_id"));
			return ok("激活成功");
		}
		case "act_edit_address": {
			for (String k : new String[] { "consignee", "mobile", "province", "city", "district", "address" }) {
				if (blank(p, k)) {
					return err("400", "请完整填写收货地址");
				}
			}
			JSONObject pr = regions.get(p.get("province")), ci = regions.get(p.get("city")), di = regions.get(p.get("district"));
			if (pr == null || ci == null || di == null || !"1".equals(pr.getString("parent_id"))
					|| !pr.get("region_id").equals(ci.get("parent_id")) || !ci.get("region_id").equals(di.get("parent_id"))) {
				return err("400", "所选地区有误");
			}
			JSONObject old = u.getJSONObject("address"), a = new JSONObject(true);
			a.put("address_id", old == null ? "" + seq++ : old.get("address_id"));
			for (String k : new String[] { "consignee", "mobile", "province", "city", "district", "street=address" }) {
				a.put(k.split("=")[0], p.get(k.substring(k.indexOf('=') + 1)).trim());
			}
			u.put("address", a);
			return ok("保存成功");
		}
		case "order_list": {
			JSONArray list = new JSONArray();
			for (JSONObject o : orders) {
				if (o.get("user_id").equals(u.get("user_id"))) {
					list.add(0, pick(o, "order_id", "order_sn", "order_time", "order_amount", "pay_name", "pay_status"));
				}
			}
			return ok().fluentPut("orders", list);
		}
		}
		return null;
	}

	private Object addToCart(Map<String, String> p) {
		JSONObject u = user(p), g = find(goods, "goods_id", p.get("goods_id"));
		int n = count(p.getOrDefault("number", "1"));
		if (u == null) {
			return err("600", "请先登录");
		}
		if (g == null || n < 1) {
			return err("400", g == null ? "商品不存在" : "数量有误");
		}
		JSONArray cart = u.getJSONArray("cart");
		JSONObject line = find(cart, "goods_id", g.getString("goods_id"));
		if (line == null) {
			cart.add(line = new JSONObject(true).fluentPut("rec_id", "" + seq++).fluentPut("goods_id", g.get("goods_id")).fluentPut("goods_number", 0));
		}
		line.put("goods_number", line.getIntValue("goods_number") + n);
		return ok("添加成功");
	}

	private Object cart(String act, Map<String, String> p) {
		JSONObject u = user(p);
		if (u == null) {
			return err("600", "请先登录");
		}
		JSONArray cart = u.getJSONArray("cart");
		if (act.isEmpty()) {// Gouwuche_Root
			return ok().fluentPut("session_token", p.get("session_token")).fluentPut("user_id", u.get("user_id"))
					.fluentPut("goods", lines(u, p, false)).fluentPut("total", total(cart));
		}
		JSONObject line = find(cart, "rec_id", p.get("rec_id"));
		if (line == null) {
			return err("404", "购物车中没有该商品");
		}
		if ("drop_goods".equals(act)) {
			cart.remove(line);
			return ok("删除成功");
		}
		if ("jianqu_goods".equals(act)) {
			int n = line.getIntValue("goods_number");
			if (n <= 1) {
				return err("400", "数量不能少于1件");
			}
			line.put("goods_number", n - 1);
			return ok("修改成功");
		}
		return null;
	}

	/** Cart lines computed from the goods: Gouwuche_Goods for the cart, Cart_goods (with formatted prices) for checkout. */
	private JSONArray lines(JSONObject u, Map<String, String> p, boolean checkout) {
		JSONArray out = new JSONArray();
		for (Object o : u.getJSONArray("cart")) {
			JSONObject l = (JSONObject) o, g = find(goods, "goods_id", l.getString("goods_id"));
			BigDecimal n = BigDecimal.valueOf(l.getIntValue("goods_number")), sub = new BigDecimal(g.getString("shop_price")).multiply(n);
			JSONObject r = pick(g, "goods_id", "goods_sn", "goods_name", "market_price", "goods_price=shop_price", "goods_thumb=goods_img")
					.fluentPut("rec_id", l.get("rec_id")).fluentPut("user_id", u.get("user_id")).fluentPut("goods_number", n.toString())
					.fluentPut("goods_attr", "").fluentPut("is_real", "1").fluentPut("extension_code", "").fluentPut("parent_id", "0")
					.fluentPut("is_gift", "0").fluentPut("is_shipping", "0").fluentPut("subtotal", money(sub));
			if (checkout) {
				r.fluentPut("formated_goods_price", "￥" + g.get("shop_price")).fluentPut("formated_market_price", "￥" + g.get("market_price"))
						.fluentPut("formated_subtotal", "￥" + money(sub));
			} else {
				r.fluentPut("session_id", p.get("session_token")).fluentPut("product_id", "0").fluentPut("rec_type", "0")
						.fluentPut("can_handsel", "0").fluentPut("goods_attr_id", "").fluentPut("tj", 0).fluentPut("pid", "0");
			}
			out.add(r);
		}
		return out;
	}

	/** Total: sums over the cart lines; real_goods_count is the number of pieces. */
	private JSONObject total(JSONArray cart) {
		BigDecimal price = BigDecimal.ZERO, market = BigDecimal.ZERO;
		int pieces = 0;
		for (Object o : cart) {
			JSONObject l = (JSONObject) o, g = find(goods, "goods_id", l.getString("goods_id"));
			BigDecimal n = BigDecimal.valueOf(l.getIntValue("goods_number"));
			price = price.add(new BigDecimal(g.getString("shop_price")).multiply(n));
			market = market.add(new BigDecimal(g.getString("market_price")).multiply(n));
			pieces += n.intValue();
		}
		BigDecimal saving = market.subtract(price);
		return new JSONObject(true).fluentPut("goods_price", money(price)).fluentPut("market_price", money(market))
				.fluentPut("saving", money(saving)).fluentPut("save_rate", (market.signum() == 0 ? 0
						: saving.multiply(BigDecimal.valueOf(100)).divide(market, 0, RoundingMode.HALF_UP).intValue()) + "%")
				.fluentPut("goods_amount", price.setScale(0, RoundingMode.HALF_UP).intValue()).fluentPut("real_goods_count", pieces)
				.fluentPut("virtual_goods_count", 0);
	}

	private Object order(String act, Map<String, String> p) {
		JSONObject u = user(p);
		if (u == null) {
			return err("600", "请先登录");
		}
		JSONArray cart = u.getJSONArray("cart");
		JSONObject address = u.getJSONObject("address");
		if (cart.isEmpty() || address == null) {
			return err("400", cart.isEmpty() ? "购物车中没有商品" : "请先填写收货地址");
		}
		if ("order_lise".equals(act)) {// JSZX_Root
			JSONObject flow = new JSONObject(true).fluentPut("shipping_id", 1).fluentPut("pay_id", 0).fluentPut("pack_id", 0)
					.fluentPut("card_id", 0).fluentPut("bonus", 0).fluentPut("integral", 0).fluentPut("surplus", 0);
			return ok().fluentPut("cart_goods", lines(u, p, true)).fluentPut("total", total(cart)).fluentPut("session",
					new JSONObject(true).fluentPut("last_time", u.get("last_time")).fluentPut("last_ip", "127.0.0.1").fluentPut("login_fail", 0)
							.fluentPut("flow_consignee", consignee(address)).fluentPut("flow_order", flow).fluentPut("session_id", p.get("session_token")));
		}
		if ("done".equals(act)) {// the cart becomes an unpaid order
			String pay = p.getOrDefault("pay_id", "");
			if (!pay.equals("1") && !pay.equals("2")) {
				return err("400", "请选择支付方式");
			}
			String id = "" + (orders.size() + 1), amount = total(cart).getString("goods_price");
			JSONObject o = new JSONObject(true).fluentPut("order_id", id).fluentPut("user_id", u.get("user_id"))
					.fluentPut("order_sn", now("yyyyMMdd") + String.format("%05d", orders.size() + 1)).fluentPut("order_time", now("yyyy-MM-dd HH:mm"))
					.fluentPut("order_amount", amount).fluentPut("pay_id", pay).fluentPut("pay_name", pay.equals("1") ? "支付宝" : "微信支付")
					.fluentPut("pay_status", "未付款").fluentPut("consignee", consignee(address)).fluentPut("goods", lines(u, p, true));
			orders.add(o);
			cart.clear();
			return ok("订单提交成功").fluentPut("order_id", id).fluentPut("order_sn", o.get("order_sn")).fluentPut("order_amount", amount);
		}
		return null;
	}
}
