/*
 * Keeps a static reference to the running Application, plus an IodineData selection that any
 * screen can set and read while the process lives.
 */
package com.landabex.drchristianson.Core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.landabex.drchristianson.Retrofit.IodineData;

public class MyApplication extends Application {

    private static final String TAG = "MyApplication";


    private static MyApplication mInstance;


    public IodineData getObjSelectedIodine() {
        return objSelectedIodine;
    }

    public void setObjSelectedIodine(IodineData objSelectedIodine) {
        this.objSelectedIodine = objSelectedIodine;
    }

    private IodineData objSelectedIodine;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getInstance() {
        return mInstance;
    }


    public void setLogcat(String msg) {
        Log.d(TAG, msg);
    }

}
