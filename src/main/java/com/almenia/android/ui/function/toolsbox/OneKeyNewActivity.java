package com.almenia.android.ui.function.toolsbox;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;

import com.evtedex.commcon.widget.base.LocalMVPActivity;
import com.almenia.android.R;
import com.almenia.data.bean.resp.DeviceLibrary;
import com.almenia.data.bean.resp.MobileDevice;
import com.almenia.data.bean.resp.PhoneParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键新机：为一台云手机选择方案或品牌机型，随机参数后换新
 */
public class OneKeyNewActivity extends LocalMVPActivity<OneKeyNewActivityContract.Presenter, OneKeyNewActivityContract.View>
        implements OneKeyNewActivityContract.View, View.OnClickListener {

    private ImageView ivBack;
    private TextView tvPhone;
    private Spinner spScheme;
    private Spinner spBrand;
    private Spinner spModel;
    private TextView tvRandom;
    private TextView tvInfo;
    private TextView tvCommit;

    private List<DeviceLibrary> libraries = new ArrayList<>();
    private List<PhoneParam> schemes = new ArrayList<>();

    public static void toActivity(Context context, MobileDevice mobileDevice, long deviceOrderId) {
        Intent intent = new Intent(context, OneKeyNewActivity.class);
        intent.putExtra("MobileDevice", mobileDevice);
        intent.putExtra("DeviceOrderID", deviceOrderId);
        context.startActivity(intent);
    }

    @Override
    public OneKeyNewActivityContract.Presenter getPresenter() {
        return new OneKeyNewActivityPresenter();
    }

    @Override
    public OneKeyNewActivityContract.View getMvpView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_key_new;
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_activity_one_key_new_back);
        tvPhone = findViewById(R.id.tv_activity_one_key_new_phone);
        spScheme = findViewById(R.id.sp_activity_one_key_new_scheme);
        spBrand = findViewById(R.id.sp_activity_one_key_new_brand);
        spModel = findViewById(R.id.sp_activity_one_key_new_model);
        tvRandom = findViewById(R.id.tv_activity_one_key_new_random);
        tvInfo = findViewById(R.id.tv_activity_one_key_new_info);
        tvCommit = findViewById(R.id.tv_activity_one_key_new_commit);
        setSchemes(null);
        setLibrary(null);
    }

    @Override
    public void initData() {
        MobileDevice mobileDevice = getIntent().getParcelableExtra("MobileDevice");
        long deviceOrderId = getIntent().getLongExtra("DeviceOrderID", 0);
        tvPhone.setText((mobileDevice != null && mobileDevice.MobileName != null ? mobileDevice.MobileName : "") + "  ID:" + deviceOrderId);
        mPresenter.init(mobileDevice, deviceOrderId);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        tvRandom.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        spScheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first entry means no scheme: the server picks, or a random pick fills it.
                mPresenter.setPhoneParam(position > 0 ? schemes.get(position - 1) : null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                List<String> models = new ArrayList<>();
                models.add("全部机型");
                if (position > 0 && libraries.get(position - 1).PhoneParams != null) {
                    for (PhoneParam p : libraries.get(position - 1).PhoneParams) {
                        models.add(p.PhoneModel);
                    }
                }
                spModel.setAdapter(new ArrayAdapter<>(OneKeyNewActivity.this, android.R.layout.simple_spinner_dropdown_item, models));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_one_key_new_back:
                finish();
                break;
            case R.id.tv_activity_one_key_new_random:
                int brand = spBrand.getSelectedItemPosition();
                int model = spModel.getSelectedItemPosition();
                mPresenter.toRandom(brand > 0 ? libraries.get(brand - 1).Vendor : "",
                        brand > 0 && model > 0 ? libraries.get(brand - 1).PhoneParams.get(model - 1).PhoneModel : "");
                break;
            case R.id.tv_activity_one_key_new_commit:
                mPresenter.toCommit();
                break;
        }
    }

    @Override
    public void setLibrary(List<DeviceLibrary> libraries) {
        this.libraries = libraries != null ? libraries : new ArrayList<>();
        List<String> brands = new ArrayList<>();
        brands.add("全部品牌");
        for (DeviceLibrary library : this.libraries) {
            brands.add(library.Vendor);
        }
        spBrand.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, brands));
    }

    @Override
    public void setSchemes(List<PhoneParam> schemes) {
        this.schemes = schemes != null ? schemes : new ArrayList<>();
        List<String> names = new ArrayList<>();
        names.add("不使用方案");
        for (PhoneParam scheme : this.schemes) {
            names.add(scheme.SchemeName);
        }
        spScheme.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    @Override
    public void setPhoneParam(PhoneParam p) {
        if (p == null) {
            tvInfo.setText("未选择参数，由系统随机生成");
            return;
        }
        tvInfo.setText("品牌：" + p.Vendor + "\n机型：" + p.PhoneModel + "\n系统版本：" + p.SystemVersion
                + "\n序列号：" + p.SerialNumber + "\nIMEI：" + p.IMEI + "\nIMSI：" + p.IMSI + "\nICCID：" + p.ICCID
                + "\nWIFI：" + p.WIFI + "\n手机号：" + p.PhoneNumber + "\n国家代码：" + p.CountryCode);
    }

    @Override
    public void showToastKeyNew() {
        ToastUtils.show("设备正在一键新机");
    }

    @Override
    public void toFinishActivity() {
        finish();
    }
}
