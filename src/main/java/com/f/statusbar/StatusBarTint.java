/*
 * Draws tinted overlay views behind a translucent status bar and navigation bar on API 19 and
 * later. The constructor works out which bars are translucent from the activity's theme attributes
 * and window flags. It then asks SystemBarConfig for bar sizes and position and adds hidden views
 * to the window's decor view, sized to cover those bars. show() makes the status overlay visible,
 * and applyPrimaryDark() replaces its semi-transparent black with the primaryDark color, so
 * callers construct the object first and then call these.
 */
package com.f.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.coastalimages.torsadex.R;

import java.lang.reflect.Method;

public final class StatusBarTint {

	static String qemuMainKeys;
	// Read the "qemu.hw.mainkeys" system property through the hidden SystemProperties API
	static {
		// On API levels below 19 the lookup is skipped and qemuMainKeys stays null; on 19 and up
		// any reflection failure also leaves it null, so anything reading it must handle null.
		if (Build.VERSION.SDK_INT >= 19) {
			Method getMethod;
	        try {
	            getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
	            getMethod.setAccessible(true);
	            qemuMainKeys = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
	        } catch (Throwable e) {
	        	qemuMainKeys = null;
	        }
		}
    }
	
	private final SystemBarConfig config;
	private boolean translucentStatus;
	private boolean translucentNavigation;
	
	private View statusBarView;
	private View navBarView;
	private boolean shown;
	
	@TargetApi(19)
	public StatusBarTint(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorView = (ViewGroup) win.getDecorView();
		
		// Theme attributes are read first, and window flags can only turn a value on, so either
		// source marking a bar translucent is enough; below API 19 both stay false and no overlay
		// views are created.
		if (Build.VERSION.SDK_INT >= 19) {
			// check theme attrs
			int[] attrs = { android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation };
			TypedArray a = activity.obtainStyledAttributes(attrs);
			try {
				translucentStatus = a.getBoolean(0, false);
				translucentNavigation = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}
			
			// check window flags
			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				translucentStatus = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0) {
				translucentNavigation = true;
			}
		}
		
		// config receives the translucency values before the no-navigation-bar correction below,
		// so it sees translucentNavigation exactly as read from the theme and flags.
		config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
		
		// no translucent nav if there is no navigation bar
		if (!config.hasNavigationBar) {
			translucentNavigation = false;
		}
			
		// set status bar view
		if (translucentStatus) {
			statusBarView = new View(activity);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, config.statusBarHeight);
			params.gravity = Gravity.TOP;
			// When the navigation bar sits on the right instead of the bottom, the status overlay
			// stops short of it by the bar's width so the two overlays do not overlap.
			if (translucentNavigation && !config.isNavigationAtBottom()) {
				params.rightMargin = config.navigationBarWidth;
			}
			statusBarView.setLayoutParams(params);
			// 0x99000000 is ARGB black with alpha 0x99 (153 of 255, about 60 percent opaque); the
			// view starts GONE so nothing shows until show() runs.
			statusBarView.setBackgroundColor(0x99000000);
			statusBarView.setVisibility(View.GONE);
			decorView.addView(statusBarView);
		}
		
		// set nav bar view
		if (translucentNavigation) {
			navBarView = new View(activity);
			FrameLayout.LayoutParams params;
			if (config.isNavigationAtBottom()) {
				params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, config.navigationBarHeight);
				params.gravity = Gravity.BOTTOM;
			} else {
				params = new FrameLayout.LayoutParams(config.navigationBarWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				params.gravity = Gravity.RIGHT;
			}
			navBarView.setLayoutParams(params);
			navBarView.setBackgroundColor(0x99000000);
			navBarView.setVisibility(View.GONE);
			decorView.addView(navBarView);
		}
	}
	
	public final void show() {
		/*Make the status bar tint view visible*/
		shown=true;
		// statusBarView exists only when translucentStatus is true, so this guard keeps the view
		// from being null here; applyPrimaryDark uses the same guard.
		if(translucentStatus) {
			statusBarView.setVisibility(View.VISIBLE);
		}
	}

	public final void applyPrimaryDark() {
		if (translucentStatus) {
			statusBarView.setBackgroundResource(R.color.primaryDark);
		}
	}
	
}
