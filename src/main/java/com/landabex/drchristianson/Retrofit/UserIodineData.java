package com.landabex.drchristianson.Retrofit;

/**
 * One logged entry: the food as it was picked, the day it was eaten (yyyy-MM-dd), the number of
 * servings and the totals for them.
 */
public class UserIodineData extends IodineData {

    private int id;
    private String food_date;
    private String serving_qty;
    private String total_serving;
    private String total_iodine;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFood_date() {
        return food_date;
    }

    public void setFood_date(String food_date) {
        this.food_date = food_date;
    }

    public String getServing_qty() {
        return serving_qty;
    }

    public void setServing_qty(String serving_qty) {
        this.serving_qty = serving_qty;
    }

    public String getTotal_serving() {
        return total_serving;
    }

    public void setTotal_serving(String total_serving) {
        this.total_serving = total_serving;
    }

    public String getTotal_iodine() {
        return total_iodine;
    }

    public void setTotal_iodine(String total_iodine) {
        this.total_iodine = total_iodine;
    }
}
