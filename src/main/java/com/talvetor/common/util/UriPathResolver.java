/*
 * Turns an image Uri into a file path. File Uris give their path directly, and other Uris are
 * looked up through the content resolver's DATA column. A Uri whose text after the tenth character
 * starts with the gallery package returns null.
 */
package com.talvetor.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.Log;

public class UriPathResolver {

	/**
	 * 根据URI获取路径
	 * @param uri
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		String uriStr  = uri.toString();
		if(uriStr.substring(10, uriStr.length()).startsWith("com.sec.android.gallery3d")) {
			Log.e("TAG" , "It's auto backup pic path:" + uri.toString());
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		} else {
			return queryDataColumn(context, uri);
		}
	}
	
	/**
	 * 查询URI的data
	 * @param uri
	 * @return
	 */
	private static String queryDataColumn(Context context, Uri uri) {
		String[] resolverColumns = new String[] {
	            Media.DATA
	        };
	    
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(uri, resolverColumns, null, null, null);
		// Returns an empty string, not null, when the query gives no cursor or no rows. A row
		// whose DATA value is null gives null.
		String dataStr = "";
		if (cursor == null) {
			return dataStr;
		}
		try {
			if (cursor.moveToFirst()) {
				dataStr = cursor.getString(cursor.getColumnIndex(Media.DATA));
			}
		} finally {
			// The cursor is closed in finally, even if reading the column throws.
			cursor.close();
		}
		return dataStr;
	}
}
