/*
 * Rounds card corners in a Tangram engine. When a card's background view is bound and the card's
 * style has a radius, that radius is scaled with ValueConverter.scaleRound. It is then set as a
 * clipping outline on the background view and on the card's view, which is looked up by the card's
 * index in the engine's adapter and layout manager. Unbinding clears the background drawable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.support.CardSupport;

import org.json.JSONObject;

public class RadiusCardSupport extends CardSupport {

    public final TangramEngine engine;
    public final Context context;

    public RadiusCardSupport(TangramEngine engine, final Activity activity) {
        super();
        this.engine = engine;
        this.context = activity;
    }


    /**
     * 取最大值
     */
    public static int maxOf(int[] arr) {
        // Starting at 0 means an empty or all-negative array gives 0; {-3, 5, 2} gives 5.
        int max = 0;
        for (int i = 0;i < arr.length; i++) {
            if (arr[i] > max) {
                max = arr[i];
            }
        }
        return max;
    }

    public static void applyRoundCorners(View view, int radius) {
        if (view == null) {
            return;
        }
        // A zero or negative radius leaves any existing outline as it was.
        if (radius <= 0) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                outline.setRoundRect(0, 0, w, h, radius);
            }
        });
        view.setClipToOutline(true);
    }
    @Override
    public void onBindBackgroundView(View bgView, Card card) {
        JSONObject style = card.optJsonObjectParam("style");
        if (style == null || !style.has("radius")) {
            return;
        }
        // optInt truncates a fractional radius, so 8.7 becomes 8 before scaling.
        double radius = style.optInt("radius");

        applyRoundCorners(bgView, ValueConverter.scaleRound(radius));
        int cardIndex = engine.getGroupBasicAdapter().findCardIdxForCard(card);
        View cardView = engine.getLayoutManager().findViewByPosition(cardIndex);
        // Null when the card's view is not laid out; then only the background is rounded.
        if (cardView != null) {
            applyRoundCorners(cardView, ValueConverter.scaleRound(radius));
        }
    }

    @Override
    public void onUnbindBackgroundView(View bgView, Card card) {
        super.onUnbindBackgroundView(bgView, card);
        bgView.setBackground(null);

    }
}
