/*
 * Connects the object returned by ExZeus2.Instance to the Unity activity's lifecycle. onCreate
 * obtains it before super.onCreate and calls StartListening afterwards. onStart and onStop forward
 * to it before the superclass runs, and onDestroy calls Quit after super.onDestroy.
 */
package com.talnetix.exzeus2;

import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

public class HDXUnityActivity extends UnityPlayerActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        ExZeus2.Instance(this);
        super.onCreate(savedInstanceState);
        ExZeus2.Instance(this).StartListening();

        Log.d("OverrideActivity", "onCreate called!");
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        ExZeus2.Instance( this ).Quit();
    }

    @Override
    protected void onStart()
    {
        ExZeus2.Instance( this ).onStart();

        super.onStart();
    }
    @Override
    protected void onStop() {
        ExZeus2.Instance( this ).onStop();

        super.onStop();
    }
}
