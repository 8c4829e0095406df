package com.landabex.drchristianson.Retrofit;

/**
 * One food of the food table: its serving (such as "100g") and the iodine in it, in micrograms.
 */
public class IodineData {

    private String category;
    private String name;
    private String serving;
    private String iodine;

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
}
