/*
 * Builds two image filters on demand, one for normal head pictures and one for small ones, and
 * keeps each in a static field so later calls return the same object. Each filter is built from
 * the size of its mask drawable, the mask drawable itself and a blend drawable.
 */
package com.talvetor.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talvetor.palm.shanxizhongyiyuan.R;

/**
 * 图片展示设置
 * 
 */
public class ImageDisplayConfig {

	private static com.a.a.d headPicMaskCache;
    private static com.a.a.d smallHeadPicMaskCache;
	
	/**
	 * 获取头像遮罩的filter
	 * 
	 * @param context
	 * @return
	 */
	public static com.a.a.d getHeadPicFilter(Context context) {
		// The filter is built only on the first call; later calls ignore their context argument.
		if (headPicMaskCache == null) {

			Drawable drawable = context.getResources().getDrawable(R.drawable.head_pic_mask);
			// The filter size comes from the mask drawable's intrinsic width and height.
			int imageSizeWidth = drawable.getIntrinsicWidth();
			int imageSizeHeight = drawable.getIntrinsicHeight();
			headPicMaskCache = new com.d.a.a.c(new com.d.a.a.d(imageSizeWidth, imageSizeHeight),
					new com.d.a.a.b(context, R.drawable.head_pic_mask) , new com.d.a.a.a(context, R.drawable.head_pic_blend, true));
		}

		return headPicMaskCache;
	}

    public static com.a.a.d getSmallHeadPicFilter(Context context) {
        // Same one-time build as the large filter, but with the small mask and small blend
        // drawables.
        if (smallHeadPicMaskCache == null) {

            Drawable drawable = context.getResources().getDrawable(R.drawable.head_pic_mask_small);
            int imageSizeWidth = drawable.getIntrinsicWidth();
            int imageSizeHeight = drawable.getIntrinsicHeight();
            smallHeadPicMaskCache = new com.d.a.a.c(new com.d.a.a.d(imageSizeWidth, imageSizeHeight),
                    new com.d.a.a.b(context, R.drawable.head_pic_mask_small) , new com.d.a.a.a(context, R.drawable.head_pic_blend_small, true));
        }

        return smallHeadPicMaskCache;
    }
}
