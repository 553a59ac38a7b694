package com.ralvoro;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bean.OtherDis;
import com.user.Configs;

import java.util.ArrayList;

/**
 * The application: keeps the application context, shows toasts from any thread and stores the
 * last known location in Cache for the measurements.
 */
public class XApp extends Application {
	private static Context context;
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	public static final String OTHER_DIS_KEY = "OtherDis";
	private boolean mainStart;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}

	public static void showToast(final String text) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showToast(int resId) {
		showToast(context.getString(resId));
	}

	/** The name of an "other disease" (code 99) from the list the server gave. */
	public static String getOtherDis(String diseaseCode) {
		ArrayList<OtherDis> list = Cache.create().getSerializables(OTHER_DIS_KEY, OtherDis.class);
		for (OtherDis dis : list) {
			if (dis.diseaseCode != null && dis.diseaseCode.equals(diseaseCode))
				return dis.diseaseName;
		}
		return "";
	}

	/** Stores the last known position under Configs.Lat_Key and Lon_Key. */
	public void startLocaion() {
		try {
			LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
			Location location = null;
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (location == null || l.getTime() > location.getTime()))
					location = l;
			}
			if (location != null) {
				Cache.create().edit().putString(Configs.Lat_Key, String.valueOf(location.getLatitude()))
						.putString(Configs.Lon_Key, String.valueOf(location.getLongitude())).commit();
			}
		} catch (SecurityException e) {
			// no location permission: the measurement is saved without a position
		}
	}

	public void startLocation(int requestCode) {
		startLocaion();
	}

	public void setMainStart(boolean mainStart) {
		this.mainStart = mainStart;
	}
}
