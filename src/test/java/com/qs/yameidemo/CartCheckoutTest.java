/*
 * Robolectric tests of the cart tab and checkout for a freshly logged-in user. Goods go into the
 * cart through the screens or by direct backend posts, and the rows and totals the tab shows are
 * compared with what the backend's cart call returns. Helpers read view text, post logged-in forms
 * with the session token and uid ReadIfon holds, and open and pick from the region popups.
 * Checkout runs from the cart tab through address entry, the order summary and the order page to
 * the payment web page, and the backend's order and cart are checked at the end.
 */
package com.qs.yameidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qs.yameidemo.activitys.JieSuanZhongXin;
import com.qs.yameidemo.activitys.SYXiangQing;
import com.qs.yameidemo.activitys.ShouHuoDiZhi;
import com.qs.yameidemo.activitys.ZhiFuJieMian;
import com.qs.yameidemo.activitys.ZhiMingWebView;
import com.qs.yameidemo.urls.YaMeiURL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J12 cart and J13 checkout, logged in as a fresh user, against the backend stand-in. */
public class CartCheckoutTest extends ShopTestBase {
	/**
	 * This is the prefix of the add, drop and logout posts.
	 */
	private static final String SHOP = "https://www.shop.example/root/";

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Searching from the decor view finds any view in the window.
		return text(a.getWindow().getDecorView(), id);
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static ReadIfon stored() {
		return new ReadIfon(RuntimeEnvironment.getApplication());
	}

	/** A logged-in call straight to the backend. */
	private static JSONObject backend(String url, String form) throws Exception {
		// form is appended straight after uid, so it must start with "&"; an empty form sends only
		// the session fields.
		return JSON.parseObject(post(url, "session_token=" + stored().getSession_token() + "&uid=" + stored().getUid() + form));
	}

	private static JSONObject cart() throws Exception {
		return backend("https://www.shop.example/root/cart.php", "");
	}

	private static void add(String goodsId) throws Exception {
		// Each call adds one piece of goodsId; adding the same goods again raises that line's
		// count.
		backend(SHOP + "buy.php?act=add_to_cart_app", "&number=1&goods_id=" + goodsId);
	}

	private static MainActivity cartTab() {
		// bt2 is the cart tab. The activity is built fresh, so its cart load shows whatever the
		// backend holds at that moment.
		MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
		m.findViewById(R.id.bt2).performClick();
		return m;
	}

	private static void waitToast(String s) throws Exception {
		waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
		// The reset stops the next waitToast from matching this same toast, which the back-to-back
		// "添加成功！" waits rely on.
		ShadowToast.reset();
	}

	/** The cart tab as shown: the number of lines, one "name|price|count|subtotal" per line, then "total price|total count". */
	private static String shown(MainActivity m) {
		ListView lv = (ListView) m.findViewById(R.id.listView_gouwuche);
		// The count comes from the adapter, but the lines come only from laid-out children, so a
		// cart taller than the screen lists fewer lines than it counts.
		StringBuilder s = new StringBuilder(lv.getAdapter().getCount() + " lines\n");
		for (int i = 0; i < lv.getChildCount(); i++) {
			View r = lv.getChildAt(i);
			s.append(text(r, R.id.textView_shangpinming) + "|" + text(r, R.id.textView_shangpinjia) + "|"
					+ text(r, R.id.textView_shangpinliang) + "|" + text(r, R.id.textView_xiaojiqian) + "\n");
		}
		return s + text(m, R.id.textView_totlePrice) + "|" + text(m, R.id.textView_totleCount);
	}

	/** Waits until the cart tab shows what the backend holds; returns the backend's cart. */
	private static JSONObject showsBackendCart(MainActivity m) throws Exception {
		JSONObject c = cart();
		// want uses the same format as shown, built from the backend's goods and total, so the
		// strings are equal only when every line and both totals match.
		StringBuilder s = new StringBuilder(c.getJSONArray("goods").size() + " lines\n");
		for (JSONObject g : c.getJSONArray("goods").toJavaList(JSONObject.class)) {
			s.append(g.get("goods_name") + "|" + g.get("goods_price") + "|" + g.get("goods_number") + "|" + g.get("subtotal") + "\n");
		}
		String want = s + c.getJSONObject("total").getString("goods_price") + "|" + c.getJSONObject("total").getString("real_goods_count");
		try {
			waitFor(() -> want.equals(shown(m)));
		} catch (AssertionError timeout) {
			// A timeout is turned into assertEquals so that a failure prints both strings.
			assertEquals(want, shown(m));
		}
		return c;
	}

	private static View line(MainActivity m, int i) {
		return ((ListView) m.findViewById(R.id.listView_gouwuche)).getChildAt(i);
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Opens a region button's list and returns the names offered. */
	private static List<String> open(Activity a, int button) throws Exception {
		a.findViewById(button).performClick();
		waitFor(() -> popup() != null && popup().isShowing());
		// The names are read back as plain strings from the latest popup's list adapter.
		ListView list = (ListView) popup().getContentView().findViewById(R.id.listView_select);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add((String) list.getAdapter().getItem(i));
		}
		return names;
	}

	private static void choose(Activity a, int button, String name) throws Exception {
		int i = open(a, button).indexOf(name);
		((ListView) popup().getContentView().findViewById(R.id.listView_select)).performItemClick(null, i, i);
		// After the item click, the button must show the chosen name as its text.
		assertEquals(name, text(a, button));
	}

	@Test
	public void cartListsGoodsAddedFromListAndDetailAndBuyNowOpensIt() throws Exception {
		login();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity m = main.get();
		m.findViewById(R.id.bt2).performClick();
		// A fresh user's cart is empty, so checkout must refuse with a toast and start nothing.
		showsBackendCart(m);
		m.findViewById(R.id.button_qujiesuan).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请添加结算商品！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(m).getNextStartedActivity());

		m.findViewById(R.id.bt1).performClick();
		ListView home = ((PullToRefreshListView) m.findViewById(R.id.pull_refresh_list_shouye)).getRefreshableView();
		// Child 1 is the first item and child 2 the second, since the home list has one row before
		// its items.
		waitFor(() -> home.getChildCount() > 2);
		String rowName = text(home.getChildAt(1), R.id.textView_title);
		home.getChildAt(1).findViewById(R.id.imageView_jiarugouwuche).performClick();
		waitToast("添加成功！");
		home.performItemClick(home.getChildAt(2), 2, 2);
		SYXiangQing d = next(m, SYXiangQing.class);
		waitFor(() -> text(d, R.id.tv_xiangqingjiage).length() > 0);
		d.findViewById(R.id.imageButton_jiagouquche).performClick();
		waitToast("添加成功！");

		m.findViewById(R.id.bt2).performClick();
		JSONArray goods = showsBackendCart(m).getJSONArray("goods");
		// The item added from the list is first in the backend cart, and the detail page's item is
		// second.
		assertEquals(rowName, goods.getJSONObject(0).get("goods_name"));
		assertEquals(text(d, R.id.tv_xqtitles) + "|" + text(d, R.id.tv_xiangqingjiage) + "|1",
				text(line(m, 1), R.id.textView_shangpinming) + "|" + text(line(m, 1), R.id.textView_shangpinjia) + "|"
						+ text(line(m, 1), R.id.textView_shangpinliang));

		// 立即购买 closes what lies above the one main screen and brings it up on its cart tab
		m.findViewById(R.id.bt1).performClick();
		d.findViewById(R.id.imageButton_buy).performClick();
		waitToast("添加成功！");
		Intent buy = shadowOf(d).getNextStartedActivity();
		// Both flags must be set. main.newIntent then hands the intent to the existing
		// MainActivity, as the system would for a single-top activity at the top.
		int top = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
		assertEquals(top, buy.getFlags() & top);
		main.newIntent(buy);
		showsBackendCart(m);
		assertTrue(((RadioButton) m.findViewById(R.id.bt2)).isChecked());
		assertTrue(m.findViewById(R.id.listView_gouwuche).isShown());
		assertFalse(m.findViewById(R.id.viewPager_fragment).isShown());
		// The detail item was added twice, once by its cart button and once by buy, so its line
		// shows 2.
		assertEquals("2", text(line(m, 1), R.id.textView_shangpinliang));
	}

	@Test
	public void plusMinusAndDeleteChangeLinesAndTotals() throws Exception {
		login();
		// Goods 2 and 4 go straight to the backend, so the tab opens with two lines.
		add("2");
		add("4");
		MainActivity m = cartTab();
		showsBackendCart(m);
		line(m, 0).findViewById(R.id.imageButton_jia).performClick();
		waitFor(() -> "2".equals(text(line(m, 0), R.id.textView_shangpinliang)));
		showsBackendCart(m);
		line(m, 0).findViewById(R.id.imageButton_jian).performClick();
		waitFor(() -> "1".equals(text(line(m, 0), R.id.textView_shangpinliang)));
		showsBackendCart(m);
		// one piece is the least: the backend refuses and the line stays
		line(m, 0).findViewById(R.id.imageButton_jian).performClick();
		waitToast("去除失败！");
		showsBackendCart(m);
		assertEquals("1", text(line(m, 0), R.id.textView_shangpinliang));

		// 删除 asks first: 取消 keeps the line on screen and in the backend
		line(m, 1).findViewById(R.id.textView_delete2).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// The labels are checked first, so pressing the positive button here is pressing 取消, and
		// the negative button below is 确定.
		assertEquals("取消", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals(2, showsBackendCart(m).getJSONArray("goods").size());
		line(m, 1).findViewById(R.id.textView_delete2).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The row count drops only after the delete's answer has been handled.
		waitFor(() -> ((ListView) m.findViewById(R.id.listView_gouwuche)).getChildCount() == 1);
		assertEquals(1, showsBackendCart(m).getJSONArray("goods").size());
	}

	@Test
	public void cartReloadEmptiesWhenNoGoodsAndClearsStoredDataWhenSessionLapsed() throws Exception {
		login();
		add("5");
		MainActivity m = cartTab();
		String rec = showsBackendCart(m).getJSONArray("goods").getJSONObject(0).getString("rec_id");
		// The drop call takes the cart line's rec_id, not the goods id.
		backend(SHOP + "cart.php?act=drop_goods", "&rec_id=" + rec);
		// Leaving the cart tab and coming back makes it reload.
		m.findViewById(R.id.bt1).performClick();
		m.findViewById(R.id.bt2).performClick();
		showsBackendCart(m);
		// An empty cart shows no lines and totals of 0.00 and 0.
		assertEquals("0 lines\n0.00|0", shown(m));

		// Once the backend has ended the session, the next cart reload must clear the stored
		// session token and root code.
		backend(SHOP + "login.php?act=logout", "");
		m.findViewById(R.id.bt1).performClick();
		m.findViewById(R.id.bt2).performClick();
		waitFor(() -> stored().getSession_token() == null);
		assertNull(stored().getRootcode());
	}

	@Test
	public void checkoutSavesAddressSubmitsOrderAndOpensUnpaidWeChatPage() throws Exception {
		login();
		add("1");
		// Goods 3 is added twice and becomes one line of two, so the summary must list two lines.
		add("3");
		add("3");
		MainActivity m = cartTab();
		String total = showsBackendCart(m).getJSONObject("total").getString("goods_price");
		m.findViewById(R.id.button_qujiesuan).performClick();
		ShouHuoDiZhi s = next(m, ShouHuoDiZhi.class);
		choose(s, R.id.button_province, "浙江省");
		choose(s, R.id.button_city, "杭州市");
		choose(s, R.id.button_district, "西湖区");
		type(s, R.id.edt_name, "张三");
		type(s, R.id.edt_telphone, "13800000000");
		type(s, R.id.edt_address, "文三路1号");
		s.findViewById(R.id.imageButton_wanchengkuang).performClick();
		// Saving the address finishes ShouHuoDiZhi, which has started JieSuanZhongXin.
		waitFor(s::isFinishing);

		JieSuanZhongXin j = next(s, JieSuanZhongXin.class);
		ListView goods = (ListView) j.findViewById(R.id.listView_jiesuan);
		waitFor(() -> goods.getAdapter().getCount() == 2);
		assertEquals("张三|13800000000|浙江省杭州市西湖区文三路1号", text(j, R.id.textView_shouhuorenName) + "|"
				+ text(j, R.id.textView_tel) + "|" + text(j, R.id.textView_address));
		for (int i = 0; i < 2; i++) {
			View row = goods.getAdapter().getView(i, null, goods);// the list shows one line at Robolectric's screen height
			assertEquals(text(line(m, i), R.id.textView_shangpinming) + "|" + text(line(m, i), R.id.textView_shangpinjia) + "|"
					+ text(line(m, i), R.id.textView_shangpinliang), text(row, R.id.textView_shangpinming_jszx) + "|"
					+ text(row, R.id.textView_jiage_jszx) + "|" + text(row, R.id.textView_jianshu_jszx));
		}
		// The summary's total must equal the cart total read before checkout.
		assertEquals(total, text(j, R.id.textView_totlePrice_jiesuan));

		j.findViewById(R.id.button_tijiaodingdan).performClick();
		waitFor(j::isFinishing);
		ZhiFuJieMian z = next(j, ZhiFuJieMian.class);
		// A fresh user has only this order, so it is first in the backend's list.
		JSONObject order = backend(YaMeiURL.ORDER, "").getJSONArray("orders").getJSONObject(0);
		assertEquals(order.getString("order_sn") + "|" + total, text(z, R.id.textView_dingdanhaoma) + "|" + text(z, R.id.textView_zongjine));
		z.findViewById(R.id.button_lijizhifu).performClick();
		ZhiMingWebView pay = next(z, ZhiMingWebView.class);
		assertEquals("微信支付|" + YaMeiURL.PAY_WEIXIN + order.getString("order_id"), text(pay, R.id.tv_shangchengName) + "|"
				+ shadowOf((WebView) pay.findViewById(R.id.webView_zmsc)).getLastLoadedUrl());
		// Opening the pay page does not pay, so the order stays 未付款. Submitting the order has
		// already emptied the cart.
		assertEquals("未付款", backend(YaMeiURL.ORDER, "").getJSONArray("orders").getJSONObject(0).get("pay_status"));
		assertEquals(0, cart().getJSONArray("goods").size());
	}

	@Test
	public void cityListFollowsTheChosenProvinceAndAnEmptyFieldIsRefused() throws Exception {
		login();
		ShouHuoDiZhi s = Robolectric.buildActivity(ShouHuoDiZhi.class).setup().get();
		// With no province chosen, the city button only shows a toast.
		s.findViewById(R.id.button_city).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		choose(s, R.id.button_province, "广东省");
		choose(s, R.id.button_city, "深圳市");
		assertEquals(Arrays.asList("南山区", "福田区"), open(s, R.id.button_district));
		popup().dismiss();
		// A new province resets city and district to their placeholder labels and offers only that
		// province's cities.
		choose(s, R.id.button_province, "江苏省");
		assertEquals("城市|区县", text(s, R.id.button_city) + "|" + text(s, R.id.button_district));
		assertEquals(Arrays.asList("南京市", "苏州市"), open(s, R.id.button_city));
		popup().dismiss();
		choose(s, R.id.button_city, "苏州市");
		choose(s, R.id.button_district, "姑苏区");

		type(s, R.id.edt_name, "李四");
		type(s, R.id.edt_telphone, "13900000000");
		// With the detail address empty, the save is refused: a toast, no next screen and no
		// consignee stored in the backend for this uid.
		s.findViewById(R.id.imageButton_wanchengkuang).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("详细地址不能为空!", ShadowToast.getTextOfLatestToast());
		settle();
		assertNull(shadowOf(s).getNextStartedActivity());
		assertNull(JSON.parseObject(post(YaMeiURL.PROVINCE + stored().getUid(), "")).get("consignee"));
	}
}
