/*
 * Application class built on MultiDexApplication. The constructor keeps the instance in a static
 * field returned by getEnableMultiDexApp, and onCreate publishes the application context
 * statically.
 */
package com.tordarix.uttarakhand_gk_hindi.activity;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    public static Context context;
    private static MyApplication enableMultiDex;


    public MyApplication(){
        enableMultiDex = this;
    }


    public static MyApplication getEnableMultiDexApp(){
        return enableMultiDex;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
