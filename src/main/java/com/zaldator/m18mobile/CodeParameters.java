/*
 * Bundles the parameters of a code over a Galois field: length, dimension, the field, a base
 * polynomial, a check matrix, a permutation and a table of square roots. The short constructor
 * derives the check matrix from field and base through GoppaCodeUtil and delegates to the full
 * one, which also builds the roots table from a PolynomialRing over the same field and base.
 */
package com.zaldator.m18mobile;

public class CodeParameters extends BaseItem {
    public int length;
    public int dimension;
    public GaloisField field;
    public FieldPolynomial base;
    public BitMatrix polynomial;
    public Permutation descriptor;
    public FieldPolynomial[] roots;

    public CodeParameters(int length, int dimension, GaloisField field, FieldPolynomial base, Permutation descriptor, String description) {
        // The derived check matrix is passed as the polynomial argument, so with this form the
        // field named polynomial holds that matrix.
        this(length, dimension, field, base, GoppaCodeUtil.createCheckMatrix(field, base), descriptor, description);
    }

    public CodeParameters(int length, int dimension, GaloisField field, FieldPolynomial base, BitMatrix polynomial, Permutation descriptor, String description) {
        super(true, description);
        this.length = length;
        this.dimension = dimension;
        this.field = field;
        this.base = base;
        this.polynomial = polynomial;
        this.descriptor = descriptor;
        // Computed on every construction from field and base only; reassigning those public fields
        // later does not recompute it.
        this.roots = new PolynomialRing(this.field, this.base).getSquareRootMatrix();
    }

    public GaloisField getField() {
        return field;
    }

    public FieldPolynomial getBase() {
        return base;
    }

    public BitMatrix getPolynomial() {
        return polynomial;
    }

    public int getDimension() {
        return dimension;
    }

    public int getLength() {
        return length;
    }

    public Permutation getDescriptor() {
        return descriptor;
    }

    public FieldPolynomial[] getRoots() {
        return roots;
    }
}
