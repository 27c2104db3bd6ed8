/*
 * Pixelates, in place, the rectangle from start_point to move_point inside a bitmap. The region's
 * pixels are read into an array and split into square blocks; each block is filled with its
 * average color, and the array is written back. When the opening check passes, the same bitmap
 * object is returned, and failures during the work are only logged.
 */
package com.pelnemex.screenshot.capture;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;

import com.pelnemex.log.Logger;

/**
 * 马赛克工具类
 */
public class MosaicUtil {
	public static Bitmap addMosaic(Bitmap mBitmap, Point start_point, Point move_point) {
		if (mBitmap == null || mBitmap.getWidth() == 0
				|| mBitmap.getHeight() == 0 || mBitmap.isRecycled())
			throw new RuntimeException("bad bitmap to add mosaic");
		
		try {
			// Block edge scales with bitmap width against a 720-pixel base: a width of 1080 gives
			// 16*1080/720 = 24 pixels, and a width of 720 gives 16.
			int PIXEL_BLOCK = 16 * mBitmap.getWidth() / 720;
			// move_point must lie right of and below start_point; otherwise the sizes go negative,
			// allocation throws, and the outer catch only logs it.
			int regionWidth = move_point.x - start_point.x;
			int regionHeight = move_point.y - start_point.y;
			// Rounded up so that a partial block covers the leftover edge: a 50-pixel width with
			// 24-pixel blocks gives 3 columns.
			int colorBlockRowCount = (int) Math.ceil((float) regionHeight
					/ PIXEL_BLOCK);
			int colorBlockColumnCount = (int) Math.ceil((float) regionWidth
					/ PIXEL_BLOCK);
			int[] colorBlocks = new int[colorBlockRowCount
					* colorBlockColumnCount];

			int maxX = regionWidth - 1;
			int maxY = regionHeight - 1;
			int[] regionPixels = new int[regionWidth * regionHeight];

			// Stride regionWidth makes index r*regionWidth+c region-relative; a rectangle
			// outside the bitmap throws here and is only logged.
			mBitmap.getPixels(regionPixels, 0, regionWidth, start_point.x, start_point.y, regionWidth, regionHeight);
			
			// 获取颜色块的集合
			int currentColorBlockX;
			int currentColorBlockY;
			for (int r = 0; r < colorBlockRowCount; r++) {
				for (int c = 0; c < colorBlockColumnCount; c++) {
					currentColorBlockX = c * PIXEL_BLOCK;
					currentColorBlockY = r * PIXEL_BLOCK;
					colorBlocks[r * colorBlockColumnCount + c] = averageColor(regionPixels,
							currentColorBlockX, currentColorBlockY,
							regionWidth, PIXEL_BLOCK, maxX, maxY);
				}
			}
			
			// 根据颜色块的集合填充颜色块
			for (int r = 0; r < regionHeight; r++) {
				for (int c = 0; c < regionWidth; c++) {
					// Each pixel takes its block's color: with 24-pixel blocks and 3 columns,
					// pixel row 30, column 50 maps to block 1*3+2 = 5.
					regionPixels[r * regionWidth + c] = colorBlocks[r
							/ PIXEL_BLOCK * colorBlockColumnCount + c / PIXEL_BLOCK];
				}
			}
			Log.e("mBitmapWidth", regionWidth + "/" + regionWidth + "/" + regionHeight);
			try {
				// setPixels needs a mutable bitmap; if it throws, the region keeps its old pixels.
				mBitmap.setPixels(regionPixels, 0, regionWidth, start_point.x, start_point.y, regionWidth, regionHeight); 
			} catch (Exception e) {
				System.gc();
			}
		} catch (Exception ex) {
			Logger.debug("马赛克错误  :" + (ex.getMessage() == null ? "Error" : ex.getMessage()));
		} catch (Error error) {
			Logger.debug("马赛克内存泄露 分配内存过大  :" + (error.getMessage() == null ? "Error" : error.getMessage()));
		}
		
		return mBitmap;
	}

	private static int averageColor(int[] bitmap, int x, int y, int regionWidth, int blockWidth, int maxX,
			int maxY) {
		int averageColor;
		int rSum = 0, gSum = 0, bSum = 0;
		int blockHeight = blockWidth;
		int pixelCount;
		// Clamping to maxX and maxY makes edge blocks average only the pixels they cover; the
		// third 24-pixel block of a 50-wide region spans columns 48 to 49.
		int endX = x + blockWidth - 1 > maxX ? maxX : x + blockWidth - 1;
		int endY = y + blockHeight - 1 > maxY ? maxY : y + blockHeight - 1;
		for (int r = y; r <= endY; r++) {
			int offsetY = r * regionWidth;
			for (int c = x; c <= endX; c++) {
				averageColor = bitmap[offsetY + c];
				rSum += Color.red(averageColor);
				gSum += Color.green(averageColor);
				bSum += Color.blue(averageColor);
			}
		}
		pixelCount = (endY - y + 1) * (endX - x + 1);
		// The result is opaque because Color.rgb drops the source alpha.
		return Color.rgb(rSum / pixelCount, gSum / pixelCount, bSum / pixelCount);
	}
}
