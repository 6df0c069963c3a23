/*
 * Receives location fixes and saves the city, latitude and longitude to the app settings and the
 * app fields. It then passes the coordinates to ApiClient for later requests and tells the
 * application that a fix has arrived.
 */
package com.quavanor.maimaifang;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.quavanor.core.http.ApiClient;
import com.quavanor.maimaifang.util.GeoHelper;

public class AppLocationListener implements BDLocationListener 
{
	final FddApplication app;

	public AppLocationListener(FddApplication app) 
	{
		this.app = app;
	}

	@Override
	public void onReceiveLocation(BDLocation location) 
	{
		if (location != null) 
		{
			app.settings.putString("position_city", GeoHelper.formatCity(location.getCity()));
			// Appending an empty string turns the double into its text form, so 31.2 is stored as
			// "31.2".
			app.latitude = location.getLatitude() + "";
			app.longitude = location.getLongitude() + "";
			app.settings.putString("Latitude", app.latitude);
			app.settings.putString("Longitude", app.longitude);

			ApiClient.setLatitude(app.latitude);
			ApiClient.setLongitude(app.longitude);
			app.onLocationReceived();
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) 
	{
	}

}
