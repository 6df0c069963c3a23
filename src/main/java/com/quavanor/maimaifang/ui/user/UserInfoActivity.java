/*
 * Shows the signed-in user's profile page: the avatar, name, store binding state and three
 * counters, plus tiles that each open another screen after a network check. The user data comes
 * from the application object, or else from loadUserInfo, which reads the network or the
 * user_cache preference, and showUserInfo fills the views. Changing the avatar runs from the
 * picker dialog to the gallery (code 5) or the camera (6), then to the cropper (7) and finally to
 * uploadAvatar, with onActivityResult joining the steps. A sign-in receiver, registered in
 * initViews and removed in onDestroy, marks the held user as signed.
 */
package com.quavanor.maimaifang.ui.user;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.BitmapUtil;
import com.quavanor.core.util.DeviceUtils;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.UserInfo;
import com.quavanor.maimaifang.db.DaoProvider;
import com.quavanor.maimaifang.dialog.QuavanorDialog;
import com.quavanor.maimaifang.dialog.GetImageTypeDialogFragment;
import com.quavanor.maimaifang.dialog.IphoneDialog;
import com.quavanor.maimaifang.dialog.UserGuideDialog;
import com.quavanor.maimaifang.util.PreferenceHelper;
import com.quavanor.maimaifang.ui.base.BaseSlideWithPathMenuActivity;
import com.quavanor.maimaifang.widget.imagecrop.CropImageActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.io.File;
import java.util.Date;

/**
 * 我的信息界面
 * 
 */
public class UserInfoActivity extends BaseSlideWithPathMenuActivity {

    static final String TAG = UserInfoActivity.class.getSimpleName();
    private TextView nameView;
    ImageView photoView;
    private TextView storeView;
    private ImageView storeEditView;
    private TextView maijieView;
    private TextView mailiView;
    private TextView chengjiaoView;
    private View accountView;
    private View achievementView;
    private View dealDetailView;
    private View starView;
    private View friendView;
    private View attachView;
    private View shopView;
    private ImageView shopNewView;
    private PreferenceHelper preferenceHelper;// 用于记录新用户首次进入我的界面时的引导的标志
    private UserGuideDialog guideDialog;
    
    @Override
    public int getLayoutId() {
        menuIndex = -1;
        return R.layout.user_info_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("我的");
        rightImage.setImageResource(R.drawable.ic_title_setting);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(settingClickListener);
    }
    
    @Override
    public void initViews() {
        super.initViews();
        photoView = (ImageView) findViewById(R.id.user_photo);// 头像
        nameView = (TextView) findViewById(R.id.user_name);//真实姓名
        storeView = (TextView) findViewById(R.id.user_store);// 门店
        storeEditView = (ImageView) findViewById(R.id.user_store_edit);// 编辑
        maijieView = (TextView) findViewById(R.id.user_maijie_txt);
        mailiView = (TextView) findViewById(R.id.user_maili_txt);
        chengjiaoView = (TextView) findViewById(R.id.user_chengjiao_txt);
        accountView = findViewById(R.id.user_account);
        achievementView = findViewById(R.id.user_achievement);
        dealDetailView = findViewById(R.id.user_deal_detail);
        starView = findViewById(R.id.user_star);
        friendView = findViewById(R.id.user_friend);
        attachView = findViewById(R.id.imgAttach);
        shopView = findViewById(R.id.user_shop);
        shopNewView = (ImageView) findViewById(R.id.user_shop_new);
        
        // The new badge on the shop tile stays hidden once the shop tile has been clicked, which
        // shopClickListener records in this preference.
        if (PrefsUtils.getInstance(context).getBoolean("micro_shop_clicked", false)) {
            shopNewView.setVisibility(View.GONE);
        }
        
        //判断是否需要显示新用户引导
    	preferenceHelper = PreferenceHelper.getInstance(this);
        // The guide dialog is created on every pass but shown only while the guide_user_key
        // preference is false.
        guideDialog = UserGuideDialog.newInstance();
        if(!preferenceHelper.getBoolean("guide_user_key", false)) {
            //显示引导对话框
            guideDialog.show(getSupportFragmentManager(), "user_guide");
        }
        
        //监听事件
        photoView.setOnClickListener(photoClickListener);
        storeEditView.setOnClickListener(storeEditClickListener);
        accountView.setOnClickListener(accountClickListener);
        achievementView.setOnClickListener(achievementClickListener);
        dealDetailView.setOnClickListener(dealDetailClickListener);
        starView.setOnClickListener(starClickListener);
        friendView.setOnClickListener(friendClickListener);
        shopView.setOnClickListener(shopClickListener);
        // User data already held by the application object is shown at once; it is loaded only
        // when none is held.
        userInfo = getApp().getUserInfo();
        if(userInfo == null) {
            loadUserInfo();
        } else {
            showUserInfo(userInfo);
        }
        
        // 签到
        registerSignInReceiver();
    }
    
    
    /**
     * Starts the avatar change flow by opening the image source picker.
     */
    private final OnClickListener photoClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showPhotoPicker();
        }
    };
    /**
     * 设置门店编辑按钮监听
     */
    private final OnClickListener storeEditClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        	// checkNetwork returns true when offline, after showing its own toast, so this tile
        	// and the others that call it do nothing without a network.
        	if (checkNetwork()) {
        		return;
        	}
            Intent intent = new Intent(context, AgentStoreChangeActivity.class);
            // Request code 1001 makes onActivityResult reload the user info when the store screen
            // returns OK.
            startActivityForResult(intent, 1001);

        }
    };
    
    /**
     * 设置"我的收款账号"框监听
     */
    private final OnClickListener accountClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        	if (checkNetwork()) {
        		return;
        	}
            Intent intent = new Intent(context, UserAccountActivity.class);
            // If no user info is loaded, the account screen opens without the three balance
            // extras.
            if (userInfo != null) {
                intent.putExtra("straw", userInfo.getStraw());
                intent.putExtra("grain", userInfo.getGrain());
                intent.putExtra("grain_all", userInfo.getGrainAll());
            }
            // Code 1002 also triggers a reload on an OK result, so balances changed on that screen
            // show here.
            startActivityForResult(intent, 1002);
        }
    };
    
    /**
     * 设置"成交明细"框监听
     */
    private final OnClickListener dealDetailClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        	if (checkNetwork()) {
        		return;
        	}
            Intent intent = new Intent(context, UserDealListActivity.class);
            startActivity(intent);
        }
    };

    /**
     * 设置"我的业绩"框监听
     */
    private final OnClickListener achievementClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        	if (checkNetwork()) {
        		return;
        	}
            
            Intent intent = new Intent(context, UserAchievementActivity.class);
            startActivity(intent);

        }
    };

    /**
     * 设置"我的星级"框监听
     */
    private final OnClickListener starClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        	if (checkNetwork()) {
        		return;
        	}
        	
        	Intent intent = new Intent(context, UserStarActivity.class);
            startActivity(intent);

        }
    };

    /**
     * 设置"我的好友"框监听
     */
    private final OnClickListener friendClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            
        	if (checkNetwork()) {
        		return;
        	}
        	
        	Intent intent = new Intent(context, UserFriendActivity.class);
            startActivity(intent);

        }
    };
    
    private final OnClickListener shopClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        	if (checkNetwork()) {
        		return;
        	}
            // The preference is written only on the first click, while the badge is still visible;
            // later clicks just open the shop.
            if (shopNewView.getVisibility() != View.GONE) {
                shopNewView.setVisibility(View.GONE);
                PrefsUtils.getInstance(context).putBoolean("micro_shop_clicked", true);
            }
            Intent intent = new Intent(context, UserShopInfoActivity.class);
            startActivity(intent);

        }
    };
    
    /**
     *点击设置按钮监听
     */
    private final OnClickListener settingClickListener = new OnClickListener() {

        // Unlike the other tiles, settings opens without a network check.
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, UserSettingActivity.class);
            startActivity(intent);
        }
    };

    /**
     * The counters are set as decimal strings, because setText with a bare int would be read as a
     * resource id.
     */
    private void showStats(int straw, int grain, int cashCount) {
        maijieView.setText("" + straw);
        mailiView.setText("" + grain);
        chengjiaoView.setText("" + cashCount);
    }

    /**
     * Status 3 shows a not-bound message and status 2 a pending-review message, both with the
     * attach view visible. Any other value hides the attach view and shows the store name; for
     * example, status 1 with store name X shows X.
     */
    private void showStoreStatus(int attachStatus, String storeName) {
        if (attachStatus == 3) {
            attachView.setVisibility(View.VISIBLE);
            storeView.setText("您还未绑定门店");
        } else if (attachStatus == 2) {
            attachView.setVisibility(View.VISIBLE);
            storeView.setText("挂靠审核中...");
        } else {
            attachView.setVisibility(View.GONE);
            storeView.setText(storeName);
        }
    }
    
    /**
     * True between onResume and onPause; loadAvatar shows its dialog only while this is set.
     */
    private boolean resumed = false;
    /**
     * The user currently shown; the account tile, the crop result and the sign-in receiver also
     * read it.
     */
    UserInfo userInfo;
    /**
     * A null user leaves every view unchanged.
     */
    private void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            loadAvatar(userInfo.getImageUrl());
            setName(userInfo.getName());
            showStoreStatus(userInfo.getAttachStatus(), userInfo.getStoreName());
            showStats(userInfo.getStraw(), userInfo.getGrain(), userInfo.getCashCount());
        }
    }

    private void setName(String userName) {
        nameView.setText(userName);
    }

    /**
     * On Wi-Fi the avatar loads at once. On another working network outside saving mode, a dialog
     * offers saving mode: confirming switches to it and leaves the avatar unloaded, while
     * declining loads the avatar. If the activity is not resumed, no dialog appears and nothing
     * loads. Offline or in saving mode nothing is loaded either.
     */
    private void loadAvatar(final String imageUrl) {
        boolean isWifi = DeviceUtils.isWifiConnected(context);
        boolean isAvailable = DeviceUtils.isNetworkAvailable(this);
        boolean isSavingMode = getApp().isWifiMode();
        if (isWifi) {
            displayImage(imageUrl, photoView, R.drawable.ic_photo_man);
        } else if (!isSavingMode && isAvailable) {
            IphoneDialog dialog = IphoneDialog.newInstance(true, "友情提示！", "当前网络环境为2G/3G状态,是否切换到省流量模式?", "立刻切换", true, "暂不切换");
            dialog.setOnBtnClickListener(new QuavanorDialog.OnBtnClickListener() {
                
                @Override
                public void OnBtnClickCallback(View v) {
                    getApp().setWifiMode(true);
                    showToast("已切换到省流量模式，请放心浏览");
                }
            });
            dialog.setOnBtnCancelListener(new QuavanorDialog.onBtnCancelListener() {
                
                @Override
                public void onBtnCancelCallback(View v) {
                    displayImage(imageUrl, photoView, R.drawable.ic_photo_man);
                }
            });

            if (resumed) {
                dialog.show(getSupportFragmentManager(), "flowMode");
            }
        }
    }
    
    /**
     * Offline, falls back to the JSON last cached under user_cache; if nothing is cached the
     * screen keeps its current contents.
     */
    final void loadUserInfo() {
        if (isNetworkAvailable() == false) {
            String strUserJson = PrefsUtils.getInstance(context).getString("user_cache", "");
            if (!TextUtils.isEmpty(strUserJson)) {
                userInfo = JSON.parseObject(strUserJson, UserInfo.class);
                getApp().setUserInfo(userInfo);
                showUserInfo(userInfo);
            }
            return;
        }
        getApp().loadUserInfo(new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                // Here success means an HTTP 200 code in the response.
                if (response.getCode() == HttpStatus.SC_OK) {
                    // The shared load has already put the user in the application object.
                    userInfo = getApp().getUserInfo();
                    showUserInfo(userInfo);
                    // Only the network path writes the user to the database through
                    // createOrUpdate; the offline path above reads user_cache instead.
                    saveUserInfo(userInfo);
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void saveUserInfo(UserInfo userInfo) {
        DaoProvider.getUserInfoDao(context).createOrUpdate(userInfo);
    }
    
    /**
     * Resolved once when the class loads; photoDir is images/photo under appDir, the folder that
     * camera shots are written to.
     */
    public static final File externalDir = Environment
            .getExternalStorageDirectory();
    public static final File appDir = new File(externalDir, "fangdamai");// 存储路径
    public static final File photoDir = new File(appDir, "images/photo");
    
    /**
     * Static and set by takePhoto; case 6 of onActivityResult rebuilds the camera file from this
     * name, so it must still hold that name when the camera returns.
     */
    private static String photoName = "";// 文件名
    
    
    /**
     * Each choice starts an activity for result, the gallery under code 5 and the camera under
     * code 6; any other type does nothing.
     */
    final void showPhotoPicker() {
        FragmentManager fm = getSupportFragmentManager();
        GetImageTypeDialogFragment fragment = GetImageTypeDialogFragment.newInstance();
        fragment.setOnItemCallbackListener(new GetImageTypeDialogFragment.OnItemCallbackListener() {
            @Override
            public void onItemClickCallback(int type) {
                switch (type) {
                case GetImageTypeDialogFragment.TYPE_GALLERY:
                    pickImage();
                    
                    break;

                case GetImageTypeDialogFragment.TYPE_CAMERA:
                    takePhoto();
                    
                    break;
                default:
                    break;
                }

            }
        });
        fragment.show(fm, "fragment_getimagetype");
    }
    
    /**
     * 从相册获取图片
     */
    public void pickImage() {
        Intent picIntent = new Intent();
        picIntent.setAction(Intent.ACTION_PICK);
        picIntent.setType("image/*");
        // Code 5 sends the chosen image to the gallery branch of onActivityResult.
        startActivityForResult(picIntent, 5);
    }
    
    /**
     * 拍照获取图片
     */
    public void takePhoto() {
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {

            // The file name is the current time in milliseconds plus .png, so each shot gets a new
            // file in photoDir. Unmounted storage skips the whole capture, and a missing camera
            // activity is caught with no message.
            try {
                photoName = "";
                Date date = new Date();
                photoName = String.valueOf(date.getTime()) + ".png";
                
                if (!photoDir.exists()) {// 创建该目录
                    photoDir.mkdirs();
                }

                Intent camera = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT the camera writes the full image to this file rather than
                // returning it in the result intent, which is why case 6 reads from photoDir.
                Uri uri = Uri.fromFile(new File(photoDir, photoName));
                camera.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(camera, 6);

            } catch (ActivityNotFoundException e) {
                
            }
        }

    }
    
    /**
     * avatarBitmap is the processed avatar that is displayed; cropBitmap is the raw cropped image
     * that uploadAvatar sends.
     */
    Bitmap avatarBitmap;
    private Bitmap cropBitmap;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 5 gallery, 6 camera, 7 crop, 1001 store edit, 1002 wallet. Gallery
        // and camera both hand a file path to the cropper, which returns under 7.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case 5:// 图库
                try {
                    if (data != null) {
                        Uri uri = data.getData();
                        // A content URI has an authority and is resolved to a file path through
                        // the media DATA column; a URI without one, such as a file URI, already
                        // carries the path.
                        if (!TextUtils.isEmpty(uri.getAuthority())) {
                            Cursor cursor = getContentResolver().query(uri,
                                    new String[] { MediaStore.Images.Media.DATA }, null,
                                    null, null);
                            //查询数据库图片字段
                            if (null == cursor) {
                                showToast("图片没找到");
                                return;
                            }
                            String path;
                            try {
                                // The cursor is closed in finally, so it is released even when
                                // reading the column throws.
                                cursor.moveToFirst();
                                path = cursor.getString(cursor
                                        .getColumnIndex(MediaStore.Images.Media.DATA));
                            } finally {
                                cursor.close();
                            }
                            Log.i(TAG, "path=" + path);
                            
                            Intent intent = new Intent(this, CropImageActivity.class);
                            intent.putExtra("path", path);
                            startActivityForResult(intent, 7);
                            return;
                        }
                        
                        Log.i(TAG, "path=" + uri.getPath());
                        Intent intent = new Intent(this, CropImageActivity.class);
                        intent.putExtra("path", uri.getPath());
                        startActivityForResult(intent, 7);
                        
                        
                        
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 6:// 拍照

                try {
                    // The data intent is not read here; the image comes from the file named by
                    // photoName, which takePhoto passed to the camera as output.
                    File f = new File(photoDir, photoName);
                    
                    Intent intent = new Intent(this, CropImageActivity.class);
                    intent.putExtra("path", f.getAbsolutePath());
                    startActivityForResult(intent, 7);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
                
            case 7:// 裁剪头像
                try {
                    if (data != null) {
                        // The cropper returns the path of the cropped file. That file is decoded,
                        // made into the avatar bitmap and shown before the upload starts, so the
                        // new avatar appears even if the upload fails.
                        String path = data.getStringExtra("path");
                        Log.i(TAG, "截取到的图片路径是 = "+ path);
                        cropBitmap = BitmapFactory
                            .decodeFile(path);
                        avatarBitmap = BitmapUtil.makeAvatarBitmap(cropBitmap);
                        photoView.setImageBitmap(avatarBitmap);
                        userInfo.setImageBp(avatarBitmap);
                        getApp().setUserInfo(userInfo);
                        uploadAvatar();
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

                // Both returning screens may change the user data, so each reloads it; when
                // offline, the reload falls back to user_cache.
                case 1001://编辑我的门店
                    try{
                        loadUserInfo();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    break;
                case 1002://我的钱包
                    try{
                        loadUserInfo();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                    
                    break;
            }
        }
    }
    
    /**
     * Does nothing without a cropped bitmap. This endpoint signals success with code 0 in the
     * response rather than HTTP 200.
     */
    private void uploadAvatar() {
        if (cropBitmap != null) {
            ApiClient.uploadImage(context,
                    "/staff/head_image", null, "headImg", cropBitmap,
                    new RequestListener() {
                        @Override
                        public void requestCallback(HttpResponse response) {
                            // A null response is ignored and no message is shown.
                            if (null != response) {
                                if (response.getCode() == 0) {
                                    String imageUrl = "";
                                    try {
                                        imageUrl = response.getJson().getJSONObject(
                                                "data").getString("imageUrl");
                                    } catch (JSONException e) {
                                        LogUtil.error(TAG, e.toString());
                                    }
                                    
                                    // The new URL and bitmap go into the shared user info, which
                                    // is then saved as JSON (without the bitmap) under user_cache;
                                    // if URL parsing failed, an empty URL is stored.
                                    getApp().getUserInfo().setImageBp(avatarBitmap);
                                    getApp().getUserInfo().setImageUrl(imageUrl);

                                    PrefsUtils.getInstance(context).putString("user_cache",
                                            JSON.toJSONString(getApp().getUserInfo()));

                                    DeviceUtils.showToast(context, "头像添加成功");

                                } else {
                                    showToast(response.getMessage());
                                }
                            }
                        }
                    });
        }
    }
    
    /**
     * Non-null exactly while it is registered, so registering and unregistering each take effect
     * only once per registration.
     */
    private BroadcastReceiver signInReceiver;
    
    private void registerSignInReceiver() {
        if (signInReceiver == null) {
            signInReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        final String action = intent.getAction();
                        if ("com.quavanor.maimaifang.ACTION_SIGN_IN".equals(action) && userInfo != null) {
                            // A sign-in broadcast marks the loaded user as signed and pushes the
                            // change to the application object.
                            userInfo.setSigned(true);
                            getApp().setUserInfo(userInfo);
                        }
                    } 
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.quavanor.maimaifang.ACTION_SIGN_IN");
            registerReceiver(signInReceiver, filter);
        }
    }
    
    private void unregisterSignInReceiver() {
        if (signInReceiver != null) {
            unregisterReceiver(signInReceiver);
            signInReceiver = null;
        }
    }
    
    @Override
    public void onClickListener(View v) {
    }
    
    // 检查网络，无网络时提示并不做跳转，返回true,有网络，返回false
    final boolean checkNetwork() {
        boolean isUnAvailable = false;
        if(DeviceUtils.isNetworkAvailable(context) == false) {
            DeviceUtils.showToast(context, "亲，网络不给力哟，请先检查你的网络");
            isUnAvailable = true;
        }
        return isUnAvailable;
    }
    
    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initViews, so the receiver does not
        // outlive the activity.
        super.onDestroy();
        unregisterSignInReceiver();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }
}
