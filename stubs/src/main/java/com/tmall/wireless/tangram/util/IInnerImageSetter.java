// Stand-in for Tangram's IInnerImageSetter: the app's way to load a URL into an ImageView.
package com.tmall.wireless.tangram.util;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IInnerImageSetter {

    <V extends ImageView> void doLoadImageUrl(@NonNull V view, @Nullable String url);
}
