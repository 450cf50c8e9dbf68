/*
 * Prepares photos for upload and storage. getSmallBitmap first reads only a file's dimensions,
 * then sizes the decode with calculateInSampleSize against a 480 by 800 target, and decodes the
 * reduced bitmap. bitmapToString compresses that bitmap to JPEG and returns it as Base64 text. The
 * other static helpers delete a temp file, ask the media scanner to index a file, and return a
 * public pictures subfolder, creating it when absent.
 */
package com.galladex.eman.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import com.galladex.eman.models.settings.ComplaintActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片工具类
 */
public class PictureUtil {

	private ComplaintActivity complaintActivity;

	public PictureUtil(ComplaintActivity complaintActivity) {
		this.complaintActivity = complaintActivity;
	}
	
	/**
	 * 转成base64字符串
	 * @param path 本地路径
	 * @return base64字符串
	 */
	public static String bitmapToString(String path){
		Bitmap bitmap = getSmallBitmap(path);
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Quality 40 keeps the payload small at the cost of detail; Base64.DEFAULT also breaks the
		// output into lines.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
		byte[] bytes = outputStream.toByteArray();
		return Base64.encodeToString(bytes, Base64.DEFAULT);
	}
	
	
	// 此方法计算图片的缩放比例
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: a 1000 by 900 image gives a width ratio of round(2.08)=2 and a height ratio of
		// round(1.125)=1, so the smaller value 1 is used; 960 by 1600 gives 2 and 2, so 2.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	// 此方法根据路径获取图片并进行适当比例的压缩
	public static Bitmap getSmallBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight, which the ratio calculation reads.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);

		// 调用上面定义的方法计算inSampleSize值
		options.inSampleSize = calculateInSampleSize(options, 480, 800);

		// 使用获取到的inSampleSize值再次解析图片
		options.inJustDecodeBounds = false;
		// The decoder may round inSampleSize down to a power of two, so the result can be larger
		// than width divided by the sample size suggests.
		Bitmap bitmapPicture = BitmapFactory.decodeFile(filePath, options);
		return bitmapPicture;
	}

	// 删除照相时产生的临时文件
	public static void deleteTempFile(String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 把图片插入到系统图库
	 * 
	 * @param context
	 *            当前acticity
	 * @param fileName
	 *            图片文件名称
	 */
	public static void galleryAddPic(Context context ,String fileName) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		File f = new File(fileName);
		Uri contentUri = Uri.fromFile(f);
		intent.setData(contentUri);
		context.sendBroadcast(intent);
	}

	/**
	 * 返回相册文件
	 * 
	 * @return 返回相册文件
	 */
	public static File getAlbumDir() {
		File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getAlbumName());

		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}

		return storageDir;
	}

	/**
	 * 返回相册文件名称
	 * 
	 * @return 返回相册文件名称
	 */
	public static String getAlbumName() {
		return "LeTravel";

	}
}
