package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * Stand-in for the Unity player's activity (the Unity engine is not part of this project): its
 * game view is one plain solid-colour view.
 */
public class UnityPlayerActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        View gameView = new View(this);
        gameView.setBackgroundColor(Color.rgb(0, 32, 96));
        setContentView(gameView);
    }
}
