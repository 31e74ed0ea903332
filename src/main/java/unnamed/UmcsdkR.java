/*
 * Groups int constants into four nested holders, AnimRes, DimenRes, DrawableRes and StringRes, for
 * lookup by name. The outer class and every holder are final with private constructors, so none
 * can be instantiated or subclassed from outside. Each field is a static final int set from a
 * literal, which makes it a constant expression. Code that reads it embeds the value when compiled
 * and can use it in switch labels, so changing a value here reaches callers only once they are
 * recompiled.
 */
package unnamed;

public final class UmcsdkR {
    /**
     * Private, so the class serves only as a namespace for its holders.
     */
    private UmcsdkR() {
    }

    public static final class AnimRes {
        /**
         * Its value is below every value in the other three holders, and the four ranges do not
         * overlap, so a value alone shows which holder it came from.
         */
        public static final int umcsdk_anim_loading = 2130772062;

        /**
         * Private, so the holder is used only through its static fields.
         */
        private AnimRes() {
        }
    }

    public static final class DimenRes {
        /**
         * Values rise by exactly one per field, in the same order as the names sorted
         * alphabetically, from 2131166474 here to 2131166499 for the last of the 26 fields.
         */
        public static final int umcsdk_btn_height = 2131166474;
        public static final int umcsdk_capaids_margin = 2131166475;
        public static final int umcsdk_dimen_eight = 2131166476;
        public static final int umcsdk_dimen_fifteen = 2131166477;
        public static final int umcsdk_dimen_ten = 2131166478;
        public static final int umcsdk_dimen_twenty = 2131166479;
        public static final int umcsdk_font_eighteen = 2131166480;
        public static final int umcsdk_font_eleven = 2131166481;
        public static final int umcsdk_font_fourteen = 2131166482;
        public static final int umcsdk_font_seventeen = 2131166483;
        public static final int umcsdk_font_sixteen = 2131166484;
        public static final int umcsdk_font_ten = 2131166485;
        public static final int umcsdk_font_thirteen = 2131166486;
        public static final int umcsdk_font_twenteen = 2131166487;
        public static final int umcsdk_loginbtn_left = 2131166488;
        public static final int umcsdk_loginbtn_margin = 2131166489;
        public static final int umcsdk_min_width = 2131166490;
        public static final int umcsdk_mobilelogo_margin = 2131166491;
        public static final int umcsdk_padding_account = 2131166492;
        public static final int umcsdk_padding_container = 2131166493;
        public static final int umcsdk_server_checkbox_size = 2131166494;
        public static final int umcsdk_server_clause_margin = 2131166495;
        public static final int umcsdk_smscode_login_margin = 2131166496;
        public static final int umcsdk_smscode_margin = 2131166497;
        public static final int umcsdk_title_height = 2131166498;
        public static final int umcsdk_version_margin = 2131166499;

        private DimenRes() {
        }
    }


    public static final class DrawableRes {
        /**
         * The 20 fields run one apart from 2131231977 to 2131231996, again sorted by name.
         */
        public static final int umcsdk_check_image = 2131231977;
        public static final int umcsdk_dialog_loading = 2131231978;
        public static final int umcsdk_exception_bg = 2131231979;
        public static final int umcsdk_exception_icon = 2131231980;
        public static final int umcsdk_get_smscode_btn_bg = 2131231981;
        public static final int umcsdk_load_complete_w = 2131231982;
        public static final int umcsdk_load_dot_white = 2131231983;
        /**
         * umcsdk_loading sorts after the two load_ entries because the underscore comes before
         * letters in character order, which is why its value is higher.
         */
        public static final int umcsdk_loading = 2131231984;
        public static final int umcsdk_login_btn_bg = 2131231985;
        public static final int umcsdk_login_btn_normal = 2131231986;
        public static final int umcsdk_login_btn_press = 2131231987;
        public static final int umcsdk_login_btn_unable = 2131231988;
        public static final int umcsdk_mobile_logo = 2131231989;
        public static final int umcsdk_return_bg = 2131231990;
        public static final int umcsdk_shape_input = 2131231991;
        public static final int umcsdk_sms_normal = 2131231992;
        public static final int umcsdk_sms_press = 2131231993;
        public static final int umcsdk_sms_unable = 2131231994;
        public static final int umcsdk_toast_bg = 2131231995;
        public static final int umcsdk_uncheck_image = 2131231996;

        private DrawableRes() {
        }
    }

    public static final class StringRes {
        /**
         * The 46 fields run from 2131953289 to 2131953335, sorted by name like the other holders.
         */
        public static final int umcsdk_account_login = 2131953289;
        public static final int umcsdk_account_name = 2131953290;
        public static final int umcsdk_auto_login = 2131953291;
        public static final int umcsdk_auto_login_ing = 2131953292;
        public static final int umcsdk_capability = 2131953293;
        public static final int umcsdk_capaids_text = 2131953294;
        /**
         * The step from umcsdk_capaids_text is two, so 2131953295 has no field here and the values
         * cannot be assumed to be contiguous.
         */
        public static final int umcsdk_cmcc_wap = 2131953296;
        public static final int umcsdk_cmcc_wifi = 2131953297;
        public static final int umcsdk_get = 2131953298;
        public static final int umcsdk_get_sms_code = 2131953299;
        public static final int umcsdk_getphonenumber_timeout = 2131953300;
        public static final int umcsdk_getsmscode_failure = 2131953301;
        public static final int umcsdk_hint_passwd = 2131953302;
        public static final int umcsdk_hint_username = 2131953303;
        public static final int umcsdk_local_mobile = 2131953304;
        public static final int umcsdk_login = 2131953305;
        public static final int umcsdk_login_account_info_expire = 2131953306;
        public static final int umcsdk_login_failure = 2131953307;
        public static final int umcsdk_login_ing = 2131953308;
        public static final int umcsdk_login_limit = 2131953309;
        public static final int umcsdk_login_other_number = 2131953310;
        public static final int umcsdk_login_owner_number = 2131953311;
        public static final int umcsdk_login_success = 2131953312;
        public static final int umcsdk_network_error = 2131953313;
        public static final int umcsdk_oauth_version_name = 2131953314;
        public static final int umcsdk_openapi_error = 2131953315;
        public static final int umcsdk_other_wap = 2131953316;
        public static final int umcsdk_other_wifi = 2131953317;
        public static final int umcsdk_permission = 2131953318;
        public static final int umcsdk_permission_no = 2131953319;
        public static final int umcsdk_permission_ok = 2131953320;
        public static final int umcsdk_permission_tips = 2131953321;
        public static final int umcsdk_phonenumber_failure = 2131953322;
        public static final int umcsdk_pref_about = 2131953323;
        public static final int umcsdk_pref_item1 = 2131953324;
        public static final int umcsdk_pref_item2 = 2131953325;
        public static final int umcsdk_pref_value1 = 2131953326;
        public static final int umcsdk_pref_value2 = 2131953327;
        public static final int umcsdk_sms_login = 2131953328;
        public static final int umcsdk_smscode_error = 2131953329;
        public static final int umcsdk_smscode_wait_time = 2131953330;
        public static final int umcsdk_smslogin_failure = 2131953331;
        public static final int umcsdk_sure = 2131953332;
        public static final int umcsdk_switch_account = 2131953333;
        public static final int umcsdk_verify_identity = 2131953334;
        /**
         * The largest value, 2131953335, is still below Integer.MAX_VALUE (2147483647), so every
         * constant fits in an int.
         */
        public static final int umcsdk_version_name = 2131953335;

        private StringRes() {
        }
    }
}
