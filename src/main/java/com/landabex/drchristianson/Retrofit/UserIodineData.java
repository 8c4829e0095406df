package com.landabex.drchristianson.Retrofit;

/**
 * One logged entry: the food as it was picked, the day it was eaten (yyyy-MM-dd), the number of
 * servings and the totals for them.
 */
public class UserIodineData {

    private int id;
    private String category;
    private String name;
    private String serving;
    private String iodine;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServing() {
        return serving;
    }

    public void setServing(String serving) {
        this.serving = serving;
    }

    public String getIodine() {
        return iodine;
    }

    public void setIodine(String iodine) {
        this.iodine = iodine;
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
