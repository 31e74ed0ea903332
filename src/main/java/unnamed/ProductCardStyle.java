/*
 * Component style for product cards that writes layout values into content and style JSON objects.
 * The constructor reads the column count (default 2) and whether the style string is exactly
 * "container-scroll". fillContent derives image size, title height and orientation from those
 * values. fillStyle adds a default background and any positive size. JSON errors are printed and
 * skipped, so a failure keeps the fields already written.
 */
package unnamed;

import com.fenlarex.R;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.fenlarex.application.GiveApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCardStyle extends ComponentStyle{

    public final int column;
    public final boolean isContainerScroll;
    /**
     * Scale factor captured when the instance is created and later multiplied into the title
     * height.
     */
    public final float pixelScale = DisplayScaleHelper.INSTANCE.getScale(GiveApplication.instance);

    public ProductCardStyle(JSONObject jsonObject, String style, float imgW, float imgH) {
        super(imgW, imgH);
        column = jsonObject.optInt("column", 2);
        isContainerScroll = "container-scroll".equals(style);
    }

    @Override
    public void  fillContent(JSONObject content) {
        try {
            // the image is square: both sides use the width
            content.putOpt("img_w", width);
            content.putOpt("img_h", width);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A missing title_line_num counts as 2. Example: 2 lines, a 16dp dimension of 48px on
            // a 3x screen, and scale 1 give 96px, which px2dp turns into 32dp. singleLine is true
            // only for exactly 1 line.
            int titleLineNum = content.optInt("title_line_num", 2);
            content.putOpt("singleLine", content.optInt("title_line_num", 2) == 1);
            content.putOpt("product_name_height",
                    ScreenUtils.px2dp(
                            GiveApplication.instance,
                            titleLineNum * GiveApplication.instance.getResources().getDimensionPixelSize(R.dimen.dp_16) * pixelScale
                            )
                    );
            // Horizontal only for a non-scrolling container with at most two columns. For example,
            // column 3 or "container-scroll" gives false.
            if (isContainerScroll) {
                content.putOpt("is_horizontal", false);
            } else {
              if (column > 2) {
                  content.putOpt("is_horizontal", false);
              }else {
                  content.putOpt("is_horizontal", true);
              }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fillStyle(JSONObject style) {
        try {
            // An existing bgColor, whatever its value, is kept; only a missing key gets white.
            if (!style.has("bgColor"))
                style.putOpt("bgColor", "#ffffff");
            // Sizes of zero or less are skipped, leaving width or height unset.
            if (width > 0) {
                style.putOpt("width", (double) width);
            }
            if (height > 0) {
                style.putOpt("height", (double) height);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
