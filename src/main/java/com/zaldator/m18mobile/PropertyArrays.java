/*
 * Holds groups of int and long tables with their size parameters, plus static loaders that fill
 * such tables from Properties entries. For a long table, commas are removed from the property
 * string, the rest is passed to ByteDecoder, and each 8-byte group is read with ByteCodec.readLong
 * into the array in row-major order. Int tables are stored as plain comma-separated decimals. No
 * code in this class assigns the instance fields.
 */
package com.zaldator.m18mobile;

import java.lang.reflect.Array;
import java.util.Properties;

public abstract class PropertyArrays {

	public int paramA;
	public int[] intTableA;
	public int paramB;
	public long[] longTableB;
	public int paramC;
	public long[] longTableC;
	public int paramD;
	public long[][] longMatrixD;
	public int paramE;
	public long[][] longMatrixE;
	public boolean flag;
	public long[][] longMatrixF;
	public int paramG;
	public long[][] longMatrixG;
	public int paramH;
	public long[][][] longCubeH;
	public int paramI;
	public long[] longTableI;
	public int paramJ;
	public long[] longTableJ;
	public int paramK;
	public long[] longTableK;
	public int paramL;
	public long[] longTableL;
	public int paramM;
	public long[] longTableM;
	public int paramN;
	public long[] longTableN;
	public int paramO;
	public long[] longTableO;
	public int paramP;
	public long[] longTableP;
	public int paramQ;
	public long[] longTableQ;
	public int paramR;
	public long[] longTableR;
	public int paramS;
	public long[] longTableS;
	public int paramT;
	public int paramU;
	public int paramV;
	public int paramW;
	public int paramX;
	public int paramY;
	public int paramZ;
	public int valueA;
	public long[] longArrayA;
	public int valueB;
	public long[] longArrayB;
	public int valueC;
	public long[] longArrayC;
	public int valueD;
	public long[] longArrayD;
	public int valueE;
	public long[] longArrayE;
	public int valueF;
	public long[] longArrayF;
	public int valueG;
	public long[] longArrayG;
	public int valueH;
	public long[] longArrayH;
	public int valueI;
	public long[] longArrayI;
	public int valueJ;
	public long[] longArrayJ;
	public int valueK;
	public long[] longArrayK;
	public int valueL;
	public long[] longArrayL;
	public int valueM;
	public int[] intArrayM;
	public int valueN;
	public int[] intArrayN;
	public int valueO;
	public long[] longArrayO;
	public int valueP;
	public long[] longArrayP;
	public int valueQ;
	public long[] longArrayQ;
	public int valueR;
	public long[] longArrayR;
	public int valueS;
	public long[] longArrayS;
	public int valueT;
	public long[] longArrayT;
	public int valueU;
	public long[] longArrayU;
	public int valueV;
	public long[] longArrayV;
	public int valueW;
	public long[] longArrayW;
	public int valueX;
	public long[] longArrayX;
	public int valueY;
	public long[] longArrayY;
	public int valueZ;
	public int[] intArrayZ;

	/**
	 * length fixes the array size, and only bytes.length/8 longs are read. Fewer groups leave
	 * trailing zeros, a partial last group is ignored, and more than length groups throw
	 * ArrayIndexOutOfBoundsException. A missing key throws NullPointerException.
	 */
	public static long[] loadLongArray(Properties properties, String key, int length) {
		final byte[] bytes = ByteDecoder.decode(properties.getProperty(key).replaceAll(",", ""));
		final long[] result = new long[length];
		for(int i = 0; i < bytes.length/8; i++) {
			result[i] = ByteCodec.readLong(bytes, i*8);
		}
		return result;
	}

	public static long[][] loadLong2DArray(Properties properties, String key, int rows, int cols) {
		final byte[] bytes = ByteDecoder.decode(properties.getProperty(key).replaceAll(",", ""));
		final long[][] result = (long[][]) Array.newInstance(long.class, rows, cols);
		for(int i = 0; i < bytes.length/8; i++) {
			// Longs are placed in row-major order: with cols 4, long number 9 goes to row 2,
			// column 1.
			final int row = i/cols;
			final int col = i%cols;
			result[row][col] = ByteCodec.readLong(bytes, i*8);
		}
		return result;
	}

	public static long[][][] loadLong3DArray(Properties properties, String key, int planes, int rows, int cols) {
		final byte[] bytes = ByteDecoder.decode(properties.getProperty(key).replaceAll(",", ""));
		final long[][][] result = (long[][][]) Array.newInstance(long.class, planes, rows, cols);
		for(int i = 0; i < bytes.length/8; i++) {
			// With rows 3 and cols 4 there are 12 longs per plane, so long number 17 goes to plane
			// 1, row 1 (5 / 4) and column 1.
			final int plane = i/(rows*cols);
			final int row = i%(rows*cols)/cols;
			final int col = i%cols;
			result[plane][row][col] = ByteCodec.readLong(bytes, i*8);
		}
		return result;
	}

	public static int[] loadIntArray(Properties properties, String key, int length) {
		final int[] result = new int[length];
		final String[] parts = properties.getProperty(key).split(",");
		// Each part goes through Integer.parseInt, so a space or an empty middle part, as in
		// "1,,2", throws NumberFormatException. More parts than length overflow the array.
		for(int i = 0; i != parts.length; i++) {
			result[i] = Integer.parseInt(parts[i]);
		}
		return result;
	}
}
