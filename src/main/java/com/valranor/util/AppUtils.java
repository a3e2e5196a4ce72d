package com.valranor.util;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;
import java.util.Random;

public class AppUtils {
	
	/**
	 * Draws 0..10 up to round 6, 0..20 up to 13, then 0..30. It retries until the value is not in
	 * usedNumbers, so one value in range must stay free.
	 */
	public static int generateRandomNum(int bubbleCount, int round, List<Integer> usedNumbers) {
		int randomNum = 0;
		if (round <= 6) {
			randomNum = new Random().nextInt(10 + 1);
		}
		if (round <=13 && round > 6) {
			randomNum = new Random().nextInt(20 + 1);
		}
		if (round > 13) {
			randomNum = new Random().nextInt(30 + 1);
		}
		
		/* Checking whether number is already generated or not? */
		if(usedNumbers.contains(randomNum)) { 
			return generateRandomNum(bubbleCount, round, usedNumbers);
		} else {
			return randomNum;
		}
	}
	
	public static Point getScreenSize(Activity activity) {
		Point point = new Point();
	    WindowManager windowManager = activity.getWindowManager();
	    // compatibility
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	        windowManager.getDefaultDisplay().getSize(point);
	    } else {
	    	Display display = windowManager.getDefaultDisplay();
	        int width = display.getWidth();
	        int height = display.getHeight();
	        point.x = width;
	        point.y = height;
	    }
	    // Example, 800x1280: x = 600, y = 1280 - 450 + 20 = 850. y uses the already reduced x.
	    point.x -= point.x/4;
	    point.y -= (point.x/4*3);
	    point.y += 20;
	    return point;
	}

}
