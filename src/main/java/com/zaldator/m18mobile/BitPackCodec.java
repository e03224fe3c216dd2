/*
 * Turns a byte message into blocks by repeatedly feeding a working buffer through a sink built
 * from the algorithm's digest name. readBits splits bytes into bitWidth-bit digits, and
 * decodeValue sums their complements into a check value. encodeBlock runs block i as many times as
 * digit i says, while decodeBlock runs every block the full maxValue times and condenses all block
 * ends into one output.
 */
package com.zaldator.m18mobile;

public class BitPackCodec {

    /**
     * Sums maxValue minus each digit of the first length bytes, then shifts the sum left. Example:
     * length 1, bitWidth 4 and byte 0xA7 give digits 10 and 7, so the sum is 5 + 8 = 13 before the
     * shift.
     */
    public static int decodeValue(byte[] data, int length, AlgorithmCode code) {
        int totalBits = length * 8;
        int maxValue = (1 << code.getBitWidth()) - 1;
        int extracted = 0;

        for (int i = 0; i < totalBits / code.getBitWidth(); i++) {
            extracted += maxValue - readBits(data, i, code.getBitWidth());
        }
        return extracted << code.getShift();
    }

    /**
     * Returns digit number index, most significant first within each byte, for widths that divide
     * 8. With bitWidth 4 and byte 0xA7, index 0 shifts by 4 and gives 0xA, and index 1 shifts by 0
     * and gives 0x7; the mask also strips the byte's sign extension.
     */
    public static int readBits(byte[] data, int index, int bitWidth) {
        int byteIndex = index * bitWidth / Byte.SIZE;
        int shift = (~index & (Byte.SIZE / bitWidth - 1)) * bitWidth;
        return (data[byteIndex] >>> shift & ((1 << bitWidth) - 1));
    }

    public static SerializedKeyData encodeBlock(BitPackParams bitPackParams, byte[] data, byte[] branchData) {
        AlgorithmCode code = bitPackParams.getAlgorithm();
        int bytesPerBlock = code.getBlockBytes();
        int blockCount = code.getBlockCount();
        int bitWidth = code.getBitWidth();

        byte[] block = new byte[bytesPerBlock * blockCount];
        ByteSink sink = ByteSinkFactory.create(code.getDigestName());

        SeedDeriver streamCipher = bitPackParams.getStream();
        int value = BitPackCodec.decodeValue(data, bytesPerBlock, code);
        // Stores the low 16 bits of the check value big-endian right after the message, changing
        // the caller's array. data needs at least bytesPerBlock + 2 bytes, and these two bytes
        // supply the last digits read in the loop below.
        data[bytesPerBlock] = (byte) (value >>> Byte.SIZE & 0xFF);
        data[bytesPerBlock + 1] = (byte) (value & 0xFF);

        EncodingBuilder encodingBuilder = EncodingBuilder.create()
                .setKey(bitPackParams.getSalt())
                .setCounter(bitPackParams.getIv());

        // Working buffer: block index at offset 20, chain step at 22, chained value from 23
        byte[] buffer = encodingBuilder.range(0, bytesPerBlock + 23).build();

        streamCipher.reset(0);

        for (int i = 0; i < blockCount; i++) {
            ByteCodec.writeShortBigEndian((short) i, buffer, 20);
            streamCipher.generate(buffer, i < blockCount - 1, 23);

            int extracted = BitPackCodec.readBits(data, i, bitWidth);

            // Each step writes the whole buffer and finishes into offset 23, so one step's output
            // is the next step's input; a digit of 0 leaves the generated start value unchanged.
            for (int j = 0; j < extracted; j++) {
                buffer[22] = (byte) j;
                sink.write(buffer, 0, bytesPerBlock + 23);
                sink.finish(buffer, 23);
            }
            System.arraycopy(buffer, 23, block, i * bytesPerBlock, bytesPerBlock);
        }
        return new SerializedKeyData(code, branchData, block);
    }

    public static byte[] decodeBlock(AlgorithmCode code, byte[] key, int index, byte[] data) {
        ByteSink sink = ByteSinkFactory.create(code.getDigestName());
        byte[] counter = EncodingBuilder.create().setKey(key).setCounter(index).setMask(-32640).range(0, 22).build();
        // The 22-byte counter prefix goes in first, so the final output covers it followed by
        // every block end in order.
        sink.write(counter, 0, counter.length);

        ByteSink secureSink = ByteSinkFactory.create(code.getDigestName());
        // Working buffer: block index at offset 20, chain step at 22, chained value from 23
        byte[] buffer = EncodingBuilder.create().setKey(key).setCounter(index)
                .range(0, secureSink.size() + 23).build();
        SeedDeriver stream = new SeedDeriver(key, data, ByteSinkFactory.create(code.getDigestName()));
        stream.setCounter(index);
        stream.reset(0);
        int blocks = code.getBlockCount();
        int bytesPerBlock = code.getBlockBytes();
        int maxValue = (1 << code.getBitWidth()) - 1;

        for (int i = 0; i < blocks; i++) {
            stream.generate(buffer, i < blocks - 1, 23);

            ByteCodec.writeShortBigEndian((short) i, buffer, 20);
            for (int j = 0; j < maxValue; j++) {
                buffer[22] = (byte) j;
                secureSink.write(buffer, 0, buffer.length);
                secureSink.finish(buffer, 23);
            }
            sink.write(buffer, 23, bytesPerBlock);
        }
        byte[] finalKey = new byte[sink.size()];
        sink.finish(finalKey, 0);
        return finalKey;
    }
}
