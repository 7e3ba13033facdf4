package com.prinevia.masterapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prinevia.masterapp.home.HomeFragment;

/**
 * The launcher activity: a toolbar used as the action bar, R.id.frame for the screens and
 * R.id.adMobView below it for the invite screen's banner.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setSupportActionBar(findViewById(R.id.toolbar));

        // Only on a fresh start: after a recreation the fragment manager restores the home screen
        // itself, and adding here too would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame, new HomeFragment()).commit();
        }
    }

    public void setToolbarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setToolbarIcon(boolean show) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
    }
}
