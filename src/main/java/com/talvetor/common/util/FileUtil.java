/*
 * Maps files to folders under the Guahao directory on external storage, one folder for each
 * category number, and creates folders on first use. getFileForCategory sends category 0 to
 * getUrlCacheFile, which builds a subfolder and file name from a URL, and every other category to
 * getFileInCategory. Both check that the card is mounted and throw SDCardCheckException with code
 * -1 when it is not. getDirectory chooses the folder and is public, so it can be called without
 * the mount check.
 */
package com.talvetor.common.util;

import android.os.Environment;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件管理类
 * 
 */
public class FileUtil {

	public static boolean debugEnabled = true;

	public static String serverHost = "192.168.1.21";

	public static int serverPort = 5222;

	public static int timeoutMillis = 30000;

	// 主目录
	public static final String guahaoDir = Environment
			.getExternalStorageDirectory() + "/Guahao/";

	// 图像目录
	public static final String imageDir = Environment
			.getExternalStorageDirectory() + "/Guahao/image/";

	// 图像本地缓存目录
	public static final String imageCacheDir = Environment
			.getExternalStorageDirectory() + "/Guahao/image/localcache";

	// 音频目录
	public static final String audioDir = Environment
			.getExternalStorageDirectory() + "/Guahao/audio/";

	// 视频目录
	public static final String videoDir = Environment
			.getExternalStorageDirectory() + "/Guahao/video/";

	// 文档目录
	public static final String documentDir = Environment
			.getExternalStorageDirectory() + "/Guahao/document/";

	// url目录
	public static final String urlDir = Environment
			.getExternalStorageDirectory() + "/Guahao/url/";

	// 其他目录
	public static final String otherDir = Environment
			.getExternalStorageDirectory() + "/Guahao/other/";

	/**
	 * 检测SDCard是否可用
	 * 
	 * @return
	 */
	public static boolean isSdCardMounted() {
		// Only MEDIA_MOUNTED counts; a read-only card or any other state returns false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据缓存类型获取文件对象<br>
	 * 
	 * @param fileName
	 *            文件名
	 * @param category
	 *            缓存类目，<ul>
	 *            <li>最终路径根据不同类型来确定。</li>
	 *            <li>url类型进行HASH处理。</li>
	 *            </ul>
	 * 
	 * @throws SDCardCheckException
	 * 
	 */
	public static File getFileForCategory(String fileName, int category)
			throws SDCardCheckException {
		// Category 0 means the argument is a URL, not a plain file name.
		if (category == 0) {
			return getUrlCacheFile(fileName);
		}
		return getFileInCategory(fileName, category);
	}

	private static File getFileInCategory(String fileName, int category)
			throws SDCardCheckException {
		if (!isSdCardMounted()) {
			throw new SDCardCheckException("Error:SDCard not found", -1);
		}
		File dir = getDirectory(category);
		// The file name is joined to the category folder as given. Only the category folder itself
		// is created here.
		return new File(dir, fileName);
	}

	private static File getUrlCacheFile(String url) throws SDCardCheckException {
		if (!isSdCardMounted()) {
			throw new SDCardCheckException("Error:SDCard not found", -1);
		}
		String path;
		try {
			// For a valid URL, the path part leaves out the host, query and fragment.
			URL u = new URL(url);
			path = u.getPath();
		} catch (MalformedURLException e) {
			// When parsing fails, the text is cut at the first "?", or at the first "#" when no
			// "?" is found after index 0. If the marker is missing or sits at index 0, the whole
			// string is kept.
			int questionIdx = url.indexOf("?");
			if (questionIdx <= 0) {
				questionIdx = url.indexOf("#");
			}
			if (questionIdx <= 0) {
				path = url;
			} else {
				path = url.substring(0, questionIdx);
			}
			e.printStackTrace();
		}
		// The file name is the hash of the whole URL, so URLs that differ only in their query get
		// different files. The hash can be negative, which gives a leading minus sign.
		String urlHash = url.hashCode() + "";
		// 同时将后缀名加上
		int dotIndex = path.lastIndexOf(".");
		String urlName = null;
		// A dot counts as an extension only when it comes after the last slash. For example, path
		// /img/a.png gives folder "-img-a" and file "<hash>.png". Path /v1.2/img has no extension
		// and gives folder "-v1-2-img".
		if (dotIndex > 0 && dotIndex > path.lastIndexOf("/")) {
			// 如果有.类型的后缀名
			urlName = path.substring(0, dotIndex);
			String suffix = path.substring(dotIndex, path.length());
			urlHash += suffix;
		} else {
			// 没有后缀名
			urlName = path;
		}
		urlName = urlName.replace("/", "-").replace(".", "-");
		File cacheDir = getDirectory(0);
		File urlCacheDir = new File(cacheDir, urlName);
		// Creates the per-URL subfolder under the url directory if it is absent.
		if (!urlCacheDir.exists()) {
			urlCacheDir.mkdirs();
		}
		return new File(urlCacheDir, urlHash);
	}

	/**
	 * 获取文件目录
	 * 
	 * @param category
	 *            0:URL 1:image 2:audio 3:video 4:document
	 */
	public static File getDirectory(int category) {
		String path = null;
		// Categories 0 to 4 map to the url, image, audio, video and document folders. Any other
		// number, including a negative one, goes to the other folder.
		switch (category) {
		case 0:
			path = urlDir;
			break;
		case 1:
			path = imageDir;
			break;
		case 2:
			path = audioDir;
			break;
		case 3:
			path = videoDir;
			break;
		case 4:
			path = documentDir;
			break;
		default:
			path = otherDir;
			break;
		}

		File dir = new File(path);
		// Creates the folder the first time it is asked for.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}
}
