package com.valmevex.baofengtrade.baofengtrade.view;

import android.graphics.Bitmap;

/**
 * Cards of a CoverFlowView. Positions are 0 and up and may pass getCount(): the adapter maps them
 * into its list.
 */
public abstract class CoverFlowAdapter {

    public abstract int getCount();

    public abstract Bitmap getImage(int position);
}
