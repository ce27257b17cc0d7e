/*
 * Builds the splash activity under Robolectric and checks that a view looked up by a fixed numeric
 * id is an ImageView whose id equals R.id.imageView_welcome1.
 */
package com.qs.yameidemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import com.qs.yameidemo.activitys.FirstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FirstActivityTest extends ShopTestBase {
	@Test
	public void splashFindsItsWelcomeImageThroughRJavaNumber() {
		FirstActivity a = Robolectric.buildActivity(FirstActivity.class).create().get();
		// R.java's hand-kept number, pinned in res/values/public.xml
		ImageView welcome = (ImageView) a.findViewById(0x7f050030);
		assertNotNull(welcome);
		// This holds only if R.id.imageView_welcome1 equals the literal above, because getId
		// returns the id the view was found by.
		assertEquals(R.id.imageView_welcome1, welcome.getId());
	}
}
