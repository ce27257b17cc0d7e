/*
 * Robolectric tests that follow the browsing paths: the splash, the bottom tabs, home and its
 * header pages, the category grids, the goods detail with cart and reviews, the rebate and guide
 * pagers, and the mall web pages. Expectations come from the backend itself. backend posts the
 * same queries the screens use and collects item keys, and shows then waits until an adapter holds
 * exactly those keys in the same order. The helpers are static and package-visible so other tests
 * in the package can reuse them, and list tests rely on pull reaching the code's refresh listener
 * directly.
 */
package com.qs.yameidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.qs.yameidemo.activitys.ChaoJiFanActivity;
import com.qs.yameidemo.activitys.FLJX_Item;
import com.qs.yameidemo.activitys.FenLeiActivity;
import com.qs.yameidemo.activitys.FenLei_fl;
import com.qs.yameidemo.activitys.FirstActivity;
import com.qs.yameidemo.activitys.GongLueNeiYe;
import com.qs.yameidemo.activitys.JiuKuaiJiuActivity;
import com.qs.yameidemo.activitys.Login;
import com.qs.yameidemo.activitys.SYXiangQing;
import com.qs.yameidemo.activitys.ShangPinPingJia;
import com.qs.yameidemo.activitys.TaoBaoFanLiActivity;
import com.qs.yameidemo.activitys.YaoQingHaoYouActivity;
import com.qs.yameidemo.activitys.ZhiMingShangChengActivity;
import com.qs.yameidemo.activitys.ZhiMingWebView;
import com.qs.yameidemo.javabean.Dede;
import com.qs.yameidemo.javabean.Goods;
import com.qs.yameidemo.wxapi.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs J1-J11, each followed from MainActivity (or the screen a person reaches it from) against the backend stand-in. */
public class BrowseJobsTest extends ShopTestBase {
	/**
	 * Base of every list query; backend appends the query and "&nextpage=p" to it.
	 */
	static final String ROOT = "http://www.mall.example/root/";

	// ---- small helpers shared with BrowseRulesTest

	static void idle() {
		// Runs the tasks already queued on the main looper without moving the clock, so delayed
		// posts stay pending.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> T v(Activity a, int id) {
		// This is an unchecked cast, so a wrong T shows up as a ClassCastException where the
		// caller assigns the result.
		return (T) a.findViewById(id);
	}

	static MainActivity main() throws Exception {
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Settling after setup means tests begin once the first loads are done.
		settle();
		return m;
	}

	/** The key an item is known by: goods_id, else goods_url (rebate goods), else id. */
	static String key(JSONObject o) {
		// The order of checks matters: an object that has goods_id is keyed by it even if it also
		// carries goods_url.
		return o.containsKey("goods_id") ? o.getString("goods_id") : o.containsKey("goods_url") ? o.getString("goods_url") : o.getString("id");
	}

	/** Keys of the items the app's adapter holds. */
	static List<String> ids(AdapterView<?> list) {
		Adapter a = list.getAdapter();
		// Lists with header views wrap their adapter; unwrapping drops the headers, so keys line
		// up with backend items (on home, the banner is skipped).
		a = a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
		List<String> out = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) {
			// JSON.toJSON turns whatever bean the adapter holds into a JSONObject, so one key rule
			// serves every item type.
			out.add(key((JSONObject) JSON.toJSON(a.getItem(i))));
		}
		return out;
	}

	/** Keys of the first n pages the backend serves for query, e.g. "group_list.php?". */
	static List<String> backend(String query, int n) throws Exception {
		List<String> out = new ArrayList<>();
		// Pages start at 0, so n=3 fetches nextpage 0, 1 and 2 and joins their keys in that order.
		for (int p = 0; p < n; p++) {
			JSONObject r = JSON.parseObject(post(ROOT + query + "&nextpage=" + p, ""));
			// The array name depends on the endpoint: dede first, then group_goods, else
			// goods_data; a reply with none of them gives null, and the loop then fails.
			for (Object o : r.getJSONArray(r.containsKey("dede") ? "dede" : r.containsKey("group_goods") ? "group_goods" : "goods_data")) {
				out.add(key((JSONObject) o));
			}
		}
		return out;
	}

	/** Waits until the list holds the first n backend pages of query. */
	static void shows(AdapterView<?> list, String query, int n) throws Exception {
		List<String> want = backend(query, n);
		// Rejects an empty expectation, which would let an empty list pass.
		assertFalse(want.isEmpty());
		try {
			waitFor(() -> ids(list).equals(want));
		} catch (AssertionError e) {
			// On timeout the same comparison is repeated with assertEquals, so the failure message
			// shows both key lists.
			assertEquals(want, ids(list));
		}
	}

	/** Calls the OnRefreshListener2 the code registered on a pull-to-refresh view. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	static void pull(View ptr, boolean up) throws Exception {
		// The listener sits in a private field of the library class, so it is read by reflection;
		// calling it skips simulating a drag.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		// Only an OnRefreshListener2 registration fills this field; with any other kind, l is null
		// and the call throws.
		PullToRefreshBase.OnRefreshListener2 l = (PullToRefreshBase.OnRefreshListener2) f.get(ptr);
		if (up) {
			l.onPullUpToRefresh((PullToRefreshBase) ptr);
		} else {
			l.onPullDownToRefresh((PullToRefreshBase) ptr);
		}
	}

	/** Pull-up appends pages 1 and 2, pull-down reloads page 0 alone, and the next pull-up asks for page 1 again. */
	static void paging(View ptr, AdapterView<?> list, String query) throws Exception {
		// Trace: page 0 shows first; pulling up gives pages 0–1, then 0–2; pulling down resets to
		// page 0 alone; and the next pull-up must give 0–1, which proves the page counter was
		// reset.
		shows(list, query, 1);
		pull(ptr, true);
		shows(list, query, 2);
		pull(ptr, true);
		shows(list, query, 3);
		pull(ptr, false);
		shows(list, query, 1);
		pull(ptr, true);
		shows(list, query, 2);
	}

	/** Taps list position pos (headers included), on its row view when it is laid out. */
	static void tap(AdapterView<?> list, int pos) {
		// getChildAt returns null when the row is not laid out, and performItemClick still
		// dispatches with that null view.
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, list.getItemIdAtPosition(pos));
		idle();
	}

	static Bundle started(Activity from, Class<?> type) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// Comparing class names makes a missing intent fail as an assertion against null rather
		// than as a NullPointerException.
		assertEquals(type.getName(), i == null ? null : i.getComponent().getClassName());
		// An empty Bundle instead of null lets callers read extras without null checks.
		return i.getExtras() == null ? new Bundle() : i.getExtras();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String loaded(Activity a, int webView) {
		// The WebView's shadow records the last URL the screen asked it to load.
		return shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
	}

	/** The goods ids in the logged-in user's cart, straight from the backend. */
	static String cart(Activity a) throws Exception {
		ReadIfon r = new ReadIfon(a);
		String all = "";
		for (Object o : JSON.parseObject(post("https://www.mall.example/root/cart.php", "session_token=" + r.getSession_token() + "&uid=" + r.getUid()))
				.getJSONArray("goods")) {
			// Builds a comma-terminated list in cart order, for example "12,34,"; callers compare
			// it with id + "," for a single item.
			all += ((JSONObject) o).getString("goods_id") + ",";
		}
		return all;
	}

	/** Which of MainActivity's five fragments show. */
	static String showing(Activity m) {
		String out = "";
		// One marker view per fragment; isShown is true only when the view and all its ancestors
		// are visible, so hidden fragments drop out.
		int[] ids = { R.id.viewPager_fragment, R.id.viewPager_ztgl, R.id.viewPager_fljx, R.id.listView_gouwuche, R.id.textView_wodedingdan };
		String[] names = { "home ", "guides ", "rebates ", "cart ", "my " };
		for (int i = 0; i < ids.length; i++) {
			out += m.findViewById(ids[i]).isShown() ? names[i] : "";
		}
		// trim removes the trailing space, so one visible fragment gives, for example, "home".
		return out.trim();
	}

	/** Clicks title i of the tab strip above a pager in MainActivity. */
	static void tab(Activity m, int pager, int i) throws Exception {
		((LinearLayout) ((View) m.findViewById(pager).getParent()).findViewById(R.id.linearLayout)).getChildAt(i).performClick();
		// The titles sit in a linearLayout under the pager's parent; settling after the click lets
		// the chosen page load.
		settle();
	}

	static void back(Activity a) {
		// Both the down and the up events are sent, as a real key press does, and then the queued
		// work runs.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	// ---- the jobs

	@Test
	public void j1_splashRegistersWeChatThenOpensMain() throws Exception {
		ActivityController<FirstActivity> splash = Robolectric.buildActivity(FirstActivity.class).setup();
		FirstActivity a = splash.get();
		// The first WXAPI log entry must be the registration with Constants.APP_ID.
		assertEquals("registerApp " + Constants.APP_ID, ShadowLog.getLogsForTag("WXAPI").get(0).msg);
		// leaving and coming back during the splash keeps its one timer
		splash.pause().resume();
		waitFor(() -> a.isFinishing());
		next(a, MainActivity.class);
		settle();
		// No second start follows, so the pause and resume did not add another timer.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void j2_bottomTabsSwitchFragmentsAndBackTwiceExits() throws Exception {
		MainActivity m = main();
		assertEquals("home", showing(m));
		// The clicks end on home, and the shown fragment is checked after each one.
		int[] tabs = { R.id.bt4, R.id.bt2, R.id.bt3, R.id.bt1 };
		String[] want = { "guides", "cart", "my", "home" };
		for (int i = 0; i < tabs.length; i++) {
			m.findViewById(tabs[i]).performClick();
			settle();
			assertEquals(want[i], showing(m));
		}
		// The first back press shows the exit toast and keeps the activity; the second finishes
		// it.
		back(m);
		assertEquals("再按一次退出[示例商城]", toast());
		assertFalse(m.isFinishing());
		back(m);
		assertTrue(m.isFinishing());
	}

	@Test
	public void j3_homeListPagesOpensDetailAndAddsToCart() throws Exception {
		MainActivity m = main();
		AdapterView<?> list = v(m, android.R.id.list);
		View ptr = m.findViewById(R.id.pull_refresh_list_shouye);
		paging(ptr, list, "group_list.php?");
		// the banner header is row 0, so row 1 is the first goods
		tap(list, 1);
		Bundle b = started(m, SYXiangQing.class);
		assertEquals(ids(list).get(0), b.getString("goods_id"));
		// The detail screen receives the goods_id and biaozhiNo 1 as extras.
		assertEquals(1, b.getInt("biaozhiNo"));
		// the banner moves on every 3 s and its dot follows
		ViewPager banner = v(m, R.id.viewPager);
		LinearLayout dots = v(m, R.id.dot_layout);
		int at = banner.getCurrentItem();
		// idleFor moves the looper clock forward 3 s, running the banner's delayed step once, so
		// the item goes from at to at+1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(at + 1, banner.getCurrentItem());
		for (int i = 0; i < 3; i++) {
			// Exactly one of the three dots is enabled, the one at (at+1)%3; for example, at=2
			// moves to item 3, whose dot is index 0.
			assertEquals(i == (at + 1) % 3, dots.getChildAt(i).isEnabled());
		}
		// the row's 加入购物车
		View row = list.getAdapter().getView(2, null, list);
		row.findViewById(R.id.imageView_jiarugouwuche).performClick();
		// While logged out the click only shows a toast; after login() the same row view adds to
		// the cart.
		assertEquals("请先登录！！！", toast());
		login();
		row.findViewById(R.id.imageView_jiarugouwuche).performClick();
		waitFor(() -> "添加成功！".equals(toast()));
		assertEquals(ids(list).get(1) + ",", cart(m));
	}

	@Test
	public void j4_homeHeaderSwitchesPagesAndOpensScreens() throws Exception {
		MainActivity m = main();
		ViewPager pager = v(m, R.id.viewPager_fragment);
		m.findViewById(R.id.textView_encyclopedia).performClick();
		// The header text views switch the inner pager directly: encyclopedia goes to page 1 and
		// headLine to page 0.
		assertEquals(1, pager.getCurrentItem());
		m.findViewById(R.id.textView_headLine).performClick();
		assertEquals(0, pager.getCurrentItem());
		m.findViewById(R.id.imageButton_fenlei).performClick();
		started(m, FenLeiActivity.class);
		m.findViewById(R.id.imageButton_denglu).performClick();
		started(m, Login.class);
		login();
		// A second tap after login shows a toast and starts nothing.
		m.findViewById(R.id.imageButton_denglu).performClick();
		assertEquals("您已登陆！", toast());
		assertNull(shadowOf(m).getNextStartedActivity());
		// 首页 leads home from the header's pages
		m.findViewById(R.id.btn_fragment_fljx).performClick();
		settle();
		assertEquals("rebates", showing(m));
		m.findViewById(R.id.bt1).performClick();
		settle();
		assertEquals("home", showing(m));
		m.findViewById(R.id.btn_fragment_ztgl).performClick();
		settle();
		assertEquals("guides", showing(m));
		// Reached from the home header, the guides page shows its back arrow; reached through bt4,
		// the arrow is INVISIBLE.
		assertEquals(View.VISIBLE, m.findViewById(R.id.imageButton_back_gonglue).getVisibility());
		m.findViewById(R.id.bt1).performClick();
		settle();
		assertEquals("home", showing(m));
		m.findViewById(R.id.bt4).performClick();
		settle();
		assertEquals(View.INVISIBLE, m.findViewById(R.id.imageButton_back_gonglue).getVisibility());
	}

	@Test
	public void j5_beautyPicksPageOpenDetailAndAddToCart() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.textView_encyclopedia).performClick();
		settle();
		AdapterView<?> grid = v(m, R.id.gridView_meizhuang);
		View ptr = m.findViewById(R.id.pull_refresh_scrollview_meizhuang);
		paging(ptr, grid, "mzjx.php?");
		// The grid has no header, so position 3 matches ids index 3, unlike the home list.
		tap(grid, 3);
		Bundle b = started(m, SYXiangQing.class);
		assertEquals(ids(grid).get(3), b.getString("goods_id"));
		assertEquals(1, b.getInt("biaozhiNo"));
		login();
		grid.getAdapter().getView(3, null, grid).findViewById(R.id.imageView_tjgwc).performClick();
		waitFor(() -> "添加成功！".equals(toast()));
		assertEquals(ids(grid).get(3) + ",", cart(m));
	}

	@Test
	public void j6_categoryGridsOpenTheirListsAndTheListsOpenTheirItems() throws Exception {
		FenLeiActivity f = Robolectric.buildActivity(FenLeiActivity.class).setup().get();
		// gridView_fenlei4 appears twice: cells 3 and 6 of the same grid lead to different lists.
		int[] grids = { R.id.gridView_fenlei1, R.id.gridView_fenlei2, R.id.gridView_fenlei3, R.id.gridView_fenlei4, R.id.gridView_fenlei4 };
		int[] cells = { 0, 1, 2, 3, 6 };
		String[] keys = { "id", "c_id", "c_id", "p_id", null };
		String[] values = { "15", "143", "171", "40", null };
		String[] queries = { "dede_wenzhang.php?typeid=15", "category.php?c_id=143", "category.php?c_id=171", "taobao_fanli.php?p_id=40", "taobao_fanli.php?cx_l=2" };
		String[] titles = { "攻略", "护肤", "彩妆", "超级返利", "9块9包邮" };
		Class<?>[] opens = { GongLueNeiYe.class, SYXiangQing.class, SYXiangQing.class, FLJX_Item.class, FLJX_Item.class };
		for (int i = 0; i < grids.length; i++) {
			tap((AdapterView<?>) f.findViewById(grids[i]), cells[i]);
			Intent intent = shadowOf(f).getNextStartedActivity();
			assertEquals(Math.min(i + 1, 5), intent.getIntExtra("lei_No", 0));
			// A null key means the fifth case carries no id extra, so only null is compared.
			assertEquals(values[i], keys[i] == null ? null : intent.getStringExtra(keys[i]));
			FenLei_fl fl = Robolectric.buildActivity(FenLei_fl.class, intent).setup().get();
			assertEquals(titles[i], ((TextView) v(fl, R.id.textView_fenleiName)).getText());
			AdapterView<?> list = v(fl, android.R.id.list);
			shows(list, queries[i], 1);
			// Row 1 is compared with ids index 1, which holds only when these lists have no header
			// row.
			tap(list, 1);
			Bundle b = started(fl, opens[i]);
			// The first three cases open with a string id extra; the rebate cases pass a Goods
			// whose goods_url is the item key.
			assertEquals(ids(list).get(1), i < 3 ? b.getString("id") : ((Goods) b.getSerializable("goods_url")).getGoods_url());
		}
	}

	@Test
	public void j7_goodsDetailShowsGoodsBuysAndListsReviews() throws Exception {
		MainActivity m = main();
		AdapterView<?> home = v(m, android.R.id.list);
		shows(home, "group_list.php?", 1);
		String id = ids(home).get(0);
		tap(home, 1);
		SYXiangQing d = next(m, SYXiangQing.class);
		// The expected detail values come straight from goods.php for the same id.
		JSONObject g = JSON.parseObject(post(ROOT + "goods.php?id=" + id, "")).getJSONObject("goods_info");
		waitFor(() -> g.getString("goods_name").equals(((TextView) v(d, R.id.tv_xqtitles)).getText().toString()));
		assertEquals(g.getString("shop_price"), ((TextView) v(d, R.id.tv_xiangqingjiage)).getText().toString());
		TextView market = v(d, R.id.tv_zhuanguijiaqian);
		assertEquals(g.getString("market_price"), market.getText().toString());
		// The market price must be drawn struck through, which is checked through the paint flag
		// bit.
		assertTrue((market.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("http://www.shop.example/mobile/goods_app.php?id=" + id, loaded(d, R.id.webView_xiangqingtu));
		d.findViewById(R.id.imageButton_jiagouquche).performClick();
		assertEquals("请先登录！！！", toast());
		d.findViewById(R.id.imageButton_buy).performClick();
		assertEquals("请先登录！！！", toast());
		assertNull(shadowOf(d).getNextStartedActivity());
		login();
		d.findViewById(R.id.imageButton_jiagouquche).performClick();
		waitFor(() -> "添加成功！".equals(toast()));
		assertEquals(id + ",", cart(d));
		// Resetting stops the wait below from being satisfied by the toast of the earlier add.
		ShadowToast.reset();
		d.findViewById(R.id.imageButton_buy).performClick();
		waitFor(() -> "添加成功！".equals(toast()));
		// Buying adds to the cart and then opens MainActivity on the cart tab.
		MainActivity cartTab = next(d, MainActivity.class);
		settle();
		assertEquals("cart", showing(cartTab));
		AdapterView<?> lines = v(cartTab, R.id.listView_gouwuche);
		// Only one line is expected although the goods was added twice.
		waitFor(() -> lines.getCount() == 1);
		d.findViewById(R.id.tv_shangpinpinjia).performClick();
		ShangPinPingJia reviews = next(d, ShangPinPingJia.class);
		AdapterView<?> list = v(reviews, R.id.listView_pinglun);
		JSONObject r = JSON.parseObject(post(ROOT + "comment.php?g_id=" + id, ""));
		// The review count must match the length of comment_data from comment.php for the same
		// goods.
		waitFor(() -> list.getCount() == r.getJSONArray("comment_data").size());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(r.getJSONArray("comment_data").getJSONObject(0).getString("content"), ((TextView) row.findViewById(R.id.textView_pl)).getText());
	}

	/** The list inside a page: the view itself, or a pull-to-refresh view's list. */
	static AdapterView<?> list(Activity a, int id) {
		View v = a.findViewById(id);
		// Pull-to-refresh wrappers are unwrapped to their inner AdapterView; any other view is
		// cast directly.
		return (AdapterView<?>) (v instanceof PullToRefreshBase ? ((PullToRefreshBase<?>) v).getRefreshableView() : v);
	}

	static int likes(String id) throws Exception {
		String page = post("http://www.mall.example/mobile/cms.php?id=" + id, "");
		// (?s) lets .* cross line breaks, so the whole page is replaced by the captured digits;
		// for example, a page with "已有 12 人点赞" gives 12. A page without that phrase keeps its
		// text, and parseInt throws.
		return Integer.parseInt(page.replaceAll("(?s).*已有 (\\d+) 人点赞.*", "$1"));
	}

	@Test
	public void j8_rebatePicksPagesLoadTheirCategoriesAndOpenTheRebatePage() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.btn_fragment_fljx).performClick();
		settle();
		ViewPager pager = v(m, R.id.viewPager_fljx);
		LinearLayout titles = ((View) pager.getParent()).findViewById(R.id.linearLayout);
		// The selected title is disabled, so title 0 starts out disabled.
		assertFalse(titles.getChildAt(0).isEnabled());
		int[] grids = { R.id.gridView_fanlizong, R.id.pull_refresh_grid_nanzhuang, R.id.pull_refresh_grid_nvzhuang,
				R.id.pull_refresh_grid_tongzhuang, R.id.pull_refresh_grid_jujia, R.id.pull_refresh_grid_muying, R.id.pull_refresh_grid_xiebao };
		// The loop walks backwards so each tab is reached by a click rather than being the default
		// page.
		for (int i = grids.length - 1; i >= 0; i--) {
			tab(m, R.id.viewPager_fljx, i);
			assertEquals(i, pager.getCurrentItem());
			assertFalse(titles.getChildAt(i).isEnabled());
			// Tab 0 queries with no p_id, and tab i queries p_id=i0; for example, tab 3 asks for
			// p_id=30.
			shows(list(m, grids[i]), "taobao_fanli.php?" + (i == 0 ? "" : "p_id=" + i + "0"), 1);
		}
		AdapterView<?> grid = list(m, R.id.gridView_fanlizong);
		tap(grid, 4);
		// The rebate page loads the item's goods_url, which is the key ids() uses for such items.
		assertEquals(ids(grid).get(4), loaded(next(m, FLJX_Item.class), R.id.webView));
		int[] shortcuts = { R.id.imageView_cjf, R.id.imageView_jkj, R.id.imageView_tbfl, R.id.imageView_yqhy };
		Class<?>[] opens = { ChaoJiFanActivity.class, JiuKuaiJiuActivity.class, TaoBaoFanLiActivity.class, YaoQingHaoYouActivity.class };
		for (int i = 0; i < shortcuts.length; i++) {
			m.findViewById(shortcuts[i]).performClick();
			started(m, opens[i]);
		}
		// The rebate page's back button returns to home.
		m.findViewById(R.id.imageButton_back_fanli).performClick();
		settle();
		assertEquals("home", showing(m));
	}

	@Test
	public void j9_guidesPagesLoadTheirTypesAndTheGuidePageLikes() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.btn_fragment_ztgl).performClick();
		settle();
		ViewPager pager = v(m, R.id.viewPager_ztgl);
		assertFalse(((LinearLayout) ((View) pager.getParent()).findViewById(R.id.linearLayout)).getChildAt(0).isEnabled());
		int[] lists = { R.id.listView_gongluezong, R.id.pull_refresh_list_meifu, R.id.pull_refresh_list_jujia, R.id.pull_refresh_list_yundong,
				R.id.pull_refresh_list_shipin, R.id.pull_refresh_list_shuma, R.id.pull_refresh_list_xiebao, R.id.pull_refresh_list_muying,
				R.id.pull_refresh_list_chuanda, R.id.pull_refresh_list_chihuo, R.id.pull_refresh_list_zhishi };
		// Type ids per tab; index 0 is empty, which gives "typeid=" with no value.
		String[] types = { "", "15", "24", "23", "22", "21", "19", "20", "17", "16", "25" };
		for (int i = lists.length - 1; i >= 0; i--) {
			tab(m, R.id.viewPager_ztgl, i);
			assertEquals(i, pager.getCurrentItem());
			shows(list(m, lists[i]), "dede_wenzhang.php?typeid=" + types[i], 1);
		}
		AdapterView<?> list = list(m, R.id.listView_gongluezong);
		tap(list, 2);
		GongLueNeiYe page = next(m, GongLueNeiYe.class);
		String id = ids(list).get(2);
		assertEquals(((Dede) list.getAdapter().getItem(2)).getTitle(), ((TextView) v(page, R.id.tv_biaoti)).getText());
		assertEquals("http://www.mall.example/mobile/cms.php?id=" + id, loaded(page, R.id.webView_gongluemeiye));
		int before = likes(id);
		TextView count = v(page, R.id.textView_dianzanNo);
		// The count text starts empty and becomes before+1 after one tap; for example, 7 likes
		// then show "8".
		assertEquals("", count.getText().toString());
		page.findViewById(R.id.imageView_dianzantubiao).performClick();
		waitFor(() -> ("" + (before + 1)).equals(count.getText().toString()));
		// The backend's count agrees, so the like was sent and not only shown.
		assertEquals(before + 1, likes(id));
		m.findViewById(R.id.imageButton_back_gonglue).performClick();
		settle();
		assertEquals("home", showing(m));
	}

	@Test
	public void j10_superRebateAndNineNinePageAndOpenTheRebatePage() throws Exception {
		MainActivity m = main();
		int[] buttons = { R.id.imageView_chaojifan, R.id.imageView_jiukuaijiu };
		List<Class<? extends Activity>> screens = List.of(ChaoJiFanActivity.class, JiuKuaiJiuActivity.class);
		int[] grids = { R.id.gridView_cjf, R.id.gridView_jiukuaijiu };
		int[] ptrs = { R.id.pull_refresh_scrollview_cjf, R.id.pull_refresh_scrollview_jiujiujiu };
		for (int i = 0; i < 2; i++) {
			m.findViewById(buttons[i]).performClick();
			Activity a = next(m, screens.get(i));
			AdapterView<?> grid = v(a, grids[i]);
			// The first screen uses cx_l=1 and the second cx_l=2, and each pages the same way the
			// home list does.
			paging(a.findViewById(ptrs[i]), grid, "taobao_fanli.php?cx_l=" + (i + 1));
			// After paging, the grid holds pages 0–1, so cell 7 is within what was loaded.
			tap(grid, 7);
			assertEquals(ids(grid).get(7), loaded(next(a, FLJX_Item.class), R.id.webView));
		}
	}

	@Test
	public void j11_mallsAndTaobaoOpenTheWebViewAndInvitePageCloses() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.imageView_zhimingshangcheng).performClick();
		ZhiMingShangChengActivity malls = next(m, ZhiMingShangChengActivity.class);
		AdapterView<?> grid = v(malls, R.id.gridView_zhimingshangcheng);
		java.util.Set<String> names = new java.util.HashSet<>();
		// Every cell must start the web screen with an http URL; the names are gathered in a set.
		for (int i = 0; i < grid.getCount(); i++) {
			tap(grid, i);
			Bundle b = started(malls, ZhiMingWebView.class);
			assertTrue(b.getString("url").startsWith("http"));
			names.add(b.getString("sc_name"));
		}
		// 16 distinct sc_name values means no two cells share a name.
		assertEquals(16, names.size());
		// Cell 2 is opened for real, and its title and URL are checked.
		tap(grid, 2);
		ZhiMingWebView web = next(malls, ZhiMingWebView.class);
		assertEquals("京东", ((TextView) v(web, R.id.tv_shangchengName)).getText());
		assertTrue(loaded(web, R.id.webView_zmsc).startsWith("https://m.jd.com/"));
		TaoBaoFanLiActivity tb = Robolectric.buildActivity(TaoBaoFanLiActivity.class).setup().get();
		// Both buttons lead to the same web screen, with the same title and URL prefix.
		for (int id : new int[] { R.id.imageButton_nfl1, R.id.imageButton_nfl2 }) {
			tb.findViewById(id).performClick();
			web = next(tb, ZhiMingWebView.class);
			assertEquals("淘宝", ((TextView) v(web, R.id.tv_shangchengName)).getText());
			assertTrue(loaded(web, R.id.webView_zmsc).startsWith("https://ai.m.taobao.com"));
		}
		YaoQingHaoYouActivity invite = Robolectric.buildActivity(YaoQingHaoYouActivity.class).setup().get();
		invite.findViewById(R.id.imageButton_back_yaoqinghaoyou).performClick();
		// The back arrow finishes the invite page.
		assertTrue(invite.isFinishing());
	}
}
