/*
 * Runs the app end to end under Robolectric. It starts the backend, builds whatever activity the
 * package's launch intent names, and follows the intent that activity starts into MainActivity. It
 * waits for the home list to fill and for pictures to load, prints the tab labels and each listed
 * good with its price, and then draws the window into a PNG file.
 */
package com.qs.yameidemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qs.yameidemo.javabean.Group_goods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README: mvn -q test -Dtest=StartApp): launches the app as Android would, under
 * Robolectric as the host, with the backend stand-in; prints what the home screen shows and writes
 * a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		shopstub.ShopBackend.ensureStarted();
		Context app = RuntimeEnvironment.getApplication();
		// The launcher activity comes from the manifest, so the splash class is never named here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		final Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		System.out.println("启动: " + splash.getClass().getSimpleName());
		// peek leaves the intent queued, so getNextStartedActivity can take it on the next line.
		ShopTestBase.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The splash's intent, extras included, is replayed as MainActivity's start intent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		System.out.println("打开: " + main.getClass().getSimpleName());
		final ListAdapter goods = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list_shouye))
				.getRefreshableView().getAdapter();
		// Waits until the adapter holds more than one entry. Entries that are not Group_goods are
		// skipped by the printing loop below.
		ShopTestBase.waitFor(() -> goods.getCount() > 1);
		for (int i = 0; i < 20; i++) { // pictures arrive through Picasso's delayed messages
			// Twenty rounds of 50 ms real sleep plus 100 ms of looper time each, about two seconds
			// of simulated clock for delayed image messages.
			Thread.sleep(50);
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
		System.out.println("底部标签: " + texts(main.findViewById(R.id.rg)));
		System.out.println("顶部标签: " + texts(main.findViewById(R.id.linearLayout_title)));
		for (int i = 0; i < goods.getCount(); i++) {
			Object item = goods.getItem(i);
			// Only Group_goods items are printed, and other adapter entries are ignored.
			if (item instanceof Group_goods) {
				Group_goods g = (Group_goods) item;
				System.out.println("商品: " + g.getGoods_name() + "  ￥" + g.getPromote_price());
			}
		}
		View root = main.getWindow().getDecorView();
		// The decor view has been laid out by setup(); a zero width or height here would make
		// createBitmap throw IllegalArgumentException.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The relative path puts the file under target/ in the working directory, which must
		// already exist for FileOutputStream to open it.
		File file = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("截图: " + file.getAbsolutePath());
	}

	/**
	 * Joins the texts of the direct TextView children of row with single spaces; RadioButtons
	 * count because they are TextViews. Nested descendants are not read, and row must be a
	 * ViewGroup or the cast throws.
	 */
	private static String texts(View row) {
		StringBuilder s = new StringBuilder();
		ViewGroup group = (ViewGroup) row;
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i) instanceof TextView) {
				s.append(((TextView) group.getChildAt(i)).getText()).append(' ');
			}
		}
		return s.toString().trim();
	}
}
