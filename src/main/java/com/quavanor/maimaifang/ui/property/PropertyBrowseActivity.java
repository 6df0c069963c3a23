package com.quavanor.maimaifang.ui.property;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.core.util.CommonUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.StringUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.HouseTypeBean;
import com.quavanor.maimaifang.bean.HuxingPicBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.util.ImageLoadHelper;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * Pages through the images of a property with tabs; image pages whose bean has both a structure
 * and an area show the house type panel.
 */
public class PropertyBrowseActivity extends BaseActivity {

    private ViewPager viewPager;

    private PhotoAdapter photoAdapter;

    LinearLayout houseTypeLayout;

    List<HouseTypeBean> houseTypes = new ArrayList<HouseTypeBean>();

    private TextView layoutDesc;

    private TextView areaText;

    private TextView excellenceText;

    private TextView typeNameText;

    private TextView countText;

    private int houseTypePosition;

    private boolean fromHouseType = false;

    //与户型相对应的图
    ArrayList<HuxingPicBean> huxingPics = null;

    HashMap<String, HuxingPicBean> huxingPicMap = null;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page numbers are shown 1-based, e.g. page index 2 of 5 reads "3/5".
            titleText.setText((position + 1) + "/" + houseTypes.size());
            HouseTypeBean bean = houseTypes.get(position);
            if (!StringUtils.isEmpty(bean.getJiegou())
                    && !StringUtils.isEmpty(bean.getAcreage())) {
                showHouseType(bean);
            } else {
                houseTypeLayout.setVisibility(View.GONE);
            }
        }

    };

    /**
     * Returns the index of the first "户型图" entry, or 0 when none exists, so an absent type falls
     * back to the first page.
     */
    private int findHouseTypeIndex() {
        int houseTypePos = 0;
        for (int i = 0; i < houseTypes.size(); i++) {
            HouseTypeBean typeBean = houseTypes.get(i);
            // getType() must not be null or this throws.
            if (typeBean.getType().equals("户型图")) {
                houseTypePos = i;
                break;
            }
        }
        return houseTypePos;
    }

    void showHouseType(HouseTypeBean houseTypeBean) {
        houseTypeLayout.setVisibility(View.VISIBLE);
        layoutDesc.setText(houseTypeBean.getJiegou());
        areaText.setText(houseTypeBean.getAcreage() + "平");
        excellenceText.setText(houseTypeBean.getExcellence());
        countText.setText("(" + houseTypeBean.getCurrNum() + "/"
                + houseTypeBean.getTotal() + ")");
        typeNameText.setText(houseTypeBean.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.property_browse_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        TextView summaryOperator = ViewUtils.findView(this, R.id.txtOperator);
        summaryOperator.setVisibility(View.GONE);
        viewPager = ViewUtils.findView(this, R.id.vpPager);
        houseTypeLayout = ViewUtils.findView(this, R.id.houseTypeLayout);
        houseTypeLayout.setVisibility(View.GONE);

        int current = 0;
        Bundle bundle;
        Intent intent = this.getIntent();
        if (null != intent) {
            // houseTypePosition is an offset inside the house type images, added to their start
            // index.
            houseTypePosition = intent.getIntExtra("houseTypePosition", 0);
            fromHouseType = intent.getBooleanExtra("isHouse", false);
            bundle = intent.getExtras();
            // getExtras() may be null if the intent has no extras, and the list must be present or
            // size() below throws.
            houseTypes = (List<HouseTypeBean>) bundle.getSerializable("property_images");
            huxingPics = (ArrayList<HuxingPicBean>) bundle.getSerializable("property_huxing");
            current = bundle.getInt("property_current_image");
        }
        titleText.setText("1/" + houseTypes.size());

        photoAdapter = new PhotoAdapter(houseTypes);
        // The pending position makes the first created page load the image at "current" instead of
        // the position the pager asks for.
        photoAdapter.setPendingPosition(current);
        viewPager.setAdapter(photoAdapter);

        layoutDesc = ViewUtils
                .findView(this, R.id.browse_hx_desc);
        areaText = ViewUtils
                .findView(this, R.id.browse_mj_desc);
        excellenceText = ViewUtils
                .findView(this, R.id.browse_ys_desc);
        typeNameText = ViewUtils
                .findView(this, R.id.browse_hxt);
        countText = ViewUtils
                .findView(this, R.id.browse_hxt_desc);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(pageChangeListener);
        indicator.setCurrentItem(current);

        if (fromHouseType) {
            // E.g. house type images starting at index 3 with houseTypePosition 2 select page 5;
            // the sum is not bounded by the list size.
            viewPager.setCurrentItem(findHouseTypeIndex()+houseTypePosition, true);
        }

        // onPageSelected does not fire for the initial page, so a single house type image fills
        // the panel here.
        if (houseTypes.size() == 1) {
            HouseTypeBean houseTypeBean = houseTypes.get(0);
            if (houseTypeBean.getType().equals("户型图")) {
                showHouseType(houseTypeBean);
            }
        }
    }

    @Override
    public void onClickListener(View view) {

    }

    class PhotoAdapter extends PagerAdapter {

        List<HouseTypeBean> houses;

        // 首次创建页面时要显示的位置，-1 表示无
        private int pendingPosition = -1;

        public int getPendingPosition() {
            return pendingPosition;
        }

        public View instantiatePhoto(ViewGroup container, int position) {
            View photoPager = LayoutInflater.from(getApplication()).inflate(
                    R.layout.property_photo_view_layout, null);
            PhotoView iconView = (PhotoView) photoPager
                    .findViewById(R.id.photo_view);
            boolean isWifiMode = PrefsUtils
                    .getInstance(context).getBoolean("wifi_mode_key", false);
            boolean isWifi = CommonUtils.isWifi(context);

            // The pending image replaces whatever position the pager requested, so that page shows
            // the pending image.
            if (getPendingPosition() != -1) {
                position = getPendingPosition();
                setPendingPosition(-1);
            }
            ImageLoadHelper.loadImage(houses.get(position).getImgUrl(), iconView, isWifiMode,
                    R.drawable.icon_default_property, isWifi);
            container.addView(photoPager);
            return photoPager;
        }

        public void setPendingPosition(int position) {
            this.pendingPosition = position;
        }

        public PhotoAdapter(List<HouseTypeBean> houseList) {
            houses = houseList;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return houses.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return houses.get(position).getType();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return instantiatePhoto(container, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are identified by their own view, which instantiateItem returns.
            return view == object;
        }
    }

}
