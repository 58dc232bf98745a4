/*
 * Checks that the launcher entry opens the main menu and that its buttons send the right choice to
 * the level picker. It also checks that the helpers the menu sets up work afterwards: the font is
 * cached and messages show as toasts.
 */
package com.zenvelio.basicmath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;

import com.zenvelio.basicmath.util.MessageUtil;
import com.zenvelio.basicmath.util.SetCustom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsMainMenuWhoseButtonsOpenTheLevelPicker() {
		Activity menu = Screens.launch();
		assertTrue(menu instanceof FirstPageActivity);

		Intent add = Screens.click(menu, R.id.add);
		assertEquals(SecondPageActivity.class.getName(), add.getComponent().getClassName());
		assertEquals("add", add.getStringExtra("MY_VALUE"));
		assertEquals("sub", Screens.click(menu, R.id.sub).getStringExtra("MY_VALUE"));
	}

	@Test
	public void fontIsLoadedOnceAndMessagesShowAsToastsAfterTheStart() {
		Activity menu = Screens.launch();
		Typeface font = SetCustom.getFont1(menu);
		assertNotNull(font);
		// The second call passes null and still returns the same object, so the font is cached
		// after its first load and the context is not used again.
		assertSame(font, SetCustom.getFont1(null));

		// This works only because launch() has already set up MessageUtil with the application
		// context.
		MessageUtil.showMessage("Well done", true);
		assertEquals("Well done", ShadowToast.getTextOfLatestToast());
	}
}
