/*
 * Gathers a fixed set of the app's R values into nested holder classes sorted by resource kind, so
 * login code reads them as, for example, LoginResourceIds.string.login_btn_login. Every constant
 * copies one R value unchanged, and no holder can be instantiated.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The app's resource ids under the nested names the login pages use; each one is the app's R value.
 */
public final class LoginResourceIds {

    /**
     * The private constructor stops anyone from creating the outer holder; all values sit in its
     * nested classes.
     */
    private LoginResourceIds() {
    }

    /**
     * Layouts holds a layout resource apart from the lowercase layout holder further down, so a
     * layout may be looked for in either one.
     */
    public static final class Layouts {
        private Layouts() {
        }

        /**
         * Renaming the resource in R means changing the right-hand side here as well, or this file
         * stops compiling.
         */
        public static final int layout_login_choose_enterpise_adater_item = R.layout.layout_login_choose_enterpise_adater_item;
    }

    /**
     * LoginIds and the lowercase id holder both carry view ids, and no id is listed in both.
     */
    public static final class LoginIds {
        private LoginIds() {
        }

        public static final int btn_acquire_verification_code = R.id.btn_acquire_verification_code;
        public static final int btn_login = R.id.btn_login;
        public static final int nameTv = R.id.nameTv;
        public static final int statusBtn = R.id.statusBtn;
        public static final int statusTv = R.id.statusTv;
        public static final int tv_login_mobile = R.id.tv_login_mobile;
        public static final int tv_login_verification_code = R.id.tv_login_verification_code;
        public static final int voice_verify_code = R.id.voice_verify_code;
    }

    /**
     * Named like R's own inner class, so LoginResourceIds.color.color_ff8453 holds the same int as
     * R.color.color_ff8453.
     */
    public static final class color {
        private color() {
        }

        public static final int color_ff8453 = R.color.color_ff8453;
    }

    /**
     * A view id missing from both this holder and LoginIds has to be read from R itself.
     */
    public static final class id {
        private id() {
        }

        /**
         * action_login_help is an id entry, separate from menu_login_help, which names a menu
         * resource.
         */
        public static final int action_login_help = R.id.action_login_help;
        public static final int fl = R.id.fl;
        public static final int givStaffNo = R.id.givStaffNo;
        public static final int tv_login_password = R.id.tv_login_password;
        public static final int login_by_mobile = R.id.login_by_mobile;
        public static final int login_method_fragment = R.id.login_method_fragment;
        public static final int try_login_rl = R.id.try_login_rl;
    }

    /**
     * Nine layout entries, against the one in Layouts; both copy R.layout values.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * These are layout resource ids, the ints R assigns at build time, not inflated views.
         */
        public static final int activity_login_method = R.layout.activity_login_method;
        public static final int activity_initial_login_password = R.layout.activity_initial_login_password;
        public static final int fragment_perfect_information = R.layout.fragment_perfect_information;
        public static final int layout_input_new_pwd = R.layout.layout_input_new_pwd;
        public static final int layout_input_password_view = R.layout.layout_input_password_view;
        public static final int fragment_forget_password_verification_code = R.layout.fragment_forget_password_verification_code;
        public static final int fragment_login_input_password = R.layout.fragment_login_input_password;
        public static final int fragment_login_method_mobile_verification_code = R.layout.fragment_login_method_mobile_verification_code;
        public static final int fragment_mobile_verification_code_try_login = R.layout.fragment_mobile_verification_code_try_login;
    }

    public static final class menu {
        private menu() {
        }

        /**
         * The menu holder has this single entry.
         */
        public static final int menu_login_help = R.menu.menu_login_help;
    }

    public static final class string {
        private string() {
        }

        /**
         * String entries are resource ids, not text. The text comes from resolving an id against a
         * Context's resources, so it follows that Context's configuration.
         */
        public static final int login_acquire_verification_code_retry = R.string.login_acquire_verification_code_retry;
        public static final int login_btn_login = R.string.login_btn_login;
        public static final int login_btn_try_login = R.string.login_btn_try_login;
        public static final int login_perfect_infomation = R.string.login_perfect_infomation;
        public static final int login_toast_pwd_format_error = R.string.login_toast_pwd_format_error;
        public static final int string_login_completed = R.string.string_login_completed;
        public static final int string_passward_not_empty = R.string.string_passward_not_empty;
        public static final int string_set_password = R.string.string_set_password;
        public static final int login_forget_password_hint_input_phone_or_email = R.string.login_forget_password_hint_input_phone_or_email;
        public static final int login_forget_password_tip_mind_receive_email = R.string.login_forget_password_tip_mind_receive_email;
        public static final int login_method_of_account = R.string.login_method_of_account;
        public static final int login_method_of_work_no = R.string.login_method_of_work_no;
        public static final int login_mobile_is_empty = R.string.login_mobile_is_empty;
        public static final int login_sec_verify_nav_title = R.string.login_sec_verify_nav_title;
        public static final int login_try_sec_verify_nav_title = R.string.login_try_sec_verify_nav_title;
        public static final int login_verification_code_is_empty = R.string.login_verification_code_is_empty;
        public static final int string_again_login = R.string.string_again_login;
        public static final int string_exit_kicked = R.string.string_exit_kicked;
        public static final int string_please_attetion_sms_code = R.string.string_please_attetion_sms_code;
    }

}
