/*
 * Builds a PDF cross-reference stream object. addEntry records free and in-use entries in
 * offsetRefs, a TreeMap keyed by object number, so later passes walk them in ascending order, and
 * records the numbers for the Index array. setSize must be called before write, which sets Type,
 * Size, Index and W, then Flate-encodes one binary row per entry after a fixed row for object 0.
 * copyRequiredEntries copies the Info, Root, Encrypt, ID and Prev trailer keys onto the same
 * stream dictionary. Each row is three big-endian fields: entry type, then offset, next free
 * number or stream number, then generation or index.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Writes all Xref entries to a new xref stream.
*/

public class XRefStreamWriter
{
    public final Context3 objectWriter;

    /**
     * This will contain an ordered list of all {@link FreeEntry},
     * {@link UncompressedEntry} and {@link CompressedEntry}. This is
     * an ordered list and will be used to ensure everything is written to the stream in the right order.
     */
    public final Map<Long, Object> offsetRefs;

    /**
     * This will contain a list of all object numbers, for generating the streams index.
     */
    public final Set<Long> objectNumbers;
    /**
     * -1 means unset; write throws IllegalArgumentException if it is still -1.
     */
    public long size = -1;

    public static class FreeEntry
    {
        public long nextFree;
        public int generation;
    }

    public static class UncompressedEntry
    {
        public int generation;
        public long offset;
    }

    /**
     * Type 2 row: the object stream's number and the index within it.
     */
    public static class CompressedEntry
    {
        public long streamObjectNumber;
        public long index;
    }

    /**
     * Constructor.
     *
     * @param document The document to write the References stream to.
     */
    public XRefStreamWriter(PdfDocument document)
    {
        objectWriter = document.createStream();
        offsetRefs = new TreeMap<>();
        objectNumbers = new TreeSet<>();
    }

    /**
     * This will add an entry for the xref stream.
     *
     * @param xrefEntry The xref entry to add.
     */
    public void addEntry(XRefEntry xrefEntry)
    {
        // A repeated object number overwrites its earlier map entry, and the set keeps only one
        // copy.
        objectNumbers.add(xrefEntry.getReferenceKey().getNumber());
        if (xrefEntry.isFree())
        {
            FreeEntry entry = new FreeEntry();
            entry.generation = xrefEntry.getReferenceKey().getGeneration();
            // The free entry's next-free field is its own object number.
            entry.nextFree = xrefEntry.getReferenceKey().getNumber();
            offsetRefs.put(entry.nextFree, entry);
        }
        else
        {
            UncompressedEntry entry = new UncompressedEntry();
            entry.generation = xrefEntry.getReferenceKey().getGeneration();
            entry.offset = xrefEntry.getOffset();
            // Keyed by object number, so rows come out in ascending number order regardless of the
            // order entries were added.
            offsetRefs.put(xrefEntry.getReferenceKey().getNumber(), entry);
        }
    }

    /**
     * This will copy the trailer entries that an xref stream needs.
     * @param source The dictionary to copy entries from.
     */
    public void copyRequiredEntries(PdfDictionary source) {
        // Only the five listed keys are copied; other entries of the source are ignored.
        for (Map.Entry<PdfName, AbstractNode> entry : source.entrySet()) {
            PdfName key = entry.getKey();
            if (PdfName.INFO.equals(key)
                || PdfName.ROOT.equals(key)
                || PdfName.ENCRYPT.equals(key)
                || PdfName.ID.equals(key)
                || PdfName.PREV.equals(key))
            {
                objectWriter.setItem(key, entry.getValue());
            }
        }
    }

    public final List<Long> getObjectRanges()
    {
        // Returns start and count pairs for the Index array; for numbers {1, 2, 5, 6, 9} plus the
        // added 0 it yields [0, 3, 5, 2, 9, 1].
        List<Long> objectRanges = new LinkedList<>();
        Set<Long> objectlist = new TreeSet<>();
        // Object 0 is always included to cover the fixed head row that writeEntries writes first.
        objectlist.add(0L);
        objectlist.addAll(objectNumbers);
        Long expectedValue = null;
        Long currentRangeLength = null;
        for(Long currentVal : objectlist)
        {
            // On the first value both checks below are false, since the value equals the start.
            if(expectedValue == null)
            {
                expectedValue = currentVal;
                currentRangeLength = 1L;
            }
            // The next consecutive number extends the current run.
            if(expectedValue + currentRangeLength == currentVal)
            {
                currentRangeLength++;
            }
            // A gap closes the run and starts a new one at the current number.
            if(expectedValue + currentRangeLength < currentVal)
            {
                objectRanges.add(expectedValue);
                objectRanges.add(currentRangeLength);
                expectedValue = currentVal;
                currentRangeLength = 1L;
            }
        }
        // The last open run is emitted after the loop; the list is never empty because 0 is always
        // present.
        objectRanges.add(expectedValue);
        objectRanges.add(currentRangeLength);

        return objectRanges;
    }

    /**
     * This will write the stream.
     *
     * @throws IOException If there is a problem writing to the datasource.
     */
    public Context3 write() throws IOException
    {
        objectWriter.setItem(PdfName.TYPE, PdfName.XREF);
        // Type is already set when this check fails.
        if (size == -1)
        {
            throw new IllegalArgumentException("size is not set in xrefstream");
        }
        objectWriter.setLong(PdfName.SIZE, size);
        // Flattened start and count pairs become the Index array, in order.
        List<Long> objRanges = getObjectRanges();
        ObjectArray indexList = new ObjectArray();
        for (Long objRange : objRanges)
        {
            indexList.add(PdfObjects.of(objRange));
        }
        objectWriter.setItem( PdfName.INDEX, indexList);

        // The W array holds the byte widths used for every row.
        int[] fieldLengths = computeFieldSizes();
        ObjectArray wArray = new ObjectArray();
        for (int fieldLength : fieldLengths)
        {
            wArray.add(PdfObjects.of(fieldLength));
        }
        objectWriter.setItem( PdfName.W, wArray);
        // Rows are written through a Flate-encoded output stream that is flushed and closed before
        // the dictionary keys are changed.
        OutputStream stream = objectWriter.createOutputStream(PdfName.FLATE_DECODE);
        writeEntries(stream, fieldLengths);
        stream.flush();
        stream.close();
        // Every item except Root, Info, Prev and Encrypt is marked direct, including the copied
        // ID.
        for (PdfName key : objectWriter.keySet()) {
            if (!PdfName.ROOT.equals(key)
                && !PdfName.INFO.equals(key)
                && !PdfName.PREV.equals(key)
                && !PdfName.ENCRYPT.equals(key))
            {
                objectWriter.getItem(key).setDirect(true);
            }
        }
        return objectWriter;
    }

    /**
     * Compute # of bytes required for each entry.
     * 
     * @return an array with sizes of length 3 (the W array of the xref stream)
     */
    public final int[] computeFieldSizes()
    {
        // Takes the largest value per column across all entries, then counts how many bytes that
        // value needs.
        long[] max = new long[3];
        for (Object ref : offsetRefs.values()) {
            if (ref instanceof FreeEntry) {
                FreeEntry entry = (FreeEntry) ref;
                max[0] = Math.max(max[0], 0);
                max[1] = Math.max(max[1], entry.nextFree);
                max[2] = Math.max(max[2], entry.generation);
            } else if (ref instanceof UncompressedEntry) {
                UncompressedEntry entry = (UncompressedEntry) ref;
                max[0] = Math.max(max[0], 1);
                max[1] = Math.max(max[1], entry.offset);
                max[2] = Math.max(max[2], entry.generation);
            } else if (ref instanceof CompressedEntry) {
                CompressedEntry entry = (CompressedEntry) ref;
                max[0] = Math.max(max[0], 2);
                max[1] = Math.max(max[1], entry.streamObjectNumber);
                max[2] = Math.max(max[2], entry.index);
            } else {
                throw new RuntimeException("unexpected reference type");
            }
        }
        // Bytes needed per column, found by shifting the maximum right 8 bits at a time: 70000
        // takes 3 shifts to reach 0, so 3 bytes; a maximum of 0 gives width 0.
        int[] n = new int[3];
        for (int i = 0; i < 3; i++)
        {
            while (max[i] > 0)
            {
                n[i]++;
                max[i] >>= 8;
            }
        }
        return n;
    }

    /**
     * @param sizeValue the size to set
     */
    public void setSize(long sizeValue)
    {
        this.size = sizeValue;
    }

    /**
     * Writes the low size bytes of value, most significant first: 0x0102 with size 3 becomes 00 01
     * 02; size 0 writes nothing and higher bytes are dropped.
     */
    public final void writeField(OutputStream out, long value, int size) throws IOException {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++)
        {
            // The bytes are gathered lowest first and then emitted in reverse, which gives
            // big-endian order.
            b[i] = (byte) (value & 0xFF);
            value >>= 8;
        }
        for (int i = 0; i < size; i++)
        {
            out.write(b[size - i - 1]);
        }
    }

    /**
     * Writes a head row for object 0 (type 0, next 0, generation 65535), then one row per map
     * entry in ascending object number, matching the Index ranges.
     */
    public final void writeEntries(OutputStream out, int[] fieldLengths) throws IOException {
        // free entry for obj 0
        writeField(out, 0, fieldLengths[0]);
        writeField(out, 0, fieldLengths[1]);
        writeField(out, 65535, fieldLengths[2]);

        // Each row writes type, value and third field using the widths from computeFieldSizes.
        for (Object ref : offsetRefs.values()) {
            if (ref instanceof FreeEntry) {
                FreeEntry entry = (FreeEntry) ref;
                writeField(out, 0, fieldLengths[0]);
                writeField(out, entry.nextFree, fieldLengths[1]);
                writeField(out, entry.generation, fieldLengths[2]);
            } else if (ref instanceof UncompressedEntry) {
                UncompressedEntry entry = (UncompressedEntry) ref;
                writeField(out, 1, fieldLengths[0]);
                writeField(out, entry.offset, fieldLengths[1]);
                writeField(out, entry.generation, fieldLengths[2]);
            } else if (ref instanceof CompressedEntry) {
                CompressedEntry entry = (CompressedEntry) ref;
                writeField(out, 2, fieldLengths[0]);
                writeField(out, entry.streamObjectNumber, fieldLengths[1]);
                writeField(out, entry.index, fieldLengths[2]);
            } else {
                throw new RuntimeException("unexpected reference type");
            }
        }

    }
}
