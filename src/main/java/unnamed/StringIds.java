package unnamed;

import com.fenlarex.R;

/**
 * The cash desk's string ids, under the names its code uses; each one is the app's R value.
 */
public final class StringIds {

    private StringIds() {
    }

    public static final int string_assert_name = R.string.string_assert_name;
    public static final int string_detail_list_fee_desc = R.string.string_detail_list_fee_desc;
    public static final int string_pay_verify_code = R.string.string_pay_verify_code;
    public static final int string_fingerpay_is_colsed = R.string.string_fingerpay_is_colsed;
    public static final int string_pay_password_free = R.string.string_pay_password_free;
    public static final int string_do_pay = R.string.string_do_pay;
    public static final int string_fee_desc = R.string.string_fee_desc;
}
