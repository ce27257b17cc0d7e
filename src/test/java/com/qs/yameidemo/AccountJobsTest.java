/*
 * Robolectric tests that drive the account side of the app through its real screens. They build
 * MainActivity on the bt3 tab, click views and type into fields, then read toasts, dialogs, list
 * rows, started intents, the saved login data through ReadIfon, and backend replies fetched with
 * post. Private helpers wrap the recurring steps. The helpers toast, balance, pick and confirm
 * wait for an asynchronous answer before reading it, while now reads the toast straight after the
 * click. Most tests need a session first, made by logIn or the inherited login, and registration
 * names carry a nanoTime suffix so each run uses a fresh name.
 */
package com.qs.yameidemo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.qs.yameidemo.activitys.FanLiTiaoLi;
import com.qs.yameidemo.activitys.HuiYuanKaJiHuo;
import com.qs.yameidemo.activitys.Login;
import com.qs.yameidemo.activitys.My_DingDan;
import com.qs.yameidemo.activitys.My_ZhangHu_wodefanli;
import com.qs.yameidemo.activitys.My_ZhangHu_wodehongbao;
import com.qs.yameidemo.activitys.My_ZhangHu_yameiyue;
import com.qs.yameidemo.activitys.Register;
import com.qs.yameidemo.activitys.SheZhiActivity;
import com.qs.yameidemo.activitys.SheZhi_FanKui;
import com.qs.yameidemo.activitys.SheZhi_GuangLiAddRess;
import com.qs.yameidemo.activitys.SheZhi_TouGao;
import com.qs.yameidemo.activitys.YuE_TiXian;
import com.qs.yameidemo.urls.YaMeiURL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;

/** J14-J16: register/login, the account pages and the settings, from the 我的 tab against the backend stand-in. */
public class AccountJobsTest extends ShopTestBase {
	/**
	 * Entries of the bt3 tab that must refuse to open while logged out; both gate tests loop over
	 * all five.
	 */
	private static final int[] GATED = { R.id.textView_wodedingdan, R.id.textView_wodefanli, R.id.textView_wodehongbao,
			R.id.textView_yameiyue, R.id.textView_huiyuankajihuo };
	/**
	 * Set by my(); a test must call my() before touching main, because until then it is null.
	 */
	private MainActivity main;

	/** MainActivity with the 我的 tab chosen. */
	private void my() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the click.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.bt3).performClick();
		// Draining the main looper lets the tab switch finish before callers inspect the views.
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Clicks the view and returns the activity of the given type that next reports as started, so
	 * the caller's assertions run on the new screen.
	 */
	private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
		from.findViewById(id).performClick();
		return next(from, type);
	}

	/** Clicks and waits for the next toast; returns its text. */
	private static String toast(Activity a, int id) throws Exception {
		// Counting before the click lets the wait tell a new toast from an older one with the same
		// text; for example, with 3 toasts already shown, the wait ends only when a fourth
		// appears.
		int n = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > n);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks and returns the toast shown at once, before any answer could arrive. */
	private static String now(Activity a, int id) {
		// Resetting first means the text read afterwards can only come from this click, not from a
		// leftover of an earlier step.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * setText replaces the whole value at once rather than sending key events, which is enough for
	 * the forms' checks.
	 */
	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The text of one view in the adapter's row at pos. */
	private static String row(ListView list, int pos, int id) {
		// getView with a null convertView inflates a fresh row, so this also works for rows the
		// ListView has not laid out, such as the last order.
		return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
	}

	/**
	 * Logs in through the real Login screen and waits until it finishes; a refused login leaves
	 * the screen open, and the wait then fails.
	 */
	private static void logIn(String name, String pwd) throws Exception {
		Login l = Robolectric.buildActivity(Login.class).setup().get();
		type(l, R.id.editText_uesrName, name);
		type(l, R.id.editText_pwd, pwd);
		l.findViewById(R.id.imageButton_denglukuang).performClick();
		waitFor(l::isFinishing);
	}

	/** The balance the page received (surplus_amount is set when account_log answers). */
	private static BigDecimal balance(My_ZhangHu_yameiyue page) throws Exception {
		// The page has no getter for the amount, so the private field is read by reflection;
		// renaming surplus_amount makes this throw NoSuchFieldException.
		java.lang.reflect.Field f = My_ZhangHu_yameiyue.class.getDeclaredField("surplus_amount");
		f.setAccessible(true);
		waitFor(() -> f.get(page) != null);
		// The shown text must equal the field exactly, so the page may not reformat the amount.
		assertEquals(f.get(page), text(page, R.id.textView_keyongyue_qianshu));
		// BigDecimal keeps the decimal digits exact; for example, "12.50" minus "0.01" gives
		// "12.49" with no floating-point drift.
		return new BigDecimal((String) f.get(page));
	}

	/** Opens a region list of the address form and picks the entry at pos. */
	private static void pick(Activity a, int button, int pos) throws Exception {
		// Remembering the previous popup lets the wait detect the new one this click opens; the
		// identity comparison also works when old is null.
		PopupWindow old = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		a.findViewById(button).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != old);
		// The item click goes to listView_select inside the popup's content, with pos as both
		// position and id, and that is how the form receives the chosen region.
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((ListView) p.getContentView().findViewById(R.id.listView_select)).performItemClick(null, pos, pos);
	}

	/**
	 * Waits for an alert dialog other than old, presses its negative button and drains the looper
	 * so the button's work is done; the dialog is returned for later identity checks.
	 */
	private static AlertDialog confirm(AlertDialog old) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != old);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();// 确定 is the negative button
		shadowOf(getMainLooper()).idle();
		return d;
	}

	/**
	 * Creates the parent directories, then writes exactly that many bytes, so the cache-size code
	 * sees a file of known length.
	 */
	private static void write(File f, int bytes) throws Exception {
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		out.write(new byte[bytes]);
		out.close();
	}

	/**
	 * Registers a fresh user, checks the empty-field messages and the refusal of a duplicate name,
	 * then logs in and checks what is saved and what MainActivity shows.
	 */
	@Test
	public void j14_registerAndLogInShowTheUserOnMyTab() throws Exception {
		my();
		Register reg = open(main, R.id.imageButton_register, Register.class);
		// The nanoTime suffix keeps the name unused, which matters because a second registration
		// with the same name must fail further down.
		String name = "j14_" + System.nanoTime();
		// an empty field is told at once: nothing is sent
		assertEquals("用户名不能为空!", now(reg, R.id.button_register));
		// Each field is filled only after its own message appears, which fixes the order of the
		// checks: user name, then password, then email.
		type(reg, R.id.edt_userName, name);
		assertEquals("密码不能为空!", now(reg, R.id.button_register));
		type(reg, R.id.edt_pwd, "pw14");
		assertEquals("邮箱不能为空!", now(reg, R.id.button_register));
		type(reg, R.id.edt_email, name + "@mail.example");
		// The waiting helper is used here because success is known only after the backend answers.
		assertEquals("注册成功！", toast(reg, R.id.button_register));
		assertTrue(reg.isFinishing());
		// The same name with a different password and email must be refused, and the form must
		// stay open for another try.
		Register again = open(main, R.id.imageButton_register, Register.class);
		type(again, R.id.edt_userName, name);
		type(again, R.id.edt_pwd, "other");
		type(again, R.id.edt_email, "x@mail.example");
		assertEquals("注册失败，请重新注册！！！", toast(again, R.id.button_register));
		assertFalse(again.isFinishing());

		main.findViewById(R.id.imageButton_login).performClick();
		// The started intent is kept so the login result can be handed back to main later with
		// receiveResult.
		Intent started = shadowOf(main).getNextStartedActivity();
		Login login = Robolectric.buildActivity(Login.class, started).setup().get();
		type(login, R.id.editText_uesrName, name);
		// This uses the waiting helper, so the missing-password toast passes whether it is shown
		// at once or after a delay.
		assertEquals("密码不能为空!", toast(login, R.id.imageButton_denglukuang));
		type(login, R.id.editText_pwd, "wrong");
		assertEquals("用户名或密码有误，请重新登录！", toast(login, R.id.imageButton_denglukuang));
		// A refused login must leave no rootcode stored.
		assertNull(new ReadIfon(login).getRootcode());
		type(login, R.id.editText_pwd, "pw14");
		login.findViewById(R.id.imageButton_denglukuang).performClick();
		waitFor(login::isFinishing);
		ReadIfon r = new ReadIfon(login);
		// "700" is the rootcode the gate test accepts; other values such as "600" count as logged
		// out.
		assertEquals("700", r.getRootcode());
		assertEquals(name, r.getUsername());
		assertNotNull(r.getSession_token());
		assertNotNull(r.getUid());
		// Every value in the ym preferences file is scanned, so the password must not appear under
		// any key.
		assertFalse(login.getSharedPreferences("ym", 0).getAll().containsValue("pw14"));// no password on disk
		assertEquals(0, shadowOf(login).getResultCode());

		// The two activities were built separately, so the login result is handed to main
		// explicitly before its header is checked.
		shadowOf(main).receiveResult(started, 0, shadowOf(login).getResultIntent());
		shadowOf(getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.textView_userName).isShown());
		assertEquals(name, text(main, R.id.textView_userName));
		assertFalse(main.findViewById(R.id.imageButton_login).isShown());
	}

	/**
	 * With no login, each gated entry must show the login toast and start no activity.
	 */
	@Test
	public void j15_loggedOutAccountEntriesAskToLogInAndOpenNothing() {
		my();
		for (int id : GATED) {
			// Resetting for each id makes every assertion see only the toast from this click.
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(main).getNextStartedActivity());
		}
	}

	/**
	 * Walks the demo account through orders, rebate applications, the bonus list, a withdrawal and
	 * card activation, checking list rows and the backend's effects.
	 */
	@Test
	public void j15_accountPagesOfTheDemoUser() throws Exception {
		// Logging in before my() means MainActivity is created with the session already saved.
		logIn("demo", "demo123");
		my();
		My_DingDan orders = open(main, R.id.textView_wodedingdan, My_DingDan.class);
		ListView ol = (ListView) orders.findViewById(R.id.listView_orders);
		waitFor(() -> ol.getAdapter().getCount() > 0);
		int last = ol.getAdapter().getCount() - 1;// newest first: the seed order is last
		assertEquals("2016041500001", row(ol, last, R.id.textView_orderNo));
		assertEquals("未付款", row(ol, last, R.id.textView_payzhuangtai));
		// The empty-list hint stays hidden once orders exist.
		assertFalse(orders.findViewById(R.id.textView_yingcangyi).isShown());

		My_ZhangHu_wodefanli fanli = open(main, R.id.textView_wodefanli, My_ZhangHu_wodefanli.class);
		ListView fl = (ListView) fanli.findViewById(R.id.listView_wodefanli);
		waitFor(() -> fl.getAdapter().getCount() > 0);
		// before is the row count ahead of the application; the reload must add exactly one row,
		// for example 3 becomes 4.
		int before = fl.getAdapter().getCount();
		// An empty order number is refused with a toast before anything is sent.
		assertEquals("请输入订单编号", toast(fanli, R.id.imageButton_tiaojiaoshenqing));
		// A nanoTime string gives an order number that has not been applied for yet; reapplying
		// for a used number fails, as the last test shows.
		String no = "" + System.nanoTime();
		type(fanli, R.id.editText_dingdanbianhao, no);
		assertEquals("申请成功！", toast(fanli, R.id.imageButton_tiaojiaoshenqing));
		assertEquals(fl.getAdapter().getCount(), fl.getCount());// the list is told at once that it was emptied for the reload
		waitFor(() -> fl.getAdapter().getCount() == before + 1);
		// Row 0 holds the new application, so the new entry comes first in the list.
		assertEquals(no, row(fl, 0, R.id.textView_fanLiOrderNo));
		assertEquals("否", row(fl, 0, R.id.textView_shifoujiesuan));
		// This only checks that the link opens its page.
		open(fanli, R.id.tv_fanlitiaoli, FanLiTiaoLi.class);

		My_ZhangHu_wodehongbao hongbao = open(main, R.id.textView_wodehongbao, My_ZhangHu_wodehongbao.class);
		ListView hl = (ListView) hongbao.findViewById(R.id.list_content);
		// More than one row is awaited because row 0 is the header row of column titles, not a
		// bonus.
		waitFor(() -> hl.getAdapter().getCount() > 1);
		assertEquals("红包序号", row(hl, 0, R.id.hongbao_No));
		assertEquals("1000235", row(hl, 1, R.id.hongbao_No));
		assertEquals("新人红包", row(hl, 1, R.id.hongbao_Name));

		My_ZhangHu_yameiyue yue = open(main, R.id.textView_yameiyue, My_ZhangHu_yameiyue.class);
		// had is read before the withdrawal so the later balance can be compared exactly.
		BigDecimal had = balance(yue);
		YuE_TiXian tixian = open(yue, R.id.btn_tixianshenqing, YuE_TiXian.class);
		// The amount field's hint repeats the balance the form was given; toPlainString keeps the
		// expected text free of exponent notation.
		assertEquals("可提现余额" + had.toPlainString(), ((TextView) tixian.findViewById(R.id.edt_txNo)).getHint().toString());
		type(tixian, R.id.edt_txNo, "0.01");
		type(tixian, R.id.edt_txtel, "13900000000");
		type(tixian, R.id.edt_zhifubaoNo, "demo@alipay.example");
		// A successful submission shows a toast and finishes the form.
		assertEquals("提现申请已提交", toast(tixian, R.id.button_shenqingtijiao));
		assertTrue(tixian.isFinishing());
		// A freshly opened page must show the balance lowered by exactly 0.01, for example 5.00
		// becomes 4.99; BigDecimal.equals also compares scale, so "4.99" and "4.990" would differ.
		assertEquals(had.subtract(new BigDecimal("0.01")), balance(open(main, R.id.textView_yameiyue, My_ZhangHu_yameiyue.class)));

		HuiYuanKaJiHuo card = open(main, R.id.textView_huiyuankajihuo, HuiYuanKaJiHuo.class);
		type(card, R.id.editText_CardNo, "8888000011110002");
		// The same card number succeeds once and is refused on the second try.
		assertEquals("激活成功", toast(card, R.id.imageButton_jihuohuiyuan));
		assertEquals("卡号无效或已被使用", toast(card, R.id.imageButton_jihuohuiyuan));
	}

	/**
	 * Covers the settings screen: cache size and clearing, the sub-pages, saving an address, and
	 * the two-step logout with its effect on the cart.
	 */
	@Test
	public void j16_settingsClearCacheOpenPagesSaveAddressAndLogOut() throws Exception {
		login();
		// The session saved by login() is read back so the cart can be filled directly on the
		// backend.
		ReadIfon r = new ReadIfon(RuntimeEnvironment.getApplication());
		// Posting goods_id 1 with number 2 gives the cart a known total of 2 in a single line.
		post(YaMeiURL.GOUWUCHE_ADD, "session_token=" + r.getSession_token() + "&uid=" + r.getUid() + "&goods_id=1&number=2");
		my();
		main.findViewById(R.id.bt2).performClick();// the cart tab loads the cart
		// Both the total and one laid-out row are awaited, so the cart is fully loaded before the
		// logout later empties it.
		waitFor(() -> text(main, R.id.textView_totleCount).equals("2") && ((ListView) main.findViewById(R.id.listView_gouwuche)).getChildCount() == 1);
		main.findViewById(R.id.bt3).performClick();
		// A 2048-byte file under the cache directory makes the settings page report "2 K".
		File cached = new File(main.getCacheDir(), "pics/a.png");
		write(cached, 2048);

		main.findViewById(R.id.textView_wodeshezhi).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		SheZhiActivity set = Robolectric.buildActivity(SheZhiActivity.class, started).setup().get();
		assertEquals("2 K", text(set, R.id.tv_size));
		set.findViewById(R.id.textView_qingchuhuancun).performClick();
		// A null old accepts any dialog; clear is kept to prove later that the logout dialog is a
		// different one.
		AlertDialog clear = confirm(null);
		assertEquals("0 K", text(set, R.id.tv_size));
		// Clearing must delete the file itself, not just reset the label.
		assertFalse(cached.exists());
		open(set, R.id.textView_yijianfankui, SheZhi_FanKui.class);
		open(set, R.id.textView_wodetougao, SheZhi_TouGao.class);

		SheZhi_GuangLiAddRess address = open(set, R.id.textView_shouhuodizhi, SheZhi_GuangLiAddRess.class);
		type(address, R.id.edt_name_guanli, "李四");
		type(address, R.id.edt_telphone_guanli, "13700000000");
		// Province index 1 with city and district index 0 gives the region values checked when the
		// form is reopened.
		pick(address, R.id.button_province_guanli, 1);
		pick(address, R.id.button_city_guanli, 0);
		pick(address, R.id.button_district_guanli, 0);
		type(address, R.id.edt_address_guanli, "文三路1号");
		// Saving shows a toast and closes the form.
		assertEquals("保存成功", toast(address, R.id.button_saveAddress));
		assertTrue(address.isFinishing());
		SheZhi_GuangLiAddRess saved = open(set, R.id.textView_shouhuodizhi, SheZhi_GuangLiAddRess.class);
		// City and district arrive asynchronously on the reopened form, so they are awaited before
		// the other fields are asserted.
		waitFor(() -> text(saved, R.id.button_city_guanli).equals("杭州市") && text(saved, R.id.button_district_guanli).equals("西湖区"));
		assertEquals("李四", text(saved, R.id.edt_name_guanli));
		assertEquals("文三路1号", text(saved, R.id.edt_address_guanli));
		assertEquals("浙江省", text(saved, R.id.button_province_guanli));

		// 退出登录 asks first: 取消 keeps the session working
		set.findViewById(R.id.button_tuichu).performClick();
		// Read without waiting, because the logout question appears as soon as the button is
		// clicked.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(clear, ask);
		// On this dialog the positive button is the cancelling one, the reverse of confirm(),
		// which presses negative to accept.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(set.isFinishing());
		String session = "session_token=" + r.getSession_token() + "&uid=" + r.getUid();
		// The backend confirms the token still answers with rootcode "700" after the cancel.
		assertEquals("700", JSON.parseObject(post("https://www.shop.example/root/cart.php", session)).getString("rootcode"));
		set.findViewById(R.id.button_tuichu).performClick();
		// Passing ask makes confirm wait for a newer dialog instead of reusing the cancelled one.
		confirm(ask);
		waitFor(set::isFinishing);
		assertEquals("退出成功！", ShadowToast.getTextOfLatestToast());
		// Result code 2 is what main receives below, after which it must switch back to the login
		// button.
		assertEquals(2, shadowOf(set).getResultCode());
		// The saved token is removed locally.
		assertNull(new ReadIfon(set).getSession_token());
		shadowOf(main).receiveResult(started, 2, shadowOf(set).getResultIntent());
		shadowOf(getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.imageButton_login).isShown());
		assertFalse(main.findViewById(R.id.textView_userName).isShown());
		// The cart total drops to "0" as soon as main gets the result, without a reload.
		assertEquals("0", text(main, R.id.textView_totleCount));
		// the cart's list is told at once that its lines are gone
		assertEquals(0, ((ListView) main.findViewById(R.id.listView_gouwuche)).getCount());
		main.findViewById(R.id.bt2).performClick();
		settle();
		// Even after the cart tab is opened again and settles, no rows are laid out for the
		// logged-out user.
		assertEquals(0, ((ListView) main.findViewById(R.id.listView_gouwuche)).getChildCount());
	}

	/**
	 * Any rootcode other than "700" counts as logged out: each gated click must toast, start
	 * nothing and clear the stale username.
	 */
	@Test
	public void loginGateCountsOnlyRootcode700AndClearsAnythingElse() {
		my();
		ReadIfon r = new ReadIfon(main);
		for (int id : GATED) {
			// Stale data is planted before every click because each refused click clears it.
			r.setUsername("stale");
			r.setRootcode("600");
			ShadowToast.reset();
			main.findViewById(id).performClick();
			assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(main).getNextStartedActivity());
			assertNull(new ReadIfon(main).getUsername());
		}
		r.setUsername("stale");
		r.setRootcode("600");
		// Settings opens while logged out; only its address entry is gated.
		SheZhiActivity set = open(main, R.id.textView_wodeshezhi, SheZhiActivity.class);
		ShadowToast.reset();
		set.findViewById(R.id.textView_shouhuodizhi).performClick();
		assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(set).getNextStartedActivity());
		assertNull(new ReadIfon(main).getUsername());
		// the on-screen back arrow answers as the Back key does: 我的 stays logged out
		set.findViewById(R.id.imageButton_back_shezhi).performClick();
		// 3 differs from the logout code 2, and main must still show the login button after
		// receiving it.
		assertEquals(3, shadowOf(set).getResultCode());
		// An intent naming SheZhiActivity serves as the request for receiveResult here.
		shadowOf(main).receiveResult(new Intent(main, SheZhiActivity.class), 3, shadowOf(set).getResultIntent());
		assertTrue(main.findViewById(R.id.imageButton_login).isShown());
		assertFalse(main.findViewById(R.id.textView_userName).isShown());
	}

	/**
	 * Checks ClearAll's size text in K and M units, and that clearing empties the internal and
	 * external caches while keeping the internal directory.
	 */
	@Test
	public void clearAllSizesTheWholeCacheTreeAndEmptiesIt() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).get();
		// An empty cache reads "0 K".
		assertEquals("0 K", ClearAll.getTotalCacheSize(a));
		// With external storage mounted, files under getExternalCacheDir are counted as well.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		write(new File(a.getCacheDir(), "a/b/c.bin"), 1024);
		write(new File(a.getExternalCacheDir(), "d.bin"), 512);
		// 1024 bytes in a nested directory plus 512 external bytes make 1536 bytes, which is "1.5
		// K", so subdirectories are summed.
		assertEquals("1.5 K", ClearAll.getTotalCacheSize(a));
		write(new File(a.getCacheDir(), "big.bin"), 3 * 1024 * 1024);
		// Adding 3 × 1024 × 1024 bytes makes 3,147,264 in total, shown as "3 M"; the extra 1.5 K
		// disappears at this unit.
		assertEquals("3 M", ClearAll.getTotalCacheSize(a));
		ClearAll.clearAllCache(a);
		assertEquals("0 K", ClearAll.getTotalCacheSize(a));
		// The internal cache directory itself survives; only its contents go.
		assertTrue(a.getCacheDir().isDirectory());
		assertEquals(0, a.getCacheDir().list().length + a.getExternalCacheDir().list().length);
	}

	/**
	 * A fresh user has zero balance, so the page refuses to open the form, and the form itself
	 * checks each field and then the amount against the balance.
	 */
	@Test
	public void withdrawIsRefusedWithoutBalanceEmptyFieldsOrTooLargeAmount() throws Exception {
		login();
		my();
		My_ZhangHu_yameiyue yue = open(main, R.id.textView_yameiyue, My_ZhangHu_yameiyue.class);
		// signum() is 0 for a zero of any scale, such as "0" or "0.00".
		assertEquals(0, balance(yue).signum());
		assertEquals("您的余额没有了呢！", toast(yue, R.id.btn_tixianshenqing));
		assertNull(shadowOf(yue).getNextStartedActivity());

		// The form is built directly with yueNo "0.00" because the page will not open it at zero
		// balance.
		YuE_TiXian t = Robolectric.buildActivity(YuE_TiXian.class, new Intent().putExtra("yueNo", "0.00")).setup().get();
		// Fields are filled one at a time, so the messages prove the check order: amount, phone,
		// account, then the balance limit.
		assertEquals("提现金额不能为空!", toast(t, R.id.button_shenqingtijiao));
		type(t, R.id.edt_txNo, "5");
		assertEquals("手机号不能为空!", toast(t, R.id.button_shenqingtijiao));
		type(t, R.id.edt_txtel, "13900000000");
		assertEquals("支付宝账号不能为空!", toast(t, R.id.button_shenqingtijiao));
		type(t, R.id.edt_zhifubaoNo, "u@alipay.example");
		// 5 exceeds the "0.00" passed in yueNo.
		assertEquals("提现金额超过可用余额", toast(t, R.id.button_shenqingtijiao));
		assertFalse(t.isFinishing());
	}

	@Test
	public void rebateApplyForANumberAlreadyAppliedForFailsAndKeepsTheList() throws Exception {
		login();
		my();
		My_ZhangHu_wodefanli fanli = open(main, R.id.textView_wodefanli, My_ZhangHu_wodefanli.class);
		type(fanli, R.id.editText_dingdanbianhao, "1823456789012");// demo's application
		// An order number that another account already applied for is refused with a toast.
		assertEquals("申请失败，请重新申请！！！", toast(fanli, R.id.imageButton_tiaojiaoshenqing));
		settle();
		// This user's list stays empty, and its empty-list hint shows.
		assertEquals(0, ((ListView) fanli.findViewById(R.id.listView_wodefanli)).getAdapter().getCount());
		assertTrue(fanli.findViewById(R.id.textView_yincang).isShown());
	}
}
