/*
 * Builds a GradientDrawable for a rounded button from styled attributes: background and border
 * color lists, a border width, and either one radius or four corner radii. When radiusAdjustBounds
 * is on, onBoundsChange sets the corner radius to half the shorter side, giving pill-shaped ends.
 * fromAttributes turns that off whenever any explicit radius is positive. Since isUseSuperColor
 * returns true, both setters hand the color lists to GradientDrawable and never fill this class's
 * own color fields. isStateful and onStateChange then consult those fields, which stay null unless
 * assigned directly.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import com.fenlarex.jalvitro.gatui.views.ResIds;

public class RoundButtonDrawable extends GradientDrawable {

    /**
     * Read by isStateful and onStateChange to pick per-state colors.
     */
    public ColorStateList borderColor;
    public ColorStateList backgroundColor;

    /**
     * True for a directly constructed drawable, but fromAttributes reads the attribute with
     * default false.
     */
    public boolean radiusAdjustBounds = true;
    /**
     * Reused by onStateChange so a new border color keeps the same stroke width.
     */
    public int borderWidth = 0;

    public static RoundButtonDrawable fromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        final int[] GatRoundButton = ResIds.Styleable.GatRoundButton;
        int GatRoundButton_gatui_backgroundColor = ResIds.Styleable.GatRoundButton_gatui_backgroundColor;
        int GatRoundButton_gatui_borderColor = ResIds.Styleable.GatRoundButton_gatui_borderColor;
        int GatRoundButton_gatui_borderWidth = ResIds.Styleable.GatRoundButton_gatui_borderWidth;
        int GatRoundButton_gatui_isRadiusAdjustBounds = ResIds.Styleable.GatRoundButton_gatui_isRadiusAdjustBounds;
        int GatRoundButton_gatui_radius = ResIds.Styleable.GatRoundButton_gatui_radius;
        int GatRoundButton_gatui_radiusTopLeft = ResIds.Styleable.GatRoundButton_gatui_radiusTopLeft;
        int GatRoundButton_gatui_radiusTopRight = ResIds.Styleable.GatRoundButton_gatui_radiusTopRight;
        int GatRoundButton_gatui_radiusBottomLeft = ResIds.Styleable.GatRoundButton_gatui_radiusBottomLeft;
        int GatRoundButton_gatui_radiusBottomRight = ResIds.Styleable.GatRoundButton_gatui_radiusBottomRight;

        // The final 0 means no default style resource. Every value must be read before recycle.
        TypedArray ta = context.obtainStyledAttributes(attrs, GatRoundButton, defStyleAttr, 0);
        ColorStateList backgroundColor = ta.getColorStateList(GatRoundButton_gatui_backgroundColor);
        ColorStateList borderColor = ta.getColorStateList(GatRoundButton_gatui_borderColor);
        // A missing width or radius reads as 0, meaning no border or square corners.
        int borderWidth = ta.getDimensionPixelSize(GatRoundButton_gatui_borderWidth, 0);
        boolean radiusAdjustBounds = ta.getBoolean(GatRoundButton_gatui_isRadiusAdjustBounds, false);
        int radius = ta.getDimensionPixelSize(GatRoundButton_gatui_radius, 0);
        int radius_top_left = ta.getDimensionPixelSize(GatRoundButton_gatui_radiusTopLeft, 0);
        int radius_top_right = ta.getDimensionPixelSize(GatRoundButton_gatui_radiusTopRight, 0);
        int radius_bottom_left = ta.getDimensionPixelSize(GatRoundButton_gatui_radiusBottomLeft, 0);
        int radius_bottom_right = ta.getDimensionPixelSize(GatRoundButton_gatui_radiusBottomRight, 0);
        ta.recycle();

        RoundButtonDrawable drawable = new RoundButtonDrawable();
        drawable.setBackgroundColor(backgroundColor);
        drawable.setBorder(borderWidth, borderColor);
        // Any positive corner overrides gatui_radius. The array holds x/y pairs in
        // GradientDrawable's order, which is top-left, top-right, bottom-right, bottom-left.
        // Example: only top-left 8 gives {8,8,0,0,0,0,0,0}.
        if (radius_top_left > 0 || radius_top_right > 0 || radius_bottom_left > 0 || radius_bottom_right > 0) {
            drawable.setCornerRadii(new float[]{
                    radius_top_left, radius_top_left,
                    radius_top_right, radius_top_right,
                    radius_bottom_right, radius_bottom_right,
                    radius_bottom_left, radius_bottom_left
            });
            // 单独设置了圆角时不随边界自适应
            radiusAdjustBounds = false;
        } else {
            // With radius 0 the adjust-bounds flag from the attributes survives, so the shape can
            // still become a pill.
            drawable.setCornerRadius(radius);

            if (radius > 0) {
                radiusAdjustBounds = false;
            }
        }
        // Example: flag true and radius 0, so bounds of 200x60 later get a corner radius of 30.
        drawable.setRadiusAdjustBounds(radiusAdjustBounds);
        return drawable;
    }

    /**
     * 是否使用父类的着色实现
     */
    public final boolean isUseSuperColor() {
        // A constant true, so the code after the early returns in both setters never runs.
        return true;
    }

    public void setBackgroundColor(ColorStateList backgroundColor) {
        if (isUseSuperColor()) {
            // GradientDrawable resolves this ColorStateList against its current state itself.
            super.setColor(backgroundColor);
            return;
        }
        this.backgroundColor = backgroundColor;
        int finalColor = (backgroundColor != null) ? backgroundColor.getColorForState(getState(), 0) : Color.TRANSPARENT;
        this.setColor(finalColor);
    }

    public void setRadiusAdjustBounds(boolean radiusAdjustBounds) {
        this.radiusAdjustBounds = radiusAdjustBounds;
    }

    public void setBorder(int width, ColorStateList borderColor) {
        if (isUseSuperColor()) {
            // The stroke color list is likewise resolved per state by GradientDrawable.
            super.setStroke(width, borderColor);
            return;
        }
        this.borderWidth = width;
        this.borderColor = borderColor;
        int finalColor = (borderColor != null) ? borderColor.getColorForState(getState(), 0) : Color.TRANSPARENT;
        this.setStroke(width, finalColor);
    }

    @Override
    public boolean isStateful() {
        // Reports stateful if either own color list varies by state or the parent already does.
        return ((backgroundColor != null && backgroundColor.isStateful())
                || (borderColor != null && borderColor.isStateful())
                || super.isStateful());
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Runs after each bounds change, so the radius follows resizing. A fixed radius stays when
        // the flag is off.
        if (radiusAdjustBounds) {
            int width = bounds.width();
            int height = bounds.height();
            // Half the shorter side fully rounds the short ends, e.g. 60 high gives 30.
            float radius = Math.min(width, height) / 2.0F;
            setCornerRadius(radius);
        }
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // The parent handles the state first and its result is kept. Each non-null own list then
        // forces true so the drawable redraws.
        boolean isStateful = super.onStateChange(stateSet);

        if (backgroundColor != null) {
            int backgroundColor = this.backgroundColor.getColorForState(stateSet, 0);
            this.setColor(backgroundColor);
            isStateful = true;
        }

        if (borderColor != null) {
            int borderColor = this.borderColor.getColorForState(stateSet, 0);
            // Uses the stored borderWidth because setStroke needs a width alongside the new color.
            this.setStroke(borderWidth, borderColor);
            isStateful = true;
        }

        return isStateful;
    }
}
