/*
 * Builds a shared context that picks a renderer by version number and then creates its handlers,
 * passing each one this context so they can reach one another through its public fields.
 */
package com.zaldator.m18mobile;

public class PdfDocumentContext {
    public PropertyArrays renderer;
    public TextHandler textHandler;
    public FontHandler fontHandler;
    public LayoutHandler layoutHandler;
    public DebugHandler debugHandler;
    public boolean verbose;

    public PdfDocumentContext(int version, boolean verbose) {
        this.verbose = verbose;
        // There is no default branch, so a version other than 434, 503, 610 or 751 leaves renderer
        // null.
        switch(version) {
            case 434:
                this.renderer = new Renderer434(verbose);
                break;
            case 503:
                this.renderer = new Renderer503(verbose);
                break;
            case 610:
                this.renderer = new Renderer610(verbose);
                break;
            case 751:
                this.renderer = new Renderer751(verbose);
        }

        // The handlers are built after the renderer is chosen. debugHandler exists only when
        // verbose is true and stays null otherwise. textHandler is created last, after the font,
        // layout and any debug handler.
        this.fontHandler = new FontHandler(this);
        this.layoutHandler = new LayoutHandler(this);
        if (verbose) {
            this.debugHandler = new DebugHandler(this);
        }

        this.textHandler = new TextHandler(this);
    }
}
