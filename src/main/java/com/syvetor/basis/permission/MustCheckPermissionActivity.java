package com.syvetor.basis.permission;

import com.syvetor.idiom.permission.IdiomCheckPermissionActivity;

/**
 * The basis module's permission screen: the same statement, requests and results as the idiom permission screen
 * (its dispatcher {@code StoragePermissionHelper} calls the same handlers).
 */
public class MustCheckPermissionActivity extends IdiomCheckPermissionActivity {
}
