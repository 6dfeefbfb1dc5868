/*
 * Location helpers built on android.location.Location: straight-line distance between two LatLng
 * points, as whole meters or as text with the caller's unit labels, starting navigation to a
 * point, and parsing a coordinate string into a LatLng. The public LatLng overloads copy the
 * coordinates into Location objects and delegate to the private Location versions.
 */
package ru.dortavo.synnaps.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.PatternSyntaxException;

/**
 * Class for utils GPS, Location
 */

@Deprecated
public class UtilLocation
{
	/**
	* Get distance beatween two points
	*/
	public static String getDistance(LatLng point1, LatLng point2, String meters, String kmeters)
	{
		// The provider string is empty; only latitude and longitude matter to distanceTo.
		Location l1 = new Location("");
		l1.setLatitude(point1.latitude);
		l1.setLongitude(point1.longitude);

		Location l2 = new Location("");
		l2.setLatitude(point2.latitude);
		l2.setLongitude(point2.longitude);


		return getDistance(l1, l2, meters, kmeters);
	}

	private static String getDistance(Location one, Location two, String meters, String kmeters)
	{
		// get distance in meters
		int distanceMeters = calcDistance(one, two);
		// Format distance
		return formatDistance(distanceMeters, meters, kmeters);
	}

	/**
	* Calc distance between to points in meters
	*/
	public static int calcDistance(LatLng point1, LatLng point2)
	{
		Location l1 = new Location("");
		l1.setLatitude(point1.latitude);
		l1.setLongitude(point1.longitude);

		Location l2 = new Location("");
		l2.setLatitude(point2.latitude);
		l2.setLongitude(point2.longitude);


		return calcDistance(l1, l2);
	}

	/**
	 * The float distance is truncated, so 12.9 m becomes 12.
	 */
	private static int calcDistance(Location one, Location two)
	{
		// get distance in meters
		return (int) one.distanceTo(two);
	}


	private static String formatDistance(int distanceMeters, String meters, String kmeters)
	{
		String value = distanceMeters + " " + meters;

		// Up to 999 m the value stays whole meters; 1234 m becomes 1.2 with the kilometer label,
		// using the default locale's decimal separator.
		if (distanceMeters > 999)
		{
			value = new DecimalFormat(".#").format(distanceMeters / 1000f) + " " + kmeters;
		}
		return value;
	}

	/**
	 * Navigation
	 */
	public static void openNavigator(Activity activity, LatLng point)
	{
		Intent intent = null;


        // Yandex Navigator
        final String YANDEX_NAU_ACTION = "ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP";
        final String YANDEX_APP_ID = "ru.yandex.yandexnavi";
		// The route intent for YANDEX_APP_ID is kept only if some installed activity resolves it;
		// then the destination goes into the lat_to and lon_to extras.
		intent = new Intent(YANDEX_NAU_ACTION);
		intent.setPackage(YANDEX_APP_ID);

		final PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);

		if (activities != null && activities.size() > 0)
		{
			intent.putExtra("lat_to", point.latitude);
			intent.putExtra("lon_to", point.longitude);
		}
		else intent = null;

		// Google navigator
		if (intent == null)
		{
			// The fallback is a google.navigation URI limited to the maps package; it is not
			// checked first, so if nothing can open it, startActivity throws and the catch below
			// ignores it.
			Uri intentUri = Uri.parse("google.navigation:q=" + point.latitude + "," + point.longitude);
			intent = new Intent(Intent.ACTION_VIEW, intentUri);
			intent.setPackage("com.google.android.apps.maps");
		}

		// try go to navigator
		try
		{
			activity.startActivity(intent);
		}
		catch (Exception e){}
	}

	/**
	 * Parse to camera coords from string
	 */

	public static LatLng getLatLong(Context context, String string, String separator)
	{
		String coords[] = null;

		try
		{
			// A null separator means a comma; split treats the separator as a regular expression,
			// and a malformed one shows a toast.
			coords = string.split(separator == null? "," : separator);
			if (coords.length != 2)
				Toast.makeText(context, "Count coordinates must be 2, but " + coords.length + " was found", Toast.LENGTH_SHORT).show();
		}
		catch (PatternSyntaxException exception)
		{
			Toast.makeText(context, "Can`t parse coordinates!", Toast.LENGTH_SHORT).show();
		}
		catch (Exception ex)
		{
		}

		// For example, "55.7,37.6" gives LatLng(55.7, 37.6); any other part count returns null,
		// while a part that is not a number throws NumberFormatException out of this method.
		if (coords != null && coords.length == 2)
		{
			double latitude = Double.parseDouble(coords[0]);
			double longitude = Double.parseDouble(coords[1]);
			return new LatLng(latitude, longitude);
		}
		else
			return null;

	}
}
