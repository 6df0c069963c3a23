/*
 * Runs a two-page form that binds a withdrawal account. Page one collects account type, bank
 * address, real name, account number and ID number; page two collects an ID card photo and an
 * optional bank card photo and uploads everything. Card types are fetched at startup into
 * cardTypes, which the popup and CardTypeAdapter read, and the chosen type fills accountType.
 * Photos pass through a fixed chain of activity results: camera (6) or gallery (5), then
 * CropImageActivity (7), whose output is decoded into idCardBitmap or bankCardBitmap according to
 * imageTarget. submitCard sends the fields that validateAndGoNext stored, so page one must pass
 * validation before page two is reached.
 */
package com.quavanor.maimaifang.ui.user;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quavanor.core.http.ApiClient;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.IdCardValidator;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.CardType;
import com.quavanor.maimaifang.dialog.GetImageTypeDialogFragment;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.widget.imagecrop.CropImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

@SuppressLint("SetJavaScriptEnabled")
public class AccountCardManager extends BaseActivity {

    private Button nextButton;
    private EditText cardNoInput;
    private EditText nameInput;
    private EditText idInput;
    private ViewFlipper pageContainer;
    private ImageView cardImage;
    private Button submitButton;
    private ImageView bankImage;

    private View pageOne;
    private View pageTwo;
    /**
     * Null until CardTypeLoadCallback stores the server list; the popup click handler indexes it
     * by list position and CardTypeAdapter reads it directly.
     */
    List<CardType> cardTypes;
    PopupWindow typePopup;
    CardTypeAdapter cardTypeAdapter;

    /**
     * Holds the chosen card type as a string; the value "1" hides the bank address and bank image
     * fields and skips the bank address check.
     */
    private String accountType;
    private String account;
    private String realName;
    private String idCardNo;
    private String bankAddress;
    View bankImageLayout;

    public final static File externalStorageDir = Environment.getExternalStorageDirectory();
    // 本地存放SDCard根目录
    public static final File appDir = new File(externalStorageDir, "sampleapp");

    // 身份证, 关联的银行卡图片的存放目录
    public static final File cardImageDir = new File(appDir, "images/card");

    /**
     * Name of the file the camera writes into cardImageDir, set in openCamera as the current time
     * in milliseconds plus ".png" and read back by the request 6 branch to rebuild the same path;
     * being static, it is shared by all instances of this class in the process.
     */
    private static String imageFileName = "";
    private EditText bankAddressInput;
    private View cardTypeSelector;
    TextView cardTypeText;
    View openBankLayout;
    /**
     * -1 means no type chosen yet, so CardTypeAdapter marks no row; otherwise it is the position
     * last tapped in the popup.
     */
    int selectedTypeIndex = -1;
    /**
     * Set only by the crop result (request 7); submitCard requires idCardBitmap and sends
     * bankCardBitmap only when it is present.
     */
    private Bitmap idCardBitmap, bankCardBitmap;

    @Override
    public int getLayoutId() {
        return R.layout.account_card_manager_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("绑定提现账号");
    }

    @Override
    public void initViews() {
        super.initViews();

        pageContainer = (ViewFlipper) findViewById(R.id.page_container);
        pageOne = findViewById(R.id.card_page_one);
        cardTypeSelector = findViewById(R.id.card_type_selected);
        cardTypeText = (TextView) findViewById(R.id.card_type);
        cardNoInput = (EditText) findViewById(R.id.card_no);
        nameInput = (EditText) findViewById(R.id.card_name);
        idInput = (EditText) findViewById(R.id.card_id);
        nextButton = (Button) findViewById(R.id.card_next);

        pageTwo = findViewById(R.id.card_page_two);
        cardImage = (ImageView) findViewById(R.id.card_img);
        submitButton = (Button) findViewById(R.id.card_submit);
        bankImage = (ImageView) findViewById(R.id.bank_img);
        bankImageLayout = findViewById(R.id.bank_img_lay);
        openBankLayout = findViewById(R.id.card_open_lay);
        bankAddressInput = (EditText) findViewById(R.id.card_open);
        // Start on page one; validateAndGoNext and the back button step this flipper index forward
        // and back.
        pageContainer.setDisplayedChild(0);
        cardTypeSelector.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        cardImage.setOnClickListener(this);
        bankImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Requested right away so the list can arrive before the type selector is tapped; the
        // response lands in CardTypeLoadCallback.
        loadCardTypes();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent intent) {
        // 结果码不等于取消时候
        if (resultCode == RESULT_OK) {
            // Request codes chain together: 5 (gallery) and 6 (camera) each launch
            // CropImageActivity with 7, and 7 delivers the cropped file, so a non-OK result at any
            // step ends the chain.
            switch (requestCode) {
            case 5:
                /***
                 * 选择返回的时候 获取选中的图片的路径并跳转到裁剪图片的界面
                 */
                if (intent != null) {
                    try {
                        Uri uri = intent.getData();
                        String path = "";
                        // A URI with an authority is resolved to a file path through MediaStore's
                        // DATA column; one without an authority is taken as a file URI and its
                        // path is used directly.
                        if (!TextUtils.isEmpty(uri.getAuthority())) {
                            // 查询选择图片
                            Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
                            // 返回 没找到选择图片
                            if (null == cursor) {
                                showToast("图片没找到");
                                return;
                            }
                            // 光标移动至开头 获取图片路径
                            try {
                                cursor.moveToFirst();
                                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            } finally {
                                // Closed in finally so the cursor is released even if reading the
                                // column throws.
                                cursor.close();
                            }
                            Log.i("AccountCardManager", "path=" + path);
                        } else {
                            path = uri.getPath();
                            Log.i("AccountCardManager", "path=" + path);
                        }
                        // 跳转到裁剪图片的Activity并发送图片路径过去
                        Intent it = new Intent(AccountCardManager.this, CropImageActivity.class);
                        it.putExtra("path", path);
                        startActivityForResult(it, 7);
                    } catch (Exception e) {
                        // Any failure here, such as a null URI, only prints the trace, so no crop
                        // screen opens.
                        e.printStackTrace();
                    }
                }
                break;
            case 6:
                /***
                 * 拍照选择返回的时候 获取刚才拍照的图片的路径并跳转到裁剪图片的界面
                 */
                try {
                    // 跳转到裁剪图片的Activity并发送图片路径过去
                    File file = new File(cardImageDir, imageFileName);
                    Intent it = new Intent(AccountCardManager.this, CropImageActivity.class);
                    // The camera result intent is not read; the path is rebuilt from cardImageDir
                    // and imageFileName, the same file openCamera passed as EXTRA_OUTPUT.
                    it.putExtra("path", file.getAbsolutePath());
                    startActivityForResult(it, 7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                /***
                 * 剪切裁剪图片 裁剪图片返回 显示出来 获取返回的图片路径
                 */
                try {
                    if (intent != null) {
                        // 获取剪切裁剪图片返回的图片路径 显示出来
                        String path = intent.getStringExtra("path");
                        Log.i("AccountCardManager", "截取到的图片路径是 = " + path);
                        // decodeFile returns null when the file cannot be decoded, in which case
                        // the chosen slot becomes null and its ImageView is cleared.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // imageTarget picks the slot: 1 fills the ID card image, 2 the bank image,
                        // and with -1 the cropped bitmap is dropped.
                        if(imageTarget == 1){
                            idCardBitmap = bitmap;
                            cardImage.setImageBitmap(idCardBitmap);
                        } else if(imageTarget == 2){
                            bankCardBitmap = bitmap;
                            bankImage.setImageBitmap(bankCardBitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
            }
        }
    }

    private void chooseImageSource(){
        FragmentManager fm = getSupportFragmentManager();
        GetImageTypeDialogFragment fragment = GetImageTypeDialogFragment.newInstance();
        // The dialog reports the tapped option; a position other than the camera and gallery
        // constants does nothing.
        fragment.setOnItemCallbackListener(new GetImageTypeDialogFragment.OnItemCallbackListener() {
            @Override
            public void onItemClickCallback(int pos) {
                switch (pos) {
                case GetImageTypeDialogFragment.TYPE_CAMERA:
                    openCamera();
                    break;
                case GetImageTypeDialogFragment.TYPE_GALLERY:
                    openGallery();
                    break;
                }
            }
        });
        fragment.show(fm, "fragment_getimagetype");
    }

    // 1: 身份证照片, 2: 银行卡照片
    private int imageTarget = -1;

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
        case R.id.card_next:
            validateAndGoNext();
            break;
        case R.id.imgLeft:
            // On page one, back leaves the activity; on a later page it steps the flipper back one
            // page with the closing animations, the reverse of validateAndGoNext.
            if (pageContainer.getDisplayedChild() == 0) {
                finish();
            } else {
                pageContainer.setInAnimation(context, R.anim.activity_close_enter);
                pageContainer.setOutAnimation(context, R.anim.activity_close_exit);
                pageContainer.setDisplayedChild(pageContainer.getDisplayedChild() - 1);
            }
            break;
        case R.id.card_type_selected:
            showCardTypePopup();
            break;
        case R.id.card_img:
            // Set before the dialog opens so the later crop result knows which image to fill.
            imageTarget = 1;
            chooseImageSource();
            break;
        case R.id.bank_img:
            imageTarget = 2;
            chooseImageSource();
            break;
        case R.id.card_submit:
            submitCard();
            break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast; each passing value
     * is saved to its field for submitCard. Example: type "1" with an empty bank address passes
     * the second check, while any other type with it empty stops there.
     */
    private void validateAndGoNext() {
        if (TextUtils.isEmpty(accountType)) {
            showToast("请选择账号类型");
            return;
        }
        bankAddress = bankAddressInput.getText().toString();
        if(!TextUtils.equals(accountType, "1") && TextUtils.isEmpty(bankAddress)){
            showToast("请输入开户行地址");
            return;
        }
        realName = nameInput.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入真实姓名");
            return;
        }
        account = cardNoInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入支付宝或银行账号");
            return;
        }
        idCardNo = idInput.getText().toString();
        if (TextUtils.isEmpty(idCardNo)) {
            showToast("请输入身份证号");
            return;
        }

        // Format check after the emptiness check; only an ID number that passes it lets the
        // flipper advance.
        if (!IdCardValidator.getInstance().isValid(idCardNo)) {
            showToast("请输入正确的身份证号");
            return;
        }
        // 下一步
        pageContainer.setInAnimation(context, R.anim.activity_open_enter);
        pageContainer.setOutAnimation(context, R.anim.activity_open_exit);
        pageContainer.setDisplayedChild(pageContainer.getDisplayedChild() + 1);
    }

    private void showCardTypePopup() {
        // Builds a fresh popup and adapter on every tap; the adapter reads cardTypes when drawn,
        // so a list that is empty or not yet loaded shows no rows.
        View v = LayoutInflater.from(context).inflate(R.layout.card_pop_layout, null);
        ListView listView = (ListView) v.findViewById(R.id.pop_list);
        cardTypeAdapter = new CardTypeAdapter(AccountCardManager.this);
        listView.setAdapter(cardTypeAdapter);
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedTypeIndex = position;
                cardTypeText.setText(cardTypes.get(selectedTypeIndex).getCardName());
                // Concatenating with "" turns the card type into the string compared against "1"
                // here and in validateAndGoNext.
                accountType = "" + cardTypes.get(selectedTypeIndex).getCardType();
                if(TextUtils.equals(accountType, "1")){
                    openBankLayout.setVisibility(View.GONE);
                    bankImageLayout.setVisibility(View.GONE);
                } else {
                    openBankLayout.setVisibility(View.VISIBLE);
                    bankImageLayout.setVisibility(View.VISIBLE);
                }
                typePopup.dismiss();
            }
        });
        typePopup = new PopupWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        typePopup.setFocusable(true);
        typePopup.setOutsideTouchable(true);
        // Shown under the type selector, shifted 2 pixels down.
        typePopup.showAsDropDown(cardTypeSelector, 0, 2);
    }

    private void loadCardTypes() {
        // Without network nothing is requested and no message appears, leaving cardTypes null.
        if (isNetworkAvailable()) {
            HashMap<String, String> params = ParamsUtils.newParams();
            ApiClient.request("/binding/card_type_list", params, new CardTypeLoadCallback(AccountCardManager.this));
        }
    }

    private void submitCard() {
        if (isNetworkAvailable()) {
            // keys and values are parallel lists, the field name at each index matching the bitmap
            // at that index; with both photos they hold [cdiImg, bankImg] and [idCardBitmap,
            // bankCardBitmap].
            List<String> keys = new ArrayList<String>();
            List<Bitmap> values = new ArrayList<Bitmap>();
            if (idCardBitmap != null) {
                keys.add("cdiImg");
                values.add(idCardBitmap);
            }
            if (bankCardBitmap != null){
                keys.add("bankImg");
                values.add(bankCardBitmap);
            }
            HashMap<String, String> params = ParamsUtils.newParams();
            params.put("name", realName);
            params.put("CDI", idCardNo);
            params.put("type", accountType);
            params.put("bankAddress", bankAddress);
            params.put("account", account);
            // The ID card photo is required; the bank photo is optional even for types that show
            // its field.
            if (idCardBitmap != null) {
                ApiClient.upload(context, "/binding", params, keys, values, new UploadResultCallback(AccountCardManager.this));
            } else {
                showToast("请上传身份证照片");
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed on stop so the popup does not stay showing after the activity leaves the
        // screen.
        if (typePopup != null && typePopup.isShowing()) {
            typePopup.dismiss();
        }
    }

    /**
     * 打开相册选择图片
     */
    public void openGallery() {
        // 使用intent调用系统提供的相册功能，使用startActivityForResult是为了获取用户选择的图片
        Intent intent = new Intent();

        // 如果要限制上传到服务器的图片类型时可以直接写如：image/jpeg 、 image/png等的类型
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");

        // Request code 5 routes the picked image to the gallery branch of onActivityResult.
        startActivityForResult(intent, 5);
    }

    /**
     * 打开系统相机拍照
     */
    public void openCamera() {
        // 检查SDCard存在并可读可写
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // 删除图片路径
                imageFileName = "";
                // Each shot gets a new name, so an earlier photo in cardImageDir is not
                // overwritten.
                imageFileName = new Date().getTime() + ".png";
                // 创建目录
                File file = cardImageDir;
                if (!file.exists()) {
                    // mkdirs also creates sampleapp and images if they are missing.
                    file.mkdirs();
                }
                // 使用intent调用系统提供的相机功能，使用startActivityForResult是为了获取用户拍摄的照片
                Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri uri = Uri.fromFile(new File(file, imageFileName));
                takeIntent.putExtra("orientation", 0);
                // EXTRA_OUTPUT makes the camera write the full image to this file instead of
                // returning it in the result intent.
                takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Reached only when external storage is mounted; otherwise tapping camera does
                // nothing, and a missing camera app is ignored by the empty catch.
                startActivityForResult(takeIntent, 6);
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
