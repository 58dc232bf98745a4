/*
 * Shows toast messages through one Context stored statically by initializeMesageUtil, which must
 * run before showMessage; the flag picks LENGTH_LONG or LENGTH_SHORT.
 */
package com.zenvelio.basicmath.util;

import android.content.Context;
import android.widget.Toast;

public class MessageUtil {
	private static Context context;
	
	public static void showMessage(String message, boolean longDuration){
		if(longDuration){
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}else{
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}

	public static void initializeMesageUtil(Context contextParam){
		context = contextParam;
	}
	
}
