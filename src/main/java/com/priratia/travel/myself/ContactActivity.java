package com.priratia.travel.myself;

import com.priratia.travel.base.BaseActivity;

/**
 * A screen of the profile tab whose content this project does not have; the manifest gives its
 * title.
 */
public class ContactActivity extends BaseActivity {
}
