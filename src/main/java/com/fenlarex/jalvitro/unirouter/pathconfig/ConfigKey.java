/*
 * Defines dotted string keys that name app entry points and actions, grouped by area under banner
 * comments. The first segment of each value names the area: common, main, account or welfare. The
 * second segment usually names the page the action starts from, and the third names the action,
 * often a to_ target page. A two-segment key stands for a page itself, and its actions add one
 * more segment to the same prefix. No two values repeat, and constant names do not always spell
 * out their values, so look keys up by value. As compile-time constants they are inlined into
 * callers.
 */
package com.fenlarex.jalvitro.unirouter.pathconfig;

/**
 * className_fieldName_methodName.  methodName  为采用功能命名（action、to、scan）
 */
public class ConfigKey {
    /*********************通用收银台 / 客户售后*******************/
    public static final String COMMON_CASHIER = "common.cashier";//通用收银台
        /**
         * Nested under COMMON_CASHIER: the value is the parent key plus one more segment, as the
         * indentation shows.
         */
        public static final String COMMON_CASHIER_MODIFY_PAY_PASSWORD = "common.cashier.modify_pay_password";//通用收银台-修改支付密码
    public static final String COMMON_CUSTOMER_CENTER = "common.customer_center"; //客户售后
        /**
         * Extends the customer center key; ACCOUNT_ABOUT_US_FEEDBACK is a separate key for
         * feedback reached from the about-us page.
         */
        public static final String COMMON_CUSTOMER_CENTER_FEEDBACK = "common.customer_center.feedback"; //客户售后-反馈
        public static final String COMMON_CUSTOMER_CENTER_ONLINE = "common.customer_center.online"; //客户售后-在线客服

    /*********************主页首页*******************/
    public static final String MAIN_HOME = "main.home";//首页
        public static final String MAIN_HOME_SEARCH = "main.home.search";//首页-搜索
        public static final String MAIN_HOME_SCAN = "main.home.scan";//首页-扫一扫
        /**
         * The value ends in "ai_style_pick", not a word matching AI_GUIDE, so match on the value.
         */
        public static final String MAIN_HOME_AI_GUIDE = "main.home.ai_style_pick";//首页AI风格推选
        public static final String MAIN_HOME_TO_MESSAGE_LIST = "main.home.to_message_list";//首页-消息列表
        /**
         * The V2 key differs from the one above only by a trailing "_v"; the digit 2 is not in the
         * value.
         */
        public static final String MAIN_HOME_TO_MESSAGE_LIST_V2 = "main.home.to_message_list_v";//首页-消息列表V2
        public static final String MAIN_HOME_TO_VOUCHER_LIST = "main.home.to_voucher_list";//首页-凭证列表
        /**
         * Three asset-area keys for the home page, each with its own third segment; the voucher
         * one is separate from MAIN_HOME_TO_VOUCHER_LIST.
         */
        public static final String MAIN_HOME_TO_VOUCHER_ASSET_AREA = "main.home.to_voucher_asset_area";//首页——资产区域——行票
        public static final String MAIN_HOME_TO_RECOMMEND_ASSET_AREA = "main.home.to_recommend_asset_area";//首页——资产区域——个性化运营卡片
        public static final String MAIN_HOME_TO_MULTI_ASSET_AREA = "main.home.to_multi_asset_area";//首页-多资产类型
        public static final String MAIN_HOME_TO_FOOD = "main.home.to_food";//首页-饭票
        public static final String MAIN_HOME_TO_TRAVEL = "main.home.to_travel";//首页-行票
        /**
         * Same comment as MAIN_HOME_TO_TRAVEL but a different value, which adds "_support_cash";
         * the suffix in the constant's name is not part of the value.
         */
        public static final String MAIN_HOME_TO_TRAVEL_above_595 = "main.home.to_travel_support_cash";//首页-行票
        public static final String MAIN_HOME_TO_ALL_APPS = "main.home.to_all_apps";//首页-全部应用
        /**
         * Payment and receive QR keys share the "main.home.to_qrcode_" prefix and differ only in
         * their last word.
         */
        public static final String MAIN_HOME_TO_QRCODE_PAYMENT = "main.home.to_qrcode_payment";//首页-收付款-付款码
        public static final String MAIN_HOME_TO_QRCODE_RECEIVE = "main.home.to_qrcode_receive";//首页-收付款-收款码
        /**
         * Although named TO_, the value has no "to_" prefix: its third segment is
         * "all_welfare_detail".
         */
        public static final String MAIN_HOME_TO_WELFARE_DETAIL = "main.home.all_welfare_detail";//福利详情

    /*********************主页搜索*******************/
    public static final String MAIN_MARKET_SEARCH = "main.market.search";//市场-搜索
    public static final String MAIN_MARKET_TO_SHOPPING_CART = "main.market.to_shopping_cart";//市场-购物车

    /**
     * The message-list keys start from the "message_list" page, which has no two-segment key of
     * its own in this class.
     */
    public static final String MAIN_MESSAGE_LIST_TO_ASSET_CHANGE_LIST = "main.message_list.to_asset_change_list";//消息列表-资产变动通知
    public static final String MAIN_MESSAGE_LIST_TO_STAFF_CHANGE_LIST = "main.message_list.to_staff_change_list";//消息列表-企业变动通知

    /**
     * The all-apps page's search action; the page itself is reached through MAIN_HOME_TO_ALL_APPS.
     */
    public static final String MAIN_ALL_APPS_SEARCH = "main.all_apps.search";//全部应用-搜索
    /**
     * Two segments only, so it names the privilege page itself rather than an action on a page.
     */
    public static final String MAIN_PRIVILEGE = "main.privilege";//特权页面

     /*********************主页工作台*******************/
        public static final String MAIN_WORKSPACE = "main.workspace";//工作台
        /**
         * Extends "main.workspace"; MAIN_MINE_TO_CONTACTS and WELFARE_TRANSFER_TO_CONTACTS are
         * different keys whose values start from other pages.
         */
        public static final String MAIN_WORKSPACE_TO_CONTACTS = "main.workspace.to_contacts";//通讯录
        public static final String MAIN_WORKSPACE_EDU_ZONE = "main.workspace.edu_zone";//教育专区

    /*********************我的*******************/
    public static final String MAIN_MINE = "main.mine";//我的
    /**
     * Keys starting from the "main.mine" page; MAIN_SETTING_TO_USER_INFO and the ACCOUNT_USER_INFO
     * keys are separate values for the user-info area reached from elsewhere.
     */
    public static final String MAIN_MINE_TO_USER_INFO = "main.mine.to_user_info";//个人信息
    /**
     * The value uses singular "to_footprint" while the name is plural.
     */
    public static final String MAIN_MINE_FOOTPRINTS = "main.mine.to_footprint";//足迹
    public static final String MAIN_MINE_TO_POINT = "main.mine.to_point";//我的积分
    /**
     * No "to_" prefix here, unlike the other mine-page keys.
     */
    public static final String MAIN_MINE_TRANSFER = "main.mine.transfer";//转赠
    /**
     * These three quota keys differ only in their last segment: to_special_quota_plus, to_quota
     * and to_special_quota.
     */
    public static final String MAIN_MINE_TO_SPECIAL_QUOTA_PLUS = "main.mine.to_special_quota_plus";//plus额度
    public static final String MAIN_MINE_TO_QUOTA = "main.mine.to_quota";//通用额度
    public static final String MAIN_MINE_TO_SPECIAL_QUOTA = "main.mine.to_special_quota";//专用额度
    public static final String MAIN_MINE_TO_ECARD_LIST = "main.mine.to_ecard_list";//我的卡
    public static final String MAIN_MINE_TO_COUPON_LIST = "main.mine.to_coupon_list";//我的优惠券
    public static final String MAIN_MINE_TO_THIRD_ASSET = "main.mine.to_third_asset";//我的三方资产
    public static final String MAIN_MINE_TO_VOUCHER_LIST = "main.mine.to_voucher_list";//我的行票
    public static final String MAIN_MINE_TO_INCOME_LIST = "main.mine.to_income_list";//我的收益
    public static final String MAIN_MINE_TO_ORDER_LIST = "main.mine.to_order_list";//我的订单
    /**
     * Named AFTER_SALES, but the value is "to_order_refund_list".
     */
    public static final String MAIN_MINE_TO_AFTER_SALES = "main.mine.to_order_refund_list";//售后列表
    public static final String MAIN_MINE_TO_CONTACTS = "main.mine.to_contacts";//我的同事
    /**
     * As with the home-page V2 key, the value ends in "to_message_list_v" with no 2, and
     * MAIN_MINE_TO_MESSAGE below is a different key.
     */
    public static final String MAIN_MINE_TO_MESSAGE_V2 = "main.mine.to_message_list_v";//通知消息V2
    public static final String MAIN_MINE_TO_MESSAGE = "main.mine.to_message";//通知消息
    public static final String MAIN_MINE_TO_ADDRESS_LIST = "main.mine.to_address_list";//我的地址
    public static final String MAIN_MINE_TO_CUSTOMER_CENTER = "main.mine.to_customer_center";//客服中心
    public static final String MAIN_MINE_TO_SETTING = "main.mine.to_setting";//设置

    /*********************设置页面*******************/
    public static final String MAIN_SETTING_TO_USER_INFO = "main.setting.to_user_info";//个人信息
    /**
     * Setting-page keys live under "main.setting", apart from the "account.setting" keys further
     * down.
     */
    public static final String MAIN_SETTING_TO_SECURITY_INDEX = "main.setting.to_security_index";//我的安全
    public static final String MAIN_SETTING_TO_ABOUT_US = "main.setting.to_about_us";//关于我们
    public static final String MAIN_SETTING_PAYMENT_VERIFICATION = "main.setting.payment_verification";//支付校验
    /**
     * Logout is an action key on the setting page, not a to_ navigation.
     */
    public static final String MAIN_SETTING_LOGOUT = "main.setting.logout";//退出登录

    /*********************足迹*******************/
    public static final String MAIN_FOOTPRINTS_SIMILAR = "main.footprint.to_similar";//相似商品
    /**
     * Footprint-page actions use the singular "footprint" segment, matching the value of
     * MAIN_MINE_FOOTPRINTS.
     */
    public static final String MAIN_FOOTPRINT_GO_TO_SEE = "main.footprint.go_to_see";//去看看

    /*********************账号系统/登录相关*******************/
    public static final String ACCOUNT_LOGIN_SUCCEED = "account.login.succeed";//登录-登录成功
    /**
     * Login keys cover both actions and outcomes; outcome keys end in "_succeed", and some pair
     * with the action key of the same stem, such as verify_risk_account and
     * verify_risk_account_succeed.
     */
    public static final String ACCOUNT_LOGIN_SCAN = "account.login.scan";//登录-扫码
    public static final String ACCOUNT_LOGIN_FORGET_PASSWORD = "account.login.forget_password";//登录-忘记密码
    public static final String ACCOUNT_LOGIN_VERIFY_RISK_ACCOUNT = "account.login.verify_risk_account";//登录-风险账号校验
    public static final String ACCOUNT_LOGIN_VERIFY_RISK_ACCOUNT_SUCCEED = "account.login.verify_risk_account_succeed";//登录-风险账号校验成功
    public static final String ACCOUNT_LOGIN_VERIFY_UNUSUAL_ADDRESS = "account.login.verify_unusual_address";//登录-登录地理信息异常校验
    public static final String ACCOUNT_LOGIN_VERIFY_UNUSUAL_ADDRESS_SUCCEED = "account.login.verify_unusual_address_succeed";//登录-登录地理信息异常校验成功
    public static final String ACCOUNT_LOGIN_FULFILL_USER_INFO = "account.login.fulfill_user_info";//登录-填写用户信息
    public static final String ACCOUNT_LOGIN_TRYOUT_ENTRY = "account.login.tryout_entry";//登录-试用入口
    public static final String ACCOUNT_LOGIN_TRYOUT_MANUAL = "account.login.tryout_manual";//登录-手动试用
    public static final String ACCOUNT_LOGIN_TRYOUT_MANUAL_SUCCEED = "account.login.tryout_manual_succeed";//登录-手动试用成功
    /**
     * Has no matching action key; for automatic tryout only the succeed outcome exists.
     */
    public static final String ACCOUNT_LOGIN_TRYOUT_AUTO_SUCCEED = "account.login.tryout_auto_succeed";//登录-自动试用成功

    /*********************账号系统/安全相关*******************/
    public static final String ACCOUNT_SECURITY_MANAGE_PASSWORD = "account.security.manage_password";//账号安全管理-密码管理
    public static final String ACCOUNT_SECURITY_MANAGE_BIOLOGICAL_AUTH = "account.security.manage_biological_auth";//账号安全管理-生物认证管理
    public static final String ACCOUNT_SECURITY_MODIFY_LOGIN_PASSWORD = "account.security.modify_login_password";//账号安全管理-修改登录密码
    /**
     * Distinct from COMMON_CASHIER_MODIFY_PAY_PASSWORD, which reaches the same kind of action from
     * the cashier.
     */
    public static final String ACCOUNT_SECURITY_MODIFY_PAY_PASSWORD = "account.security.modify_pay_password";//账号安全管理-修改支付密码
    public static final String ACCOUNT_SECURITY_MODIFY_MOBILE = "account.security.modify_mobile";//账号安全管理-修改手机号
    public static final String ACCOUNT_SECURITY_MODIFY_EMAIL = "account.security.modify_email";//账号安全管理-修改邮箱号
    public static final String ACCOUNT_SECURITY_MORE_SECURITY_SETTING = "account.security.more_security_setting";//账号安全管理-更多安全设置
    public static final String ACCOUNT_SECURITY_UNREGISTER_ENTRY = "account.security.unregister_entry";//账号安全-销户入口
    /**
     * Pairs with ACCOUNT_SECURITY_OPEN_BIOLOGICAL_AUTH_SUCCEED below, the outcome key for the same
     * stem.
     */
    public static final String ACCOUNT_SECURITY_OPEN_BIOLOGICAL_AUTH = "account.security.open_biological_auth";//账号安全管理-开启生物识别
    /**
     * Payment-verification keys sit under account.security, while
     * MAIN_SETTING_PAYMENT_VERIFICATION is a separate key from the setting page.
     */
    public static final String ACCOUNT_SECURITY_VERIFY_PAYMENT_BY_SMS = "account.security.verify_payment_by_sms";//短信验证
    public static final String ACCOUNT_SECURITY_VERIFY_PAYMENT_BY_PWD = "account.security.verify_payment_by_pwd";//支付密码验证
    public static final String ACCOUNT_SECURITY_OPEN_BIOLOGICAL_AUTH_SUCCEED = "account.security.open_biological_auth_succeed";//开启生物认证成功

    /*********************账号系统/设置*******************/
    public static final String ACCOUNT_SETTING_AUTO_DEDUCTION = "account.setting.auto_deduction";//设置-自动抵扣
    /**
     * Its value sits under "account.setting", while the free-payment key below starts with
     * "account.payment_settings", using this key's last segment as its page segment.
     */
    public static final String ACCOUNT_PAYMENT_SETTINGS = "account.setting.payment_settings";//收付款-收付款设置
    public static final String ACCOUNT_PAYMENT_SETTINGS_FREE_PAYMENT = "account.payment_settings.free_payment";//收付款-免密支付设置

    /*********************账号系统/收货地址相关*******************/
    public static final String ACCOUNT_ADDRESS_ADD_ADDRESS = "account.address.add_address";//地址-新增收货地址
    public static final String ACCOUNT_ADDRESS_MODIFY_ADDRESS = "account.address.modify_address";//地址-修改收货地址

    /*********************账号系统/修改个人信息*******************/
    public static final String ACCOUNT_USER_INFO_SHOW_MORE = "account.user_info.show_more";//个人信息-更多
    public static final String ACCOUNT_USER_INFO_MODIFY_AVATAR = "account.user_info.modify_avatar";//个人信息-修改头像
    public static final String ACCOUNT_USER_INFO_MODIFY_TELEPHONE = "account.user_info.modify_telephone";//个人信息-修改电话
    public static final String ACCOUNT_USER_INFO_MODIFY_EMAIL = "account.user_info.modify_email";//个人信息-修改邮箱
    /**
     * Separate from MODIFY_TELEPHONE above; the two values differ in their third segment.
     */
    public static final String ACCOUNT_USER_INFO_MODIFY_BINDING_PHONE = "account.user_info.modify_binding_phone";//个人信息-修改绑定手机
    public static final String ACCOUNT_USER_INFO_TO_ADDRESS_LIST = "account.user_info.to_address_list";//个人信息-我的收货地址
    public static final String ACCOUNT_USER_INFO_SHOW_CERTIFICATE_INFO = "account.user_info.show_certificate_info";//个人信息-展示证件信息

    /*********************账号系统/关于我们*******************/
    public static final String ACCOUNT_ABOUT_US_TO_POLICY = "account.about_us.to_policy";//关于我们-隐私协议
    /**
     * Feedback and customer service reached from about-us; COMMON_CUSTOMER_CENTER_FEEDBACK and
     * COMMON_CUSTOMER_CENTER_ONLINE are separate keys under the common area.
     */
    public static final String ACCOUNT_ABOUT_US_FEEDBACK = "account.about_us.feedback";//关于我们-意见反馈
    public static final String ACCOUNT_ABOUT_US_TO_CUSTOMER_SERVICE = "account.about_us.to_customer_service";//关于我们-在线客服

    /*********************福利*******************/
    public static final String WELFARE_TRANSFER_TO_RECORDS = "welfare.transfer.to_records";//转账记录
    /**
     * Uses "transfer_records" as its page segment, the page that WELFARE_TRANSFER_TO_RECORDS leads
     * to.
     */
    public static final String WELFARE_TRANSFER_RECORDS_TO_DETAIL = "welfare.transfer_records.to_detail";//转账记录详情
    /**
     * The three history keys share a comment but differ by page segment: ecard_list, coupon_list
     * and voucher_list.
     */
    public static final String WELFARE_ECARD_LIST_TO_HISTORY = "welfare.ecard_list.to_history";//历史记录
    public static final String WELFARE_COUPON_LIST_TO_HISTORY = "welfare.coupon_list.to_history";//历史记录
    public static final String WELFARE_INCOME_LIST_TO_DETAIL = "welfare.income_list.to_detail";//收益详情
    /**
     * The income-list keys for the point, special_quota_plus, special_quota, third_asset and quota
     * pages all end in to_income_list and differ only by page segment.
     */
    public static final String WELFARE_POINT_TO_INCOME_LIST = "welfare.point.to_income_list";//积分-收益列表
    public static final String WELFARE_ORDER_LIST_SEARCH = "welfare.order_list.search";//我的订单-搜索
    public static final String WELFARE_VOUCHER_LIST_TO_HISTORY = "welfare.voucher_list.to_history";//历史记录
    /**
     * The exchange_to_point action appears for special_quota_plus, special_quota and quota, each
     * under its own page segment.
     */
    public static final String WELFARE_SPECIAL_QUOTA_PLUS_EXCHANGE_TO_POINT = "welfare.special_quota_plus.exchange_to_point";//兑换积分
    public static final String WELFARE_SPECIAL_QUOTA_PLUS_TO_INCOME_LIST = "welfare.special_quota_plus.to_income_list";//我的收益
    /**
     * The third segment is "to_quota_plus_info", not "info" as the name ends.
     */
    public static final String WELFARE_SPECIAL_QUOTA_PLUS_INFO = "welfare.special_quota_plus.to_quota_plus_info";//plus额度信息
    public static final String WELFARE_SPECIAL_QUOTA_EXCHANGE_TO_POINT = "welfare.special_quota.exchange_to_point";//兑换积分
    public static final String WELFARE_SPECIAL_QUOTA_TO_INCOME_LIST = "welfare.special_quota.to_income_list";//我的收益
    public static final String WELFARE_THIRD_ASSET_TO_INCOME_LIST = "welfare.third_asset.to_income_list";//我的收益
    public static final String WELFARE_TRANSFER_TO_CONTACTS = "welfare.transfer.to_contacts";//我的同事
    /**
     * An action key on the transfer page with no "to_" target, unlike WELFARE_TRANSFER_TO_CONTACTS
     * above.
     */
    public static final String WELFARE_TRANSFER_ACTION = "welfare.transfer.action";//转账
    public static final String WELFARE_QUOTA_TO_INCOME_LIST = "welfare.quota.to_income_list";//通用额度-收益明细
    public static final String WELFARE_QUOTA_EXCHANGE_TO_POINT = "welfare.quota.exchange_to_point";//通用额度-兑换积分

}
