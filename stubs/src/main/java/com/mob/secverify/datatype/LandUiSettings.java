// Stand-in for SecVerify's LandUiSettings: the landscape login-page settings (the app sets none).
package com.mob.secverify.datatype;

public class LandUiSettings {
}
