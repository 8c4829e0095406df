package com.landabex.drchristianson.Retrofit;

/**
 * An id with its display name, such as the unit "G" named "Grams".
 */
public class SimpleData {

    private String id;
    private String name;

    public SimpleData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
