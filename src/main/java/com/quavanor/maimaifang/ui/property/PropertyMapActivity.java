package com.quavanor.maimaifang.ui.property;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.dialog.HttpResultDialog;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import java.net.URISyntaxException;

/**
 * Shows a property on a Baidu map by reverse geocoding the passed coordinates, then placing a
 * marker and an info window there.
 */
public class PropertyMapActivity extends BaseActivity implements
        OnGetGeoCoderResultListener {

    private double latitude;

    private double longitude;

    GeoCoder geoCoder = null;

    BaiduMap baiduMap = null;

    MapView mapView = null;

    private String propertyName = "";

    boolean autoZoom = true;

    public MarkerClickListener markerClickListener = new MarkerClickListener(this);

    boolean routeReady = false;

    RoutePlanSearch routeSearch = null;

    LatLng origin;

    LatLng destination;

    private String propertyAddress = "";

    private View.OnClickListener clickListener = new MapClickListener(this);

    // 显示浮窗
    private void showInfoWindow(LatLng latLng) {
        // Any exception while building the window is printed and the map is left without the
        // window.
        try {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.map_pop_layout, null);
            RelativeLayout relativelayout = ViewUtils.findView(
                    view, R.id.relativelayout);
            TextView name = ViewUtils.findView(view,
                    R.id.map_property_name);
            name.setText(propertyName);
            TextView address = ViewUtils.findView(view,
                    R.id.map_property_address);
            address.setText(propertyAddress);
            TextView pathText = ViewUtils.findView(view,
                    R.id.map_property_path);
            pathText.setOnClickListener(new PathClickListener(this));

            // The window is built from the inner layout, and 0 is its vertical offset from the
            // point.
            InfoWindow infoWindow = new InfoWindow(relativelayout, latLng, 0);
            baiduMap.showInfoWindow(infoWindow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the package as installed when the package manager knows it (the manifest's queries
     * name the package, so it is visible here).
     */
    private boolean isAppInstalled(String packageName) {
        boolean installed = false;
        try {
            getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    // 隐藏地图自带的缩放控件和图片控件
    private void hideMapControls() {
        // Hides every ZoomControls and ImageView child of the map view, including any other image
        // children the SDK adds.
        int childCount = mapView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = mapView.getChildAt(i);
            if (childView instanceof ZoomControls) {
                childView.setVisibility(View.GONE);
            }
            if (childView instanceof ImageView) {
                childView.setVisibility(View.GONE);
            }
        }
    }

    final void searchTransitRoute() {
        PlanNode startNode = PlanNode.withLocation(origin);
        PlanNode endNode = PlanNode.withLocation(destination);
        routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode)
                .to(endNode));
    }

    final void openBaiduMap() {
        try {
            // Builds an intent URI for the Baidu Map app's marker page; getIntent throws
            // URISyntaxException if the URI is malformed.
            Intent intent = Intent
                    .getIntent("intent://map/marker?location="
                            + latitude
                            + ","
                            + longitude
                            + "&title=楼盘位置&content="
                            + propertyName
                            + "&&referer=demo|com.example.propertyapp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            if (isAppInstalled("com.baidu.BaiduMap"))
                startActivity(intent); // 启动调用
            else {
                // A previous "map" dialog of this activity is dismissed first so only one install
                // prompt shows.
                DialogFragment prev = (DialogFragment) getSupportFragmentManager().findFragmentByTag("map");
                if (prev != null && prev.getActivity() == this) {
                    prev.dismiss();
                }
                HttpResultDialog mapResult = new HttpResultDialog(R.style.httpDialog);
                mapResult.setDialogListener(new InstallMapDialogListener(this, mapResult));
                mapResult.setArguments(HttpResultDialog.buildArgs(
                        "您尚未安装百度地图app或app版本过低，点击确认安装？", "取消", false, "确定"));
                mapResult.show(getSupportFragmentManager(), "map");

                ViewUtils.showToast(context, "没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.property_map_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleText.setText("楼盘位置");
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to 0, giving the point at latitude 0, longitude 0.
            latitude = intent.getDoubleExtra("Latitude", 0);
            longitude = intent.getDoubleExtra("Longitude", 0);
            propertyName = intent
                    .getStringExtra("property_name");
            propertyAddress = intent.getStringExtra("property_address");
        }

        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // 开启地图的3D地图
        baiduMap.setBuildingsEnabled(true);
        // Zoom is limited to levels 3..19 and then starts at 15.
        baiduMap.setMaxAndMinZoomLevel(19, 3);
        // 设置缩放程度
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        // 初始化GeoCoder
        geoCoder = GeoCoder.newInstance();
        // 设置查询结果监听者
        geoCoder.setOnGetGeoCodeResultListener(this);
        LatLng latLng = new LatLng(latitude, longitude);
        // 发起检索
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latLng));
        // Runs after the map is attached so its built-in child views exist to be hidden.
        hideMapControls();
    }

    @Override
    public void onClickListener(View view) {

    }

    @Override
    public void onDestroy() {
        // The map view and geocoder are released before super.onDestroy, matching the pause/resume
        // calls below.
        mapView.onDestroy();
        geoCoder.destroy();
        super.onDestroy();
    }

    /**
     * 地理编码查询结果回调函数
     *
     * @param result 地理编码查询结果
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    /**
     * 反地理编码查询结果回调函数
     *
     * @param result 反地理编码查询结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

            // Clears earlier overlays so repeated results leave only one marker.
            baiduMap.clear();
            MarkerOptions marker = new MarkerOptions().position(result.getLocation())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
            baiduMap.addOverlay(marker);
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
                    .getLocation()));
            showInfoWindow(result.getLocation());
        } else {
            ViewUtils.showToast(context, "抱歉，未能找到楼盘位置");
        }
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

}
