/*
 * Signs in a fresh account and posts one row to each of its lists straight to the backend. It then
 * opens every activity the manifest declares, once for each listed extras bundle, and checks that
 * each one inflated a layout. Next it drives MainActivity's tabs and getShow, and pages through
 * its three ViewPagers, checking that each page's fragment has a view. quiet() follows every step,
 * so requests answered on other threads and the main-looper work they trigger are done before each
 * assertion.
 */
package com.qs.yameidemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.qs.yameidemo.activitys.FLJX_Item;
import com.qs.yameidemo.activitys.FenLei_fl;
import com.qs.yameidemo.activitys.GongLueNeiYe;
import com.qs.yameidemo.activitys.SYXiangQing;
import com.qs.yameidemo.activitys.ShangPinPingJia;
import com.qs.yameidemo.activitys.YuE_TiXian;
import com.qs.yameidemo.activitys.ZhiFuJieMian;
import com.qs.yameidemo.activitys.ZhiMingWebView;
import com.qs.yameidemo.javabean.Goods;
import com.qs.yameidemo.urls.YaMeiURL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Every activity in the manifest, every fragment and every pager page builds its views from res/ without an error. */
public class ScreensTest extends ShopTestBase {

	@Test
	public void everyActivityFragmentAndPageOpens() throws Exception {
		// The returned user name is unique for each call, and it is reused below as the rebate
		// order number.
		String name = login();
		Context app = RuntimeEnvironment.getApplication();
		ReadIfon user = new ReadIfon(app);
		// a row in each list a new account can fill: address, past order, rebate application, cart line
		String auth = "&session_token=" + user.getSession_token() + "&uid=" + user.getUid();
		// The address and a cart line are posted before PAY_CENTER because the backend's order
		// step needs both. The second GOUWUCHE_ADD leaves a line in the cart after the order is
		// placed.
		post(YaMeiURL.ADDRESS_SAVE, "consignee=Zhang&mobile=13800000000&province=2&city=21&district=211&address=No.1" + auth);
		post(YaMeiURL.GOUWUCHE_ADD, "goods_id=1" + auth);
		post(YaMeiURL.PAY_CENTER, "pay_id=2" + auth);
		post(YaMeiURL.GOUWUCHE_ADD, "goods_id=1" + auth);
		// The backend rejects an order number already applied for by any user, and the unique
		// login name avoids that clash across runs.
		post(YaMeiURL.MYZHANGHU_MYFANLI_SHENQING, "dd_no=" + name + auth);
		Goods goods = new Goods();
		goods.setName("男士休闲夹克");
		goods.setGoods_url("http://www.mall.example/mobile/item.php?id=1");
		// the extras each screen's callers send; a screen not listed is started with none
		Map<Class<?>, Bundle[]> extras = new HashMap<>();
		// FenLei_fl is opened five times, once for each lei_No from 1 to 5, each with its own id
		// key; lei_No 5 has none.
		extras.put(FenLei_fl.class, new Bundle[] { b("lei_No", 1, "id", "15"), b("lei_No", 2, "c_id", "142"),
				b("lei_No", 3, "c_id", "169"), b("lei_No", 4, "p_id", "10"), b("lei_No", 5) });
		extras.put(SYXiangQing.class, new Bundle[] { b("goods_id", "1", "biaozhiNo", 1), b("id", "9", "biaozhiNo", 0) });
		extras.put(FLJX_Item.class, new Bundle[] { b("goods_url", goods) });
		extras.put(ZhiMingWebView.class, new Bundle[] { b("sc_name", "微信支付", "url", YaMeiURL.PAY_WEIXIN + "1") });
		extras.put(GongLueNeiYe.class, new Bundle[] { b("id", "1", "title", "补水保湿全攻略", "litpic", "") });
		extras.put(YuE_TiXian.class, new Bundle[] { b("yueNo", "0.00") });
		extras.put(ZhiFuJieMian.class, new Bundle[] { b("order_id", "1", "order_sn", "2016041500001", "order_amount", "78.00") });
		extras.put(ShangPinPingJia.class, new Bundle[] { b("id", "1") });
		// MainActivity is opened twice: once with no extras and once with type=1.
		extras.put(MainActivity.class, new Bundle[] { b(), b("type", 1) });
		// Iterating the manifest's activities means a newly declared activity is covered without
		// editing this test.
		for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
			Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
			// The default is a single empty bundle, so an activity without an entry is still
			// opened exactly once.
			for (Bundle extra : extras.getOrDefault(type, new Bundle[] { b() })) {
				// setup() takes the activity through create, start and resume and makes it
				// visible, so requests made in those callbacks are already issued when quiet()
				// runs.
				Activity a = Robolectric.buildActivity(type, new Intent(app, type).putExtras(extra)).setup().get();
				quiet();
				// A content frame with at least one child means setContentView inflated a layout;
				// info.name labels a failure.
				assertTrue(info.name, ((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
			}
		}

		// MainActivity's five fragments through the tabs and getShow, each known by a view of its own
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each pair is a bottom tab button and a view that only that tab's fragment contains.
		// isShown requires the view and all its ancestors to be visible, so a fragment that is
		// still attached but hidden does not pass.
		int[][] tabs = { { R.id.bt4, R.id.viewPager_ztgl }, { R.id.bt2, R.id.listView_gouwuche },
				{ R.id.bt3, R.id.textView_wodeshezhi }, { R.id.bt1, R.id.viewPager_fragment } };
		for (int[] tab : tabs) {
			main.findViewById(tab[0]).performClick();
			quiet();
			// The resource entry name, not the raw id, labels a failure.
			assertTrue(main.getResources().getResourceEntryName(tab[1]), main.findViewById(tab[1]).isShown());
		}
		// getShow as the home buttons and the pages' back buttons call it: 2 home, 3 guides, 4 rebate picks
		int[] shown = { R.id.viewPager_fragment, R.id.viewPager_ztgl, R.id.viewPager_fljx };
		for (int i = 0; i < shown.length; i++) {
			// Index i maps to getShow(i + 2): 0→2 home pager, 1→3 guides pager, 2→4 rebate pager,
			// matching the shown array.
			main.getShow(i + 2);
			quiet();
			assertTrue("getShow(" + (i + 2) + ")", main.findViewById(shown[i]).isShown());
		}
		// every page of the three pagers (FragmentPagerAdapter tags its pages android:switcher:<pager id>:<page>)
		for (int pager : new int[] { R.id.viewPager_fragment, R.id.viewPager_fljx, R.id.viewPager_ztgl }) {
			ViewPager vp = (ViewPager) main.findViewById(pager);
			// The adapter's own count bounds the loop, so pages added later are checked too.
			for (int page = 0; page < vp.getAdapter().getCount(); page++) {
				// setCurrentItem makes the pager instantiate that page; quiet() then lets the
				// fragment transaction and its requests complete before the lookup.
				vp.setCurrentItem(page);
				quiet();
				String tag = "android:switcher:" + pager + ":" + page;
				assertNotNull(tag, main.getSupportFragmentManager().findFragmentByTag(tag).getView());
			}
		}
	}

	/**
	 * Builds a Bundle from alternating key and value arguments: an Integer goes in with putInt, a
	 * String with putString, and anything else must be Serializable. For example, b("lei_No", 2,
	 * "c_id", "142") gives int lei_No=2 and string c_id="142". An odd argument count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Bundle b(Object... pairs) {
		Bundle b = new Bundle();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] instanceof Integer) {
				b.putInt((String) pairs[i], (Integer) pairs[i + 1]);
			} else if (pairs[i + 1] instanceof String) {
				b.putString((String) pairs[i], (String) pairs[i + 1]);
			} else {
				b.putSerializable((String) pairs[i], (Serializable) pairs[i + 1]);
			}
		}
		return b;
	}

	/** Waits until the app's requests have answered and their callbacks (and the layout after them) have run. */
	private static void quiet() throws Exception {
		// The condition stays false while any live thread has an xUtils HttpUtils frame on its
		// stack, meaning a request is still running. After that it also needs the main looper to
		// have nothing pending.
		waitFor(() -> {
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement e : stack) {
					if (e.getClassName().startsWith("com.lidroid.xutils.HttpUtils")) {
						return false;
					}
				}
			}
			return shadowOf(getMainLooper()).isIdle();
		});
		// A final 100 ms of looper time runs messages that those callbacks posted with a delay.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
