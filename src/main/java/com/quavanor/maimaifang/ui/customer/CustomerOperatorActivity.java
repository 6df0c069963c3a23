/*
 * Lets the agent file a customer under a project. The form takes a name and a phone number, and
 * the project comes either from the launching intent's propertyId and property_name extras or from
 * a dialog filled by /project/select_list. pid is the shared state: it is set from the intent,
 * handed to the dialog's adapter, replaced by a pick, and checked by submit. submit validates the
 * fields in a fixed order before it sends /customer/bao_bei, and it closes the screen on success.
 */
package com.quavanor.maimaifang.ui.customer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ValidateUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.ProjectDialogAdapter;
import com.quavanor.maimaifang.bean.SimpleProjectBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.util.List;
import java.util.Map;

/**
 * Files (报备) a customer for a project with /customer/bao_bei.
 */
public class CustomerOperatorActivity extends BaseActivity {

    EditText nameInput;
    EditText phoneInput;
    TextView projectText;
    /**
     * Id of the chosen project; 0 or less means none is chosen, and submit refuses to send in that
     * case.
     */
    int pid;

    @Override
    public int getLayoutId() {
        return R.layout.customer_operator_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("报备客户");
    }

    @Override
    public void initViews() {
        super.initViews();
        nameInput = ViewUtils.findView(this, R.id.operator_name);
        phoneInput = ViewUtils.findView(this, R.id.operator_phone);
        projectText = ViewUtils.findView(this, R.id.operator_project);
        // A missing extra gives 0, so the project text keeps its layout value and the user has to
        // pick a project from the dialog.
        pid = getIntent().getIntExtra("propertyId", 0);
        String projectName = getIntent().getStringExtra("property_name");
        if (pid > 0) {
            projectText.setText(projectName);
        }
        projectText.setOnClickListener(this);
        findViewById(R.id.operator_submit).setOnClickListener(this);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.operator_project:
                loadProjects();
                break;
            case R.id.operator_submit:
                submit();
                break;
        }
    }

    private void loadProjects() {
        Map<String, String> params = ParamsUtils.newParams();
        // -1 means no city was saved; the request then goes out without a cityId parameter.
        int cityCode = PrefsUtils.getInstance(context).getInt("city_code", -1);
        if (cityCode != -1) {
            params.put("cityId", "" + cityCode);
        }
        ApiClient.request("/project/select_list", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        // The list is read from data.allList in the response JSON and parsed by
                        // fastjson into beans; a JSONException while reading is printed, and no
                        // dialog appears.
                        String allList = response.getJson().getJSONObject("data").getString("allList");
                        showProjects(JSON.parseArray(allList, SimpleProjectBean.class));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    final void showProjects(final List<SimpleProjectBean> list) {
        final ProjectDialogAdapter adapter = new ProjectDialogAdapter(context);
        // The current pid is handed to the adapter together with the items.
        adapter.setPid(pid);
        adapter.initItems(list);
        new AlertDialog.Builder(context).setTitle("选择楼盘")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SimpleProjectBean bean = adapter.getItem(which);
                        // A pick replaces both the id that submit sends and the project name shown
                        // on the form.
                        pid = bean.getId();
                        projectText.setText(bean.getProjectName());
                    }
                }).show();
    }

    private void submit() {
        String name = ViewUtils.getText(nameInput);
        String phone = ViewUtils.getText(phoneInput);
        // The checks run in the order name, empty phone, phone format, project, and only the first
        // one that fails is reported; for example, a blank name with a badly formed phone only
        // asks for the name.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入客户姓名");
            nameInput.requestFocus();
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入客户手机号");
            phoneInput.requestFocus();
        } else if (!ValidateUtils.isPhone(phone)) {
            showToast("手机号格式不正确");
            phoneInput.requestFocus();
        } else if (pid <= 0) {
            showToast("请选择楼盘");
        } else {
            // The request carries only the phone, the name and the project id.
            Map<String, String> params = ParamsUtils.newParams();
            params.put("phone", phone);
            params.put("name", name);
            params.put("pid", "" + pid);
            ApiClient.request("/customer/bao_bei", params, new RequestListener() {
                @Override
                public void requestCallback(HttpResponse response) {
                    if (response.getCode() == HttpStatus.SC_OK) {
                        // On success the screen closes; on any other code the server's message is
                        // shown, and the form stays filled for another try.
                        showToast("添加成功");
                        finish();
                    } else {
                        showToast(response.getMessage());
                    }
                }
            });
        }
    }
}
