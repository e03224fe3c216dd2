/*
 * Typed view over a PDF encryption dictionary: getters read entries with defaults, and setters
 * write them back into the same wrapped PdfDictionary. The constructor taking an existing
 * dictionary also resolves a security handler from its Filter entry. The no-argument constructor
 * starts with an empty dictionary and leaves the handler unset. Crypt filters live in a nested
 * crypt-filters sub-dictionary keyed by filter name.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public class EncryptDictionary implements Holder {

    public final PdfDictionary dictionary;
    /**
     * Null until assigned when built empty; otherwise it holds whatever the registry returns for
     * the filter name.
     */
    public SecurityHandler securityHandler;

    public EncryptDictionary() {
        this.dictionary = new PdfDictionary();
    }

    public EncryptDictionary(PdfDictionary dictionary) {
        this.dictionary = dictionary;
        // getFilterName reads Filter from the wrapped dictionary, so the dictionary field must be
        // assigned first, as it is on the line above.
        this.securityHandler = SecurityHandlerRegistry.INSTANCE.createHandler(this.getFilterName());
    }

    @Override
    public PdfDictionary getDictionary() {
        return this.dictionary;
    }

    /**
     * Returns null unless the crypt-filters entry and the entry under key are both dictionaries.
     * Each call wraps a new PdfCryptFilter around the stored dictionary.
     */
    public PdfCryptFilter getCryptFilter(PdfName key) {
        PdfObject filtersObject = this.dictionary.getItem(PdfName.CRYPT_FILTERS);
        if (filtersObject instanceof PdfDictionary) {
            PdfObject filterObject = ((PdfDictionary) filtersObject).getItem(key);
            if (filterObject instanceof PdfDictionary) {
                return new PdfCryptFilter((PdfDictionary) filterObject);
            }
        }

        return null;
    }

    public final String getFilterName() {
        return this.dictionary.getNameAsString(PdfName.FILTER);
    }

    public int getLength() {
        // Defaults to 40 when Length is absent.
        return this.dictionary.getInt(PdfName.LENGTH, 40);
    }

    public byte[] getPerms() throws IOException {
        // The entry must be a PdfString or absent, because any other type makes the cast throw
        // ClassCastException. The same holds for the other byte-array getters.
        PdfString perms = (PdfString) this.dictionary.getItem(PdfName.PERMS);
        return perms != null ? perms.getBytes() : null;
    }

    public byte[] getUserKey() throws IOException {
        PdfString key = (PdfString) this.dictionary.getItem(PdfName.USER_KEY);
        return key != null ? key.getBytes() : null;
    }

    public int getVersion() {
        return this.dictionary.getInt(PdfName.VERSION, 0);
    }

    public byte[] getOwnerKey() throws IOException {
        PdfString key = (PdfString) this.dictionary.getItem(PdfName.OWNER_KEY);
        return key != null ? key.getBytes() : null;
    }

    public boolean isEncryptMetadata() {
        PdfObject encryptMetadata = this.dictionary.getItem(PdfName.ENCRYPT_METADATA);
        // True unless the entry is a boolean set to false, so absent or non-boolean entries count
        // as true.
        return !(encryptMetadata instanceof PdfBoolean) || ((PdfBoolean) encryptMetadata).getValue();
    }

    public int getRevision() {
        return this.dictionary.getInt(PdfName.REVISION, 0);
    }

    public SecurityHandler getSecurityHandler() throws IOException {
        // Throws after the no-argument constructor unless the field has been assigned, and also
        // when the registry supplied no handler.
        if (this.securityHandler == null) {
            throw new IOException("No security handler for filter " + this.getFilterName());
        } else {
            return this.securityHandler;
        }
    }

    public PdfCryptFilter getDefaultCryptFilter() {
        return this.getCryptFilter(PdfName.DEFAULT_CRYPT_FILTER);
    }

    public PdfCryptFilter getStdCryptFilter() {
        return this.getCryptFilter(PdfName.STD_CRYPT_FILTER);
    }

    public void removeCryptFilters() {
        this.dictionary.setItem(PdfName.CRYPT_FILTERS, null);
        this.dictionary.setItem(PdfName.STRING_FILTER, null);
        this.dictionary.setItem(PdfName.STREAM_FILTER, null);
    }

    public PdfName getStringFilterName() {
        PdfName name = (PdfName) this.dictionary.getItem(PdfName.STRING_FILTER);
        // An absent string filter reads as Identity, and getStreamFilterName applies the same
        // default.
        return name == null ? PdfName.IDENTITY : name;
    }

    public PdfName getStreamFilterName() {
        PdfName name = (PdfName) this.dictionary.getItem(PdfName.STREAM_FILTER);
        return name == null ? PdfName.IDENTITY : name;
    }

    public byte[] getOwnerEncryptionKey() throws IOException {
        PdfString key = (PdfString) this.dictionary.getItem(PdfName.OWNER_ENCRYPTION_KEY);
        return key != null ? key.getBytes() : null;
    }

    public byte[] getUserEncryptionKey() throws IOException {
        PdfString key = (PdfString) this.dictionary.getItem(PdfName.USER_ENCRYPTION_KEY);
        return key != null ? key.getBytes() : null;
    }

    public int getPermissions() {
        return this.dictionary.getInt(PdfName.PERMISSIONS, 0);
    }

    public void setCryptFilter(PdfName key, PdfCryptFilter cryptFilter) {
        // The sub-dictionary is created on first use and stored in the encryption dictionary
        // before the entry is added. Later calls reuse it and mark it direct again.
        PdfDictionary filters = this.dictionary.getSubDictionary(PdfName.CRYPT_FILTERS);
        if (filters == null) {
            filters = new PdfDictionary();
            this.dictionary.setItem(PdfName.CRYPT_FILTERS, filters);
        }

        filters.setDirect(true);
        filters.setItem(key, cryptFilter.getDictionary());
    }

    public void setFilterName(String filterName) {
        this.dictionary.setItem(PdfName.FILTER, PdfName.getPdfName(filterName));
    }

    public void setLength(int length) {
        this.dictionary.setInt(PdfName.LENGTH, length);
    }

    public void setPerms(byte[] perms) throws IOException {
        this.dictionary.setItem(PdfName.PERMS, new PdfString(perms));
    }

    public void setUserKey(byte[] userKey) throws IOException {
        this.dictionary.setItem(PdfName.USER_KEY, new PdfString(userKey));
    }

    public void setVersion(int version) {
        this.dictionary.setInt(PdfName.VERSION, version);
    }

    public void setOwnerKey(byte[] ownerKey) throws IOException {
        this.dictionary.setItem(PdfName.OWNER_KEY, new PdfString(ownerKey));
    }

    public void setRecipients(byte[][] recipients) throws IOException {
        // Each recipient byte array becomes one PdfString, kept in the given order, and the array
        // is marked direct after being stored.
        ObjectArray array = new ObjectArray();
        for (byte[] recipient : recipients) {
            array.add(new PdfString(recipient));
        }

        this.dictionary.setItem(PdfName.RECIPIENTS, array);
        array.setDirect(true);
    }

    public void setRevision(int revision) {
        this.dictionary.setInt(PdfName.REVISION, revision);
    }

    public void setDefaultCryptFilter(PdfCryptFilter filter) {
        // The filter's own dictionary is marked direct, just as setCryptFilter marks the
        // crypt-filters container.
        filter.getDictionary().setDirect(true);
        this.setCryptFilter(PdfName.DEFAULT_CRYPT_FILTER, filter);
    }

    public void setStdCryptFilter(PdfCryptFilter filter) {
        filter.getDictionary().setDirect(true);
        this.setCryptFilter(PdfName.STD_CRYPT_FILTER, filter);
    }

    public void setStringFilterName(PdfName name) {
        this.dictionary.setItem(PdfName.STRING_FILTER, name);
    }

    public void setStreamFilterName(PdfName name) {
        this.dictionary.setItem(PdfName.STREAM_FILTER, name);
    }

    public void setOwnerEncryptionKey(byte[] ownerEncryptionKey) throws IOException {
        this.dictionary.setItem(PdfName.OWNER_ENCRYPTION_KEY, new PdfString(ownerEncryptionKey));
    }

    public void setUserEncryptionKey(byte[] userEncryptionKey) throws IOException {
        this.dictionary.setItem(PdfName.USER_ENCRYPTION_KEY, new PdfString(userEncryptionKey));
    }

    public void setPermissions(int permissions) {
        this.dictionary.setInt(PdfName.PERMISSIONS, permissions);
    }

    public void setFileId(String id) {
        this.dictionary.setString(PdfName.FILE_ID, id);
    }
}
