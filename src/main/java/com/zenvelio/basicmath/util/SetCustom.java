/*
 * Loads the font asset on the first call and caches it in a static field, so later calls return
 * the same Typeface and ignore their context.
 */
package com.zenvelio.basicmath.util;

import android.content.Context;
import android.graphics.Typeface;

public class SetCustom{

    static Typeface mFont1;
    static Typeface mFont2;

    public static Typeface getFont1(Context context) {
      if (null==mFont1) {
        mFont1 = Typeface.createFromAsset(context.getAssets()
          , "AYearWithoutRain.ttf");
      }
      return mFont1;
    }
}
