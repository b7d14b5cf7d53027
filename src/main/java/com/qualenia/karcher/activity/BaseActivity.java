package com.qualenia.karcher.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat activity every screen extends.
 */
public class BaseActivity extends AppCompatActivity {
}
