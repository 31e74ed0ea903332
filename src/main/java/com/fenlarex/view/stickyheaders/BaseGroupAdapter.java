/*
 * Abstract base whose constructor accepts a Context but stores nothing from it.
 */
package com.fenlarex.view.stickyheaders;

import android.content.Context;

public abstract class BaseGroupAdapter {

  public BaseGroupAdapter(Context context) {
  }

}
