/*
 * Add-or-edit form for a shipping address. With no AddressBean extra, the create button adds a new
 * address; with one, the fields are prefilled and the button updates that address. On a background
 * thread, initData reads the bundled Address.json into parallel province, city and district lists
 * of names and codes, then builds the three-level picker on the main thread. The picker selection
 * fills the selected* name and code fields that both requests send. Region codes are stored as 6
 * characters and widened to 12 with getCode_12 before they are sent.
 */
package com.tz.galaxy.view.person.adress;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.core.EmptyUtils;
import com.base.core.net.BaseObserver;
import com.base.core.net.JsonPostUtil;
import com.base.core.net.RetrofitClient;
import com.base.core.net.RxHelper;
import com.base.core.ui.BaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.common.tool.JsonFileReaderUtil;
import com.example.common.tool.NoDoubleClickListener;
import com.example.common.utils.DeviceUtils;
import com.example.common.utils.EmojiExcludeFilter;
import com.example.common.widgets.SwitchButton;
import com.tz.galaxy.R;
import com.tz.galaxy.api.UserApi;
import com.tz.galaxy.data.AddressBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_adress)
    EditText edtAdress;
    @BindView(R.id.swich_default)
    SwitchButton swich_default;
    @BindView(R.id.bt_creat)
    Button btCreat;
    @BindView(R.id.tv_choose_adress)
    TextView tvChooseAdress;

    /**
     * Written nowhere and read nowhere in this class. The default flag is taken directly from
     * swich_default.
     */
    private int defaultCheck = 0;
    /**
     * Stays null until Address.json has been parsed and initOptions runs, so tapping the region
     * text before then does nothing.
     */
    private OptionsPickerView pvOptions;

    /**
     * Index i of provinceList and index i of provinceCode describe the same province.
     * cityList[i][j] pairs with cityListCode[i][j], and districtList[i][j][k] pairs with
     * districtListCode[i][j][k].
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<String> provinceCode = new ArrayList<>();
    private ArrayList<List<String>> cityList = new ArrayList<>();
    private ArrayList<List<String>> cityListCode = new ArrayList<>();
    private ArrayList<List<List<String>>> districtList = new ArrayList<>();
    private ArrayList<List<List<String>>> districtListCode = new ArrayList<>();
    /**
     * These are scratch lists that parseJson creates fresh for each province or city before adding
     * them to the nested lists above. They hold no state between parses.
     */
    private ArrayList<String> cities, citiesCode;
    private ArrayList<List<String>> districts,districtsCode;
    private ArrayList<String> district,districtCode;

    /**
     * Set by getProvinceCode and getCityCode, then reused by the next lookup, so those lookups
     * must be called province first, then city, then district.
     */
    private int provinceIndex;
    private int cityIndex;

    private String selectedCity;
    private String selectedProvince;
    private String selectedDistrict;

    /**
     * These hold 6-character codes. Edit mode seeds them by trimming the bean's IDs, and the
     * picker seeds them from the JSON keys.
     */
    private String selectedCityCode;
    private String selectedProvinceCode;
    private String selectedDistrictCode;

    /**
     * Request code checked in onActivityResult for a contact pick.
     */
    public static final int REQUEST_SELECT_PHONE_NUMBER = 100; //通讯录
    AddressBean addressBean;
    List<String> tags;
    int tagSelected = -1;

    @Override
    public int getContentLayout() {
        return R.layout.activity_address_add;
    }

    public static void toAddAdressActivity(Context c, AddressBean addressBean) {
        Intent intent = new Intent(c, AddAddressActivity.class);
        intent.putExtra("addressBean", addressBean);
        c.startActivity(intent);
    }

    @Override
    public void initUi() {
        // The extra decides the mode: null means add, and non-null means edit this bean.
        addressBean = (AddressBean) getIntent().getSerializableExtra("addressBean");
        if (null == addressBean) {
            base_title.setDefalutTtitle("添加收货地址");
        } else {
            base_title.setDefalutTtitle("编辑收货地址");
            edtName.setText(addressBean.getReceiver());
            edtPhone.setText(addressBean.getMobile());
            edtAdress.setText(addressBean.getAddr());
            tvChooseAdress.setText(addressBean.getLocation());
            selectedCity = addressBean.getCity();
            selectedDistrict = addressBean.getArea();
            selectedProvince = addressBean.getProvince();
            // Prefilling the names and codes from the bean means an edit can be saved without
            // opening the picker. For example, an areaId of "110101000000" becomes "110101" here
            // and is sent back as "110101000000".
            selectedDistrictCode=getCode_6(addressBean.getAreaId());
            selectedCityCode=getCode_6(addressBean.getCityId());
            selectedProvinceCode=getCode_6(addressBean.getProvinceId());
            tvChooseAdress.setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333));
            // A commonAddr of 1 turns the default switch on, and any other value leaves it off.
            swich_default.setChecked(addressBean.getCommonAddr()==1);
        }

        btCreat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The same button serves both modes, chosen by whether a bean was passed in.
                if (addressBean == null) {
                    addAddress();
                } else {
                    updateAddress();
                }
            }
        });

        //表情过滤
        edtName.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        // Emoji are filtered from the name and street fields only. The phone field has no filter.
        edtAdress.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
    }

    @Override
    public void initData() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // This reads and parses on the io scheduler, which keeps the main thread free.
                // Only the rebuilt picker is delivered on the main thread.
                String json = JsonFileReaderUtil.getJson(mActivity, "Address.json");
                parseJson(json);
                // The emitted value carries no data. It only signals that the lists are filled and
                // the picker can be built.
                emitter.onNext("1");
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                initOptions();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_choose_adress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_adress://选择地址
                // Returns early while the region data is still loading, because the picker does
                // not exist yet.
                if (pvOptions == null) {
                    return;
                }
                // Hides the keyboard before the picker opens, so the picker is not covered.
                DeviceUtils.hideSoftKeyboard(mActivity, edtAdress);
                pvOptions.show();
                break;
        }
    }

    /**
     * Same checks as addAddress. It sends the bean's addrId so the server updates that record
     * instead of creating a new one.
     */
    private void updateAddress() {
        String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String adress = edtAdress.getText().toString().trim();
        String chooseAdress = tvChooseAdress.getText().toString().trim();
        if (EmptyUtils.isEmpty(name)) {
            showError("请输入收货人姓名");
            return;
        }
        // The trimmed phone number must be exactly 11 characters. Both "1380013800" (10) and an
        // empty string are rejected.
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showError("请输入正确的电话号码");
            return;
        }
        // Checks the region label's text, not the selected codes. In edit mode the label comes
        // from the bean's location.
        if (EmptyUtils.isEmpty(chooseAdress)) {
            showError("请选择区域");
            return;
        }
        if (EmptyUtils.isEmpty(adress)) {
            showError("请输入详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("receiver", name);
        params.put("mobile", phone);
        params.put("addr", adress);
        params.put("addrId", addressBean.getAddrId());
        params.put("province", selectedProvince);
        params.put("provinceId", getCode_12(selectedProvinceCode));
        params.put("city", selectedCity);
        params.put("cityId", getCode_12(selectedCityCode));
        params.put("area", selectedDistrict);
        params.put("areaId", getCode_12(selectedDistrictCode));
        params.put("commonAddr", swich_default.isChecked() ? 1 : 0);

        // Unlike the bind request, no dialog transformer is composed here. Only handleResult and
        // the observer take part.
        RetrofitClient.
                createApi(UserApi.class)
                .updateAddress(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("地址修改成功");
                        finish();
                    }
                });
    }

    private void addAddress() {
        final String name = edtName.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        String adress = edtAdress.getText().toString().trim();
        String chooseAdress = tvChooseAdress.getText().toString().trim();
        if (EmptyUtils.isEmpty(name)) {
            showError("请输入收货人姓名");
            return;
        }
        if (EmptyUtils.isEmpty(phone) || phone.length() != 11) {
            showError("请输入正确的电话号码");
            return;
        }
        if (EmptyUtils.isEmpty(chooseAdress)) {
            showError("请选择区域");
            return;
        }
        if (EmptyUtils.isEmpty(adress)) {
            showError("请输入详细地址");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("receiver", name);
        params.put("mobile", phone);
        params.put("addr", adress);
        // An addrId of 0 marks the request as a new address. The update request sends the existing
        // ID instead.
        params.put("addrId", 0);
        params.put("province", selectedProvince);
        // The 6-character picker code is widened to 12 characters. For example, "110000" is sent
        // as "110000000000".
        params.put("provinceId", getCode_12(selectedProvinceCode));
        params.put("city", selectedCity);
        params.put("cityId", getCode_12(selectedCityCode));
        params.put("area", selectedDistrict);
        params.put("areaId", getCode_12(selectedDistrictCode));
        params.put("commonAddr", swich_default.isChecked() ? 1 : 0);

        RetrofitClient.
                createApi(UserApi.class)
                .addAddress(JsonPostUtil.getNormalBody(params))
                .compose(RxHelper.handleResult())
                .subscribe(new BaseObserver<Object>(rxManager) {
                    @Override
                    protected void onSuccess(Object response) {
                        showMessage("地址添加成功");
                        finish();
                    }
                });
    }

    //  解析省市区数据
    public void parseJson(String json) {
        try {

            // Expects an object keyed by province code, each value holding a name and a child
            // object of cities. Cities nest the same way, and a city's child maps district codes
            // directly to district names.
            JSONObject jsonObject = new JSONObject(json);
            // toJSONArray collects the values in the order of names(), so index i of the array
            // belongs to the key at names().get(i).
            JSONArray provinceArray = jsonObject.toJSONArray(jsonObject.names());//取得所有省

            for (int i = 0; i < provinceArray.length(); i++) {

                JSONObject province = provinceArray.getJSONObject(i);
                String key = (String) jsonObject.names().get(i);
                provinceCode.add(key);
                provinceList.add(province.getString("name"));

                // The child is read as a string and parsed again, so it works whether the value is
                // stored as a nested object or as JSON text.
                JSONObject citiesByCode = new JSONObject(province.getString("child"));//取得市一级的所有
                JSONArray cityArray = citiesByCode.toJSONArray(citiesByCode.names());

                cities = new ArrayList<String>();
                districts = new ArrayList<List<String>>();

                citiesCode = new ArrayList<>();
                districtsCode = new ArrayList<>();

                for (int j = 0; j < cityArray.length(); j++) {

                    JSONObject city = cityArray.getJSONObject(j);
                    String keyCity = (String) citiesByCode.names().get(j);
                    citiesCode.add(keyCity);
                    String cityName = city.getString("name");
                    cities.add(cityName);

                    district = new ArrayList<String>();
                    districtCode=new ArrayList<>();
                    JSONObject districtsByCode = new JSONObject(city.getString("child"));
                    JSONArray districtArray = districtsByCode.toJSONArray(districtsByCode.names());

                    for (int m = 0; m < districtArray.length(); m++) {
                        // At district level each value is the name itself, not an object, so it is
                        // read with getString.
                        String districtName = districtArray.getString(m);
                        String keyDistrict =(String) districtsByCode.names().get(m);
                        districtCode.add(keyDistrict);
                        district.add(districtName);
                    }
                    districts.add(district);
                    districtsCode.add(districtCode);

                }
                // The nested lists are added only after a whole province is read, which keeps the
                // three levels at the same province index.
                districtList.add(districts);
                districtListCode.add(districtsCode);
                //添加进省市数组
                cityList.add(cities);
                cityListCode.add(citiesCode);
            }
        } catch (
                JSONException e) {
            // Parsing stops at the first malformed entry. Entries added before it stay in the
            // lists, and no error is shown to the user.
            e.printStackTrace();
        }

    }

    private void initOptions() {
        pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The three picker indices look up the same positions in the parallel name and
                // code lists, so each name and its code come from the same JSON entry.
                selectedDistrictCode =districtListCode.get(options1).get(options2).get(options3);//地区代码
                selectedProvinceCode=provinceCode.get(options1);//省的代码
                selectedCityCode=cityListCode.get(options1).get(options2);//市的代码
                selectedProvince = provinceList.get(options1);
                selectedCity = cityList.get(options1).get(options2);
                selectedDistrict = districtList.get(options1).get(options2).get(options3);
                tvChooseAdress.setTextColor(getResources().getColor(R.color.color_333333));
                // The label shows the three names joined without separators. This text is also
                // what the empty-region check reads.
                tvChooseAdress.setText(selectedProvince + selectedCity + selectedDistrict);
                Log.d("code",selectedProvinceCode+"----"+selectedCityCode+"----"+selectedDistrictCode);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")
                .setSubmitColor(getResources().getColor(R.color.themeColor))
                .setCancelColor(getResources().getColor(R.color.color_999999))
                .setContentTextSize(20)
                .setTitleSize(18)
                .isRestoreItem(true)//是否记忆上一次选择
                .build();
        // Builds the cascade from the name lists only. The code lists are looked up by index in
        // the callback.
        pvOptions.setPicker(provinceList, cityList, districtList);//三级选择器
    }

    //通讯录选择回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick with this request code is handled. Any other result
        // leaves the fields unchanged.
        if (requestCode == REQUEST_SELECT_PHONE_NUMBER && resultCode == RESULT_OK) {
            Uri contactUri = data.getData();
            String[] projection = {"data1", "display_name"};
            Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex("display_name");
                int numberIndex = cursor.getColumnIndex("data1");
                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex);
                edtName.setText(name);
                // Spaces are removed from the number so a formatted contact number can pass the
                // 11-character check. For example, "138 0013 8000" becomes "13800138000".
                edtPhone.setText(number.replace(" ", ""));
                edtName.setSelection(name.length());
                edtPhone.setSelection(edtPhone.getText().toString().length());
            }
            // The cursor is closed even when it has no rows.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String getCode_12(String code) {
        // Widens a 6-character code by appending six zeros. For example, "110101" becomes
        // "110101000000".
        return code + "000000";
    }

    private String getCode_6(String code) {
        // Keeps the first 6 characters of a stored ID, the reverse of getCode_12. A value shorter
        // than 6 characters throws StringIndexOutOfBoundsException.
        return code.substring(0, 6);
    }


    private String getProvinceCode(String province) {
        // Keeps the last matching index. With no match, provinceIndex keeps its previous value, or
        // 0 at first, so a code is always returned.
        for (int i = 0; i < provinceList.size(); i++) {
            if (provinceList.get(i).equals(province)) {
                provinceIndex = i;
            }
        }
        return provinceCode.get(provinceIndex);
    }

    private String getCityCode(String city) {
        // Searches only the cities of provinceIndex, so getProvinceCode must run first. With no
        // match, cityIndex keeps its earlier value.
        for (int i = 0; i < cityList.get(provinceIndex).size(); i++) {
            if (cityList.get(provinceIndex).get(i).equals(city)) {
                cityIndex = i;
            }
        }
        return cityListCode.get(provinceIndex).get(cityIndex);
    }

    private String getDistrictCode(String district) {
        // Starts at 0 on every call, so a district name that is not found returns the first
        // district's code of that city.
        int districtIndex=0;
        for (int i = 0; i < districtList.get(provinceIndex).get(cityIndex).size(); i++) {
            if (districtList.get(provinceIndex).get(cityIndex).get(i).equals(district)) {
                districtIndex = i;
            }
        }
        return districtListCode.get(provinceIndex).get(cityIndex).get(districtIndex);
    }



}
