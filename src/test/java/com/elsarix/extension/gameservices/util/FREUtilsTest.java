/*
 * Tests the FREUtils helpers against the stubbed AIR runtime under Robolectric. They check four
 * things: converting ActionScript arrays and ByteArrays to and from Java values, reordering a view
 * within its parent, logging, and turning exceptions into status events. Arrays are built with the
 * local array helper, so every element passes through AirHost.value first.
 */
package com.elsarix.extension.gameservices.util;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameservices.GameServicesExtension;
import com.elsarix.extension.gameservices.events.ExtensionEvent;

import example.AirHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FREUtilsTest {
	/**
	 * Each value is wrapped by AirHost.value, so a Java int such as 3 is stored as an ActionScript
	 * double, and the number conversion is tested on doubles.
	 */
	private static FREArray array(Object... values) throws Exception {
		FREArray array = FREArray.newArray(values.length);
		for (int i = 0; i < values.length; i++)
			array.setObjectAt(i, AirHost.value(values[i]));
		return array;
	}

	@Test
	public void arraysAreEmptyWhenAnElementIsOfAnotherType() throws Exception {
		assertArrayEquals(new String[] { "a", "b" }, FREUtils.GetObjectAsArrayOfStrings(array("a", "b")));
		assertEquals(Arrays.asList("a", "b"), FREUtils.GetObjectAsListOfStrings(array("a", "b")));
		assertArrayEquals(new int[] { 3, 4 }, FREUtils.GetObjectAsArrayOfNumbers(array(3, 4)));
		// One element of the wrong type, here 1 among strings, empties the whole result rather
		// than skipping that element.
		assertEquals(0, FREUtils.GetObjectAsArrayOfStrings(array("a", 1)).length);
		assertTrue(FREUtils.GetObjectAsListOfStrings(array("a", 1)).isEmpty());
		assertEquals(0, FREUtils.GetObjectAsArrayOfNumbers(array(1, "a")).length);
	}

	@Test
	public void byteAndShortArraysToAirAndBack() throws Exception {
		// The length argument of 3 copies only the first three bytes, so the trailing 9 never
		// reaches the ByteArray.
		assertArrayEquals(new byte[] { 1, 2, 3 }, FREUtils.GetObjectAsByteArray(FREUtils.byteToByteArray(new byte[] { 1, 2, 3, 9 }, 3)));
		// Each short becomes two bytes, high byte first: 258 is 0x0102, giving 1, 2, and -1 is
		// 0xFFFF, giving -1, -1.
		assertArrayEquals(new byte[] { 1, 2, -1, -1 }, FREUtils.GetObjectAsByteArray(FREUtils.shortToByteArray(new short[] { 258, -1 }, 2)));
	}

	@Test
	public void moveToBackKeepsTheOtherViewsInOrder() {
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		View[] views = new View[4];
		for (int i = 0; i < 4; i++)
			parent.addView(views[i] = new View(RuntimeEnvironment.getApplication()));
		FREUtils.moveToBack(views[2]);
		// Expected children afterwards are views 2, 3, 0, 1: the moved view takes index 0 and the
		// view after it follows, ahead of views 0 and 1.
		for (int i = 0; i < 4; i++)
			assertSame(views[(i + 2) % 4], parent.getChildAt(i));
	}

	@Test
	public void logAndHandleException() {
		FREUtils.log("Test", null);
		// A null message is logged as the empty string, under the extension ID joined to the given
		// tag with "::".
		assertEquals("", ShadowLog.getLogsForTag(GameServicesExtension.ID + "::Test").get(0).msg);
		FREContext context = new GameServicesExtension().createContext("");
		FREUtils.handleException(context, new IllegalStateException("broken"));
		// A null context must not throw; the size check below confirms that only the first
		// exception reached the first context's events.
		FREUtils.handleException(null, new IllegalStateException("only printed"));
		// The event code is ExtensionEvent.ERROR and the exception's message travels as the event
		// level.
		assertArrayEquals(new String[] { ExtensionEvent.ERROR, "broken" }, context.events.get(0));
		assertEquals(1, context.events.size());
	}
}
