/*
 * Decompresses an LZMA asset into a file through a native routine. The static block loads the
 * "lzma" native library once, when the class loads. decompress opens the asset into a static
 * stream and calls unLzmaDirectly with the output path. readData and closeFile act on that same
 * static stream, so only one decompression can use it at a time. The return is 1001 for null paths
 * or an unopenable asset, 1002 if the native call throws, and otherwise the native result.
 */
package com.welsaro;

import android.content.res.AssetManager;

import com.ixvatra.security.util.NativeLibraryLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class UnLzma {

	private static boolean libraryLoaded;
	private static InputStream inputStream;
	static {
		// loadLibrary
		NativeLibraryLoader.getInstance().load("lzma");
		libraryLoaded = NativeLibraryLoader.getInstance().isLoaded();
	}


	public UnLzma  () {
	}

	public int decompress(AssetManager assetManager, String assetPath, String outputPath) {
		int resu = 1002;
		if (assetPath == null || outputPath == null) {
			return 1001;
		}

		try {
			inputStream = assetManager.open(assetPath);
		} catch (IOException e) {
			e.printStackTrace();
			return 1001;
		}

		try {
			resu = unLzmaDirectly(outputPath);
		} catch (Throwable e) {
			e.printStackTrace();
			closeFile();
		}
		return resu;
	}

	/**
	 * Reads at most length bytes, capped by available(): with length 4096 and 1000 available, it
	 * reads 1000. The array is shorter if the stream ends early, and null on an IOException.
	 */
	public static byte[] readData(int length) {
		byte buffer[];
		try {
			int numread = inputStream.available();
			if (length < numread) {
				buffer = new byte[length];
				buffer = readFully(buffer);
			} else {
				buffer = new byte[numread];
				buffer = readFully(buffer);
			}
		} catch (IOException e) {
			buffer = null;
		}
		return buffer;
	}

	/**
	 * Loops because a single read may return fewer bytes than asked; end of stream returns a copy
	 * trimmed to the bytes actually read.
	 */
	private static byte[] readFully(byte[] buffer) throws IOException {
		int off = 0;
		while (off < buffer.length) {
			int n = inputStream.read(buffer, off, buffer.length - off);
			if (n < 0) {
				return Arrays.copyOf(buffer, off);
			}
			off += n;
		}
		return buffer;
	}

	public static void closeFile() {
		try {
			inputStream.close();
		} catch (IOException e) {
		}
	}

	private static native int unLzmaDirectly(String outputPath);
}
