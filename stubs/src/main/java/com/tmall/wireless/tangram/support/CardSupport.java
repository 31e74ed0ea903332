// Stand-in for Tangram's CardSupport: a service told when the view behind a card is bound and unbound.
package com.tmall.wireless.tangram.support;

import android.view.View;

import com.tmall.wireless.tangram.dataparser.concrete.Card;

public abstract class CardSupport {

    public abstract void onBindBackgroundView(View layoutView, Card card);

    public void onUnbindBackgroundView(View layoutView, Card card) {
    }
}
