package com.ixsatia.sketchon;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File and picture helpers for the device's storage.
 */
public class FileUtil {
	
	public static String getPublicDir(String _type) {
		return Environment.getExternalStoragePublicDirectory(_type).getAbsolutePath();
	}
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	public static boolean isExistFile(String _path) {
		return new File(_path).exists();
	}
	
	public static void makeDir(String _path) {
		new File(_path).mkdirs();
	}
	
	/**
	 * A picker's file: address is its path already; a content: address has its data copied into
	 * the app's cache, and the copy's path is returned. Null when the content cannot be read.
	 */
	public static String convertUriToFilePath(Context _context, Uri _uri) {
		if (ContentResolver.SCHEME_FILE.equals(_uri.getScheme())) {
			return _uri.getPath();
		}
		File _copy = new File(_context.getCacheDir(), "picked-" + _uri.getLastPathSegment());
		try (InputStream _in = _context.getContentResolver().openInputStream(_uri);
				OutputStream _out = new FileOutputStream(_copy)) {
			byte[] _buffer = new byte[8192];
			for (int _n; (_n = _in.read(_buffer)) > 0; ) {
				_out.write(_buffer, 0, _n);
			}
		} catch (IOException e) {
			return null;
		}
		return _copy.getAbsolutePath();
	}
	
	/**
	 * Decodes the picture at _path, halving it as long as it stays at least _reqWidth by
	 * _reqHeight.
	 */
	public static Bitmap decodeSampleBitmapFromPath(String _path, int _reqWidth, int _reqHeight) {
		BitmapFactory.Options _options = new BitmapFactory.Options();
		_options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(_path, _options);
		int _sample = 1;
		while (_options.outWidth / (_sample * 2) >= _reqWidth && _options.outHeight / (_sample * 2) >= _reqHeight) {
			_sample *= 2;
		}
		_options.inJustDecodeBounds = false;
		_options.inSampleSize = _sample;
		return BitmapFactory.decodeFile(_path, _options);
	}
	
	/**
	 * Writes a JPEG copy of the picture at _fromPath to _destPath, _width pixels wide with its
	 * aspect ratio kept.
	 */
	public static void resizeBitmapFileRetainRatio(String _fromPath, String _destPath, int _width) {
		Bitmap _source = BitmapFactory.decodeFile(_fromPath);
		if (_source == null) {
			return;
		}
		int _height = Math.round((float) _source.getHeight() * _width / _source.getWidth());
		Bitmap _scaled = Bitmap.createScaledBitmap(_source, _width, _height, true);
		try (OutputStream _out = new FileOutputStream(_destPath)) {
			_scaled.compress(Bitmap.CompressFormat.JPEG, 100, _out);
		} catch (IOException e) {
		}
	}
}
