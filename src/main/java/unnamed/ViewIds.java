/*
 * Collects the cash desk's view ids as int constants, each equal to the R.id of the same name, so
 * cash desk code can refer to them through ViewIds. The class holds only these fields and has a
 * private constructor, so it is never instantiated.
 */
package unnamed;

import com.fenlarex.R;

/**
 * The cash desk views' view ids, under the names their code uses; each one is the app's R value.
 */
public final class ViewIds {

    private ViewIds() {
    }

    /**
     * The total and more entries; txtTotal and rltTotal, for example, are separate ids.
     */
    public static final int txtTotal = R.id.txtTotal;
    public static final int txtMore = R.id.txtMore;
    public static final int btnMore = R.id.btnMore;
    public static final int rltTotal = R.id.rltTotal;
    public static final int txtOrderPrice = R.id.txtOrderPrice;
    public static final int rltOrderPrice = R.id.rltOrderPrice;
    public static final int rltDetailList = R.id.rltDetailList;
    public static final int btnClose = R.id.btnClose;
    public static final int lltContains = R.id.lltContains;
    /**
     * Cash pay, cash balance and asset pay ids; most rows have an rlt id and a txt id, and asset
     * pay also has labAssetPay.
     */
    public static final int rltCashPay = R.id.rltCashPay;
    public static final int txtCashPay = R.id.txtCashPay;
    public static final int rltCashBalance = R.id.rltCashBalance;
    public static final int txtCashBalance = R.id.txtCashBalance;
    public static final int rltAssetPay = R.id.rltAssetPay;
    public static final int labAssetPay = R.id.labAssetPay;
    public static final int txtAssetPay = R.id.txtAssetPay;
    /**
     * Red packet and discount rows, each with an rlt id and a txt id.
     */
    public static final int rltRedPacket = R.id.rltRedPacket;
    public static final int txtRedPacket = R.id.txtRedPacket;
    public static final int rltDiscount = R.id.rltDiscount;
    public static final int txtDiscount = R.id.txtDiscount;
    public static final int bgLine2 = R.id.bgLine2;
    public static final int bgLine3 = R.id.bgLine3;
    /**
     * btnPay and btnPayDisable are separate ids, so each one can be looked up on its own.
     */
    public static final int btnPay = R.id.btnPay;
    public static final int btnPayDisable = R.id.btnPayDisable;
    public static final int linePayDisable = R.id.linePayDisable;
    public static final int txtCashdeskPay = R.id.txtCashdeskPay;
    public static final int btnDetail = R.id.btnDetail;
    public static final int tvOrderAmount = R.id.tvOrderAmount;
    public static final int tvOrderFee = R.id.tvOrderFee;
}
