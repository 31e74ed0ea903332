/*
 * Scales, rotates and shifts each ViewPager page according to its position, shrinking pages as
 * they move away from the centre.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {


        //需要缩小的范围 大小为0.5到1 即以一倍的量到0.5倍的量 需要控制的为0.5即（1-0.5）
        float scaleRange = 1 - 0.5f;

        //根据position得出缩放比例，居中时为1，偏移一页时为0.5
        float offsetX = scaleRange * (1 - Math.abs(position)) + 0.5f;
        //根据偏移得出旋转角度，最大30度
        float rotationY = (Math.abs(position) * 30);

        // Example: position -0.5 gives scale 0.5*0.5+0.5 = 0.75, rotationY 15, and a shift of
        // 0.095 of the page width to the right. Pages past 1 on the right are not touched and keep
        // their last transform.
        if (position <= 0) {
            //position<=0 为左侧页面
            page.setTranslationX(-position * page.getWidth() * 0.19F);

            page.setPivotY(page.getHeight() * 0.5f);
            page.setPivotX(page.getWidth() * 0.5f);

            page.setScaleX(offsetX);

            page.setScaleY(offsetX);
            page.setRotationY(rotationY);
        } else if (position <= 1) {
            page.setTranslationX(-position * page.getWidth() * 0.19F);
            page.setPivotY(page.getHeight() * 0.5f);
            page.setPivotX(page.getWidth() * 0.5f);

            page.setScaleX(offsetX);
            page.setScaleY(offsetX);
            // Same steps as the left branch, except that the rotation sign is negated.
            page.setRotationY(-rotationY);
        }


    }
}
