package com.zaldator.m18mobile;

import java.security.PrivateKey;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * general class for an annotated private key.
 */
public class AnnotatedPrivateKey
        implements PrivateKey {
    public static final String LABEL = "label";

    private final PrivateKey key;

    private final Map<String, Object> annotations;

    public AnnotatedPrivateKey(
            PrivateKey key,
            Map<String, Object> annotations) {
        // The map is stored as given, without copying.
        this.key = key;
        this.annotations = annotations;
    }

    public AnnotatedPrivateKey(
            PrivateKey key,
            String label) {
        this.key = key;
        // A single-label map is immutable; change it only through addAnnotation or
        // removeAnnotation.
        this.annotations = Collections.singletonMap(LABEL, (Object) label);
    }

    /**
     * Add an annotation to the key.
     *
     * @param name  the name of the annotation.
     * @param annot the value of the annotation.
     */
    public AnnotatedPrivateKey addAnnotation(
            String name,
            Object annot) {

        // Works on a copy and returns a new key, so this instance never changes; the result map is
        // unmodifiable.
        Map<String, Object> annotations = new HashMap<String, Object>(this.annotations);

        annotations.put(name, annot);

        return new AnnotatedPrivateKey(key, Collections.unmodifiableMap(annotations));
    }

    public boolean equals(
            Object o) {
        // Compares only the wrapped keys, ignoring annotations, and also matches a bare key equal
        // to the wrapped one.
        if (o instanceof AnnotatedPrivateKey) {
            return key.equals(((AnnotatedPrivateKey) o).key);
        }

        return key.equals(o);
    }

    /**
     * return the string name for the algorithm that defines the private key.
     */
    public String getAlgorithm() {
        return key.getAlgorithm();
    }

    /**
     * return the annotation represented by the passed in name.
     */
    public Object getAnnotation(
            String name) {
        return annotations.get(name);
    }

    /**
     * returns a Map containing the annotations on the key.
     */
    public Map<String, Object> getAnnotations() {
        // Returns the stored map itself, not a copy.
        return annotations;
    }

    /**
     * return the encoded format for the key.
     */
    public byte[] getEncoded() {
        return key.getEncoded();
    }

    /**
     * return the string name of the encoding format for the key.
     */
    public String getFormat() {
        return key.getFormat();
    }

    /**
     * return the underlying key for this wrapped key.
     */
    public PrivateKey getKey() {
        return key;
    }

    /**
     * Matches equals by hashing only the wrapped key.
     */
    public int hashCode() {
        return key.hashCode();
    }

    /**
     * remove an annotation from the key.
     *
     * @param name the name of the annotation.
     */
    public AnnotatedPrivateKey removeAnnotation(
            String name) {

        // Copies, removes and wraps in a new key; removing an absent name still gives a new
        // instance.
        Map<String, Object> annotations = new HashMap<String, Object>(this.annotations);

        annotations.remove(name);

        return new AnnotatedPrivateKey(key, Collections.unmodifiableMap(annotations));
    }

    public String toString() {
        // Shows the label when one is present; otherwise falls back to the wrapped key's text.
        return this.annotations.containsKey("label") ? this.annotations.get("label").toString() : this.key.toString();
    }
}
