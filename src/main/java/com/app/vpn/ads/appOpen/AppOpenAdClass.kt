package com.app.vpn.ads.appOpen

import android.app.Application

/**
 * The app-open ad manager MyApplication creates for unpurchased users. The resume ad itself is
 * loaded and shown by MyApplication (loadAndShowAd); nothing else is asked of this class.
 */
class AppOpenAdClass(application: Application)
