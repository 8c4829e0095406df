package com.landabex.drchristianson.Utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.landabex.drchristianson.Retrofit.SimpleData;

import java.util.ArrayList;
import java.util.List;

public class UtilityMethods {

    /**
     * The units a serving can be shown in: grams first, ounces second.
     */
    public static List<SimpleData> loadUnitArray() {
        List<SimpleData> unitDataList = new ArrayList<>();
        unitDataList.add(new SimpleData("G", "Grams"));
        unitDataList.add(new SimpleData("O", "Ounces"));
        return unitDataList;
    }

    public static String getUnitName(String unitId) {
        for (SimpleData unit : loadUnitArray()) {
            if (unit.getId().equals(unitId)) {
                return unit.getName();
            }
        }
        return "";
    }

    /**
     * The serving in the chosen unit: the grams as they are, or for "O" ounces rounded to two
     * decimals.
     */
    public static double getTotalServing(String unitId, double grams) {
        if (unitId.equals("O")) {
            return Math.round(grams / 28.3495 * 100) / 100.0;
        }
        return grams;
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showToastTastyFailure(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
