package com.quavanor.maimaifang.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Position helpers: the stored coordinates are strings ("" until the first fix).
 */
public class GeoHelper {

    /**
     * Earth's equatorial radius in metres (WGS-84).
     */
    private static final double EARTH_RADIUS = 6378137.0;

    public static double parseDouble(String value) {
        // null and "" give 0, which getDistance treats as unknown. Non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    /**
     * Distance text between the user (lat1, lng1) and a place (lat2, lng2): "850m" or "3.2km";
     * "" when either position is unknown (0).
     */
    public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
        // (0, 0) is the unknown-position marker, so a real fix at exactly that point also returns
        // "".
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) {
            return "";
        }
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula: s is the central angle in radians, and s times the radius gives
        // metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        double meters = s * EARTH_RADIUS;
        // 849.6 m gives "850m" and 3,245 m gives "3.2km". 999.6 m rounds up to "1000m" while still
        // below the 1 km branch.
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    /**
     * The located city name without its trailing "市", as the city list names it.
     */
    public static String formatCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return "";
        }
        // Only one trailing "市" is removed.
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
