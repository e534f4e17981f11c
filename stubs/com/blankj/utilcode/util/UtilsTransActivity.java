package com.blankj.utilcode.util;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Stand-in for utilcode's UtilsTransActivity (see Utils): the screen PermissionUtils asks its permissions from. */
public class UtilsTransActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.onTransActivityCreate(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onTransActivityResult(this);
    }
}
