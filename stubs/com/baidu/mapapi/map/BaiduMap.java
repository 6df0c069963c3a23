// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): keeps the map state
// (zoom, centre, overlays) in memory and shows the info window inside its MapView.
package com.baidu.mapapi.map;

import android.view.ViewGroup;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView mapView;
    private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    private boolean buildingsEnabled;
    private float maxZoom, minZoom, zoom;
    private LatLng center;
    private InfoWindow infoWindow;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            center = update.target;
        }
    }

    /**
     * Only listed, never drawn; the SDK draws it and returns an Overlay.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) window.view.getParent()).removeView(window.view);
        }
        // Centred in the view with yOffset as its bottom margin; position is ignored, unlike the
        // SDK, which places the window over that point.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.bottomMargin = window.yOffset;
        mapView.addView(window.view, lp);
    }

    private void hideInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }
}
