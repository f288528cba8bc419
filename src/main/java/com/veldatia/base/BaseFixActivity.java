package com.veldatia.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The root of this app's activities.
 */
public class BaseFixActivity extends AppCompatActivity {
}
