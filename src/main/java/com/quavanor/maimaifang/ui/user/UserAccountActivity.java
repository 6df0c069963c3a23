/*
 * Shows the user's straw and grain balances and runs two server-backed exchanges: straw into
 * grain, and grain into a cash withdrawal to a bound card. Starting balances arrive as intent
 * extras. After each successful request, the returned balances replace the displayed ones, the
 * exchange is logged to the local Convert table through saveConvert, and both input boxes are
 * cleared. Two text watchers preview the result of each exchange as the user types. Withdrawal
 * depends on the card field, which loadCardStatus fills on every onResume and uses to relabel and
 * enable or disable the withdraw button.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.ToastUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Card;
import com.quavanor.maimaifang.bean.Convert;
import com.quavanor.maimaifang.bean.Grain;
import com.quavanor.maimaifang.bean.Straw;
import com.quavanor.maimaifang.db.DaoProvider;
import com.quavanor.maimaifang.dialog.QuavanorDialog;
import com.quavanor.maimaifang.dialog.IphoneDialog;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 账户管理
 * 麦秸兑换
 */
public class UserAccountActivity extends BaseActivity {
    static final String TAG = UserAccountActivity.class.getSimpleName();

    private TextView strawBalanceView; // 当前麦秸数量
    private TextView grainBalanceView; //当前麦粒数量
    private TextView grainAllView; // 总共麦粒数量
    TextView grainDisplay;
    TextView rmbView;
    private EditText strawInput;
    private EditText grainInput;
    private Button exchangeStrawButton;
    Button withdrawButton;
    /**
     * Previews the grain count for the typed straw count by integer division by 100, which drops
     * the remainder: 250 straw shows 2, 99 shows 0, and an empty box shows 0.
     */
    private TextWatcher strawWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence input, int start, int before, int count) {
            int straw, grain;
            if (TextUtils.isEmpty(input)) {
                straw = 0;
                grain = 0;
            }else {
                straw = Integer.valueOf(input.toString());
                grain = straw /100;
            }
            grainDisplay.setText("" + grain);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Previews the cash amount for the typed grain count as grain times 0.8, formatted to two
     * decimals: 125 grain shows "100.00", and empty or zero input shows "0.00".
     */
    private TextWatcher grainWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence input, int start, int before, int count) {
            double rmb;
            if (TextUtils.isEmpty(input)) {
                rmb = 0;
            }else {
                int grain = Integer.valueOf(input.toString());
                rmb = grain > 0 ? grain * 0.8 : 0;
            }
            rmbView.setText(String.format("%.2f", rmb));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * These balances start as the intent extras. grainCount is later overwritten by each server
     * response and is the limit checked by withdraw, while the straw limit is read back from
     * strawBalanceView instead.
     */
    private int strawCount; // 麦秸数量
    private int grainCount; // 剩余麦粒数量
    private int grainAllCount; // 总共麦粒数量
    /**
     * Binding state from /binding/card_status; it stays null until the first successful response
     * arrives.
     */
    Card card;

    @Override
    public int getLayoutId() {
        return R.layout.user_account_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("我的钱包");
        rightImage.setImageResource(R.drawable.ic_title_detail);
        rightImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Extras are read before the views are bound because bindViews writes these counts into
        // the balance labels.
        readIntentExtras();

        bindViews();
    }

    /**
     * Missing extras default to 0, so a balance label shows 0 when the starting activity supplies
     * no value for it.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        strawCount = intent.getIntExtra("straw", 0);
        grainCount = intent.getIntExtra("grain", 0);
        grainAllCount = intent.getIntExtra("grain_all", 0);
    }

    private void bindViews() {
        strawBalanceView = (TextView) findViewById(R.id.account_maijie_txt);
        grainBalanceView = (TextView) findViewById(R.id.account_maili_txt);
        grainAllView = (TextView) findViewById(R.id.account_maili_all_txt);
        grainAllView.setText("" + grainAllCount);
        strawBalanceView.setText("" + strawCount);
        grainBalanceView.setText("" + grainCount);

        strawInput = (EditText) findViewById(R.id.account_straw_exchange_et);
        grainDisplay = (TextView) findViewById(R.id.account_grain_et);

        exchangeStrawButton = (Button) findViewById(R.id.account_s2g_commit);
        exchangeStrawButton.setOnClickListener(this);

        strawInput.addTextChangedListener(strawWatcher);

        grainInput = (EditText) findViewById(R.id.account_grain_exchange_et);
        rmbView = (TextView) findViewById(R.id.account_rmb_et);
        withdrawButton = (Button) findViewById(R.id.account_g2r_commit);
        withdrawButton.setOnClickListener(this);

        grainInput.addTextChangedListener(grainWatcher);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.imgRight: // 兑换明细
                trackEvent("click_exchange_detail");
                openConvertDetail();
                break;
            case R.id.account_s2g_commit: // 麦秸兑换麦粒
                trackEvent("click_exchange");
                exchangeStraw();
                break;
            case R.id.account_g2r_commit: // 麦粒提现
                trackEvent("click_withdraw");
                withdraw();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a binding made in AccountCardManager after the user
        // returns from it, so the withdraw button label and enabled state follow the latest
        // status.
        loadCardStatus();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to an activity that started this one for a result, whether or not any
        // exchange happened.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 打开兑换明细列表
     */
    private void openConvertDetail() {
        Intent intent = new Intent(this, ConvertDetailActivity.class);
        startActivity(intent);
    }

    /**
     * 加载银行卡信息
     */
    private void loadCardStatus() {
        // Without a network no request is made, so the button keeps its layout text and card keeps
        // its previous value.
        if (!isNetworkAvailable()) {
            return;
        }
        Map<String ,String> bizParamMap = ParamsUtils.createParams();
        ApiClient.request("/binding/card_status", bizParamMap, new RequestListener() {

            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        JSONObject jsonObject = response.getJson();
                        String cardJson = jsonObject.getString("data");
                        card = JSON.parseObject(cardJson, Card.class);
                        // A status outside 0 to 3 matches no branch and leaves the button text and
                        // enabled state unchanged.
                        int status = card.getStatus();
                        // 0-未绑定 1-审核中 2-审核通过 3-审核拒绝
                        if (status == 0) {
                            withdrawButton.setText("绑定提现账号");
                            withdrawButton.setEnabled(true);
                        }else if(status == 1) {
                            withdrawButton.setText("账号审核中");
                            withdrawButton.setEnabled(false);
                        }else if(status == 2) {
                            withdrawButton.setText("申请兑换");
                            withdrawButton.setEnabled(true);
                        }else if(status == 3) {
                            withdrawButton.setText("审核未通过，请重新绑定");
                            withdrawButton.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        LogUtil.error(TAG, e.toString());
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 提交兑换麦秸
     */
    private void exchangeStraw() {
        // Returns silently when offline. The checks below run in order: with a balance of 300, an
        // input of 0 hits the first message, 400 hits the second and 250 the third. Only a
        // positive multiple of 100 within the balance is sent.
        if (!isNetworkAvailable()) {
            return;
        }

            String inputStr = strawInput.getText().toString();
            if (TextUtils.isEmpty(inputStr)) {
                showToast("请输入要兑换的麦秸数");
            } else {
                int inputStraw = Integer.valueOf(inputStr);
                LogUtil.debug(TAG ,"麦秸数：" + inputStraw);
                // The limit comes from the label text, which holds the intent extra at first and
                // the server's straw balance after each exchange.
                int balance = Integer.valueOf(strawBalanceView.getText().toString());
                if (inputStraw == 0 ){
                    showToast("兑换麦秸数必须大于0");
                } else if (inputStraw > balance) {
                    showToast("输入数额超过可兑换麦秸");
                } else if (inputStraw % 100 != 0) {
                    showToast("兑换麦秸只能是100的整数倍哟");
                } else {

                    Map<String, String> bizParamMap = ParamsUtils.createParams();
                    bizParamMap.put("straw", inputStr);
                    ApiClient.request("/strawGrainMoney/straw_grain", bizParamMap, new RequestListener() {

                        @Override
                        public void requestCallback(HttpResponse response) {
                            if (response.getCode() == HttpStatus.SC_OK) {
                                try {
                                    JSONObject jsonObject = response.getJson();
                                    String temp = jsonObject.getString("data");
                                    Straw straw = JSON.parseObject(temp, Straw.class);
                                    // The log is written before refreshStraw, using the amount the
                                    // user typed rather than a value from the response; type 1
                                    // marks a straw exchange.
                                    saveConvert(1, inputStraw);
                                    refreshStraw(straw);
                                }catch (JSONException e) {
                                    LogUtil.error(TAG, e.toString());
                                }
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    });
                }
            }
    }

    /**
     * 刷新麦秸兑换麦粒后的结果
     */
    private void refreshStraw(Straw straw) {
        // A null parse result leaves the balances and inputs untouched and shows no toast.
        // Updating grainCount keeps the withdraw limit in step with the grain label.
        if (straw != null) {
            showToast(straw.getTopMessage());
            strawBalanceView.setText(straw.getStraw() + "");
            grainBalanceView.setText(straw.getGrain() + "");
            grainCount = straw.getGrain();
            resetInputs();
        }
    }

    /**
     * 麦粒兑换人民币
     */
    private void withdraw() {
        // Only status 2 allows withdrawal; any other status, including an unbound or rejected
        // card, shows the bind dialog instead. The grain checks run in order: zero, more than
        // grainCount, then below 100. With 500 grain, inputs of 600 and 50 are refused, while 100
        // to 500 is sent.
        if (card.getStatus() == 2) {
            if (!isNetworkAvailable()) {
                return;
            }
            String inputStr = grainInput.getText().toString();
            if (TextUtils.isEmpty(inputStr)) {
                showToast("请输入要兑换的麦粒数");
            } else {
                int inputGrain = Integer.valueOf(inputStr);
                LogUtil.debug(TAG ,"麦粒数：" + inputGrain);
                if (inputGrain == 0 ){
                    showToast("兑换麦粒数必须大于0");
                } else if (inputGrain > grainCount) {
                    showToast("输入数额超过可兑换麦粒");
                } else if (inputGrain < 100) {
                    showToast("麦粒最少需100，才能兑换人民币哟");
                } else {
                    requestGrainMoney(card.getId(), inputStr);
                }
            }
        } else {
            IphoneDialog dialog = IphoneDialog.newInstance(true,"友情提示！" ,
                    "您还未绑定银行卡，请问是否绑定？", "立刻绑定", true, "暂不绑定");
            dialog.setOnBtnClickListener(new QuavanorDialog.OnBtnClickListener() {
                @Override
                public void OnBtnClickCallback(View clickView) {
                    // The dialog callback opens the card binding screen; onResume reloads the
                    // status when the user comes back.
                    Intent intent = new Intent(context,AccountCardManager.class);
                    startActivity(intent);
                }
            });
            dialog.show(getSupportFragmentManager(), "card bind");
        }
    }

    /**
     * 请求麦粒兑换人民币
     */
    private void requestGrainMoney(long cardId, String grain) {
        // The grain count is sent exactly as the user typed it, and the card id as decimal text.
        Map<String ,String> params = ParamsUtils.createParams();
        params.put("number", grain);
        params.put("cardId", "" + cardId);

        ApiClient.request("/strawGrainMoney/grain_money", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        JSONObject jsonObject = response.getJson();
                        String temp = jsonObject.getString("data");
                        Grain grain = JSON.parseObject(temp, Grain.class);
                        refreshGrain(grain);

                    } catch (JSONException e) {
                        LogUtil.error(TAG, e.toString());
                    }
                } else {
                    ToastUtils.show(context, response.getMessage());
                }
            }
        });
    }

    /**
     * 刷新麦粒兑换人民币后的结果
     */
    private void refreshGrain(Grain grain) {
        // Unlike the straw exchange, the logged amount (type 2) is the grain value from the
        // response rather than the typed input, and it is written only after the balance is
        // updated.
        if (grain != null) {
            showToast(grain.getTopMessage());
            grainBalanceView.setText(grain.getSurplusGrain() +"");
            grainCount = grain.getSurplusGrain();
            saveConvert(2, grain.getGrain());
            resetInputs();
        }
    }

    /**
     * Stores one exchange record locally: type 1 for straw to grain or 2 for grain to cash, with
     * the amount and the current local time. The timestamp has minute precision, so two exchanges
     * in the same minute get equal times.
     */
    private void saveConvert(int type, int spent) {
        Convert convert = new Convert();
        convert.type = type;
        convert.grainOrMoney = spent;
        convert.expenditureTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        DaoProvider.getConvertDao(context).create(convert);
    }

    /**
     * Clearing the boxes fires both watchers, which set the previews to "0" and "0.00". The
     * explicit assignments that follow then leave both previews showing "0".
     */
    final void resetInputs() {
        strawInput.setText("");
        grainInput.setText("");
        grainDisplay.setText("0");
        rmbView.setText("0");
    }
}
