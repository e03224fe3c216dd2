/*
 * Typed view over an ApiContext that stores the limit as an int under PdfName.MCID and the
 * pagination as a nested holder under PdfName.PAGINATION. The no-argument constructor creates a
 * fresh context and sets its TYPE name to MODULE_CODE. The other constructor wraps an existing
 * context as given.
 */
package com.zaldator.m18mobile;

public class McidAttributes implements Holder {

    private final ApiContext attributes;

    public McidAttributes() {
        attributes = new ApiContext();
        attributes.setName(PdfName.TYPE, MODULE_CODE);
    }

    public McidAttributes(ApiContext attributes) {
        this.attributes = attributes;
    }

    @Override
    public ApiContext getAttributes() {
        return attributes;
    }

    public int getLimit() {
        ApiContext context = getAttributes();
        return context.getInt(PdfName.MCID);
    }

    /**
     * @return the new instance of {@link Pagination} or {@code null} if didn't set
     */
    public Pagination getPagination() {
        // The cast assumes the entry under PAGINATION is an ApiContext; a missing entry gives
        // null.
        ApiContext context = (ApiContext) getAttributes().getObject(PdfName.PAGINATION);
        return context != null ? new Pagination(context) : null;
    }

    public void setLimit(int limit) {
        ApiContext context = getAttributes();
        context.setInt(PdfName.MCID, limit);

    }

    public void setPagination(Pagination pagination) {
        ApiContext context = getAttributes();
        context.setHolder(PdfName.PAGINATION, pagination);
    }

    @Override
    public String toString() {
        return "mcid=" + getLimit();
    }

    public static final String MODULE_CODE = "MCR";
}
