/*
 * Static pass-through to one Resources instance set by initializeResourcesUtil, letting code
 * without a Context look up strings, colors, dimensions, arrays, booleans, integers and drawables
 * by id. The initializer must run first, since every getter dereferences the static field. An
 * unknown id raises Resources.NotFoundException from the platform.
 */
package com.zenvelio.basicmath.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResourcesUtil {
	
	private static Resources resources;

	public static String getString(int resourceId) {
		return resources.getString(resourceId);
	}

	public static int getColor(int resourceId) {
		return resources.getColor(resourceId);
	}
	
	public static float getDimension(int resourceId) {
		return resources.getDimension(resourceId);
	}

	public static String[] getStringArray(int resourceId) {
		return resources.getStringArray(resourceId);
	}

	public static boolean getBoolean(int resourceId) {
		return resources.getBoolean(resourceId);
	}

	public static int getInteger(int resourceId) {
		return resources.getInteger(resourceId);
	}
	
	public static Drawable getDrawable(int drawableId) {
		return resources.getDrawable(drawableId);
	}

	public static int[] getIntArray(int resourceId) {
		return resources.getIntArray(resourceId);
	}

	public static void initializeResourcesUtil(Resources resourcesParam){
		resources = resourcesParam;
	}
}
