/*
 * Loads a three-level province, city and county list from the asset "area.json" on a background
 * thread and shows it in an OptionsPickerView. The constructor starts the load. initJsonData fills
 * three index-aligned lists and reports load, success or failure through a Handler to an optional
 * LoadChangedListner. The show overloads set the mode (simple list, one, two or three columns) and
 * the selection listener, then call pickerShow. The selection callback gets either the index into
 * a caller-supplied simple list or all three lists with the chosen indices.
 */
package com.cyrevex.www.raltadex.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.allen.apputils.WeakRefHander;
import com.bigkoo.pickerview.OptionsPickerView;
import com.cyrevex.www.raltadex.model.AreaModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressPickerUtils {
    private List<AreaModel> areaModels;
    private Context context;
    private List<AreaModel> options1Items = new ArrayList<>();
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Only the first column cycles unless setCyclic is called before showing.
     */
    private boolean cyclic1 = true;
    private boolean cyclic2, cyclic3;

    /**
     * Loading starts at once on a new thread, so the option lists are complete only after
     * MSG_LOAD_SUCCESS has been sent.
     */
    public AddressPickerUtils(Context context) {
        this.context = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonData();
            }
        }).start();
    }

    private AddressPickerUtils() {
    }

    /**
     * 加载各种状态监听
     */

    private LoadChangedListner loadChangedListner;
    /**
     * Codes posted from initJsonData and parseData to the handler below, which turns each one into
     * the matching listener call.
     */
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;

    public void setLoadChangedListner(LoadChangedListner loadChangedListner) {
        this.loadChangedListner = loadChangedListner;
    }

    /**
     * Each code is ignored when no listener is set, so messages sent before setLoadChangedListner
     * are lost.
     */
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_LOAD_DATA:
                    if (loadChangedListner != null) {
                        loadChangedListner.load();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    if (loadChangedListner != null) {
                        loadChangedListner.success();
                    }
                    break;

                case MSG_LOAD_FAILED:
                    if (loadChangedListner != null) {
                        loadChangedListner.error();
                    }
                    break;
            }
            return true;
        }
    };

    private Handler handler = new WeakRefHander(callback);

    /**
     * 是否显示简单的数据
     */
    private boolean isSimple;
    private List<String> simpleData;

    /**
     * Every show overload overwrites isSimple, so this setting only affects a direct pickerShow
     * call.
     */
    public void isSimple(boolean isSimple, List<String> simpleData) {
        this.isSimple = isSimple;
        this.simpleData = simpleData;
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
    }

    /**
     * pickerNumber is not reset here, so a value from an earlier show(int, ...) call still picks
     * the column count.
     */
    public void show(OnOptionsSelectListener onOptionsSelectListener) {
        this.isSimple = false;
        this.onOptionsSelectListener = onOptionsSelectListener;
        pickerShow();
    }

    public void show(List<String> simpleData, OnOptionsSelectListener onOptionsSelectListener) {
        this.isSimple = true;
        this.simpleData = simpleData;
        this.onOptionsSelectListener = onOptionsSelectListener;
        pickerShow();
    }

    private int pickerNumber;

    /**
     * Example: 2 shows province and city, 1 shows province only, and any other value, including
     * the default 0, shows all three levels.
     */
    public void show(int pickerNumber, OnOptionsSelectListener onOptionsSelectListener) {
        this.pickerNumber = pickerNumber;
        this.isSimple = false;
        this.onOptionsSelectListener = onOptionsSelectListener;
        pickerShow();
    }


    private OnOptionsSelectListener onOptionsSelectListener;

    /**
     * A new picker is built on every call, using the current cyclic flags and mode.
     */
    public void pickerShow() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (onOptionsSelectListener != null) {
                    if (isSimple) {
                        onOptionsSelectListener.onSimpleOptionsSelect(options1, v);
                    } else {
                        // options2Items.get(i) holds the city names of province i, and
                        // options3Items.get(i).get(j) the counties of city j in that province, so
                        // the three indices select one path through the lists.
                        onOptionsSelectListener.onOptionsSelect(options1Items, options1, options2Items, option2, options3Items, options3, v);
                    }
                }
            }
        })
                .setTitleText(" ")
                .setSubmitColor(Color.parseColor("#4dbecd"))
                .setCancelColor(Color.parseColor("#4dbecd"))
                .setDividerColor(Color.parseColor("#ebebeb"))
                .setTextColorCenter(Color.parseColor("#4dbecd"))
                .setContentTextSize(20)
                .setCyclic(cyclic1, cyclic2, cyclic3)
                .build();
        if (isSimple) {
            pvOptions.setPicker(simpleData);
        } else {
            if (pickerNumber == 2) {
                pvOptions.setPicker(options1Items, options2Items);
            } else if (pickerNumber == 1) {
                pvOptions.setPicker(options1Items);
            } else {
                pvOptions.setPicker(options1Items, options2Items, options3Items);
            }
        }
        pvOptions.show();
    }

    /**
     * Runs on the loader thread. It sends MSG_LOAD_DATA first and MSG_LOAD_SUCCESS at the end,
     * even after parseData has sent MSG_LOAD_FAILED.
     */
    private void initJsonData() {//解析数据
        handler.sendEmptyMessage(MSG_LOAD_DATA);
        String JsonData = new GetJsonDataUtil().getJson(context, "area.json");//获取 area.json 文件数据

        /**
         * 添加省份数据
         */
        areaModels = (parseData(JsonData));
        // options1Items becomes the same list object as areaModels, replacing the empty list set
        // at construction.
        options1Items = areaModels;
        int areaLength = areaModels.size();
        /**
         * 添加城市数据
         */
        for (int i = 0; i < areaLength; i++) {//遍历省份
            List<AreaModel.CitiesBean> cities = areaModels.get(i).getCities();
            int cityLength = cities.size();
            ArrayList<String> city = new ArrayList<>();//该省的城市列表（第二级）
            // Built per province, so this list holds one county list for each entry in city, in
            // the same order.
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();//该省所有城市的地区列表（第三级）

            for (int j = 0; j < cityLength; j++) {//遍历城市
                AreaModel.CitiesBean citiesBean = cities.get(j);
                city.add(citiesBean.getCity());//添加城市
                List<AreaModel.CitiesBean.AreasBean> areas = citiesBean.getAreas();
                int areaLength2 = areas.size();
                ArrayList<String> areaList2 = new ArrayList<>();
                for (int k = 0; k < areaLength2; k++) {//遍历地区
                    areaList2.add(areas.get(k).getCounty());
                }
                areaList.add(areaList2);
            }
            // Appending in province order keeps index i of these lists matched to
            // options1Items.get(i).
            options2Items.add(city);
            options3Items.add(areaList);
        }
        handler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each JSON array element to an AreaModel. On any exception it keeps the models
     * parsed so far, sends MSG_LOAD_FAILED and returns the partial list.
     */
    private List<AreaModel> parseData(String result) {
        List<AreaModel> detail = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                AreaModel model = CommonUtils.jsonToBean(jsonObject.toString(), AreaModel.class);
                detail.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    public interface OnOptionsSelectListener {
        void onOptionsSelect(List<AreaModel> options1Items, int option1, List<ArrayList<String>> options2Items, int option2, ArrayList<ArrayList<ArrayList<String>>> options3Items, int options3, View v);

        void onSimpleOptionsSelect(int options1, View v);
    }

    public interface LoadChangedListner {
        void load();

        void success();

        void error();
    }
}
