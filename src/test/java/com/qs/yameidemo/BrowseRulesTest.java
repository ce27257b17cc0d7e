/*
 * Robolectric tests that drive the browsing screens with real touch streams, pulls and
 * reflection-set fields, then compare the rows shown with what the backend returns for each query.
 * The helpers at the top build taps, drags and swipes, finish the home pager's slide, find pager
 * fragments by their fragment-manager tag, and wait for the worker thread a pull-up starts. The
 * tests combine these with BrowseJobsTest's list, paging, shows and ids helpers. Several tests
 * swap a screen's private address field before a pull so that the request fails, then restore it
 * to check that the failed page was never counted.
 */
package com.qs.yameidemo;

import static com.qs.yameidemo.BrowseJobsTest.ids;
import static com.qs.yameidemo.BrowseJobsTest.list;
import static com.qs.yameidemo.BrowseJobsTest.main;
import static com.qs.yameidemo.BrowseJobsTest.paging;
import static com.qs.yameidemo.BrowseJobsTest.tab;
import static com.qs.yameidemo.BrowseJobsTest.pull;
import static com.qs.yameidemo.BrowseJobsTest.shows;
import static com.qs.yameidemo.BrowseJobsTest.started;
import static com.qs.yameidemo.BrowseJobsTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.qs.yameidemo.activitys.ChaoJiFanActivity;
import com.qs.yameidemo.activitys.FenLeiActivity;
import com.qs.yameidemo.activitys.FenLei_fl;
import com.qs.yameidemo.activitys.GongLueNeiYe;
import com.qs.yameidemo.activitys.JiuKuaiJiuActivity;
import com.qs.yameidemo.activitys.SYXiangQing;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Set;

/** The rules the browsing jobs rest on: paging, header offsets, FenLei_fl's keys, bad responses. */
public class BrowseRulesTest extends ShopTestBase {

	/** A finger tap (down, up) near the top middle of a laid-out row, dispatched from the window as a real touch is. */
	static void touch(Activity a, View v) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		// The point is half the width across and 2 px below the top edge, in window coordinates,
		// so a row cut off at the bottom of its parent is still hit. For example, a 480 px wide
		// row at (0, 300) is touched at (240, 302). Going through Activity.dispatchTouchEvent
		// sends the event down the whole view tree, so the pull-to-refresh and scroll parents get
		// their chance to intercept it.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() / 2, at[1] + 2, 0));
		// The lift comes 50 ms after the press, far under the long-press timeout, so the view
		// treats the pair as a click.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + v.getWidth() / 2, at[1] + 2, 0));
		// A view posts its click on ACTION_UP, so the main looper has to run before callers look
		// for a started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** A finger drag up over three quarters of the view, held still before it lifts (no fling). */
	static void drag(Activity a, View v) {
		// Unlike swipe, this then runs half a second of main-looper work, so whatever the gesture
		// posted has run before it returns.
		swipe(a, v, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The touches of a drag up (1) or down (-1), with nothing run after them. */
	static void swipe(Activity a, View v, int up) {
		int[] at = new int[2];
		v.getLocationInWindow(at);
		// The start lies 3/8 of the height below the centre for up = 1, or above it for up = -1.
		// For an 800 px view at window y 0 dragged up, that is 400 + 300 = 700.
		int x = at[0] + v.getWidth() / 2, y = at[1] + v.getHeight() / 2 + up * v.getHeight() * 3 / 8;
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// There are twelve moves 20 ms apart, each one another sixteenth of the height along, so
		// they end 12/16 = 3/4 of the height from the start.
		for (int i = 1; i <= 12; i++) {
			a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - up * v.getHeight() * i / 16, 0));
		}
		// The lift is at the last move's point but 760 ms after it, so the velocity tracker sees
		// no motion and no fling follows.
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - up * v.getHeight() * 3 / 4, 0));
	}

	/**
	 * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The lookup
	 * gives null for a page that has not been created yet.
	 */
	static Fragment page(MainActivity m, int pager, int position) {
		return m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position);
	}

	static void set(Object owner, String field, Object value) throws Exception {
		// getDeclaredField finds only fields declared on the owner's own class, not inherited
		// ones; any other name throws NoSuchFieldException.
		Field f = owner.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(owner, value);
	}

	/** Ends the home pager's slide to 美妆精选: it slides as it draws, and Robolectric draws nothing. */
	static void slideHome(MainActivity m) {
		ViewPager pager = v(m, R.id.viewPager_fragment);
		// A second of idling runs the pager's scroller to the end of its time. computeScroll,
		// which a drawn ViewPager gets each frame, then moves the pager to the scroller's end
		// position. The second call is the one that finds the scroller finished and completes the
		// slide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pager.computeScroll();
		pager.computeScroll();
	}

	/** Pulls up, then waits until the request that pull sent has been answered and its callback has run. */
	static void pullUpAnswered(View ptr) throws Exception {
		// The threads alive before the pull are recorded, so only those the pull started, with the
		// default "Thread-N" names, are joined, for at most 10 s each. Then idle runs the callback
		// the thread posted to the main looper.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		pull(ptr, true);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				t.join(10000);
			}
		}
		BrowseJobsTest.idle();
	}

	@Test
	public void pullDownRestartsPagingOnRebateAndGuidePages() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.btn_fragment_fljx).performClick();
		settle();
		// Each paging call gets the pull view, the adapter view it fills and the query its pages
		// come from. The rebate and guide screens are checked on their first pager tab and again
		// on tab 1, which has its own list.
		paging(m.findViewById(R.id.pull_refresh_scrollview_fanlijingxuan), list(m, R.id.gridView_fanlizong), "taobao_fanli.php?");
		tab(m, R.id.viewPager_fljx, 1);
		paging(m.findViewById(R.id.pull_refresh_grid_nanzhuang), list(m, R.id.pull_refresh_grid_nanzhuang), "taobao_fanli.php?p_id=10");
		m.findViewById(R.id.btn_fragment_ztgl).performClick();
		settle();
		paging(m.findViewById(R.id.pull_refresh_scrollview_gongluezong), list(m, R.id.listView_gongluezong), "dede_wenzhang.php?");
		tab(m, R.id.viewPager_ztgl, 1);
		paging(m.findViewById(R.id.pull_refresh_list_meifu), list(m, R.id.pull_refresh_list_meifu), "dede_wenzhang.php?typeid=15");
	}

	@Test
	public void pullDownRestartsPagingOnCategoryListsSuperRebateAndNineNine() throws Exception {
		// Each row holds lei_No, the extra key, that key's value and the query whose pages must
		// appear. lei_No 5 takes no key, so its nulls skip the second putExtra.
		String[][] lists = { { "1", "id", "15", "dede_wenzhang.php?typeid=15" }, { "2", "c_id", "143", "category.php?c_id=143" },
				{ "4", "p_id", "40", "taobao_fanli.php?p_id=40" }, { "5", null, null, "taobao_fanli.php?cx_l=2" } };
		for (String[] l : lists) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), FenLei_fl.class).putExtra("lei_No", Integer.parseInt(l[0]));
			// putExtra returns the same Intent, so the key lands on intent before the activity is
			// built.
			FenLei_fl fl = Robolectric.buildActivity(FenLei_fl.class, l[1] == null ? intent : intent.putExtra(l[1], l[2])).setup().get();
			paging(fl.findViewById(R.id.pull_refresh_list_fenlei), list(fl, R.id.pull_refresh_list_fenlei), l[3]);
		}
		ChaoJiFanActivity c = Robolectric.buildActivity(ChaoJiFanActivity.class).setup().get();
		paging(c.findViewById(R.id.pull_refresh_scrollview_cjf), v(c, R.id.gridView_cjf), "taobao_fanli.php?cx_l=1");
		JiuKuaiJiuActivity j = Robolectric.buildActivity(JiuKuaiJiuActivity.class).setup().get();
		paging(j.findViewById(R.id.pull_refresh_scrollview_jiujiujiu), v(j, R.id.gridView_jiukuaijiu), "taobao_fanli.php?cx_l=2");
	}

	@Test
	public void dragsScrollTheNestedGridsAndListToTheirLastItemAndPullUpAtTheEnd() throws Exception {
		MainActivity m = main();
		Activity[] screens = { m, m, m, Robolectric.buildActivity(ChaoJiFanActivity.class).setup().get(),
				Robolectric.buildActivity(JiuKuaiJiuActivity.class).setup().get() };
		// A 0 means nothing needs opening; the last two screens are standalone activities that
		// already show their grid.
		int[] opens = { R.id.textView_encyclopedia, R.id.btn_fragment_fljx, R.id.btn_fragment_ztgl, 0, 0 };
		int[] ptrs = { R.id.pull_refresh_scrollview_meizhuang, R.id.pull_refresh_scrollview_fanlijingxuan, R.id.pull_refresh_scrollview_gongluezong,
				R.id.pull_refresh_scrollview_cjf, R.id.pull_refresh_scrollview_jiujiujiu };
		int[] lists = { R.id.gridView_meizhuang, R.id.gridView_fanlizong, R.id.listView_gongluezong, R.id.gridView_cjf, R.id.gridView_jiukuaijiu };
		String[] queries = { "mzjx.php?", "taobao_fanli.php?", "dede_wenzhang.php?", "taobao_fanli.php?cx_l=1", "taobao_fanli.php?cx_l=2" };
		for (int i = 0; i < screens.length; i++) {
			Activity a = screens[i];
			if (opens[i] != 0) {
				a.findViewById(opens[i]).performClick();
				settle();
			}
			// Only the first screen has its grid on a home pager page reached by sliding, so only
			// it needs slideHome.
			if (i == 0) {
				slideHome(m);
			}
			PullToRefreshBase<?> ptr = v(a, ptrs[i]);
			ScrollView page = (ScrollView) ptr.getRefreshableView();
			AdapterView<?> list = v(a, lists[i]);
			// drags scroll the first page to its end, then one more pulls up the next page
			for (int n = 1; n <= 3; n++) {
				List<String> want = BrowseJobsTest.backend(queries[i], n);
				// At most ten drags per page. The first drags only scroll the ScrollView holding
				// the nested list. Once it is at its end, a drag pulls up and loads page n, and
				// the loop stops when the shown ids equal what backend gives for n.
				for (int d = 0; d < 10 && !ids(list).equals(want); d++) {
					drag(a, ptr);
					settle();
				}
				shows(list, queries[i], n);
			}
			// With three pages in, drags go on until the ScrollView can scroll no further. scrollY
			// > 0 shows the drags really moved it, and the last adapter position must then be the
			// last visible one.
			for (int d = 0; d < 10 && page.canScrollVertically(1); d++) {
				drag(a, ptr);
			}
			assertFalse(page.canScrollVertically(1));
			assertTrue(page.getScrollY() > 0);
			assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
			View last = list.getChildAt(list.getChildCount() - 1);
			assertTrue(last.getGlobalVisibleRect(new Rect()));
			touch(a, last);
			// The row's id must be among the started activity's extras. Every extra is turned to
			// JSON so the key need not be known, and the added quotes make the match take a whole
			// string value, not part of a longer id.
			Bundle b = shadowOf(a).getNextStartedActivity().getExtras();
			String extras = "";
			for (String k : b.keySet()) {
				extras += JSON.toJSONString(b.get(k));
			}
			assertTrue(extras, extras.contains("\"" + ids(list).get(list.getCount() - 1) + "\""));
		}
	}

	@Test
	public void aTouchOnARowOpensThatRowsItemHeadersCounted() throws Exception {
		MainActivity m = main();
		AdapterView<?> home = v(m, android.R.id.list);
		shows(home, "group_list.php?", 1);
		// Child 2 of the home list must open the item at ids index 1, while child 1 does so on the
		// guide lists. The home list carries one more non-item row before its items, and the click
		// handler must subtract it.
		touch(m, home.getChildAt(2));
		assertEquals(ids(home).get(1), started(m, SYXiangQing.class).getString("goods_id"));
		Intent guides = new Intent(RuntimeEnvironment.getApplication(), FenLei_fl.class).putExtra("lei_No", 1).putExtra("id", "16");
		FenLei_fl fl = Robolectric.buildActivity(FenLei_fl.class, guides).setup().get();
		AdapterView<?> list = list(fl, R.id.pull_refresh_list_fenlei);
		shows(list, "dede_wenzhang.php?typeid=16", 1);
		touch(fl, list.getChildAt(1));
		assertEquals(ids(list).get(1), started(fl, GongLueNeiYe.class).getString("id"));
		// bt4 brings up the screen holding viewPager_ztgl, whose tab 1 is the typeid=15 list.
		m.findViewById(R.id.bt4).performClick();
		tab(m, R.id.viewPager_ztgl, 1);
		list = list(m, R.id.pull_refresh_list_meifu);
		shows(list, "dede_wenzhang.php?typeid=15", 1);
		touch(m, list.getChildAt(1));
		assertEquals(ids(list).get(1), started(m, GongLueNeiYe.class).getString("id"));
	}

	@Test
	public void everyCategoryCellSendsItsIdUnderTheKeyItsListReads() {
		FenLeiActivity f = Robolectric.buildActivity(FenLeiActivity.class).setup().get();
		int[] grids = { R.id.gridView_fenlei1, R.id.gridView_fenlei2, R.id.gridView_fenlei3, R.id.gridView_fenlei4 };
		// keys is indexed by lei_No - 1; lei_No 5 carries no key.
		String[] keys = { "id", "c_id", "c_id", "p_id", null };
		for (int g = 0; g < grids.length; g++) {
			AdapterView<?> grid = v(f, grids[g]);
			for (int i = 0; i < grid.getCount(); i++) {
				BrowseJobsTest.tap(grid, i);
				Bundle b = started(f, FenLei_fl.class);
				// Grid g opens lei_No g + 1, except the seventh cell of the fourth grid, which
				// opens lei_No 5. For example, g = 1, i = 0 expects lei_No 2 with c_id, and g = 3,
				// i = 6 expects lei_No 5 alone.
				int lei = g == 3 && i == 6 ? 5 : g + 1;
				String key = keys[lei - 1];
				assertEquals(lei, b.getInt("lei_No"));
				// The size check rules out any extra beyond lei_No and its one key.
				assertEquals(key == null ? 1 : 2, b.size());
				assertTrue(key == null || b.getString(key) != null);
			}
		}
	}

	@Test
	public void aFailedOrMalformedNextPageLeavesTheListAsItWas() throws Exception {
		MainActivity m = main();
		m.findViewById(R.id.btn_fragment_fljx).performClick();
		settle();
		m.findViewById(R.id.btn_fragment_ztgl).performClick();
		settle();
		// Each fragment owns the str field that holds its next-page address; the rebate and guide
		// pagers exist only after their buttons were clicked above.
		Fragment[] pages = { page(m, R.id.viewPager_fragment, 0), page(m, R.id.viewPager_fragment, 1), page(m, R.id.viewPager_fljx, 0),
				page(m, R.id.viewPager_ztgl, 0) };
		int[] ptrs = { R.id.pull_refresh_list_shouye, R.id.pull_refresh_scrollview_meizhuang, R.id.pull_refresh_scrollview_fanlijingxuan,
				R.id.pull_refresh_scrollview_gongluezong };
		int[] lists = { R.id.pull_refresh_list_shouye, R.id.gridView_meizhuang, R.id.gridView_fanlizong, R.id.listView_gongluezong };
		String[] queries = { "group_list.php?", "mzjx.php?", "taobao_fanli.php?", "dede_wenzhang.php?" };
		for (int i = 0; i < pages.length; i++) {
			AdapterView<?> list = list(m, lists[i]);
			shows(list, queries[i], 1);
			List<String> was = ids(list);
			// the next page's address answers 404, then HTML instead of JSON
			for (String bad : new String[] { "http://www.mall.example/root/none.php?nextpage=", "http://www.mall.example/mobile/goods_app.php?id=" }) {
				set(pages[i], "str", bad);
				// Waiting for the request thread means the assertion sees the list after the bad
				// answer was handled, not before.
				pullUpAnswered(m.findViewById(ptrs[i]));
				assertEquals(was, ids(list));
			}
			// neither failed page was counted: with the address back, the next pull-up brings page 1
			set(pages[i], "str", BrowseJobsTest.ROOT + queries[i] + "nextpage=");
			pullUpAnswered(m.findViewById(ptrs[i]));
			shows(list, queries[i], 2);
		}
	}

	@Test
	public void aPullDownTellsTheViewOfTheEmptiedListAtOnce() throws Exception {
		MainActivity m = main();
		Intent guides = new Intent(RuntimeEnvironment.getApplication(), FenLei_fl.class).putExtra("lei_No", 1).putExtra("id", "15");
		FenLei_fl fl = Robolectric.buildActivity(FenLei_fl.class, guides).setup().get();
		ChaoJiFanActivity c = Robolectric.buildActivity(ChaoJiFanActivity.class).setup().get();
		JiuKuaiJiuActivity j = Robolectric.buildActivity(JiuKuaiJiuActivity.class).setup().get();
		Activity[] screens = { m, m, m, m, fl, c, j };
		int[] opens = { 0, R.id.textView_encyclopedia, R.id.btn_fragment_fljx, R.id.btn_fragment_ztgl, 0, 0, 0 };
		int[] ptrs = { R.id.pull_refresh_list_shouye, R.id.pull_refresh_scrollview_meizhuang, R.id.pull_refresh_scrollview_fanlijingxuan,
				R.id.pull_refresh_scrollview_gongluezong, R.id.pull_refresh_list_fenlei, R.id.pull_refresh_scrollview_cjf,
				R.id.pull_refresh_scrollview_jiujiujiu };
		int[] lists = { R.id.pull_refresh_list_shouye, R.id.gridView_meizhuang, R.id.gridView_fanlizong, R.id.listView_gongluezong,
				R.id.pull_refresh_list_fenlei, R.id.gridView_cjf, R.id.gridView_jiukuaijiu };
		String[] queries = { "group_list.php?", "mzjx.php?", "taobao_fanli.php?", "dede_wenzhang.php?", "dede_wenzhang.php?typeid=15",
				"taobao_fanli.php?cx_l=1", "taobao_fanli.php?cx_l=2" };
		// This is the name of the field holding each owner's base address, which differs between
		// screens.
		String[] fields = { "str", "str", "str", "str", "str_gl", "baseUrl", "str" };
		for (int i = 0; i < screens.length; i++) {
			Activity a = screens[i];
			if (opens[i] != 0) {
				a.findViewById(opens[i]).performClick();
				settle();
			}
			if (i == 1) {
				slideHome(m);
			}
			// On the main screen the field belongs to a fragment. Screens 0 and 1 are pages 0 and
			// 1 of the home pager, 2 is page 0 of the rebate pager and 3 is page 0 of the guide
			// pager. The standalone screens hold the field themselves.
			Object owner = a == m ? page(m, i < 2 ? R.id.viewPager_fragment : i == 2 ? R.id.viewPager_fljx : R.id.viewPager_ztgl, i == 1 ? 1 : 0) : a;
			AdapterView<?> list = list(a, lists[i]);
			shows(list, queries[i], 1);
			// headers counts the adapter rows that are not items, so after the failed reload the
			// count must fall to exactly that.
			int headers = list.getCount() - ids(list).size();
			// the reload's address answers 404: the view is told of the emptied list at once, so no old row stays to tap
			set(owner, fields[i], "http://www.mall.example/root/none.php?nextpage=");
			pull(a.findViewById(ptrs[i]), false);
			settle();
			// queries[i] names the failing screen in the assertion message.
			assertEquals(queries[i], headers, list.getCount());
		}
	}

	@Test
	public void theRefreshIndicatorStaysUntilThePageHasArrived() throws Exception {
		Intent guides = new Intent(RuntimeEnvironment.getApplication(), FenLei_fl.class).putExtra("lei_No", 1).putExtra("id", "15");
		FenLei_fl fl = Robolectric.buildActivity(FenLei_fl.class, guides).setup().get();
		PullToRefreshBase<?> ptr = v(fl, R.id.pull_refresh_list_fenlei);
		AdapterView<?> list = list(fl, R.id.pull_refresh_list_fenlei);
		shows(list, "dede_wenzhang.php?typeid=15", 1);
		// a finger pulls the list down and lets go: the indicator shows until the reloaded page is in
		swipe(fl, ptr, -1);
		// Right after the lift the indicator must already show and the list must already be empty.
		// waitFor then polls until refreshing ends, and the list must again hold page 1 alone.
		assertTrue(ptr.isRefreshing());
		assertEquals(0, list.getCount());
		waitFor(() -> !ptr.isRefreshing());
		shows(list, "dede_wenzhang.php?typeid=15", 1);
	}

	@Test
	public void theHomeBannerStopsTurningWithItsScreen() throws Exception {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = c.get();
		settle();
		// The banner's next turn is a pending message with what 0 on the first home page's
		// mMyHandler, read here by reflection.
		Field f = page(m, R.id.viewPager_fragment, 0).getClass().getDeclaredField("mMyHandler");
		f.setAccessible(true);
		Handler banner = (Handler) f.get(page(m, R.id.viewPager_fragment, 0));
		assertTrue(banner.hasMessages(0));
		// After pause, stop and destroy, no such message may remain queued.
		c.pause().stop().destroy();
		assertFalse(banner.hasMessages(0));
	}
}
