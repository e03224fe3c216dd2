/*
 * Holds a matrix over GF(2) as rows of 32-bit words, where column c is bit c & 31 of word c >> 5,
 * and converts it to and from bytes. The byte form is an 8-byte header of row count then column
 * count as little-endian ints, followed by each row in (columns + 7) >>> 3 bytes. Within a row,
 * full words come first as little-endian ints, then the leftover bits one byte at a time.
 * getEncoded and the byte-array constructor walk this layout in the same order.
 */
package com.zaldator.m18mobile;

import java.lang.reflect.Array;

public class BitMatrix extends EdgePair {
	public int wordsPerRow;
	public int bits[][];

	public BitMatrix(int columns, int bits[][]) {

		// Each row must hold (columns + 31) >> 5 words, which is 2 for 40 columns; only row 0 is
		// checked.
		if (!((columns + 31 >> 5) == bits[0].length)) {
			throw new ArithmeticException(
					"Int array does not match given number of columns.");
		}

		right = columns;
		left = bits.length;
		wordsPerRow = bits[0].length;

		// Bits past the last column are cleared in place in the caller's arrays. For 40 columns,
		// 40 & 31 = 8 keeps bits 0-7 of the last word; a multiple of 32 keeps that word whole.
		int helpBitsU5 = columns & 0x1f;
		int onesAtEnd = (helpBitsU5 == 0) ? 0xffffffff : (1 << (helpBitsU5)) - 1;

		for (int x = 0; x < left; x++) {
			bits[x][wordsPerRow - 1] &= onesAtEnd;
		}

		this.bits = bits;
	}

	public BitMatrix(BitMatrix source) {
		this.right = source.getRight();
		this.left = source.getLeft();
		this.wordsPerRow = source.wordsPerRow;

		this.bits = new int[source.bits.length][];
		for (int i = 0; i < this.bits.length; i++) {
			this.bits[i] = ArrayUtils.copyOf(source.bits[i]);
		}
	}

	public BitMatrix(byte[] buf) {
		// The header plus at least one data byte is required, so a matrix with zero columns, which
		// would need exactly 8 bytes, fails the size check below.
		if ((buf.length < 9)) {
			throw new ArithmeticException(
					"given array is not an encoded matrix over GF(2)");
		}
		int leftTemp = ByteUtils.readIntLE(buf, 0);
		this.left = leftTemp;
		this.right = ByteUtils.readIntLE(buf, 4);
		// check other dimensions
		if (((leftTemp <= 0) || (leftTemp * ((this.right + 7) >>> 3) != buf.length - 8))) {
			throw new ArithmeticException(
					"given array is not an encoded matrix over GF(2)");
		}
		this.wordsPerRow = (this.right + 31) >>> 5;
		// Fresh arrays start at zero, so the ^= below merges each leftover byte into the word like
		// an or.
		this.bits = (int[][]) Array.newInstance(int.class, new int[]{this.left, this.wordsPerRow});

		int bytesFilled = 8;
		int fullWords = this.right >> 5;
		int helpBitsU5 = this.right & 31;

		for (int x = 0; x < this.left; x++) {
			for (int i = 0; i < fullWords; i++) {
				bits[x][i] = ByteUtils.readIntLE(buf, bytesFilled);
				bytesFilled += 4;
			}
			int i = 0;
			// Leftover bits arrive as ceil(bits / 8) bytes, and byte k is shifted by 8k; 40
			// columns leave one byte, which goes into word 1.
			while (i < helpBitsU5) {
				bits[x][fullWords] ^= (buf[bytesFilled] & 0x000000ff) << i;
				i += 8;
				bytesFilled++;
			}
		}
	}

	public byte[] getEncoded() {
		byte[] res = new byte[8 + this.left * ((this.right + 7) >>> 3)];

		ByteUtils.writeIntLE(this.left, res, 0);
		ByteUtils.writeIntLE(this.right, res, 4);

		int writtenBits = 8;
		int fullWords = this.right >>> 5; // integer division !
		int helpBitsU5 = this.right & 31;

		for (int x = 0; x < this.left; x++) {
			for (int i = 0; i < fullWords; i++) {
				ByteUtils.writeIntLE(bits[x][i], res, writtenBits);
				writtenBits += 4;
			}

			// write last incomplete word by bytes
			int i = 0;
			// Only ceil(bits / 8) bytes of the last word are written, which matches the per-row
			// size used to allocate res.
			while (i < helpBitsU5) {
				res[writtenBits] = (byte) ((bits[x][fullWords] >>> i) & 0x000000ff);
				i += 8;
				writtenBits += 1;
			}
		}

		return res;
	}

	@Override
	public boolean equals(Object obj) {
		if ((obj instanceof BitMatrix)) {
			BitMatrix otherClassVar = (BitMatrix) obj;
			if ((this.left != otherClassVar.left)
					|| (this.right != otherClassVar.right)
					|| (this.wordsPerRow != otherClassVar.wordsPerRow)) {
				return false;
			}
			for (int i = 0; i < this.left; i++) {
				if (!ArrayUtils.areEqual(bits[i], otherClassVar.bits[i])) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = 31 * (31 * left + right) + wordsPerRow;
		for (int i = 0; i < left; i++) {
			result = 31 * result + ByteArrayUtils.hashOf(bits[i]);
		}
		return result;
	}

	@Override
	public String toString() {
		// Each row prints as "x: ", then 32 characters per full word with the lowest bit first and
		// a space after each word, then the leftover columns; 35 columns give 32 characters, a
		// space and 3 more.
		int helpBitsU5 = right & 31; // mod
		int fullWords = wordsPerRow;

		if (helpBitsU5 != 0) {
			fullWords--;
		}
		StringBuffer result = new StringBuffer();
		for (int x = 0; x < left; x++) {
			result.append(x + ": ");
			for (int i = 0; i < fullWords; i++) {
				for (int j = 0; j < 32; j++) {
					if (((int) (0x00000001 & (bits[x][i] >>> j))) == 0) {
						result.append('0');
					} else {
						result.append('1');
					}
				}
				result.append(' ');
			}
			for (int j = 0; j < helpBitsU5; j++) {
				if (((int) (0x00000001 & (bits[x][wordsPerRow - 1] >>> j))) == 0) {
					result.append('0');
				} else {
					result.append('1');
				}
			}
			result.append('\n');
		}
		return result.toString();
	}
}
